/*
 * Has the same keys and getters as NewImagesItem but is a separate type, bound to the recipe's
 * "new-original-images" list. Values come only from deserialization.
 */
package com.jalrorex.healthydiet.model.cookbook;

import com.google.gson.annotations.SerializedName;

public class NewOriginalImagesItem{

	@SerializedName("mime")
	private String mime;

	/**
	 * The numeric fields are primitive ints and default to 0 when their key is missing, unlike the
	 * string fields, which stay null.
	 */
	@SerializedName("width")
	private int width;

	@SerializedName("length")
	private int length;

	@SerializedName("wUnits")
	private String wUnits;

	@SerializedName("type")
	private String type;

	@SerializedName("hUnits")
	private String hUnits;

	@SerializedName("url")
	private String url;

	@SerializedName("height")
	private int height;

	public String getMime(){
		return mime;
	}

	public int getWidth(){
		return width;
	}

	public int getLength(){
		return length;
	}

	public String getWUnits(){
		return wUnits;
	}

	public String getType(){
		return type;
	}

	public String getHUnits(){
		return hUnits;
	}

	public String getUrl(){
		return url;
	}

	public int getHeight(){
		return height;
	}
}

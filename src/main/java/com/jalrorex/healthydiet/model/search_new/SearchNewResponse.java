/*
 * Gson mapping of a food search reply with links, hint items, parsed items and the query text. Of
 * these fields, only the parsed list can be replaced after parsing, through setParsed.
 */
package com.jalrorex.healthydiet.model.search_new;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchNewResponse{

	@SerializedName("_links")
	private Links links;

	@SerializedName("hints")
	private List<HintsItem> hints;

	@SerializedName("parsed")
	private List<ParsedItem> parsed;


	@SerializedName("text")
	private String text;

	public Links getLinks(){
		return links;
	}

	public List<HintsItem> getHints(){
		return hints;
	}

	public List<ParsedItem> getParsed(){
		return parsed;
	}

	public String getText(){
		return text;
	}

	public void setParsed(List<ParsedItem> list) {
		parsed = list;
	}
}

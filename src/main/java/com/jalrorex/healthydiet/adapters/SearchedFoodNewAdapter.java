/*
 * Binds food search results into rows that show the name, an optional brand line, a serving size
 * and a calorie value. The serving size and calories are parsed from the description text. The
 * part before the first "|" is split at its last "-": the left side becomes the serving text and
 * the right side is read after its colon as calories. When the serving-unit preference is "Oz" and
 * the serving is two words ending in "g", the serving line shows both grams and ounces. A tap on a
 * row passes its view and position to the ClickListener.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.fatsecretsearch.FoodItem;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.List;

public class SearchedFoodNewAdapter extends RecyclerView.Adapter<SearchedFoodNewAdapter.RecyclerViewHolder> {
	private Context mContext;
	private ClickListener mClickListener;
	private List<FoodItem> itemList;
	boolean isBrandEanbled  = false;
	public SearchedFoodNewAdapter(Context context,
			List<FoodItem> searchedFoodList) {
		mContext = context;
		itemList = searchedFoodList;
		// The brand preference is read once, when the adapter is built.
		isBrandEanbled = Prefs.getIsBrandEnabled(mContext);
	}

	public void setClickListener (ClickListener clcikListener){
		mClickListener = clcikListener;
	}

	@Override
	public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.searched_food_item, viewGroup, false);
		RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final RecyclerViewHolder recyclerViewHolder, final int i) {

		// For a null entry all binding is skipped, so the holder keeps whatever it showed before.
		if(itemList.get(i) != null ) {

			FoodItem foodItem = itemList.get(i);
			String food = itemList.get(i).getFoodName();

			// Names longer than three characters get an uppercase first letter, so "apple" becomes
			// "Apple"; shorter names are shown unchanged, and a null name is shown as "null".
			if (food != null && food.length() > 3) {
				String capitalizedWord = food.substring(0, 1).toUpperCase()
						+ food.substring(1);
				recyclerViewHolder.itemText.setText(capitalizedWord);
			} else {
				recyclerViewHolder.itemText.setText(String.valueOf(food));
			}

			//brand
			String brandVal = foodItem.getBrandName();
			// GONE hides the brand line entirely, so rows without a brand take up no space for it.
			if(brandVal !=null) {
				brandVal = "Brand : " + brandVal;
				recyclerViewHolder.mBrandTextView.setText(brandVal);
				recyclerViewHolder.mBrandTextView.setVisibility(View.VISIBLE);
			}else{
				recyclerViewHolder.mBrandTextView.setVisibility(View.GONE);
			}
			//servingSize
			String desc = "";
			String servingSize = "";
			desc = foodItem.getFoodDescription();
			// Only the text before the first "|" is parsed; for "Per 100g - Calories: 52kcal |
			// Fat: 0.17g" that is "Per 100g - Calories: 52kcal ".
			servingSize = desc.split("\\|")[0];
			System.out.println("desc is " +desc);


			// If the text has no "-", the whole serving and calorie layout is hidden.
			if (servingSize.contains("-")) {
				String desList[] = servingSize.split("-");
				if (desList != null && desList.length > 1) {
					recyclerViewHolder.mParentLayout.setVisibility(View.VISIBLE);
					// Cutting at the last "-" keeps any earlier hyphens in the serving text, and
					// gives "Per 100g " in the example.
					String _servingSize =servingSize.substring(0, servingSize.lastIndexOf("-"));
					// Java's split drops trailing empty strings, so "Per 100g " gives two words,
					// "Per" and "100g".
					String des[] = _servingSize.split(" ");

					//Transform to Grams +OZ formate
					if(des.length>2){
						recyclerViewHolder.mPerItem.setText(_servingSize);
					}
					else if (Prefs.getServingUnit(mContext).equals("Oz")){
						recyclerViewHolder.mPerItem.setText(_servingSize);
						if(des.length==2){
							String gramValue= des[1];
							// This branch runs only when the second word ends in 'g'; replace then
							// removes every 'g' from it, leaving "100".
							if(gramValue.charAt(gramValue.length()-1) == 'g')
							{
								gramValue = gramValue.replace("g","");

								try {
									// One ounce is taken as 28.35 g, so 100 g is shown as "Per
									// 100g or 3.53 Oz"; String.format uses the default locale, so
									// the decimal separator can vary.
									int gramValueInt = Integer.parseInt(gramValue);
									recyclerViewHolder.mPerItem.setText("Per " + (gramValueInt) + "g" +" or "
											+ String.format("%.2f",(gramValueInt / 28.35)) + " Oz");
								} catch (NumberFormatException e) {
									e.printStackTrace();
									recyclerViewHolder.mPerItem.setText(_servingSize);
								}
								System.out.println("desc after "+ gramValue);
							}
						}
					}
					else{
						recyclerViewHolder.mPerItem.setText(_servingSize);
					}
					//Transform end
					String calorieInFood =desList[desList.length - 1].split(":")[1];

					recyclerViewHolder.mCalorieInFoodTextView.setText(calorieInFood.trim());
				}else{
					recyclerViewHolder.mParentLayout.setVisibility(View.GONE);
				}
			}else{
				recyclerViewHolder.mParentLayout.setVisibility(View.GONE);
			}
			
		// The third argument to itemClicked is always null here.
		recyclerViewHolder.itemView.setOnClickListener((View v) -> {	
					if(mClickListener!= null) {
						mClickListener.itemClicked(recyclerViewHolder.itemView, i, null);
					}
			});
		}
	}

	@Override
	public int getItemCount() {
		return itemList.size();
	}

	public class RecyclerViewHolder extends RecyclerView.ViewHolder {

		public TextView itemText;
		public TextView mCalorieInFoodTextView;
		private TextView mFoodPlaceHolderTextView;
		public TextView mCategoryTextView;
		public TextView mBrandTextView;
		public TextView mPerItem;
		public ImageView mFoodImage;
		private RelativeLayout mParentLayout;

		public RecyclerViewHolder(View itemView) {
			super(itemView);
			itemText = (TextView) itemView.findViewById(R.id.searched_food_item);
			mCategoryTextView = (TextView) itemView.findViewById(R.id.category);
			mCalorieInFoodTextView = (TextView) itemView.findViewById(R.id.calorie_in_food);
			mBrandTextView = (TextView) itemView.findViewById(R.id.brand);
			mFoodImage = (ImageView) itemView.findViewById(R.id.food);
			mPerItem = (TextView) itemView.findViewById(R.id.per_item);
			mFoodPlaceHolderTextView = (TextView) itemView.findViewById(R.id.food_place_holder);
			mParentLayout	 =		 (RelativeLayout) itemView.findViewById(R.id.parent_layout);
		}

	}
}

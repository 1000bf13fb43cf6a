/*
 * Binds recipe hits to cards that show a localized name, a calorie line and an image loaded with
 * Glide. The name field is picked from the "lng" preference, which defaults to English. Calorie
 * figures go through CalUtils for the user's unit. Each card's click goes to an
 * ActionClickListener built with this adapter, the holder and type 5.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;

import com.bumptech.glide.Glide;
import app.listeners.ActionClickListener;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class RecipeAdapter extends RecyclerView.Adapter {

	public List<RecipeHitsForFragment> recipes;
	public Context context;
	/**
	 * Compared with "favorite" during every bind, so it must not be null.
	 */
	public String filter;

	public RecipeClickListener listener = null;

	public RecipeAdapter(Context context, List<RecipeHitsForFragment> recipes, String filter) {
		this.context = context;
		this.recipes = recipes;
		this.filter = filter;
	}


	@Override
	public int getItemCount() {
		return recipes.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RecipeViewHolder recipeViewHolder = (RecipeViewHolder) holder;
		// Positions past the end of the list leave the holder untouched.
		if (recipes.size() > position) {
			// The preference is read on each bind, so a language change shows on the next rebind
			// without rebuilding the adapter.
			String lng = Prefs.getString("lng", "English");

			if (lng.equals("English")) {
				recipeViewHolder.recipeName.setText(recipes.get(position).getRecipe().getLabel());
			} else if (lng.equals("Hindi")) {
				recipeViewHolder.recipeName.setText(recipes.get(position).getRecipe().hindi_label);
			} else if (lng.equals("Tamil")) {
				recipeViewHolder.recipeName.setText(recipes.get(position).getRecipe().tamil_name);
			} else if (lng.equals("Telugu")) {
				recipeViewHolder.recipeName.setText(recipes.get(position).getRecipe().telgu_name);
			} else if (lng.equals("Gujarati")) {
				recipeViewHolder.recipeName.setText(recipes.get(position).getRecipe().gujrati_name);
			} else if (lng.equals("Kannada")) {
				recipeViewHolder.recipeName.setText(recipes.get(position).getRecipe().kannada_name);
			} else if (lng.equals("Malayalam")) {
				recipeViewHolder.recipeName.setText(recipes.get(position).getRecipe().malayalam_name);
			} else if (lng.equals("Bengali")) {
				recipeViewHolder.recipeName.setText(recipes.get(position).getRecipe().bengali_name);
			}
			recipes.get(position).getRecipe().getYield();
			// Recipes of 100 g or more show calories per serving. For example, 800 calories with a
			// yield of 4 gives 200, truncated to int before unit conversion.
			if (recipes.get(position).getRecipe().getTotalWeight() >= 100) {
				float unitCount = (float) (recipes.get(position).getRecipe().getCalories() / recipes.get(position).getRecipe().getYield());
				String units = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
				recipeViewHolder.labelName.setText(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int) (unitCount)) + " " +  units);
			} else {
				String units = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
				int unitCount = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int) recipes.get(position).getRecipe().getCalories());
				recipeViewHolder.labelName.setText(unitCount + " " +  units + " Per " + (int) recipes.get(position).getRecipe().getTotalWeight() + "g");
			}
			// The image name is the URI segment after the first '#', so the URI must contain one;
			// the file is fetched from Firebase Storage as a .jpg.
			String url = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/" +
					recipes.get(position).getRecipe().getUri().split("#")[1] +
					".jpg?alt=media";
			Glide.with(context)
					.load(url)
					.into(recipeViewHolder.recipeImage);

			ViewCompat.setTransitionName(recipeViewHolder.recipeImage, "name");

			if (filter.equals("favorite")) {
				recipeViewHolder.proButton.setVisibility(View.GONE);
				recipeViewHolder.proButton.setText(context.getString(R.string.free));
			} else {
				recipeViewHolder.proButton.setVisibility(View.GONE);
				recipeViewHolder.proButton.setText(context.getString(R.string.free));
			}

			// The listener is rebuilt on each bind so that it refers to the holder now showing
			// this recipe.
			recipeViewHolder.itemView.setOnClickListener(new ActionClickListener(this, recipeViewHolder, 5));
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_layout_item_new, null);
		return new RecipeViewHolder(view);
	}

	public class RecipeViewHolder extends RecyclerView.ViewHolder {
		public ImageView recipeImage;
		public TextView recipeName;
		public TextView labelName;
		public Button proButton;

		/**
		 * Views are found once per holder so that binding only sets content.
		 */
		public RecipeViewHolder(View itemView) {
			super(itemView);
			recipeImage = (ImageView) itemView.findViewById(R.id.imageView);
			recipeName = (TextView) itemView.findViewById(R.id.recipe_name);
			TextView calorie = (TextView) itemView.findViewById(R.id.calorie);
			labelName = (TextView) itemView.findViewById(R.id.label_name);
			proButton = itemView.findViewById(R.id.pro_button);
		}
	}


}

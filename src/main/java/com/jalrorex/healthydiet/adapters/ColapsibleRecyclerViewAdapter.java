/*
 * Shows recipe hits in a RecyclerView, one card per Hits entry, with the recipe name, two calorie
 * texts and an image that Glide loads from a storage URL built from the recipe URI. The
 * constructor fixes the context (used for strings and Glide), the list and a type string. The
 * adapter keeps the caller's list itself rather than a copy, so the caller must notify the adapter
 * after changing it. Taps go to an optional ClickListener, which receives the row's current
 * position and its image view; that view carries a transition name.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.Hits;

import java.util.List;

public class ColapsibleRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Hits> mListRecipes;
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder tests to pick a layout.
     */
    private static final int FIRST_ITEM = 1;
    private static final int ALL_ITEMS = 2;
    private String mType;

    private ClickListener clicklistener = null;


    public ColapsibleRecyclerViewAdapter(Context context, List<Hits> recipes,String type) {
        this.mContext = context;
        this.mListRecipes = recipes;
        mType=type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // getItemViewType reports ALL_ITEMS for every position, so the recipe_layout_item layout
        // and a RecipeViewHolder are what this method returns.
        if (viewType == FIRST_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.first_recipe_layout_item, null);
            return new RecipeViewHolderFirstItem(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_layout_item, null);
            return new RecipeViewHolder(view);
        }
    }
    @Override
    public int getItemViewType(int position) {
            return ALL_ITEMS;


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only a RecipeViewHolder is filled. The size check leaves the holder as it was when the
        // position is past the end of the list.
        if (holder instanceof RecipeViewHolder) {

            RecipeViewHolder recipeHolder = (RecipeViewHolder) holder;

            if (mListRecipes.size() > position) {

                recipeHolder.mRecipeName.setText(mListRecipes.get(position).getRecipe().getLabel());

                mListRecipes.get(position).getRecipe().getYield();
                // A recipe of at least 100 g is labelled per serving, e.g. 800 calories over a
                // yield of 4 shows "200" plus the calories and per_serving strings. A lighter one
                // shows its whole calories against its weight, e.g. "90 ... Per 80g". Both numbers
                // are truncated to int.
                if(mListRecipes.get(position).getRecipe().getTotalWeight() >=100){
                    float caloriePerServing=(float) (mListRecipes.get(position).getRecipe().getCalories()/mListRecipes.get(position).getRecipe().getYield());
                    recipeHolder.mLabel.setText((int) caloriePerServing +" "+mContext.getString(R.string.calories)+" "+mContext.getString(R.string.per_serving));

                }else{
                    recipeHolder.mLabel.setText((int) mListRecipes.get(position).getRecipe().getCalories() +" "+mContext.getString(R.string.calories)+" Per "+(int) mListRecipes.get(position).getRecipe().getTotalWeight()+"g");
                }
                // This line always shows the recipe's total calories, truncated to int, whichever
                // label the branch above chose.
                recipeHolder.mCalorie.setText(String.valueOf((int) mListRecipes.get(position).getRecipe().getCalories() + " Calorie"));

                // Image is stored under the fragment part of the recipe URI
                String modifiedUrl="https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/"+mListRecipes.get(position).getRecipe().getUri().split("#")[1]+".jpg?alt=media";

                System.out.println("image url is  "+modifiedUrl);
                    // The recipe URI must contain '#'. split("#")[1] takes the text between the
                    // first and second '#', and a URI with no '#' throws
                    // ArrayIndexOutOfBoundsException before Glide is reached.
                    Glide.with(mContext).load(modifiedUrl).into(recipeHolder.mRecipeImage);

                ViewCompat.setTransitionName(recipeHolder.mRecipeImage,"name");

                if(mType.equals("favorite")){
                    recipeHolder.mProButton.setVisibility(View.GONE);
                    recipeHolder.mProButton.setText(mContext.getString(R.string.free));

                }else{
                    recipeHolder.mProButton.setVisibility(View.GONE);
                    recipeHolder.mProButton.setText(mContext.getString(R.string.free));

                }



                // The listener field is read at tap time, so setClickListener can be called after
                // rows are bound. getAdapterPosition gives the row's position when tapped, which
                // is RecyclerView.NO_POSITION if the item is being removed.
                recipeHolder.itemView.setOnClickListener(view -> {
                    if (clicklistener != null)
                        clicklistener.itemClicked(view, recipeHolder.getAdapterPosition(),recipeHolder.mRecipeImage);
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return mListRecipes.size();
    }

    public void setClickListener(ClickListener listener) {
        clicklistener = listener;
    }

    /**
     * Looks up the card's views once per inflated row, so rebinding a recycled row does no
     * findViewById calls. mLabel is private but the adapter can still set it, because this is an
     * inner class.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public TextView mRecipeName;
        public TextView mCalorie;
        private TextView mLabel;
        public ImageView mRecipeImage;
        public Button mProButton;

        public RecipeViewHolder(View v) {
            super(v);
            mRecipeImage = v.findViewById(R.id.imageView);
            mRecipeName = v.findViewById(R.id.recipe_name);
            mCalorie = v.findViewById(R.id.calorie);
            mLabel =  v.findViewById(R.id.label_name);
            mProButton=v.findViewById(R.id.pro_button);

        }
    }
    public class RecipeViewHolderFirstItem extends RecyclerView.ViewHolder {
        public RecipeViewHolderFirstItem(View v) {
            super(v);
        }
    }
}

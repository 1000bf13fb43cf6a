/*
 * Binds RecipeHits to recipe cards showing the name, a calorie line, the first meal type as a
 * hashtag and an image loaded with Glide. Calorie figures are converted to the user's unit through
 * CalUtils before display. The image address is built from the part of the recipe URI after '#'.
 * Card taps go to an optional ClickListener along with the image view, and every image gets the
 * transition name "name" for shared-element transitions.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.util.List;

public class AllRecipeRecyclerViewAdapter extends
        RecyclerView.Adapter<AllRecipeRecyclerViewAdapter.RecipeViewHolder> {

    private Context mContext;
    private List<RecipeHits> mListRecipes;
    /**
     * Stays null until setClickListener is called, and taps are ignored until then.
     */
    private ClickListener clicklistener = null;

    public AllRecipeRecyclerViewAdapter(Context context, List<RecipeHits> listRecipes) {
        this.mContext = context;
        this.mListRecipes = listRecipes;
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_recipe_recyclerview_item, parent, false);
        RecipeViewHolder xhv = new RecipeViewHolder(v);
        return xhv;
    }


    @Override
    public void onBindViewHolder(RecipeViewHolder attractionsViewHolder, int i) {

        // The pro button is hidden on every row of this adapter.
        attractionsViewHolder.mProButton.setVisibility(View.GONE);

        attractionsViewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().getLabel());

        mListRecipes.get(i).getRecipe().getYield();

         // heavier recipes show calories per serving, lighter ones the total for their weight
         if (mListRecipes.get(i).getRecipe().getTotalWeight()>=100){
           // Gives calories per serving: total calories divided by yield, then truncated to int
           // before conversion. For example, 820 calories over a yield of 4 gives 205, and 830
           // over 4 gives 207.5, passed on as 207.
           float calValue =  (float) (mListRecipes.get(i).getRecipe().getCalories()/mListRecipes.get(i).getRecipe().getYield());
           String calUnit = CalUtils.getCalUnit(mContext);
           int calValueInt= CalUtils.getConvertedCalorie(mContext, (int) calValue);
            attractionsViewHolder.mCalorieTextView.setText(calValueInt + " " + calUnit);

         }else {
             // Below 100 g the whole recipe's converted calories are shown with its weight, which
             // is also truncated. For example, 150 calories and 80.6 g read as the converted
             // value, the unit, then "Per 80g".
             String calUnit = CalUtils.getCalUnit(mContext);
            int calValue= CalUtils.getConvertedCalorie(mContext,(int) mListRecipes.get(i).getRecipe().getCalories());
             attractionsViewHolder.mCalorieTextView.setText(String.valueOf(calValue) + " " + calUnit +" Per " + (int) mListRecipes.get(i).getRecipe().getTotalWeight()+"g");


        }
        // A null or empty mealType list clears the text. A recycled card needs this so it doesn't
        // keep the previous recipe's tag.
        if (mListRecipes.get(i).getRecipe().getMealType()!=null && mListRecipes.get(i).getRecipe().getMealType().size()>0)
             attractionsViewHolder.mPublisher.setText("#"+mListRecipes.get(i).getRecipe().getMealType().get(0));
        else
             attractionsViewHolder.mPublisher.setText("");


        // The URI must contain '#'. split("#")[1] takes the text after the first '#' up to any
        // next one, so "x#abc" yields "abc", while a URI without '#' throws
        // ArrayIndexOutOfBoundsException.
        String recipeImageId = mListRecipes.get(i).getRecipe().getUri().split("#")[1];

        // The id is placed between a fixed storage prefix and ".jpg?alt=media", so each recipe's
        // image must be stored under exactly that id.
        String recipeImageUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/"+ recipeImageId +".jpg?alt=media";

        System.out.println("image url is  " + recipeImageUrl);
        Glide.with(mContext).load(recipeImageUrl).into(attractionsViewHolder.mRecipeImage);
        // Every row's image gets the same transition name. The click handler passes that image
        // view along, so the tapped one can be used for the transition.
        ViewCompat.setTransitionName(attractionsViewHolder.mRecipeImage, "name");
        // The position is read when the card is tapped, not when it was bound, so it matches the
        // row's current place in the list.
        attractionsViewHolder.cardView.setOnClickListener(v -> {
            if(clicklistener != null) {
                clicklistener.itemClicked(v,attractionsViewHolder.getAdapterPosition(),
                                attractionsViewHolder.mRecipeImage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListRecipes.size();
    }

    public void setClickListener(ClickListener clickListener){
        this.clicklistener = clickListener;
    }
    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public ImageView mRecipeImage;
        public TextView mRecipeName;
        public TextView mPublisher;
        public TextView mCalorieTextView;
        public FrameLayout cardView;
        public Button mProButton;

        public RecipeViewHolder(View itemView) {
            super(itemView);
            mRecipeImage = (ImageView) itemView.findViewById(R.id.imageView);
            mRecipeName = (TextView) itemView.findViewById(R.id.recipe_name);
            mPublisher = (TextView) itemView.findViewById(R.id.recipe_publisher);

            cardView = (FrameLayout) itemView.findViewById(R.id.cardview);
            mProButton = (Button) itemView.findViewById(R.id.pro_button);
            mCalorieTextView = (TextView) itemView.findViewById(R.id.calorie);
        }
    }
}

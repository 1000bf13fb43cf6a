/*
 * Binds a horizontal list of recipe hits as diet-plan cards, each with a meal slot, a recipe name,
 * a calorie line and an image. getItemViewType always returns ALL_ITEMS, so onCreateViewHolder
 * always builds a RecipeViewHolder and onBindViewHolder can cast to it. The image is first
 * requested from a storage URL built from the recipe URI. If that load fails, the Glide listener
 * posts a second load of the recipe's own image field through the shared Handler. Card taps go to
 * the ClickListener and try-another taps go to TryAnotherItemInterface, both set by the caller
 * after construction.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.Hits;

import java.util.List;

public class HorizontalRecyclerViewForDietPlan extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Hits> mListRecipes;
    private static final int FIRST_ITEM = 1;
    private static final int ALL_ITEMS = 2;
    private String mType;
    private ClickListener clicklistener = null;
    /**
     * Created with no Looper argument, so runnables posted here run on the Looper of the thread
     * that constructed the adapter.
     */
    Handler handler = new Handler();
    private boolean isFromApi = false;
    private TryAnotherItemInterface tryAnotherItemInterface;

    public HorizontalRecyclerViewForDietPlan(Context context,List<Hits> hits,String type) {
        this.mContext = context;
        this.mListRecipes = hits;
        this.mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == FIRST_ITEM) {
            final View firstItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.first_recipe_layout_item, viewGroup, false);
            return new RecipeViewHolderFirstItem(firstItemView);
        }
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recipe_layout_item_for_diet_plan, viewGroup, false);
        return new RecipeViewHolder(view);
    }

    public void setIsFromApi(){
        this.isFromApi = true;
    }

    public void setTryAnotherItemInterface(TryAnotherItemInterface tryAnotherItemInterface){
        this.tryAnotherItemInterface = tryAnotherItemInterface;
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public TextView mRecipeName,mTryOther,mTypeOfDiet;
        public ImageView mRecipeImage;
        private TextView mLabel;
        public RecipeViewHolder(View itemView) {
            super(itemView);
            mRecipeImage = (ImageView) itemView.findViewById(R.id.imageView);
            mRecipeName = (TextView) itemView.findViewById(R.id.recipe_name);
            mTryOther = (TextView)itemView.findViewById(R.id.try_another);
            mLabel = (TextView)itemView.findViewById(R.id.label_name);
            mTypeOfDiet = (TextView)itemView.findViewById(R.id.type_of_diet);
        }

    }

    /**
     * Holds only the item root view and looks up no child views.
     */
    public class RecipeViewHolderFirstItem extends RecyclerView.ViewHolder {

        public RecipeViewHolderFirstItem(View itemView) {
            super(itemView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        RecipeViewHolder recipeViewHolder = (RecipeViewHolder) viewHolder;
        // Positions 0 to 3 map to breakfast, lunch, snacks and dinner, in that order.
        if(i == 0){
            recipeViewHolder.mTypeOfDiet.setText(mContext.getString(R.string.breakfast));
        }else if(i == 1){
            recipeViewHolder.mTypeOfDiet.setText(mContext.getString(R.string.lunch));
        }else if(i == 2){
            recipeViewHolder.mTypeOfDiet.setText(mContext.getString(R.string.snacs));
        }else if(i == 3){
            recipeViewHolder.mTypeOfDiet.setText(mContext.getString(R.string.dinner));
        }
        recipeViewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().getLabel());
        mListRecipes.get(i).getRecipe().getYield();
        double totalWeight = mListRecipes.get(i).getRecipe().getTotalWeight();
        // Recipes weighing 100 g or more in total show calories per serving, which is total
        // calories divided by yield: 800 calories with a yield of 4 shows 200 per serving. Lighter
        // recipes show the whole recipe's calories against its weight, for example "150 calories
        // Per 80g".
        if(totalWeight >= 100){
            float caloriesInitial = (float) (mListRecipes.get(i).getRecipe().getCalories() / mListRecipes.get(i).getRecipe().getYield());
            // The (int) cast truncates, so 250.9 shows as 250.
            recipeViewHolder.mLabel.setText((int)caloriesInitial + " " + mContext.getString(R.string.calories)+ " " + mContext.getString(R.string.per_serving));
        }else {
            recipeViewHolder.mLabel.setText((int)mListRecipes.get(i).getRecipe().getCalories()+" "+mContext.getString(R.string.calories)+" Per "+ (int)totalWeight + "g");
        }
        // The object name is the segment of the recipe URI between the first and second '#'. The
        // URI must therefore contain '#', or the index 1 lookup throws
        // ArrayIndexOutOfBoundsException. For example, "...#recipe_abc" gives "recipe_abc.jpg".
        String imageUrl = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/"+mListRecipes.get(i).getRecipe().getUri().split("#")[1]+".jpg?alt=media";
        System.out.println("image url is  "+imageUrl);
        Glide.with(mContext).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Fall back to the recipe's own image when the stored one cannot be loaded
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fallback loads the recipe's own image field into the same view,
                        // unless the view now shows another position.
                        if (recipeViewHolder.getAdapterPosition() != i) {
                            return;
                        }
                        Glide.with(mContext).load(mListRecipes.get(i).recipe.image).into(recipeViewHolder.mRecipeImage);

                    }
                });
                // Returning false lets Glide still apply its own failure handling to the target.
                // The fallback is a separate request queued on the Handler rather than started
                // from inside this callback.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the loaded drawable on the target as usual.
                return false;
            }
        }).into(recipeViewHolder.mRecipeImage);
        // Every card's image gets the same transition name, "name".
        ViewCompat.setTransitionName(recipeViewHolder.mRecipeImage,"name");
        recipeViewHolder.itemView.setOnClickListener(view -> {
            if(clicklistener != null) {
                // The position is read when the tap happens, so it stays correct after items
                // shift. The try-another listener below instead uses the position captured at bind
                // time.
                clicklistener.itemClicked(view, recipeViewHolder.getAdapterPosition(),recipeViewHolder.mRecipeImage );
            }
        });
        recipeViewHolder.mTryOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setTryAnotherItemInterface must be called before
                // this text can be tapped.
                tryAnotherItemInterface.clicked(i);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mListRecipes.size();
    }

    public interface TryAnotherItemInterface{
        void clicked(int i);
    }

    public void setClickListener(ClickListener clicklistener) {
        this.clicklistener = clicklistener;
    }

    @Override
    public int getItemViewType(int position) {
        // Always returns ALL_ITEMS, which keeps the cast in onBindViewHolder valid. Returning
        // FIRST_ITEM would create a RecipeViewHolderFirstItem, and that cast would then fail.
        return ALL_ITEMS;
    }
}

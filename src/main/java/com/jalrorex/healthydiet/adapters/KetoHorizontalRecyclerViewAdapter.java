/*
 * Shows one plan day's meals as a horizontal row of recipe cards, each with a meal label, recipe
 * name, calorie text and an image loaded by Glide. Binding derives the calorie text from the
 * recipe's weight, calories and yield, converted through CalUtils. It builds the image address
 * from the recipe uri. Card taps go to the ClickListener with the adapter position and the image
 * view. The try-another text reports the bound position to TryAnotherItemInterface, which must be
 * set before such a tap.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.util.List;

public class KetoHorizontalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns only ALL_ITEMS, so every holder created is a RecipeViewHolder and
     * the casts in onBindViewHolder hold.
     */
    private static final int FIRST_ITEM = 1;
    private static final int ALL_ITEMS = 2;

    private ClickListener clicklistener = null;
    private Context mContext;
    private List<RecipeHits> mListRecipes;
    private String mType = null;

    private TryAnotherItemInterface tryAnotherItemInterface;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Both layouts are inflated with a null parent, so the root view's layout parameters from
        // the parent are not applied.
        if (i == FIRST_ITEM) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.first_recipe_layout_item, null);
            return new RecipeViewHolderFirstItem(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.recipe_layout_item_for_diet_plan, null);
            return new RecipeViewHolder(itemView);
        }
    }

    public KetoHorizontalRecyclerViewAdapter(Context context, List<RecipeHits> list, String type) {
        mContext = context;
        mListRecipes = list;
        mType = type;
    }

    public void setTryAnotherItemInterface(TryAnotherItemInterface tryAnotherItemInterface) {
        this.tryAnotherItemInterface = tryAnotherItemInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewNullHolder, int i) {
        // A hit without a recipe is skipped after the row's previous content and listeners are cleared.
        if (mListRecipes.get(i).getRecipe() == null) {
            System.out.println("Recipe Null at " + i);
            // Clearing the Glide request first stops an earlier, still running load from filling
            // this image after it is emptied.
            RecipeViewHolder emptyHolder = (RecipeViewHolder) recyclerViewNullHolder;
            emptyHolder.mRecipeName.setText(null);
            emptyHolder.mLabel.setText(null);
            Glide.with(mContext).clear(emptyHolder.mRecipeImage);
            emptyHolder.mRecipeImage.setImageDrawable(null);
            emptyHolder.itemView.setOnClickListener(null);
            emptyHolder.mTryOther.setOnClickListener(null);
            return;
        }
        // A final copy for the image failure listener and the try-another click; it keeps the
        // position as it was at bind time.
        final int position = i;
        RecipeViewHolder viewHolder = (RecipeViewHolder) recyclerViewNullHolder;
        // Positions 0 to 3 map to breakfast, lunch, snacks and dinner; a later position keeps
        // whatever label the reused holder last showed.
        if (i == 0) {
            viewHolder.mTypeOfDiet.setText(mContext.getString(R.string.breakfast));
        } else if (i == 1) {
            viewHolder.mTypeOfDiet.setText(mContext.getString(R.string.lunch));
        } else if (i == 2) {
            viewHolder.mTypeOfDiet.setText(mContext.getString(R.string.snacs));
        } else if (i == 3) {
            viewHolder.mTypeOfDiet.setText(mContext.getString(R.string.dinner));
        }
        if (mListRecipes.get(i).getRecipe() != null && mListRecipes.get(i).getRecipe().getLabel() != null) {
            viewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().getLabel());
        }

        mListRecipes.get(i).getRecipe().getYield();
        // From 100 g up the text is calories per serving, so 1200 calories with yield 4 gives 300
        // before conversion. A lighter recipe shows the whole recipe's calories followed by "Per"
        // and its weight, such as 250 for an 80 g recipe with "Per 80g".
        if (mListRecipes.get(i).getRecipe().getTotalWeight() >= 100.0) {
            float calorie = (float) (mListRecipes.get(i).getRecipe().getCalories() / mListRecipes.get(i).getRecipe().getYield());
            String label = CalUtils.getCalUnit(mContext);
            // The per-serving value is truncated to int before CalUtils converts it, so 299.9
            // becomes 299.
            int calValue = CalUtils.getConvertedCalorie(mContext, (int) calorie);
            viewHolder.mLabel.setText(calValue + " " + label);
        } else {
            String label = CalUtils.getCalUnit(mContext);
            int calValue = CalUtils.getConvertedCalorie(mContext, (int) (mListRecipes.get(i).getRecipe().getCalories()));
            viewHolder.mLabel.setText(calValue + " " + label + " Per " + (int) (mListRecipes.get(i).getRecipe().getTotalWeight()) + "g");
        }

        String baseUrl = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/";
        // The file name is the uri text between its first and second '#' plus ".jpg?alt=media", so
        // a uri ending "#abc" gives "abc.jpg?alt=media". A uri with no '#' makes index 1 throw.
        String mStoragePath = mListRecipes.get(position).getRecipe().getUri().split("#")[1]+".jpg?alt=" +
                "media";

        String imgUrl = baseUrl + mStoragePath;
        System.out.println("image url is  "+imgUrl);
        Glide.with(mContext)
                .load(imgUrl)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        System.out.println("image_failed "+mListRecipes.get(position).getRecipe().getLabel());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(viewHolder.mRecipeImage);
        // Every card's image gets the same transition name.
        ViewCompat.setTransitionName(viewHolder.mRecipeImage, "name");
        viewHolder.itemView.setOnClickListener(v -> {
            if (clicklistener != null) {
                // The live adapter position is used here, unlike the try-another click, so this
                // stays right if rows shift after binding.
                clicklistener.itemClicked(v, viewHolder.getAdapterPosition(), viewHolder.mRecipeImage);
            }
        });

        viewHolder.mTryOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryAnotherItemInterface.clicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListRecipes.size();
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public TextView mRecipeName;
        public ImageView mRecipeImage;
        public TextView mTryOther;
        private TextView mLabel;
        public TextView mTypeOfDiet;

        public RecipeViewHolder(@NonNull View itemView) {
            super(itemView);
            mRecipeImage = (ImageView) itemView.findViewById(R.id.imageView);
            mRecipeName = (TextView) itemView.findViewById(R.id.recipe_name);
            mTryOther = (TextView) itemView.findViewById(R.id.try_another);
            mLabel = itemView.findViewById(R.id.label_name);
            mTypeOfDiet = itemView.findViewById(R.id.type_of_diet);
        }
    }

    public class RecipeViewHolderFirstItem extends RecyclerView.ViewHolder {
        public RecipeViewHolderFirstItem(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface TryAnotherItemInterface {
        void clicked(int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clicklistener = clickListener;
    }

    @Override
    public int getItemViewType(final int position) {
        // Fixed for every position, so onCreateViewHolder always takes its second branch.
        return ALL_ITEMS;
    }
}

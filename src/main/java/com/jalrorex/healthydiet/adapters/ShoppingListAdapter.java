/*
 * Binds each saved shopping entry to a row showing the recipe image, serving count, name and a
 * nested ListView of its ingredient lines in the language stored in Prefs. Data flows from
 * ShoppingListModel through its Hits to the RecipeResponseNew. Every bind builds a new
 * IngredItemListAdapter for the row and restores ticked ingredients from the model's saved index
 * list. Deletes, row taps and tick changes go to the RecyclerViewEventListener, which must be set
 * before any of them happens. The ingredient list is stretched to its full height so it never
 * scrolls inside the outer list.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.jalrorex.healthydiet.activities.ShoppingListActivity;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.ShoppingListModel;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class ShoppingListAdapter extends RecyclerView.Adapter<ShoppingListAdapter.ShoppingViewHolder> {

    private List<ShoppingListModel> mShoppingListModelList;
    private Activity mActivity;
    private RecyclerViewEventListener mRecyclerViewEventListener;
    /**
     * Passed to each row's IngredItemListAdapter at bind time. It stays false until isHindiEnabled
     * is called, and a change reaches only rows bound afterwards.
     */
    private boolean isHindiEnabled;


    public ShoppingListAdapter(ShoppingListActivity shoppingListActivity,List<ShoppingListModel> list) {
        mShoppingListModelList = list;
        mActivity = shoppingListActivity;
    }

    @NonNull
    @Override
    public ShoppingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_list_view_item,null);
        return new ShoppingViewHolder(view);
    }

    public void setmRecyclerViewEventListener(RecyclerViewEventListener recyclerViewEventListener) {
        this.mRecyclerViewEventListener = recyclerViewEventListener;
    }


    @Override
    public void onBindViewHolder(@NonNull final ShoppingViewHolder shoppingViewHolder, final int i) {
        final ShoppingListModel shoppingListModel = mShoppingListModelList.get(i);
        final Hits hits = shoppingListModel.getHits();
        RecipeResponseNew recipeResponseNew = hits.getRecipe();

        /*
            The server image name is the part of the recipe uri after '#',
            stored as a .jpg in the storage bucket.
         */

        String imageUrl;
        // The uri must contain '#', or uri[1] throws ArrayIndexOutOfBoundsException. For "a#b" the
        // path part is "b", and any text after a second '#' is dropped.
        String[] uri = recipeResponseNew.getUri().split("#");
        imageUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/"+uri[1]+".jpg?alt=media";

        System.out.println("image url is  "+imageUrl);

        // Falls back to the recipe's own image when the server image can't be loaded
        Glide.with(mActivity).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The fallback is posted so it starts after this failure callback has returned,
                // instead of beginning a new load on the same target inside it. Returning false
                // lets Glide go on with its normal failure handling.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(mActivity).load(hits.getRecipe().image).into(shoppingViewHolder.mRecipeImage);
                    }
                });
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(shoppingViewHolder.mRecipeImage);

        // The yield is truncated, not rounded: 4.7 shows as "4 Serving".
        shoppingViewHolder.mServing.setText(String.valueOf((int)recipeResponseNew.getYield()) + " Serving");
        shoppingViewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter removes nothing itself. The entry disappears only when the listener
                // changes the list and the adapter is notified.
                mRecyclerViewEventListener.delete(shoppingListModel.key);
            }
        });

        String defaultLaunguageValue = "English";
        // The language name saved under "lng" picks which translated name and ingredient lines are
        // shown. English is used when nothing is saved.
        String selectedLanguageValue = Prefs.getString("lng", defaultLaunguageValue);

        IngredItemListAdapter mAdapter = null;

        // Every branch keeps the same getIngredients data and swaps only the ingredient lines and
        // the recipe name. A stored value matching none of the eight names leaves mAdapter null,
        // and the call below then throws NullPointerException.
        if (selectedLanguageValue.equals("English")) {
            mAdapter = new IngredItemListAdapter(mActivity,recipeResponseNew.getIngredients(),recipeResponseNew.getIngredientLines());
            shoppingViewHolder.mRecipeName.setText(recipeResponseNew.getLabel());
        }
        else if (selectedLanguageValue.equals("Hindi")) {
            mAdapter = new IngredItemListAdapter(mActivity,recipeResponseNew.getIngredients(),recipeResponseNew.ingr_hindi);
            shoppingViewHolder.mRecipeName.setText(recipeResponseNew.hindi_label);
        }

        else if (selectedLanguageValue.equals("Tamil")) {
            mAdapter = new IngredItemListAdapter(mActivity,recipeResponseNew.getIngredients(),recipeResponseNew.tamil_ingr);
            shoppingViewHolder.mRecipeName.setText(recipeResponseNew.tamil_name);
        }
        else if (selectedLanguageValue.equals("Bengali")) {
            mAdapter = new IngredItemListAdapter(mActivity,recipeResponseNew.getIngredients(),recipeResponseNew.bengali_ingr);
            shoppingViewHolder.mRecipeName.setText(recipeResponseNew.bengali_name);

        }
        else if (selectedLanguageValue.equals("Telugu")) {
            mAdapter = new IngredItemListAdapter(mActivity,recipeResponseNew.getIngredients(),recipeResponseNew.telgu_ingr);
            shoppingViewHolder.mRecipeName.setText(recipeResponseNew.telgu_name);

        }
        else if (selectedLanguageValue.equals("Gujarati")) {
            mAdapter = new IngredItemListAdapter(mActivity,recipeResponseNew.getIngredients(),recipeResponseNew.gujrati_ingr);
            shoppingViewHolder.mRecipeName.setText(recipeResponseNew.gujrati_name);

        }
        else if (selectedLanguageValue.equals("Kannada")) {
            mAdapter = new IngredItemListAdapter(mActivity,recipeResponseNew.getIngredients(),recipeResponseNew.kannada_ingr);
            shoppingViewHolder.mRecipeName.setText(recipeResponseNew.kannada_name);

        }
        else if (selectedLanguageValue.equals("Malayalam")) {
            mAdapter = new IngredItemListAdapter(mActivity,recipeResponseNew.getIngredients(),recipeResponseNew.malayalam_ingr);
            shoppingViewHolder.mRecipeName.setText(recipeResponseNew.malayalam_name);
        }

        mAdapter.isHindiEnabled(isHindiEnabled);
        shoppingViewHolder.mIngredItems.setAdapter(mAdapter);
        // Must follow setAdapter, since the height is measured from the adapter just attached.
        setListViewHeightBasedOnItems(shoppingViewHolder.mIngredItems);
        // Every row gives its image the same transition name. The image is handed to clickItem
        // when the row is tapped.
        ViewCompat.setTransitionName(shoppingViewHolder.mRecipeImage, "name");

        // Restores ticks on the new per-row adapter; an empty saved list skips the call.
        if (shoppingListModel.getSavedIndexList().size() > 0) {
            mAdapter.setIndexArray(shoppingListModel.getSavedIndexList());
        }

        shoppingViewHolder.mIngredItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped position in the model's list in place, with the Integer cast
                // removing by value, then sends the changed model through update.
                // notifyDataSetChanged rebinds every row, rebuilding each ingredient adapter so
                // the new tick state is drawn from the saved list.
                if (shoppingListModel.getSavedIndexList().contains(position)) {
                    shoppingListModel.getSavedIndexList().remove((Integer)position);
                    mRecyclerViewEventListener.update(shoppingListModel);
                }
                else {
                    shoppingListModel.getSavedIndexList().add(position);
                    mRecyclerViewEventListener.update(shoppingListModel);
                }
                notifyDataSetChanged();
            }
        });
        shoppingViewHolder.mRecipeItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position this holder was bound at, and the row image goes with it for
                // use as a shared view.
                mRecyclerViewEventListener.clickItem(i,shoppingViewHolder.mRecipeImage);
            }
        });
    }

    /**
     * Sizes a ListView to fit all its rows by summing the measured item heights, dividers and
     * vertical padding. It returns false and changes nothing when no adapter is set. Example:
     * three 120 px items, a 2 px divider and 8 px top and bottom padding give 360 + 4 + 16 = 380
     * px.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();
            int totalItemsHeight = 0;

            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // Passing null as convertView makes the adapter build a new view for each item, so
                // every item is measured on its own.
                View item = listAdapter.getView(itemPos, null, listView);
                // Width is capped at 500 dp converted to pixels, for example 1000 px at density
                // 2.0. Height is left unconstrained so each item reports its natural height.
                item.measure(View.MeasureSpec.makeMeasureSpec((int)(500 * listView.getResources().getDisplayMetrics().density), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                totalItemsHeight += item.getMeasuredHeight();
            }

            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);
            int totalPadding = listView.getPaddingTop() + listView.getPaddingBottom();

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // A fixed height plus requestLayout makes the ListView as tall as its content, leaving
            // scrolling to the outer RecyclerView.
            params.height = totalItemsHeight + totalDividersHeight + totalPadding;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

    @Override
    public int getItemCount() {
        return mShoppingListModelList.size();
    }

    public class ShoppingViewHolder extends RecyclerView.ViewHolder {

        public ImageView mRecipeImage,mDelete;
        public TextView mRecipeName;
        public TextView mServing;
        public ListView mIngredItems;
        public LinearLayout mRecipeItemLayout;
        public ShoppingViewHolder(@NonNull View itemView) {
            super(itemView);


            mRecipeImage = itemView.findViewById(R.id.recipe_image);
            mRecipeName = itemView.findViewById(R.id.recipe_name);
            mServing = itemView.findViewById(R.id.serving);
            mIngredItems = itemView.findViewById(R.id.ingred_item_list);
            mDelete = itemView.findViewById(R.id.delete);
            mRecipeItemLayout = itemView.findViewById(R.id.recipe_item);
        }
    }

    /**
     * Callbacks for row taps (position and image), deletes (the entry's key) and tick changes (the
     * whole changed model).
     */
    public interface RecyclerViewEventListener {
        void clickItem(int position,ImageView shardImageView);
        void delete(int key);
        void update(ShoppingListModel shoppingListModel);
    }

    public void isHindiEnabled(boolean status){
        this.isHindiEnabled = status;
    }
}

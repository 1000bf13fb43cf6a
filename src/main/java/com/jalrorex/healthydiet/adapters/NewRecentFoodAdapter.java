/*
 * Binds a mixed list of FoodDetail entries to two row layouts. Saved meals, FatSecret foods,
 * custom foods and plain foods share the food row, while entries carrying recipe hits get the
 * recipe row with an image and a quick-add button. getItemViewType picks the type from which field
 * of the entry is set, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * repeats the same field checks in the same order to fill it. Calories pass through CalUtils for
 * the user's unit, so setContext must be called before any row is bound; that context is also what
 * Glide loads with and what the quick-add click casts to an Activity. Clicks go back through
 * FoodsClickListener, CustomFoodRecyclerViewClickListener and, on the favorites screen,
 * RefreshDataListener, each carrying the position from the bind.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddFoodNewActivity;
import com.jalrorex.healthydiet.activities.SearchFoodForNonUsaActivity;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.helpers.CustomFoodRecyclerViewClickListener;
import com.jalrorex.healthydiet.helpers.FoodsClickListener;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class NewRecentFoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


/**
 * Held by reference, so changes made to the caller's list only show after a notify call;
 * updateData swaps it for a new list.
 */
private List<FoodDetail> itemList;
/**
 * View type codes returned by getItemViewType; CUSTOM_FOOD rows get the same holder and layout as
 * FOOD_DETAIL.
 */
private static final int FOOD_DETAIL=1;
private static final int RECIPE_DETAIL=2;
private static final int CUSTOM_FOOD=3;

private DecimalFormat mDecimalFormat;
private Context mContext;

private FoodDetailDao mFoodDetailDao;

    private FoodsClickListener mClickListener;
    private CustomFoodRecyclerViewClickListener mCustomFoodRecyclerViewClickListener;

private boolean isFavoriteScreen;
private RefreshDataListener mRefreshDataListener;


public NewRecentFoodAdapter(List<FoodDetail> itemList){
this.itemList=itemList;



    }
    /**
     * Callback for the delete icon on the favorites screen; it receives the position the row was
     * bound with.
     */
    public interface RefreshDataListener{
        void refreshData(int position);

    }
    /**
     * Must run before rows are bound, because mContext feeds CalUtils, Glide and the Activity cast
     * in the quick-add click. The format uses the device locale's decimal symbols.
     */
    public void setContext(Context context){
        this.mContext=context;
        DecimalFormatSymbols custom=new DecimalFormatSymbols(Locale.getDefault());

        mDecimalFormat= new DecimalFormat("#.##",custom);
    }

    /**
     * When isFavorite is true the listener must be non-null, because the delete icon's click calls
     * it without a check.
     */
    public void setIsFavorite(boolean isFavorite,RefreshDataListener refreshDataListener){
        this.isFavoriteScreen=isFavorite;
        this.mRefreshDataListener=refreshDataListener;
    }
    /**
     * Recipe row clicks and quick-add call this listener without a null check, so it must be set
     * whenever recipe rows are shown.
     */
    public void setClickListener(FoodsClickListener listener){

        this.mClickListener=listener;

    }
    public void setCustomFoodRecyclerViewClickListener(CustomFoodRecyclerViewClickListener listener){

        this.mCustomFoodRecyclerViewClickListener=listener;

    }


@Override
public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int i){

    View view;

    RecyclerView.ViewHolder viewHolder;
 if (i == FOOD_DETAIL|| i==CUSTOM_FOOD) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_food_list_item_new, parent, false);
                viewHolder = new RecyclerViewHolder(view);
            } else {

                view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_recipe_item,parent,false);
                viewHolder=new RecipeRecyclerViewHolder(view);

            }
        return viewHolder;

}

    /**
     * Fills a row from the entry at position, testing meal, FatSecret food, custom food and plain
     * food in the same order as getItemViewType, so the branch taken matches the holder created
     * for it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if( viewHolder instanceof RecyclerViewHolder) {
            RecyclerViewHolder mViewHolder = (RecyclerViewHolder) viewHolder;
            // Reset because holders are recycled; only the FatSecret branch writes a brand back.
            mViewHolder.mBrandTextView.setText("");


                // The delete icon is only made visible here; its click reports the bound position
                // to mRefreshDataListener.
                if (isFavoriteScreen) {

                    mViewHolder.mFavDelete.setVisibility(View.VISIBLE);


                    mViewHolder.mFavDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRefreshDataListener.refreshData(position);



                        }

                    });





            }





        if (itemList.get(position).getMeal() != null) {





        Meal meal = itemList.get(position).getMeal();
        String s1 = meal.getMealName();

        float quantity = itemList.get(position).getMeal().getRatio();



        if (meal != null) {

        // The stored calorie is truncated before scaling and the product truncated again, e.g.
        // 250.7 with ratio 1.5 gives 250 * 1.5 = 375.
        int cal = (int) ((int) itemList.get(position).getMeal().getCalorie() * quantity);

        mViewHolder.itemText.setText(s1);


        int calories= CalUtils.getConvertedCalorie(mContext,cal);
        String mUnit=CalUtils.getCalUnit(mContext);


        mViewHolder.cal.setText(String.valueOf(calories) + " " + mUnit);

        // Shows the ratio as a meal count with two decimals in the device locale, e.g. 1.5 gives
        // "1.50 Meal" or "1,50 Meal".
        mViewHolder.mMeasureTextView.setText(String.format(Locale.getDefault(), "%.2f", quantity) + " Meal");


       }
      }


     else if(itemList.get(position).getFatsecretfood() != null){

            FoodDetail foodDetail=itemList.get(position);

        Food food=foodDetail.getFatsecretfood();

        String fatSecretFoodName=food.getFoodName();
        String fatSecretMeasure=food.getSelectedMeasure();
        float quantity=itemList.get(position).getRatioFactor();
         food.getInputUnit();



        // Only the name is written to the row when no serving matches the selected measure.
        ServingItem servingItem=ServingsUtils.getSelectedServing(fatSecretMeasure,food);

        if(servingItem != null) {
            // Serving calories come as a string, are scaled by the entry's ratio factor and
            // truncated, e.g. "95" with factor 2.0 gives 190; a non-numeric string throws
            // NumberFormatException.
            float servingCal = Float.parseFloat(servingItem.getCalories());

            int selectedCal = (int) (servingCal * quantity);

        mViewHolder.itemText.setText(fatSecretFoodName);

        int calories=CalUtils.getConvertedCalorie(mContext,selectedCal);
        String mUnit=CalUtils.getCalUnit(mContext);

        mViewHolder.cal.setText(String.valueOf(calories) + " " +  mUnit);

        mViewHolder.mMeasureTextView.setText(servingItem.getServingDescription());

        // The brand is appended only when present, and the view is made visible here because the
        // custom food branch hides it.
        if(food.getBrandname() != null){

            mViewHolder.mBrandTextView.setText(", Brand: "+food.getBrandname());
            mViewHolder.mBrandTextView.setVisibility(View.VISIBLE);
        }

    } else {
        mViewHolder.itemText.setText(fatSecretFoodName);
        mViewHolder.cal.setText("");
        mViewHolder.mMeasureTextView.setText("");
    }
    }


    else if(itemList.get(position).getCustomFood() != null){
            // Capitalizes only the first letter, e.g. "GREEK YOGURT" becomes "Greek yogurt"; the
            // name must be non-empty or substring(0, 1) throws.
            String itemName = itemList.get(position).getCustomFood().getCustomfood().toLowerCase();

            String item = itemName.substring(0, 1).toUpperCase() + itemName.substring(1).toLowerCase();

            mViewHolder.itemText.setText(item);


        mViewHolder.mBrandTextView.setVisibility(View.INVISIBLE);

            // A measure already containing the digit 1 is shown as is, otherwise " 1 " is
            // prefixed, so "cup" becomes " 1 cup"; "10 g" also counts as containing 1.
            if (itemList.get(position).getCustomFood().getMeasure().contains("1")) {

                mViewHolder.mMeasureTextView.setText(itemList.get(position).getCustomFood().getMeasure());
            } else {
                mViewHolder.mMeasureTextView.setText(" 1 " + itemList.get(position).getCustomFood().getMeasure());

            }
        // The string calorie value takes precedence over the numeric one and is truncated after
        // parsing, e.g. "120.9" gives 120 before unit conversion.
        if(itemList.get(position).getCustomFood().getKclInString() != null){
            String mUnit=CalUtils.getCalUnit(mContext);

            int calori=(int)Float.parseFloat(itemList.get(position).getCustomFood().getKclInString());
            int calories=CalUtils.getConvertedCalorie(mContext,calori);

            mViewHolder.cal.setText(String.valueOf(calories) + " " +mUnit);

        }

        else{
            String mUnit=CalUtils.getCalUnit(mContext);
            int calories=CalUtils.getConvertedCalorie(mContext,itemList.get(position).getCustomFood().getCalorie());

            mViewHolder.cal.setText(String.valueOf(calories +" "+mUnit));
        }


        viewHolder.itemView.setOnClickListener(v -> mCustomFoodRecyclerViewClickListener.customFoodItemClicked(viewHolder.itemView, position, null));
        }


       else if (itemList.get(position).getFood() != null) {


                // Same first-letter capitalization as custom foods, with the same non-empty
                // requirement on the name.
                String itemName = itemList.get(position).getFood().toLowerCase();

                String item = itemName.substring(0, 1).toUpperCase() + itemName.substring(1).toLowerCase();

                mViewHolder.itemText.setText(item);

                float amount =   itemList.get(position).getRatioFactor();


                  String mUnit=CalUtils.getCalUnit(mContext);



                // Calories are taken as stored on the entry and only converted to the user's unit.
                int calories=CalUtils.getConvertedCalorie(mContext,itemList.get(position).getCalories());

                mViewHolder.cal.setText(String.valueOf(calories) + " " + mUnit);

                String measure = itemList.get(position).getMeasure();

                // ratio factor is stored per 100 g
                if (measure.equals("Gram")) {

                    // e.g. a factor of 1.5 is shown as "150.00 Gram".
                    mViewHolder.mMeasureTextView.setText(String.format(Locale.getDefault(), "%.2f", amount * 100) + " " + measure);
                } else {

                    // Other measures show the factor itself as the count, e.g. 2 gives "2.00 Cup".
                    mViewHolder.mMeasureTextView.setText(String.format(Locale.getDefault(), "%.2f", amount) + " " + measure);
                }

            }




            viewHolder.itemView.setOnClickListener(v -> mClickListener.itemClicked(viewHolder.itemView,position,null));
        }


    else{
             // Reached for RecipeRecyclerViewHolder rows, which getItemViewType only produces for
             // entries with hits; getHits is read in both branches without a null check.
             RecipeRecyclerViewHolder mViewHolderRecipe = (RecipeRecyclerViewHolder) viewHolder;
            FoodDetail foodDetail=itemList.get(position);
            // Entries with newdata show calories per serving; the others show the recipe's calorie
            // value labelled per 100 g.
            if(foodDetail.getNewdata() != null ){

                Hits mRecipeDetail=foodDetail.getHits();



                // Clamped so a yield of 0 or a fraction below 1 cannot divide by zero; a yield of
                // 2.9 truncates to 2.
                int yield= Math.max(1, (int) mRecipeDetail.getRecipe().getYield());


                String item = mRecipeDetail.getRecipe().getLabel().toLowerCase();

                String mLabel = item.substring(0, 1).toUpperCase() + item.substring(1).toLowerCase();


                mViewHolderRecipe.recipeName.setText(mLabel);

                mRecipeDetail.getFactor();

                // the image name is the fragment of the recipe uri
                String[] tempArr=mRecipeDetail.getRecipe().getUri().split("#");
                // A uri without '#' has no index 1 and throws ArrayIndexOutOfBoundsException.
                String s= tempArr[1];

                String url="https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/"+s+".jpg?alt=media";

                System.out.println("image url is  "+url);

              // Glide is tied to mContext, the context given to setContext.
              Glide.with(mContext)
                        .load(url)
                        .into(mViewHolderRecipe.recipeImage);

                mRecipeDetail.getRecipe().getCalories();

                String mUnit=CalUtils.getCalUnit(mContext);


                // Integer division by the truncated yield, e.g. 1200 calories with yield 4.0 ->
                // 300. A yield below 1 counts as 1.
                int per_serving=(int)mRecipeDetail.getRecipe().getCalories()/yield;

              mViewHolderRecipe.calorie.setText(String.valueOf(CalUtils.getConvertedCalorie(mContext,per_serving))+" "+mUnit+" (Per Serving)");



            }
            else {
                Hits mRecipeDetail=foodDetail.getHits();
                String item = mRecipeDetail.getRecipe().getLabel().toLowerCase();

                String mLabel = item.substring(0, 1).toUpperCase() + item.substring(1).toLowerCase();


                mViewHolderRecipe.recipeName.setText(mLabel+" (Per 100g)");

                mRecipeDetail.getFactor();

                String[] tempArr=mRecipeDetail.getRecipe().getUri().split("#");
                String s= tempArr[1];

                String url="https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/"+s+".jpg?alt=media";

                System.out.println("image url is  "+url);

                Glide.with(mContext)
                        .load(url)
                        .into(mViewHolderRecipe.recipeImage);

                mRecipeDetail.getRecipe().getCalories();

                String mUnit=CalUtils.getCalUnit(mContext);

                // The recipe's calorie value is truncated and shown directly, with the unit on a
                // second line.
                int per100g=(int)mRecipeDetail.getRecipe().getCalories();
                int calories=CalUtils.getConvertedCalorie(mContext,per100g);

              mViewHolderRecipe.calorie.setText(String.valueOf(calories+"\n"+mUnit));


            }
            // Restores the background captured when the holder was created, since a recycled
            // holder may still show the checked quick-add drawable.
            mViewHolderRecipe.mQuickAddBtn.setBackground(mViewHolderRecipe.mQuickAddBackground);
            mViewHolderRecipe.mQuickAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts the context to Activity, so setContext must be given an Activity;
                    // which activity it is and whether its tag is set decide between quick-add and
                    // opening details.
                    Activity  mActivity = (Activity) mContext;

                    if(mActivity instanceof AddFoodNewActivity){

                        // With a meal tag set, the button turns checked and the entry is passed to
                        // quickAdd; without one the click opens the recipe like a row tap.
                        if(((AddFoodNewActivity) mActivity).mealTag != null){

                            FoodDetail mFoodDetail = itemList.get(position);

                            mViewHolderRecipe.mQuickAddBtn.setBackgroundResource(R.drawable.quick_add_checked);

                            mClickListener.quickAdd(mFoodDetail);
                        }
                        else {
                            // Naming the image "name" lets the listener use it as the shared
                            // element of the transition.
                            ViewCompat.setTransitionName(mViewHolderRecipe.recipeImage, "name");

                            mClickListener.itemClicked(v, position, mViewHolderRecipe.recipeImage);

                        }

                    }


                    else  if(mActivity instanceof SearchFoodForNonUsaActivity){
                        // The non-USA search screen follows the same rule using its mTag field.
                        if(((SearchFoodForNonUsaActivity) mActivity).mTag != null){

                            FoodDetail mFoodDetail = itemList.get(position);

                            mViewHolderRecipe.mQuickAddBtn.setBackgroundResource(R.drawable.quick_add_checked);

                            mClickListener.quickAdd(mFoodDetail);
                        }
                        else{
                            ViewCompat.setTransitionName(mViewHolderRecipe.recipeImage, "name");

                            mClickListener.itemClicked(v, position, mViewHolderRecipe.recipeImage);
                        }

                    }

                    else {
                        ViewCompat.setTransitionName(mViewHolderRecipe.recipeImage, "name");
                        mClickListener.itemClicked(v, position, mViewHolderRecipe.recipeImage);
                    }




                }
            });


        }



        // Set after the branch-specific listeners, so this is the handler each row ends with:
        // recipe rows pass their image for the transition, custom foods go to the custom listener
        // and the rest to mClickListener, the last two only when those listeners are set.
        viewHolder.itemView.setOnClickListener(v -> {


            if(viewHolder instanceof RecipeRecyclerViewHolder){
                RecipeRecyclerViewHolder mRecipeRecyclerViewHolder=(RecipeRecyclerViewHolder)viewHolder;
                ViewCompat.setTransitionName(mRecipeRecyclerViewHolder.recipeImage, "name");
                mClickListener.itemClicked(v, position, mRecipeRecyclerViewHolder.recipeImage);

            }
            else {
                if (itemList.get(position).getCustomFood() != null) {
                    if (mCustomFoodRecyclerViewClickListener != null) {

                        mCustomFoodRecyclerViewClickListener.customFoodItemClicked(v, position, null);
                    }
                } else {

                    if (mClickListener != null) {

                        mClickListener.itemClicked(v, position, null);
                    }
                }
            }
        });









    }


/**
 * Returns the quantity of the first parsed entry of the first ingredient, or 1 when there is no
 * ingredient list; an empty list or empty parsed list throws IndexOutOfBoundsException.
 */
private float getQuantity(FoodDetail foodDetail){


        float qty=1.0f;

        List<Ingred> ingreds= foodDetail.getIngredients();
        if(ingreds != null){

         qty = ingreds.get(0).getParsed().get(0).getQuantity();
        }


        return qty;


}



/**
 * Order matters: an entry with a meal is a food row even if other fields are set, and an entry
 * with none of the checked fields falls back to FOOD_DETAIL, whose bind then fills no name,
 * calorie or measure unless getFood is set.
 */
@Override
public int getItemViewType(int position) {

        if(itemList.get(position).getMeal() != null){

        return FOOD_DETAIL;

        }

        else if(itemList.get(position).getFatsecretfood() != null){
        return FOOD_DETAIL;
        }
        else if(itemList.get(position).getCustomFood() != null){
            return CUSTOM_FOOD;
        }

    if(itemList.get(position).getHits() != null){
        return RECIPE_DETAIL;}
    else
        {return FOOD_DETAIL;}

}
@Override
public int getItemCount(){
        return itemList.size();
        }

/**
 * Looks up the food row's views once so each bind can set them directly.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder{
    public TextView itemText;
    public TextView cal;
    public TextView mMeasureTextView;
    public TextView mBrandTextView;
    public ImageView mQuickAddBtn;
    public ImageView mFavDelete;




    public  RecyclerViewHolder(View v){
        super(v);
        itemText=(TextView)v.findViewById(R.id.item_name);
        cal=(TextView)v.findViewById(R.id.calorie);
        mMeasureTextView=(TextView) v.findViewById(R.id.measure);
        mBrandTextView=(TextView)v.findViewById(R.id.brand);
        mQuickAddBtn=(ImageView)v.findViewById(R.id.quick_add_btn);
        mFavDelete=(ImageView)v.findViewById(R.id.fav_delete);




    }
}

public class RecipeRecyclerViewHolder extends  RecyclerView.ViewHolder{
    public CircleImageView recipeImage;
    public TextView recipeName;
    public TextView calorie;
    public ImageView mQuickAddBtn;
    public Drawable mQuickAddBackground;




    public  RecipeRecyclerViewHolder(View v){

        super(v);
        recipeImage=(CircleImageView)v.findViewById(R.id.recipe_image);
        recipeName=(TextView)v.findViewById(R.id.recipe_name);
        calorie=(TextView)v.findViewById(R.id.calorie);
        mQuickAddBtn=(ImageView)v.findViewById(R.id.quick_add_btn);
        // Kept so onBindViewHolder can undo the checked quick-add state when the holder is reused.
        mQuickAddBackground=mQuickAddBtn.getBackground();


    }


}

/**
 * Replaces the list by reference and rebinds every row, since no item-level changes are computed.
 */
public void updateData(List<FoodDetail> newList){

        itemList=newList;

        notifyDataSetChanged();
}
}

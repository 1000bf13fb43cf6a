/*
 * Binds a list of custom foods into rows that show a sentence-cased name, a measure, a calorie
 * figure in the user's unit, and edit, delete and favourite controls. Callers create the adapter
 * with the list, then set the click listener, the edit/delete listener and, on the favourites
 * screen, the refresh listener through isFavoriteScreen, all before rows are tapped.
 * onBindViewHolder reads these fields for every row, so flags such as isFavorite and
 * hideEditDelete only affect rows bound after they are set. Taps go out through three callback
 * types: the row click, edit/delete with the CustomFood or its name, and refresh with the bound
 * position.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.CustomFoodRecyclerViewClickListener;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class SuggestionsFoodRecyclerAdapter extends RecyclerView.Adapter<SuggestionsFoodRecyclerAdapter.RecyclerViewHolder> {

    private List<CustomFood> itemList;
    private Context mContext;
    private CustomFoodRecyclerViewClickListener mClickListener;
    /**
     * Kept from the constructor; in onBindViewHolder both of its branches hide the same two icons.
     */
    private boolean isEditable;
    private static final int FOOD_DETAIL = 1, RECIPE_DETAIL = 2;
    private final NumberFormat mNumberFormat;
    private CustomFoodEditDeleteListener customFoodEditDeleteListener;
    private CustomRefreshListener mCustomResfreshListener;
    /**
     * Set through isFavoriteScreen; when true every bound row shows the favourite delete and plus
     * icons.
     */
    private boolean isFavorite;
    /**
     * One-way switch turned on by hideEditDelete(); there is no way to turn it off again.
     */
    private boolean hideEditDelete = false;

    /**
     * The list is held by reference, so getItemCount and onBindViewHolder see later changes to it,
     * but the adapter is not told to redraw.
     */
    public SuggestionsFoodRecyclerAdapter(Context context, List<CustomFood> customFoodList, boolean isEditable) {
        this.mContext = context;
        this.itemList = customFoodList;
        this.isEditable = isEditable;
        // Number format for the default locale.
        mNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
    }

    public void setClickListener(CustomFoodRecyclerViewClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setCustomFoodEditDeleteListener(CustomFoodEditDeleteListener customFoodEditDeleteListener) {
        this.customFoodEditDeleteListener = customFoodEditDeleteListener;
    }

    /**
     * Sets the favourites mode and its listener together, because the favourite delete click in
     * onBindViewHolder calls mCustomResfreshListener whenever isFavorite is true.
     */
    public void isFavoriteScreen(boolean isFavorite, CustomRefreshListener customRefreshListener) {
        this.mCustomResfreshListener = customRefreshListener;
        this.isFavorite = isFavorite;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.suggestion_food_list_item, parent, false);
        // Create and return our custom Recyclerview.ViewHolder object.
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        if (holder instanceof RecyclerViewHolder) {
            final CustomFood hints = itemList.get(position);
            // The name is lower-cased first so that only the first character ends up upper case,
            // e.g. "BROWN rice" becomes "brown rice" and then "Brown rice". substring(0, 1) throws
            // StringIndexOutOfBoundsException on an empty name, so every name needs at least one
            // character.
            String customfood = hints.getCustomfood().toLowerCase();
            // Sentence case: first letter upper, rest lower.
            String transformedString = customfood.substring(0, 1).toUpperCase() + customfood.substring(1).toLowerCase();
            hints.getMeasure();
            holder.itemText.setText(transformedString);
            // A measure that already holds the digit 1 is shown as is, such as "1 cup" or "10 g";
            // any other measure gets a leading " 1 ", so "cup" shows as " 1 cup".
            if (hints.getMeasure().contains("1"))
                holder.mMeasure.setText(hints.getMeasure());
            else
                holder.mMeasure.setText(" 1 " + hints.getMeasure());

            // A calorie string takes priority over the int field. It is parsed as a float,
            // converted to the user's unit and shown with two decimals in the default locale, so
            // "52.5" shows as "52.50" followed by the unit. A string that does not parse throws
            // NumberFormatException.
            if (null != hints.getKclInString()) {
                String cal = CalUtils.getCalUnit(mContext);
                float calories = CalUtils.getConvertedCalorieInFloat(mContext, Float.parseFloat(hints.getKclInString()));
                holder.cal.setText(String.format(Locale.getDefault(), "%.2f", calories) + " " + cal);
            } else {
                // Without a calorie string, the whole-number calorie field is converted and shown
                // with no decimals.
                String cal = CalUtils.getCalUnit(mContext);
                int calories = CalUtils.getConvertedCalorie(mContext, hints.getCalorie());
                holder.cal.setText( String.valueOf(calories) + " " + cal);
            }

            holder.mFoodPlaceHolderTextView.setVisibility(View.VISIBLE);
            holder.mFoodPlaceHolderTextView.setText("C");

            // Reports the position captured at bind time, not the holder's current position.
            // mClickListener must be set before any row is tapped.
            holder.itemView.setOnClickListener(v -> mClickListener.customFoodItemClicked(holder.itemView, position, null));
            if (isEditable) {
                holder.mMoreImageView.setVisibility(View.GONE);
                holder.mPlusIcon.setVisibility(View.GONE);
            } else {
                holder.mPlusIcon.setVisibility(View.GONE);
                holder.mMoreImageView.setVisibility(View.GONE);
            }

            // Delete passes only the food's name, while edit below passes the whole CustomFood.
            // Both need customFoodEditDeleteListener to be set.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customFoodEditDeleteListener.delete(hints.getCustomfood());
                }
            });

            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customFoodEditDeleteListener.edit(hints);
                }
            });

            holder.mMoreImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup menu offers the same edit and delete actions as the inline icons
                    // and sends them to the same listener.
                    PopupMenu popup = new PopupMenu(mContext, view);
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.edit) {
                                customFoodEditDeleteListener.edit(hints);
                            } else if (item.getItemId() == R.id.delete) {
                                customFoodEditDeleteListener.delete(hints.getCustomfood());
                            }
                            // Returning false reports the menu click as not consumed.
                            return false;
                        }
                    });
                    //inflating menu from xml resource
                    popup.inflate(R.menu.actions);
                    //showing popup menu
                    popup.show();
                }
            });

            // Nothing resets these views when isFavorite is false. This only matters if the flag
            // changes after holders were shown, since every row reads the same flag.
            if (isFavorite) {
                holder.mFavDelete.setVisibility(View.VISIBLE);
                holder.mPlusIcon.setVisibility(View.VISIBLE);
                holder.mFavDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the position captured at bind time to the refresh listener.
                        mCustomResfreshListener.refreshClicked(position);
                    }
                });
            }

            holder.mFoodPlaceHolderTextView.setVisibility(View.GONE);
            holder.mFoodPlaceHolderTextView.setText("C");

            // Hides the inline edit and delete icons. Rows already on screen keep them until they
            // are bound again.
            if(hideEditDelete){
                holder.mEdit.setVisibility(View.GONE);
                holder.mDelete.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Turns on hiding of the inline edit and delete icons. It does not notify the adapter, so
     * existing rows change only when rebound.
     */
    public void hideEditDelete() {
        this.hideEditDelete = true;
    }

    /**
     * Callback for the row's edit and delete actions. Edit gets the full object, and delete gets
     * only the food's name.
     */
    public interface CustomFoodEditDeleteListener {
        void edit(CustomFood customFood);

        void delete(String customFoodName);
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding does not search the
     * layout again.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;
        public ImageView mMoreImageView, mPlusIcon;
        public TextView mFoodPlaceHolderTextView;
        public ImageView mEdit, mDelete;
        public TextView mMeasure;
        public ImageView mFavDelete;
        public TextView cal;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item_name);
            cal = (TextView) itemView.findViewById(R.id.calorie);
            mMoreImageView = (ImageView) itemView.findViewById(R.id.more_item);
            mPlusIcon = (ImageView) itemView.findViewById(R.id.plus_icon);
            mFoodPlaceHolderTextView = (TextView) itemView.findViewById(R.id.food_place_holder);
            mEdit = (ImageView) itemView.findViewById(R.id.edit);
            mDelete = (ImageView) itemView.findViewById(R.id.delete);
            mMeasure = (TextView) itemView.findViewById(R.id.measure);
            mFavDelete = (ImageView) itemView.findViewById(R.id.fav_delete);
        }
    }

    /**
     * Callback used on the favourites screen. It receives the bound position of the row whose
     * favourite delete icon was tapped.
     */
    public interface CustomRefreshListener {

        void refreshClicked(int position);
    }
}

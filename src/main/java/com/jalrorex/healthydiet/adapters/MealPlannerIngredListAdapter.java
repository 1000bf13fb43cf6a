/*
 * Lists a meal plan's ingredients with name, image and weight, and lets the user tick them off by
 * tapping a row. Selected rows are kept as positions in mSelectedItems. onBindViewHolder reads
 * this list to restore each checkbox on reused holders, and the row click handler toggles it
 * before reporting the position to the IngredClickListner, which must be set before the first tap.
 * Images load through Glide, and weights are shown in grams and ounces. setUpRecyclerView gives
 * the host RecyclerView a vertical linear layout, a divider decoration and the default item
 * animator.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.Ingrediant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MealPlannerIngredListAdapter extends RecyclerView.Adapter<MealPlannerIngredListAdapter
        .RecyclerViewHolder> {

    private List<Ingrediant> itemList;
    private boolean isHindiEnabled = false;
    private Context mContext;
    private IngredClickListner mIngredClickListner;
    private List<String> ingrList;

    /**
     * Positions of ticked rows. Membership matters, not order, and each position appears at most
     * once because a second tap removes it instead of adding it again.
     */
    private List<Integer> mSelectedItems = new ArrayList<>();


    public MealPlannerIngredListAdapter(Context context, List<Ingrediant> ingrList) {
        this.mContext = context;
        itemList = ingrList;
    }

    public void setIngredClickListener(IngredClickListner listener) {
        this.mIngredClickListner = listener;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.recycler_view_item_shopping_list_parent, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder recyclerViewHolder, final int position) {


        // The checkbox is set in both cases because a recycled holder keeps the previous row's
        // check state.
        if (mSelectedItems.contains(position)) {
            recyclerViewHolder.mIngredCheckBox.setChecked(true);
        } else
            recyclerViewHolder.mIngredCheckBox.setChecked(false);


        Ingrediant ingrediant = itemList.get(position);
        recyclerViewHolder.itemText.setText(ingrediant.food);
        if (ingrediant.image != null) {

            Glide.with(mContext).load(ingrediant.image).into(recyclerViewHolder.mIngImage);
        } else {
            // Clearing cancels any load still pending for this reused view, so a previous row's
            // image cannot arrive here later.
            Glide.with(mContext).clear(recyclerViewHolder.mIngImage);
            recyclerViewHolder.mIngImage.setImageDrawable(null);
        }
        // Rows whose text is "Food" show no weight. Any other row needs a weight string that
        // Float.parseFloat accepts, or binding throws NumberFormatException.
        if (!ingrediant.text.equals("Food")) {
            // Weight in grams converted to ounces
            float ounces = (float) (Float.parseFloat(ingrediant.getWeight()) / 28.35);
            // Grams are printed to two decimals and divided by 28.35 for ounces, so a weight of
            // "56.7" shows as "56.70g or 2.00 Oz". The default locale sets the decimal separator,
            // so some locales print a comma.
            recyclerViewHolder.mRecyclerView.setText(String.format(Locale.getDefault(), "%.2f",
                    Float
                            .parseFloat(ingrediant
                                    .getWeight()))
                    + "g " +
                    "or " +
                    String.format(Locale.getDefault(), "%.2f", ounces)
                    + " Oz");
        } else {
            recyclerViewHolder.mRecyclerView.setText("");
        }


        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // A ticked row is removed and unticked, and an unticked row is added and ticked.
                // The cast makes remove match the position value, not an index.
                if (mSelectedItems.contains(position)) {

                    mSelectedItems.remove((Integer) position);
                    recyclerViewHolder.mIngredCheckBox.setChecked(false);
                } else {
                    mSelectedItems.add(position);
                    recyclerViewHolder.mIngredCheckBox.setChecked(true);
                }
                // Called on every tap, after the selection has changed, so the listener sees the
                // new state.
                mIngredClickListner.ingredClicked(position);
            }
        });
    }

    private float getSumOfWeight(List<Ingrediant> ingrList) {
        float sum = 0;
        for (int i = 0; i < ingrList.size(); i++) {

            sum += Float.parseFloat(ingrList.get(i).getWeight());
        }

        return sum;
    }

    public void setUpRecyclerView(RecyclerView itemRecyclerView, Context
            context) {
        itemRecyclerView.setHasFixedSize(false);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The anonymous subclass keeps the decoration's item offsets, so rows stay spaced, while
        // its empty onDraw draws nothing between them.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Divider lines are not drawn
            }
        };
        itemRecyclerView.addItemDecoration(dividerItemDecoration);
        itemRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface IngredClickListner {
        public void ingredClicked(int position);

    }

    /**
     * Caches the name, weight, image and checkbox views, found once at inflation and reused on
     * each bind.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;
        public TextView mRecyclerView;
        public CircleImageView mIngImage;
        public CheckBox mIngredCheckBox;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item);
            mRecyclerView = (TextView) itemView.findViewById(R.id.weight_amount);
            mIngImage = (CircleImageView) itemView.findViewById(R.id.ing_image);
            mIngredCheckBox = (CheckBox) itemView.findViewById(R.id.ingred_checkox);


        }
    }
}

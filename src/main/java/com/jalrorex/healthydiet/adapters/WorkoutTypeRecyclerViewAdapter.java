/*
 * Shows a list of workout types from a JSONArray in a RecyclerView, one row per array element.
 * Position 0 is inflated from a separate layout with its own holder and gets no data bound. Every
 * later position shows the "name" string of its JSON object. Row taps go to a ClickListener set
 * through setClickListener, with the adapter position and a null third argument; until a listener
 * is set, taps do nothing.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;

import org.json.JSONArray;
import org.json.JSONException;

public class WorkoutTypeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Read by position, so list item i is array element i, and its length is the item count.
     */
    private JSONArray mWorkoutArray;
    private ClickListener clicklistener = null;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any code
     * other than FIRST_ITEM gets the regular row layout.
     */
    private static final int FIRST_ITEM = 1;
    private static final int ALL_ITEMS = 2;
    public WorkoutTypeRecyclerViewAdapter(Context context, JSONArray workoutTypeArray) {
        mContext = context;
        mWorkoutArray = workoutTypeArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(i == FIRST_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.first_recipe_layout_item, null);
            return new RecipeViewHolderFirstItem(v);
        }
        else{
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.workout_type_recyclerview_item, null);
            return new RecipeViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        // Only regular rows are bound; the first-item holder fails this test and keeps its
        // inflated layout unchanged.
        if(vHolder instanceof RecipeViewHolder){
            RecipeViewHolder holder = (RecipeViewHolder) vHolder;
            try {
                // A missing "name" key or a non-object element throws JSONException, which is
                // printed, and the row keeps whatever text the recycled view last held.
                holder.mWorkoutName.setText(mWorkoutArray.getJSONObject(position).getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.itemView.setOnClickListener(v -> {
                if(clicklistener != null){
                    // getAdapterPosition is read at tap time rather than captured at bind time, so
                    // the index stays correct after items shift; it can be NO_POSITION (-1) while
                    // the row is being removed.
                    clicklistener.itemClicked(v, holder.getAdapterPosition(), null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mWorkoutArray.length();
    }

    public class RecipeViewHolderFirstItem extends RecyclerView.ViewHolder{
        public RecipeViewHolderFirstItem(View itemView) {
            super(itemView);
        }
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder{
        public ImageView mRecipeImage;
        public TextView mWorkoutName;
        public TextView mCalorie;
        private TextView mLabel;
        public RecipeViewHolder(View itemView){
            super(itemView);
            mRecipeImage = itemView.findViewById(R.id.imageView);
            mWorkoutName = itemView.findViewById(R.id.workout_name);
            mCalorie = itemView.findViewById(R.id.calorie);
            mLabel = itemView.findViewById(R.id.label_name);
        }
    }

    public void setClickListener(ClickListener clickListener){
        this.clicklistener  = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 gives FIRST_ITEM (1), and positions 1, 2, ... give ALL_ITEMS (2).
        int viewType = 0;
        if (position == 0) {
            viewType = FIRST_ITEM;
        } else {
            viewType = ALL_ITEMS;
        }
        return viewType;
    }
}

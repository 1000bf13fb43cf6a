/*
 * Shows a fixed list of five goal choices, each with a hard-coded title, description and icon
 * picked by position, plus a checkbox. Taps toggle a position in a selection list capped at three
 * entries; a tap that would add a fourth shows a toast and changes nothing. After each accepted
 * toggle the adapter redraws and reports the tapped position to the ClickListener from
 * SelectCuisineTypeRecyclerViewAdapter, which must be set beforehand.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;
import java.util.List;

public class LookingForAdapter extends RecyclerView.Adapter<LookingForAdapter.SimpleViewHolder> {
    private SelectCuisineTypeRecyclerViewAdapter.ClickListener mClickListener;
    private final Context mContext;
    /**
     * Selected positions in the order they were chosen; the cap of three is enforced only by the
     * row click handler.
     */
    private List<Integer> selectedItemArray = new ArrayList<>();

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public ImageView mImageIcon;
        public CheckBox checkBox;
        public TextView mDescTextView;

        public SimpleViewHolder(View view) {
            super(view);
            mItem = (TextView) view.findViewById(R.id.item);
            mImageIcon = (ImageView) view.findViewById(R.id.image_icon);
            mDescTextView = view.findViewById(R.id.desc);
            checkBox = (CheckBox) view.findViewById(R.id.selected_item);
        }
    }

    public List<String> stringList;


    public LookingForAdapter(Context context) {
        mContext = context;

    }

    public void setClickListener(SelectCuisineTypeRecyclerViewAdapter.ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.looking_for_adapter_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {

        // Each bind resets the checkbox from the list because holders are reused across positions.
        if (selectedItemArray.contains(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Positions have no backing data list, and each branch sets all three fields, so a
        // recycled row shows only its own content.
        if (position == 0) {
            holder.mItem.setText("Diet Plans");
            holder.mDescTextView.setText("Looking for diet plan for weight loss, weight gain and weight maintain.");
            holder.mImageIcon.setBackgroundResource(R.drawable.diet_plan_icon_p);
        } else if (position == 1) {
            holder.mItem.setText("Control Medical Issue");
            holder.mDescTextView.setText("Looking for control my my condition like PCOD/PCOS, Diabetes, Thyroid, Blood Pressure, Cholesterol etc.");
            holder.mImageIcon.setBackgroundResource(R.drawable.medicine);
        } else if (position == 2) {
            holder.mItem.setText("Dietitian & Coach Guidance");
            holder.mDescTextView.setText("Looking for Dietitians & Fitness Coach guidance to reach my fitness goal.");
            holder.mImageIcon.setBackgroundResource(R.drawable.diet_and_coach_guidance);
        } else if (position == 3) {
            holder.mItem.setText("Count Calories & Eat Right");
            holder.mDescTextView.setText("Looking for count my daily calories with this app and want to eat right");
            holder.mImageIcon.setBackgroundResource(R.drawable.calories_calculator);
        } else if (position == 4) {
            holder.mItem.setText("Intermittent Fasting");
            holder.mDescTextView.setText("Looking for intermittent fasting like 06:01, 05:02 and 04:03 and lose weight");
            holder.mImageIcon.setBackgroundResource(R.drawable.fasting_p);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // at most 3 items may be selected; a selected item can always be deselected
                if (selectedItemArray.size() < 3 || selectedItemArray.contains(position)) {
                    if (!selectedItemArray.contains(position)) {
                        selectedItemArray.add(position);
                    } else {
                        // Boxed so the value is removed rather than the element at that index:
                        // with [0, 2, 4], tapping 2 leaves [0, 4].
                        selectedItemArray.remove(Integer.valueOf(position));
                    }
                    notifyDataSetChanged();
                    // The listener is told after the toggle, but it gets no flag saying whether
                    // the position was added or removed.
                    setSelection(position);
                } else {
                    // Reached when three are chosen and the tapped row is not one of them, such as
                    // tapping 1 with [0, 2, 4].
                    Toast.makeText(mContext, "You can select only 3 Items,Please deselect other items", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Public, so a caller can trigger the listener and a redraw without changing the selection.
     */
    public void setSelection(int position) {
        mClickListener.clickItem(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at five because titles, texts and icons are chosen by position in
        // onBindViewHolder.
        return 5;
    }
}

/*
 * Shows food names as buttons and reports the tapped button's position to an optional
 * SelectFoodClickListener. While no listener is set, taps do nothing.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class SelectFoodAdapter extends RecyclerView.Adapter<SelectFoodAdapter.SimpleViewHolder> {

    private SelectFoodAdapter.SelectFoodClickListener mSelectFoodClickListener;
    public List<String> stringList;
    public List<String> selectedFoodList;
    /**
     * Called with the adapter position of the tapped food button.
     */
    public interface SelectFoodClickListener {
        public void foodSelected(int position);
    }

    public SelectFoodAdapter(List<String> stringList) {
        this.stringList = stringList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_food_adapter, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        holder.mItem.setText(stringList.get(position));
        // The click handler sits on the button rather than the row, so only taps that land on the
        // button are reported.
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps taps harmless while no listener is registered.
                if (mSelectFoodClickListener != null) {
                    mSelectFoodClickListener.foodSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public Button mItem;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (Button) itemView.findViewById(R.id.item);
        }
    }
}

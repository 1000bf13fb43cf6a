/*
 * Displays a list of transformation entries, each with its summary text and a picture loaded by
 * Glide from the entry's URL. The list is public and held by reference, and its size sets the row
 * count. A click listener and a selected position are stored, but binding reads neither.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.firebase_transformation.FirebaseTransformation;

import java.util.List;

public class TransformationAdapter extends RecyclerView.Adapter<TransformationAdapter.SimpleViewHolder> {
    private Context mContext;
    public List<FirebaseTransformation> firebaseTransformationList;
    /**
     * Starts at -1, meaning no row is selected.
     */
    private Integer mSelectedPosition = -1;
    private SelectCuisineTypeRecyclerViewAdapter.ClickListener mClickListener;

    public TransformationAdapter(Context context, List<FirebaseTransformation> listItems) {
        this.firebaseTransformationList = listItems;
        this.mContext = context;
    }

    /**
     * Stores the listener, typed with the interface from SelectCuisineTypeRecyclerViewAdapter.
     */
    public void setClickListener(SelectCuisineTypeRecyclerViewAdapter.ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transform_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        FirebaseTransformation firebaseTransformation = firebaseTransformationList.get(position);
        holder.mItem.setText(firebaseTransformation.getSummery());
        // Glide with the adapter's context loads the entry's picture URL asynchronously into the
        // row's image view.
        Glide.with(mContext).load(firebaseTransformation.getTransformationUrl()).into(holder.mSelectedItem);
    }


    @Override
    public int getItemCount() {
        return firebaseTransformationList.size();
    }

    /**
     * Caches the summary text view and picture view for each inflated row.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public ImageView mSelectedItem;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.summery);
            mSelectedItem = (ImageView) itemView.findViewById(R.id.pic);
        }
    }
}

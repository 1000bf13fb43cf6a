/*
 * Renders a list of HTML strings and an array of drawable resource ids as rows, pairing
 * stringList.get(position) with imageList[position] in each bound row. The row count comes from
 * the string list alone, so the image array needs at least as many entries or binding throws
 * ArrayIndexOutOfBoundsException. A FeatureClickListener can be stored through
 * setFeatureClickListener.
 */
package com.jalrorex.healthydiet.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class BuyNowDietitianAdapter extends RecyclerView.Adapter<BuyNowDietitianAdapter.SimpleViewHolder> {
    public List<String> stringList;
    private FeatureClickListener mFeatureClickListener;
    private Integer[] mImageList;

    /**
     * Both references are kept as given, so later changes by the caller show up on the next bind.
     */
    public BuyNowDietitianAdapter(List<String> stringList, Integer[] imageList) {
        this.stringList = stringList;
        this.mImageList=imageList;
    }


    class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView mItem;
        public ImageView mImage;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            mImage=(ImageView) itemView.findViewById(R.id.image);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buy_now_dietician_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    public void setFeatureClickListener(FeatureClickListener editClickListener) {
        this.mFeatureClickListener = editClickListener;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        holder.mItem.setText(Html.fromHtml(stringList.get(position)));
        // The resource id is applied as the view background, not as the ImageView source, so the
        // drawable is stretched to the view's bounds.
        holder.mImage.setBackgroundResource(mImageList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * Callback contract that receives the adapter position of the clicked row.
     */
    public interface FeatureClickListener {
        void itemClicked(int pos);
    }
}

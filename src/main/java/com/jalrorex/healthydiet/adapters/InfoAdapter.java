/*
 * Shows info cards from a map keyed by the decimal string of each row position; each card has a
 * title, a short description and a background image. Row taps go to the listener through
 * InfoClickListener. The map must hold the keys "0" to size-1, because getItemCount uses its size
 * and binding looks up String.valueOf(position).
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.InfoModal;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.HashMap;

public class InfoAdapter extends RecyclerView.Adapter {

    public InfoAdapter(HashMap<String, InfoModal> modals, int mode) {
        this.modals = modals;
    }

    public interface InfoListener {
        void onItemClick(int position);
    }

    public HashMap<String, InfoModal> modals;
    /**
     * Set by the caller after construction; a row tap while it is unset throws
     * NullPointerException in InfoClickListener.
     */
    public InfoListener listener;

    @Override
    public int getItemCount() {
        return modals.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoViewHolder mholder = (InfoViewHolder) holder;
        // A missing key, for example "3" absent from a map of four entries, yields null, and the
        // next line throws NullPointerException.
        InfoModal modal = modals.get(String.valueOf(position));
        mholder.title.setText(modal.title);
        mholder.description.setText(modal.shortDesc);
        // The resource is applied as the view's background, not as its image source.
        mholder.image.setBackgroundResource(modal.resId);
        mholder.itemView.setOnClickListener(new InfoClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = RowAndMealHelper.inflate(parent, R.layout.info_item_for_all, parent, false);

        return new InfoViewHolder(itemView);
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {

        public TextView title, description;
        public ImageView image;

        public InfoViewHolder(View itemView) {
            super(itemView);

            RelativeLayout bg = itemView.findViewById(R.id.bg);
            title = itemView.findViewById(R.id.title_text_view);
            description = itemView.findViewById(R.id.desc);
            image = itemView.findViewById(R.id.image);
        }
    }
}

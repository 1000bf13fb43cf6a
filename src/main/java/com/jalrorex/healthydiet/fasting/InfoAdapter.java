/*
 * RecyclerView adapter for info cards. Each bound row looks up an InfoModal in a map by its
 * position written as a string, fills the title and short text, and picks a drawable by position.
 * It then attaches an InfoClickListener that forwards the position to the listener field.
 */
package com.jalrorex.healthydiet.fasting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.InfoModal;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.HashMap;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder> {

    public interface InfoListener {
    }

    /**
     * Keys are positions as strings, "0", "1" and "2". Each of these must be present, because the
     * bound InfoModal is used without a null check.
     */
    public HashMap<String, InfoModal> infos;
    /**
     * Set by the caller after construction. InfoClickListener casts it to ClickDispatcher, so the
     * object assigned must also be of that type.
     */
    public InfoListener listener;

    public InfoAdapter(HashMap<String, InfoModal> infos, int mode) {
        this.infos = infos;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.info_item_new, parent, false);
        return new InfoAdapter.InfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {

        // Position 2, for example, looks up the key "2".
        InfoModal infoModal = infos.get(String.valueOf(position));

        holder.titleView.setText(infoModal.title);
        holder.descView.setText(infoModal.shortDesc);

        // Icons follow the position, not the InfoModal, so reordering the map's values changes the
        // text but keeps each slot's picture.
        if (position == 0) {
            holder.imageView.setBackgroundResource(R.drawable.symptoms);
        } else if (position == 1) {
            holder.imageView.setBackgroundResource(R.drawable.salad);
        } else if (position == 2) {
            holder.imageView.setBackgroundResource(R.drawable.water_info_tab);
        } else if (position == 3) {
            holder.imageView.setBackgroundResource(R.drawable.hunger);
        } else if (position == 4) {
            holder.imageView.setBackgroundResource(R.drawable.unicorn);
        }

        // A new listener per bind captures the position the holder is bound to.
        holder.itemView.setOnClickListener(new InfoClickListener(this, position));
    }

    // Only the first three info cards are shown
    @Override
    public int getItemCount() {
        return 3;
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, descView;
        public ImageView imageView;

        public InfoViewHolder(View v) {
            super(v);
            LinearLayout mBg = v.findViewById(R.id.bg);
            titleView = v.findViewById(R.id.title_text_view);
            descView = v.findViewById(R.id.desc);
            imageView = v.findViewById(R.id.image);
        }
    }
}

/*
 * Lists wall posts, loading each image with Glide and reporting taps through an optional
 * ClickListenerWall. The listener is read when a tap happens, not when a row is bound. It can
 * therefore be set or replaced after rows are already shown.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.wall.WallModal;

import java.util.List;

/**
 * The content wall's posts: image and title per row; a tap reports the row's position.
 */
public class WallAdapter extends RecyclerView.Adapter<WallAdapter.WallViewHolder> {

    private final Context context;
    private final List<WallModal> items;
    /**
     * Null until setClickListenerWall is called; taps before then are ignored.
     */
    private ClickListenerWall clickListenerWall;

    public interface ClickListenerWall {
        void itemClicked(int position);
    }

    public WallAdapter(Context context, List<WallModal> items) {
        this.context = context;
        this.items = items;
    }

    public void setClickListenerWall(ClickListenerWall clickListenerWall) {
        this.clickListenerWall = clickListenerWall;
    }

    @NonNull
    @Override
    public WallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wall_item, parent, false);
        return new WallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WallViewHolder holder, int position) {
        WallModal wallModal = items.get(position);
        holder.title.setText(wallModal.getTitle());
        // Glide ties the load to the context's lifecycle. Loading into a recycled row's ImageView
        // replaces any earlier request for that view.
        Glide.with(context).load(wallModal.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (clickListenerWall != null) {
                // The position is read at tap time, so it follows rows that moved. It is
                // RecyclerView.NO_POSITION (-1) if the row was removed and the layout has not yet
                // updated.
                clickListenerWall.itemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class WallViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        WallViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }
}

/*
 * RecyclerView adapter that renders a list of Forecast objects as body-state rows. Each row shows
 * an icon, an hour count, a state name and a description, with an arrow between rows. The Context
 * supplies string resources for the hours label, and the list is read directly on every bind and
 * count.
 */
package com.jalrorex.healthydiet.fasting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.body.Forecast;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

public class BodyStateAdapter extends RecyclerView.Adapter<BodyStateAdapter.BodyStateViewHolder> {

    /**
     * Used only to resolve R.string.hours through NutrientViewHelper when binding.
     */
    public Context context;
    public List<Forecast> forecasts;

    public BodyStateAdapter(Context context, List<Forecast> forecasts) {
        this.context = context;
        this.forecasts = forecasts;
    }

    @Override
    public BodyStateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.body_state_info_item, parent, false);
        return new BodyStateViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BodyStateViewHolder holder, int position) {
        // The value from getCityIcon is used as a drawable resource id for the image's background.
        holder.imageView.setBackgroundResource(forecasts.get(position).getCityIcon());

        // Passes the hour value plus a trailing space, e.g. "16 ", together with R.string.hours
        // and hourView to NutrientViewHelper, which produces the label.
        NutrientViewHelper.setTextWithStringRes(context, R.string.hours,
                new StringBuilder()
                        .append(forecasts.get(position).getHours()).append(" "), holder.hourView
        );

        holder.stateView.setText(forecasts.get(position).getCityName());
        holder.stateDescView.setText(forecasts.get(position).getTemperature());
        // The arrow links a row to the next one, so only the last row hides it: with four
        // forecasts, positions 0 to 2 show it and position 3 does not. Both branches set
        // visibility because a recycled holder keeps its previous state.
        if (position < forecasts.size() - 1) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is read on every layout pass.
        return forecasts.size();
    }

    public class BodyStateViewHolder extends RecyclerView.ViewHolder {

        public TextView hourView, stateView, stateDescView;
        public ImageView imageView, arrowView;

        public BodyStateViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.body_state_image);
            hourView = v.findViewById(R.id.hour_detail);
            stateView = v.findViewById(R.id.body_state);
            stateDescView = v.findViewById(R.id.body_state_desc);
            arrowView = v.findViewById(R.id.down_arrow_body_state);
        }
    }

}

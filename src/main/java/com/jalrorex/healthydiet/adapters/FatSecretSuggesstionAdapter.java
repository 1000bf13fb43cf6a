/*
 * Shows suggestion strings as plain text rows and forwards a tapped row's position to a
 * SuggestionClickListener supplied at construction, so no setter has to be called before rows are
 * bound.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class FatSecretSuggesstionAdapter extends RecyclerView.Adapter<FatSecretSuggesstionAdapter.SimpleViewHolder> {

    /**
     * The caller's list reference is kept and getItemCount reads its size on each call, so changes
     * to the list appear after the adapter is notified.
     */
    public List<String> stringList;
    private SuggestionClickListener mSuggestionClickListener;

    public FatSecretSuggesstionAdapter(List<String> strings, SuggestionClickListener suggestionClickListener) {
        this.stringList = strings;
        mSuggestionClickListener = suggestionClickListener;
    }

    public interface SuggestionClickListener {
        public void itemClicked(int position);
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fat_secret_suggesstion_adapter, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final SimpleViewHolder holder, final int position) {
        // The text is set as given, with no markup parsing.
        holder.mItem.setText(stringList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; this value is refreshed when
                // RecyclerView rebinds the row after a change notification.
                mSuggestionClickListener.itemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
        }
    }


}

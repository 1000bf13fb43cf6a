/*
 * Lists strings, usually country names, and reports the position of a tapped row to a listener. A
 * tap on either the row or its text view records that position in mSelectedIndex and calls
 * countryClicked with it.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class SearchCountryListAdapter extends RecyclerView.Adapter<SearchCountryListAdapter.SimpleViewHolder> {

	public List<String> stringList;
	/**
	 * Holds -1 until a row is tapped, and after that holds the last tapped position.
	 */
	private int mSelectedIndex = -1;

	public SearchCountryListAdapter(List<String> list){
		stringList = list;
	}

	public CountryClickListener mCountryClickListener;
	public void setCountryClickListener(CountryClickListener countryClickListener){
		mCountryClickListener = countryClickListener;
	}

	@Override
	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// creates a new view
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_country_adapter_item, parent, false);
		SimpleViewHolder pvh = new SimpleViewHolder(itemView);
		return pvh;
	}

	@Override
	public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
		holder.mItem.setText(stringList.get(position));
		// The row and its text view get the same handler, so a tap on either reports the same
		// position.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSelectedIndex = position;
				mCountryClickListener.countryClicked(position);
			}
		});
		holder.mItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSelectedIndex = position;
				mCountryClickListener.countryClicked(position);
			}
		});
	}

	// Return the size of your dataset (invoked by the layout manager)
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
	
	public interface CountryClickListener{
		public void countryClicked(int position);
	}

}

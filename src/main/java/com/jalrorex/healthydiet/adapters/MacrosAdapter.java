/*
 * Binds a map of macro goals to cards in a RecyclerView, one card per entry. Each card shows a
 * title, a description, and the protein, carb and fat percentages as both progress bars and text.
 * The adapter position doubles as the map key, so the map must hold keys 0 through size minus one.
 * Each card's apply button gets a SelectionClickListener built with this adapter, the key and the
 * goal.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import app.nutrition.MacroGoal;

import java.util.LinkedHashMap;

/**
 * Representing macronutrient adapters
 */
public class MacrosAdapter extends RecyclerView.Adapter {

	public OnMacrosSelectedListener listener;
	/**
	 * Entries are looked up by key, not iterated, so insertion order does not decide which entry a
	 * card shows.
	 */
	public LinkedHashMap<Integer, MacroGoal> macrosByMeal;

	public MacrosAdapter(LinkedHashMap<Integer, MacroGoal> macrosByMeal) {
		this.macrosByMeal = macrosByMeal;
	}

	@Override
	public int getItemCount() {
		return macrosByMeal.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int key) {
		MacrosViewHolder macrosViewHolder = (MacrosViewHolder) holder;
		MacroGoal macroGoal = macrosByMeal.get(key);
		macrosViewHolder.titleView.setText(macroGoal.getTitle());
		macrosViewHolder.proteinBar.setProgress(macroGoal.getProteinPercentage());
		macrosViewHolder.carbBar.setProgress(macroGoal.getCarbPercentage());
		macrosViewHolder.fatBar.setProgress(macroGoal.getFatPercentage());
		// For example, a 30 percent protein share needing 120 g reads "30%(120 g)"; the carb and
		// fat lines follow the same pattern.
		macrosViewHolder.proteinText.setText(
				macroGoal.getProteinPercentage() + "%" + "(" + macroGoal.getTotalProteinNeeded() + " g)");
		macrosViewHolder.carbText.setText(
				macroGoal.getCarbPercentage() + "%" + "(" + macroGoal.getTotalCarbNeeded() + " g)");
		macrosViewHolder.fatText.setText(
				macroGoal.getFatPercentage() + "%" + "(" + macroGoal.getTotalFatNeeded() + " g)");
		macrosViewHolder.descText.setText(macroGoal.getDesc());
		// Visibility is set in both branches because holders are recycled; a fasting card hides
		// the whole percentage block.
		if (macroGoal.isFastingCard()) {
			macrosViewHolder.macrosLayout.setVisibility(View.GONE);
		} else {
			macrosViewHolder.macrosLayout.setVisibility(View.VISIBLE);
		}
		macrosViewHolder.applyButton.setOnClickListener(
				new SelectionClickListener(this, key, macroGoal));
		// Positions 0 to 4 never show the expand icon, while position 5 and later always do.
		if (key < 5) {
			macrosViewHolder.expandIcon.setVisibility(View.GONE);
		} else {
			macrosViewHolder.expandIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.macros_recycler_adapter_item, parent, false);
		return new MacrosViewHolder(view);
	}

	/**
	 * Callback that receives the key and goal of a chosen macro card.
	 */
	public interface OnMacrosSelectedListener {
		void onMacrosSelected(int key, MacroGoal macros);
	}

	public class MacrosViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;
		public ImageView expandIcon;
		public TextView proteinText;
		public ProgressBar proteinBar;
		public TextView carbText;
		public ProgressBar carbBar;
		public TextView fatText;
		public ProgressBar fatBar;
		public TextView descText;
		public RelativeLayout macrosLayout;
		public Button applyButton;

		/**
		 * Views are found once per holder so that each bind only assigns values.
		 */
		public MacrosViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.card_title);
			expandIcon = itemView.findViewById(R.id.expand_icon);
			proteinText = itemView.findViewById(R.id.total_protien);
			proteinBar = itemView.findViewById(R.id.progress_bar_protien);
			carbText = itemView.findViewById(R.id.total_carbs);
			carbBar = itemView.findViewById(R.id.progress_bar_carb);
			fatText = itemView.findViewById(R.id.total_fat);
			fatBar = itemView.findViewById(R.id.progress_bar_fat);
			descText = itemView.findViewById(R.id.desc);
			macrosLayout = itemView.findViewById(R.id.macros_pct_layout);
			applyButton = itemView.findViewById(R.id.apply);
		}
	}
}

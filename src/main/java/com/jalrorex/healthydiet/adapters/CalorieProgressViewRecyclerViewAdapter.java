/*
 * Builds one card per day that shows calorie, protein, carb and fat intake against the user's
 * daily targets, plus other nutrients in a collapsible card. The constructor reads the targets
 * from Prefs and takes per-day lists from CalorieProgressViewModel, all indexed by the same
 * position. getItemCount follows the calorie list, so every other list, including the reversed
 * date list, must be at least that long. onBindViewHolder fills one card and calls the setTotal
 * helpers, which turn target minus consumed into a "left" or "extra" message. The view holder
 * constructor reads mContext and the targets from the adapter, so the constructor must set them
 * before any holder is created.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.CollapsibleCardForOtherNutrients;
import com.jalrorex.healthydiet.model.CalorieProgressViewModel;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.DateUtils;
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalorieProgressViewRecyclerViewAdapter extends RecyclerView.Adapter<CalorieProgressViewRecyclerViewAdapter.CalorieProgressViewHolder> {
    private ClickListener clicklistener = null;
    /**
     * Mode string: the calorie-specific block in onBindViewHolder runs only while it equals
     * "calorie", and nothing in this class changes it.
     */
    private String mType = "calorie";
    private List<Date> mDateArray;
    private List<String> mDaysList;
    private Map<Date, List<FoodDetail>> mMap;
    /**
     * The empty list is replaced by the model's calorie list in the constructor, and that list
     * then sets the row count.
     */
    private List<Integer> mDataList = new ArrayList<>();
    private List<Integer> mValueList;
    private Context mContext;
    /**
     * Daily targets are read once in the constructor. A preference change is seen only by an
     * adapter built after it.
     */
    private int targetCalorie;
    private int targetProtein;
    private int targetFat;
    private int targetCarb;
    private List<Double> mProteinList;
    private List<Double> mCarbList;
    private List<Double> mFatList;
    private List<Double> mDataListProtein = new ArrayList<>();
    private List<Double> mDataListSaturatedFat = new ArrayList<>();
    private List<Double> mDataListSugars = new ArrayList<>();
    private List<Double> mDataListFibers = new ArrayList<>();
    private List<Double> mDataListSodium = new ArrayList<>();
    private List<Double> mDataListCalcium = new ArrayList<>();
    private ArrayList<Double> mDataListMonoSaturatedFat;
    private List<Double> mFatMonoSaturatedFat;
    private List<Double> mDataListIron = new ArrayList<>();

    private SimpleDateFormat simpleDateFormat;
    private GetTotalNutritionDataUtils getTotalNutritionDataUtils = new GetTotalNutritionDataUtils();
    /**
     * Formats with the default locale's grouping, so 2500 prints as "2,500" in an English locale.
     */
    private NumberFormat mNumberFormat;

    /**
     * Copies nothing and keeps references to the model's lists. Position i of each list is treated
     * as the same day when binding.
     */
    public CalorieProgressViewRecyclerViewAdapter(Context context, CalorieProgressViewModel calorieProgressViewModel) {


        mContext = context;

        // get user specific data from preference
        targetCalorie = Prefs.getDailyCalorieValue(context);
        targetProtein = Prefs.getDailyProteinValue(context);
        targetFat = Prefs.getDailyFatValue(context);
        targetCarb = Prefs.getDailyCarbsValue(context);

        this.mNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());

        // Calories are whole numbers (Integer), while the macro and other nutrient lists hold
        // Double gram values.
        mDataList = calorieProgressViewModel.getCalorieList();
        mProteinList = calorieProgressViewModel.getProteinList();
        mCarbList = calorieProgressViewModel.getCarbList();
        mFatList = calorieProgressViewModel.getFatList();
        mDataListSaturatedFat = calorieProgressViewModel.getSaturatedFatList();
        mDataListMonoSaturatedFat = calorieProgressViewModel.getMonoSaturatedFatList();
        mDataListSugars = calorieProgressViewModel.getSugarList();
        mDataListFibers = calorieProgressViewModel.getFiberList();
        mDataListCalcium = calorieProgressViewModel.getCalciumList();
        mDataListSodium = calorieProgressViewModel.getSodiumList();
        mDateArray = calorieProgressViewModel.getDateList();
        // Collections.reverse changes the date list in place. Only the date list is reversed, so
        // row i pairs reversed date i with value i of each nutrient list in the model's original
        // order.
        Collections.reverse(mDateArray);
        mDataListIron = calorieProgressViewModel.getIronList();


    }


    @Override
    public CalorieProgressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.calorie_progress_view_item, viewGroup, false);
        return new CalorieProgressViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CalorieProgressViewHolder recipeViewHolder, int i) {


        // The day's calorie total in its stored unit. It feeds the text, both progress bars and
        // the remaining-calorie message.
        int totalCalorieConsumed = mDataList.get(i);

        if (mType.equals("calorie")) {
            recipeViewHolder.mProgressBar.setMax(targetCalorie);
            // Progress bar always display value in calorie
            recipeViewHolder.mCalorieConsumedLabel.setText("Calorie Consumed");
            recipeViewHolder.mTotalCalorieConsumed.setText(String.valueOf(totalCalorieConsumed));
            // The kcal bar's maximum is set in the holder to the converted target, so its progress
            // is converted the same way to keep the ratio.
            int barProgress = CalUtils.getConvertedCalorie(mContext, totalCalorieConsumed);
            // setTotalCalorie gets the unconverted total and converts only the resulting
            // difference.
            setTotalCalorie(recipeViewHolder,totalCalorieConsumed);
            recipeViewHolder.mProgressBarCalorie.setProgress(barProgress);
            // A zero total shows the no-data layout. Because views are recycled, both branches set
            // both visibilities to undo the state left by an earlier binding.
            if (mDataList.get(i) == 0) {
                recipeViewHolder.mNoDataLayout.setVisibility(View.VISIBLE);
                recipeViewHolder.mDataLayout.setVisibility(View.GONE);
            } else {
                recipeViewHolder.mNoDataLayout.setVisibility(View.GONE);
                recipeViewHolder.mDataLayout.setVisibility(View.VISIBLE);
                recipeViewHolder.mProgressBar.setProgress(totalCalorieConsumed);
            }
        }


        // Each block below writes the same mProgressBar, label and total text, so the calorie
        // values are written back to those views after the fat block.
        double totalProteinConsumed = mProteinList.get(i);

        recipeViewHolder.mProgressBar.setMax(targetProtein);
        recipeViewHolder.mCalorieConsumedLabel.setText("Protein Consumed");
        // String.valueOf on a double keeps the decimal, so 12 grams prints as "12.0" followed by
        // the grams string.
        recipeViewHolder.mTotalCalorieConsumed.setText(String.valueOf(totalProteinConsumed) + " " + mContext.getString(R.string.grams));
        // The cast truncates toward zero, so 12.9 g becomes progress 12 against the protein
        // maximum set in the holder.
        recipeViewHolder.mProgressBarProtien.setProgress((int) totalProteinConsumed);
        setTotalProtien(recipeViewHolder, totalProteinConsumed);

        double totalCarbConsumed = mCarbList.get(i);

        recipeViewHolder.mProgressBar.setMax(targetFat);
        recipeViewHolder.mCalorieConsumedLabel.setText("Carb Consumed");
        // The label and total written here are replaced again by the calorie values further down.
        recipeViewHolder.mTotalCalorieConsumed.setText(String.valueOf(totalCarbConsumed) + " " + mContext.getString(R.string.grams));
        recipeViewHolder.mProgressBarCarb.setProgress((int) totalCarbConsumed);
        setTotalCarbs(recipeViewHolder, totalCarbConsumed);


        // The fat total drives both mProgressBarFat and the fat remaining message.
        double totalFatConsumed = mFatList.get(i);

        recipeViewHolder.mProgressBar.setMax(targetFat);
        recipeViewHolder.mCalorieConsumedLabel.setText("Fat Consumed");
        recipeViewHolder.mTotalCalorieConsumed.setText(String.valueOf(totalFatConsumed) + " " + mContext.getString(R.string.grams));
        recipeViewHolder.mProgressBarFat.setProgress((int) totalFatConsumed);
        setTotalFat(recipeViewHolder, totalFatConsumed);

        recipeViewHolder.mProgressBar.setMax(targetCalorie);
        recipeViewHolder.mProgressBar.setProgress(totalCalorieConsumed);
        recipeViewHolder.mCalorieConsumedLabel.setText("Calorie Consumed");
        recipeViewHolder.mTotalCalorieConsumed.setText(String.valueOf(totalCalorieConsumed));

        // DateUtils.dateFormat formats the day once, for both the data header and the no-data
        // header.
        String dateToDisplay = DateUtils.dateFormat(mDateArray.get(i));


        // Displaying other consumed data
        if (i < mDataList.size()) {


            recipeViewHolder.mDayName.setText(dateToDisplay);
            recipeViewHolder.mDayNoDataTextView.setText(dateToDisplay);
            // The goal shows targetCalorie converted through CalUtils, with locale
            // grouping applied.
            recipeViewHolder.mWeight.setText(mContext.getString(R.string.daily_goal) + " " + mNumberFormat.format(CalUtils.getConvertedCalorie(mContext, targetCalorie)));

            // Other nutrients data
            recipeViewHolder.mCollapsibleCardForOtherNutrients.setIron(mDataListIron.get(i));
            // Each nutrient list is read at the same position. Any list shorter than the calorie
            // list makes get throw IndexOutOfBoundsException when that row is bound.
            recipeViewHolder.mCollapsibleCardForOtherNutrients.setCalcium(mDataListCalcium.get(i));
            recipeViewHolder.mCollapsibleCardForOtherNutrients.setSodium(mDataListSodium.get(i));
            recipeViewHolder.mCollapsibleCardForOtherNutrients.setFiber(mDataListFibers.get(i));
            recipeViewHolder.mCollapsibleCardForOtherNutrients.satSugar(mDataListSugars.get(i));
            recipeViewHolder.mCollapsibleCardForOtherNutrients.setMonoFat(mDataListMonoSaturatedFat.get(i));
            recipeViewHolder.mCollapsibleCardForOtherNutrients.setSaturatedFat(mDataListSaturatedFat.get(i));


        }

    }

    /**
     * Reports how far the day's calories are from targetCalorie. A positive difference is shown as
     * less consumed; zero or a negative difference is shown as its absolute value with more
     * consumed. Example: target 2000 and consumed 1800 give 200, converted by CalUtils and
     * formatted, with "less consumed". Consumed 2300 gives -300, shown as 300 with "more
     * consumed". Exactly on target shows 0 with "more consumed".
     */
    public void setTotalCalorie(CalorieProgressViewHolder calorieProgressViewHolder,double totalCalorieConsumed) {

        // The unit string from CalUtils prefixes both messages, so they match the kcal label set
        // in the holder.
        String calUnitString=CalUtils.getCalUnit(mContext);
        double remainingConsumption = targetCalorie - totalCalorieConsumed;
        if (remainingConsumption > 0) {
            // The int cast drops any fraction before conversion. Calls from onBindViewHolder pass
            // an int total, so nothing is lost there.
            int remainingConsumptionConverted = CalUtils.getConvertedCalorie(mContext, (int) remainingConsumption);
            calorieProgressViewHolder.mCalorieValueTextView.setText(String.valueOf(mNumberFormat.format(remainingConsumptionConverted)));
            calorieProgressViewHolder.mKclIncrementDecrement.setText(calUnitString+" less consumed");

        } else {
            // The cast happens before Math.abs, so -300.0 becomes -300 and then 300.
            int remainingConsumptionConverted = CalUtils.getConvertedCalorie(mContext, Math.abs((int) remainingConsumption));
            calorieProgressViewHolder.mCalorieValueTextView.setText(String.valueOf(mNumberFormat.format(remainingConsumptionConverted)));
            calorieProgressViewHolder.mKclIncrementDecrement.setText(calUnitString+" more consumed");
        }
    }

    /**
     * Works like setTotalCalorie but in grams and without unit conversion. Target 60 and consumed
     * 45.5 leave 14.5, truncated to "14" with grams_left. Consumed 72 gives -12, shown as "12"
     * with grams_extra.
     */
    public void setTotalProtien(CalorieProgressViewHolder calorieProgressViewHolder, double totalProtienConsumed) {
        double remainingConsumption = targetProtein - totalProtienConsumed;
        if (remainingConsumption > 0) {
            calorieProgressViewHolder.mTotalProtien.setText(String.valueOf((int) remainingConsumption) + " " + mContext.getString(R.string.grams_left));

        } else {
            // Truncation toward zero means being 0.5 g over target gives -0.5, then 0, so "0" is
            // shown with grams_extra.
            calorieProgressViewHolder.mTotalProtien.setText(String.valueOf(Math.abs((int) remainingConsumption)) + " " + mContext.getString(R.string.grams_extra));

        }
    }

    /**
     * The same rule as protein, measured against targetCarb.
     */
    public void setTotalCarbs(CalorieProgressViewHolder calorieProgressViewHolder, double totalCarbsConsumed) {
        double remainingConsumption = targetCarb - totalCarbsConsumed;
        if (remainingConsumption > 0) {
            calorieProgressViewHolder.mTotalCarbs.setText(String.valueOf((int) remainingConsumption) + " " + mContext.getString(R.string.grams_left));
        } else {
            calorieProgressViewHolder.mTotalCarbs.setText(String.valueOf(Math.abs((int) (remainingConsumption))) + " " + mContext.getString(R.string.grams_extra));
        }
    }

    /**
     * The same rule against targetFat. A difference such as 0.4 takes the left branch but prints
     * "0".
     */
    public void setTotalFat(CalorieProgressViewHolder calorieProgressViewHolder, double totalFatConsumed) {
        double remainingConsumption = targetFat - totalFatConsumed;
        if (remainingConsumption > 0) {
            calorieProgressViewHolder.mTotalFat.setText(String.valueOf((int) remainingConsumption) + " " + mContext.getString(R.string.grams_left));
        } else {
            calorieProgressViewHolder.mTotalFat.setText(String.valueOf(Math.abs((int) (remainingConsumption))) + " " + mContext.getString(R.string.grams_extra));
        }
    }


    @Override
    public int getItemCount() {

        // The row count follows the calorie list only.
        return mDataList.size();
    }

    public void setClickListener(ClickListener clickListener) {

        this.clicklistener = clickListener;
    }

    /**
     * Caches the views of one day card. As an inner class it reads mContext and the target fields
     * of the enclosing adapter.
     */
    public class CalorieProgressViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public TextView mDayName;
        public TextView mWeight;
        public ProgressBar mProgressBar;
        /**
         * These two views are shared by the protein, carb, fat and calorie steps of a bind, and
         * the last step leaves them showing calories.
         */
        private TextView mTotalCalorieConsumed;
        private TextView mCalorieConsumedLabel;
        public ProgressBar mProgressBarProtien;
        public ProgressBar mProgressBarCarb;
        ProgressBar mProgressBarFat;
        public ProgressBar mProgressBarCalorie;

        public TextView mTotalProtien;
        public TextView mTotalCarbs;
        public TextView mTotalFat;

        public TextView mCalorieValueTextView;
        public TextView mKclIncrementDecrement;

        public RelativeLayout mDataLayout;
        public LinearLayout mNoDataLayout;

        public TextView mDayNoDataTextView;
        public TextView mKcalLabelTextView;


        public CollapsibleCardForOtherNutrients mCollapsibleCardForOtherNutrients;


        public CalorieProgressViewHolder(View itemView) {
            super(itemView);
            this.mDayName = (TextView) itemView.findViewById(R.id.day_name);
            this.mWeight = (TextView) itemView.findViewById(R.id.data_consumed);
            this.mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            this.mTotalCalorieConsumed = (TextView) itemView.findViewById(R.id.total_consumed_calorie);
            this.mCalorieConsumedLabel = (TextView) itemView.findViewById(R.id.calorie_consumed_label);
            this.mProgressBarProtien = (ProgressBar) itemView.findViewById(R.id.progress_bar_protien);
            this.mProgressBarCarb = (ProgressBar) itemView.findViewById(R.id.progress_bar_carb);
            this.mProgressBarFat = (ProgressBar) itemView.findViewById(R.id.progress_bar_fat);
            this.mProgressBarCalorie = (ProgressBar) itemView.findViewById(R.id.progress_bar_kcl);
            this.mTotalProtien = (TextView) itemView.findViewById(R.id.total_protien);
            this.mTotalCarbs = (TextView) itemView.findViewById(R.id.total_carbs);
            this.mTotalFat = (TextView) itemView.findViewById(R.id.total_fat);
            this.mCalorieValueTextView = (TextView) itemView.findViewById(R.id.kcl_value);
            this.mKclIncrementDecrement = (TextView) itemView.findViewById(R.id.kcl_increment_decrement);
            this.mDataLayout = (RelativeLayout) itemView.findViewById(R.id.data_layout);
            this.mNoDataLayout = (LinearLayout) itemView.findViewById(R.id.no_data_found);
            this.mDayNoDataTextView = (TextView) itemView.findViewById(R.id.day_name_no_data);

            mKcalLabelTextView = (TextView) itemView.findViewById(R.id.kcl_label);
            // The unit label is set once when the holder is created, not on each bind, because it
            // depends only on the context.
            String calUnitString=CalUtils.getCalUnit(mContext);
            mKcalLabelTextView.setText(calUnitString);
            this.mCollapsibleCardForOtherNutrients = (CollapsibleCardForOtherNutrients) itemView.findViewById(R.id.collapsible_card_for_other_nutrients);

            // Bar maxima depend only on the targets, so they are set once per holder. The kcal bar
            // uses the converted target to match the converted progress set during binding.
            mProgressBarProtien.setMax(targetProtein);
            mProgressBarCarb.setMax(targetCarb);
            mProgressBarFat.setMax(targetFat);
            int target=CalUtils.getConvertedCalorie(mContext,targetCalorie);
            mProgressBarCalorie.setMax(target);

        }

    }


}

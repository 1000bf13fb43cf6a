/*
 * Shows a bar chart of one meal's daily calories over the last 3, 7, 14 or 30 days, plus an
 * average and a progress bar measured against a share of the user's daily calorie target. The
 * first load in onCreateView, the days selector and the meal selector each start an RxJava Single.
 * That Single runs StatsDataUtils.getStatDataMealBreakup on the io scheduler and delivers the
 * StatData on the main thread. Each result goes to showStatData, which either shows the
 * placeholder or calls setAvgData, setChartSettings and setData in that order. Every query reads
 * mTypeOfMeal and selectedDays, so both must be set before the query starts. mStatSubscription
 * holds the latest query so that a new one can cancel it first.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.custom.MyAxisValueFormatter;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.CustomBarChartRender;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.stats.StatData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.StatsDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Single;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MealBreakupGraph extends Fragment implements Injectable {

	@Inject
	public FoodDetailDao mFoodDetailDao;
	private LimitLine ll = null;
	private BarChart chart2;
	private View view;
	/**
	 * Meal name used by every query and matched by setAvgData; updateData stores the snack choice
	 * as "Snacs", which is the spelling setAvgData checks for.
	 */
	private String mTypeOfMeal = "Breakfast";
	private boolean isCalorieSelected = true;
	private TextView mProteinExtraLessTextView, mCarbExtraLessTextView, mFatExtraLessTextView, mLowExtraLabelTextView, mCarbPt, mFatPt, mProteinPtTextView, mTitleTextView, mTypeOfMealTextView, mAvgDataTextView;
	private LinearLayout mCalorieLayout, mMacrosLayout, mPlaceHolderLayout;
	private ProgressBar mProgressBarCalorieConsumed;
	private String[] mMealTypeArray = {"Breakfast", "Lunch", "Snacks", "Dinner"};
	/**
	 * Last result stored by the first load or the days selector; results from updateData are shown
	 * but not kept here.
	 */
	private StatData statData;
	private SegmentedButtonGroup segmentedButtonGroup;
	/**
	 * Number of days to query, and also the divisor for the average in setAvgData; it starts at 3
	 * to match position 0 of the days selector.
	 */
	private int selectedDays = 3;
	private BarChart chart;
	/**
	 * Latest query. cancelPendingStatQuery unsubscribes it before a new query replaces it, and the
	 * first load in onCreateView assigns it without cancelling.
	 */
	private Subscription mStatSubscription;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyExceptionHandler.applyException(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.meal_breakup_graph, null);
		chart = view.findViewById(R.id.chart1);
		// The chart stays hidden until showStatData receives data it can draw.
		chart.setVisibility(View.GONE);
		mTypeOfMealTextView = view.findViewById(R.id.type_meal);
		mAvgDataTextView = view.findViewById(R.id.avg_data);

		mProgressBarCalorieConsumed = view.findViewById(R.id.progress_bar_calorie_consumed);
		mLowExtraLabelTextView = view.findViewById(R.id.low_extra_label);
		mTitleTextView = view.findViewById(R.id.title);
		mCalorieLayout = view.findViewById(R.id.calorie_layout);
		mMacrosLayout = view.findViewById(R.id.macros_layout);
		mProteinPtTextView = view.findViewById(R.id.protein_pt);
		mPlaceHolderLayout = view.findViewById(R.id.place_holder_layout);
		mCarbPt = view.findViewById(R.id.carb_pt);
		mFatPt = view.findViewById(R.id.fat_pt);
		mProteinExtraLessTextView = view.findViewById(R.id.protein_extra_less);
		mCarbExtraLessTextView = view.findViewById(R.id.carb_extra_less);
		mFatExtraLessTextView = view.findViewById(R.id.fat_extra_less);
		SegmentedButtonGroup daysButtonGroup = view.findViewById(R.id.steps_tracker_group);
		// Positions 0 to 3 map to 3, 7, 14 and 30 days. Only position 0 works without a purchase.
		// This path switches to the placeholder layout when the result has no data.
		daysButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
			@Override
			public void onPositionChanged(int position) {
				// Position 0 needs no purchase check; it cancels any running query before starting
				// the 3-day one, so a slower, older result cannot overwrite the newer one.
				if (position == 0) {
					selectedDays = 3;
					final StatsDataUtils utils = new StatsDataUtils();
					cancelPendingStatQuery();
					// subscribeOn puts the callable, and with it the database read, on the io
					// scheduler, and observeOn delivers onNext on the main thread, so views are
					// only touched on the main thread.
					mStatSubscription = Single.fromCallable(new Callable<StatData>() {
						@Override
						public StatData call() throws Exception {
							return utils.getStatDataMealBreakup(requireContext(), mFoodDetailDao, "daily", "Calories", mTypeOfMeal, selectedDays);
						}

					}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<StatData>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(StatData statData1) {
							// The fragment may be detached by the time the query ends;
							// showStatData calls requireActivity and getResources, which need an
							// attached fragment.
							if (isAdded() && getActivity() != null) {
								statData = statData1;
								showStatData(statData);
							}

						}
					});
				} else if (position == 1) {
					// The purchase flag is read at tap time, so a purchase made while the screen
					// is open takes effect on the next tap.
					if (Prefs.getIsAppPurchased(requireActivity())) {
						selectedDays = 7;
						final StatsDataUtils utils = new StatsDataUtils();
						cancelPendingStatQuery();
						mStatSubscription = Single.fromCallable(new Callable<StatData>() {
							@Override
							public StatData call() throws Exception {
								return utils.getStatDataMealBreakup(requireContext(), mFoodDetailDao, "daily", "Calories", mTypeOfMeal, selectedDays);
							}

						}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<StatData>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable e) {
							}

							@Override
							public void onNext(StatData statData1) {
								if (isAdded() && getActivity() != null) {
									statData = statData1;
									showStatData(statData);
								}
							}
						});
					} else {
						// Without a purchase the selector is set back to position 0 and the
						// purchase screen opens; this branch leaves selectedDays and the chart
						// unchanged.
						daysButtonGroup.setPosition(0, false);
						startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
					}
				} else if (position == 2) {
					if (Prefs.getIsAppPurchased(requireActivity())) {
						selectedDays = 14;
						final StatsDataUtils utils = new StatsDataUtils();
						cancelPendingStatQuery();
						mStatSubscription = Single.fromCallable(new Callable<StatData>() {
							@Override
							public StatData call() throws Exception {
								return utils.getStatDataMealBreakup(requireContext(), mFoodDetailDao, "daily", "Calories", mTypeOfMeal, selectedDays);
							}

						}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<StatData>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable e) {
							}

							@Override
							public void onNext(StatData statData1) {
								if (isAdded() && getActivity() != null) {
									statData = statData1;
									showStatData(statData);
								}
							}
						});
					} else {
						daysButtonGroup.setPosition(0, false);
						startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
					}
				} else {
					if (Prefs.getIsAppPurchased(requireActivity())) {
						selectedDays = 30;
						final StatsDataUtils utils = new StatsDataUtils();
						cancelPendingStatQuery();
						mStatSubscription = Single.fromCallable(new Callable<StatData>() {
							@Override
							public StatData call() throws Exception {
								return utils.getStatDataMealBreakup(requireContext(), mFoodDetailDao, "daily", "Calories", mTypeOfMeal, selectedDays);
							}

						}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<StatData>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable e) {
							}

							@Override
							public void onNext(StatData statData1) {
								if (isAdded() && getActivity() != null) {
									statData = statData1;
									showStatData(statData);

								}
							}
						});
					} else {
						daysButtonGroup.setPosition(0, false);
						startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
					}
				}
			}
		});
		SegmentedButtonGroup mTypeMealSegment = view.findViewById(R.id.meal_btn_group);

		// Positions 0 to 3 follow the order of mMealTypeArray, and other positions are ignored;
		// updateData performs the reload.
		mTypeMealSegment.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
			@Override
			public void onPositionChanged(int position) {
				if (position == 0) {
					updateData("Breakfast");
				}
				if (position == 1) {
					updateData("Lunch");
				}
				if (position == 2) {
					updateData("Snacks");
				}
				if (position == 3) {
					updateData("Dinner");
				}
			}
		});
		// First load: the calorie layout is shown and the macros layout hidden, then a query for
		// the default meal and selectedDays starts with nothing earlier to cancel.
		isCalorieSelected = true;
		mCalorieLayout.setVisibility(View.VISIBLE);
		mMacrosLayout.setVisibility(View.GONE);
		mTitleTextView.setText("Calories");
		final StatsDataUtils statDataUtils = new StatsDataUtils();
		mStatSubscription = Single.fromCallable(new Callable<StatData>() {
			@Override
			public StatData call() throws Exception {
				return statDataUtils.getStatDataMealBreakup(requireContext(), mFoodDetailDao, "daily", "Calories", mTypeOfMeal, selectedDays);
			}

		}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<StatData>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(StatData statData1) {
				if (isAdded() && getActivity() != null) {
					statData = statData1;
					showStatData(statData);
				}
			}
		});
		return view;
	}

	/**
	 * Switches the meal and reloads for the current selectedDays, but only when the app is
	 * purchased; otherwise the tap does nothing and mTypeOfMeal keeps its old value.
	 */
	private void updateData(String type) {

		if (Prefs.getIsAppPurchased(requireActivity())) {
			mTypeOfMeal = type;
			// "Snacks" becomes "Snacs", which then serves as the label text, the meal name sent to
			// the query and the string setAvgData compares against.
			if (type.equals("Snacks")) {
				mTypeOfMeal = "Snacs";
			}
			mTypeOfMealTextView.setText(mTypeOfMeal);

			final StatsDataUtils statDataUtils = new StatsDataUtils();
			cancelPendingStatQuery();
			mStatSubscription = Single.fromCallable(new Callable<StatData>() {
				@Override
				public StatData call() throws Exception {
					return statDataUtils.getStatDataMealBreakup(requireContext(), mFoodDetailDao, "daily", "Calories", mTypeOfMeal, selectedDays);
				}

			}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<StatData>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();
				}

				@Override
				public void onNext(StatData statData) {
					if (isAdded() && getActivity() != null) {
						// The result goes straight to showStatData without being stored in the
						// statData field.
						showStatData(statData);
					}
				}
			});
		}
	}

	/**
	 * Unsubscribing drops the pending onNext, so only the newest query updates the views.
	 */
	private void cancelPendingStatQuery() {
		if (mStatSubscription != null) {
			mStatSubscription.unsubscribe();
		}
	}

	private void showStatData(StatData data) {
		// Data is drawn only when both axis lists are non-empty and avgValue is positive; a null
		// StatData, an empty list or a zero average all fall through to the placeholder.
		if (data != null && data.xAxisValues != null && data.xAxisValues.size() > 0 && data.yAxisValues != null && data.yAxisValues.size() > 0 && data.avgValue > 0f) {
			mPlaceHolderLayout.setVisibility(View.GONE);
			view.findViewById(R.id.scroll_layout).setVisibility(View.VISIBLE);
			chart.setVisibility(View.VISIBLE);
			// setAvgData runs before the chart is set up, so the text and progress bar describe
			// the same data the chart then draws.
			setAvgData(data, mTypeOfMeal);
			setChartSettings(chart, data);
			setData(data);
		} else {
			mPlaceHolderLayout.setVisibility(View.VISIBLE);
			chart.setVisibility(View.GONE);
			view.findViewById(R.id.scroll_layout).setVisibility(View.GONE);
			// The placeholder path also resets the average text and progress so that values from
			// an earlier result do not stay on screen.
			mAvgDataTextView.setText("Average: " + "-");
			mLowExtraLabelTextView.setText("");
			mProgressBarCalorieConsumed.setProgress(0);
		}
	}

	/**
	 * Counts only positive daily values, but divides their sum by selectedDays rather than by that
	 * count. Example: values 300, 0 and 500 with selectedDays 3 give count 2, sum 800 and result
	 * 266. The result is then compared with the target that matches the meal name passed in.
	 */
	private void setAvgData(StatData statData, String mTypeOfMeal) {
		List<Float> yAxisValues = statData.yAxisValues;
		float sum = 0f;
		int count = 0;
		for (int i = 0; i < yAxisValues.size(); i++) {
			if (yAxisValues.get(i) > 0) {
				count++;
				sum = sum + yAxisValues.get(i);
			}
		}
		if (sum != 0 && count != 0) {
			int result = (int) (sum / selectedDays);
			mAvgDataTextView.setText("Average: " + String.valueOf(result));
			// "All Meals" is compared with the whole daily target; each meal branch below compares
			// with a share of that target.
			if (mTypeOfMeal.equals("All Meals")) {
				int dailyTarget = Prefs.getDailyCalorieValue(requireActivity());
				// Over target, the bar's max becomes the average and its progress becomes the
				// target, so the filled part marks the target and the rest the excess. Example:
				// target 2000 and average 2300 give max 2300, progress 2000 and "Avg. 300 Calories
				// Extra". Under target, the two values swap roles.
				if (result > dailyTarget) {
					mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
					mProgressBarCalorieConsumed.setMax(result);
					mProgressBarCalorieConsumed.setProgress(dailyTarget);
					mLowExtraLabelTextView.setText("Avg. " + String.valueOf(result - dailyTarget) + " Calories Extra");
				} else {
					mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
					mProgressBarCalorieConsumed.setMax(dailyTarget);
					mProgressBarCalorieConsumed.setProgress(result);
					mLowExtraLabelTextView.setText("Avg. " + String.valueOf(dailyTarget - result) + " Calories Less");
				}
			}
			if (mTypeOfMeal.equals("Breakfast")) {
				int dailyTarget = Prefs.getDailyCalorieValue(requireActivity());
				// Breakfast share: a target of 2000 gives 2000 / 3.3 = 606.06, cast to 606. An
				// average of 266 then gives max 606, progress 266 and "Avg. 340 Calories Less".
				int breakfastCal = (int) (dailyTarget / 3.3);
				if (result > breakfastCal) {
					mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
					mProgressBarCalorieConsumed.setMax(result);
					mProgressBarCalorieConsumed.setProgress(breakfastCal);
					mLowExtraLabelTextView.setText("Avg. " + String.valueOf(result - breakfastCal) + " Calories Extra");
				} else {
					mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
					mProgressBarCalorieConsumed.setMax(breakfastCal);
					mProgressBarCalorieConsumed.setProgress(result);
					mLowExtraLabelTextView.setText("Avg. " + String.valueOf(breakfastCal - result) + " Calories Less");
				}
			}
			if (mTypeOfMeal.equals("Lunch")) {
				int dailyTarget = Prefs.getDailyCalorieValue(requireActivity());
				// The lunch share is the target divided by 2.5, so 2000 gives 800; the local name
				// is reused from the breakfast block.
				int breakfastCal = (int) (dailyTarget / 2.5);
				if (result > breakfastCal) {
					mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
					mProgressBarCalorieConsumed.setMax(result);
					mProgressBarCalorieConsumed.setProgress(breakfastCal);
					mLowExtraLabelTextView.setText("Avg. " + String.valueOf(result - breakfastCal) + " Calories Extra");
				} else {
					mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
					mProgressBarCalorieConsumed.setMax(breakfastCal);
					mProgressBarCalorieConsumed.setProgress(result);
					mLowExtraLabelTextView.setText("Avg. " + String.valueOf(breakfastCal - result) + " Calories Less");
				}
			}
			if (mTypeOfMeal.equals("Snacs")) {
				int dailyTarget = Prefs.getDailyCalorieValue(requireActivity());
				// The snack share uses integer division, so 2000 / 11 gives 181.
				int breakfastCal = dailyTarget / 11;
				if (result > breakfastCal) {
					mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
					mProgressBarCalorieConsumed.setMax(result);
					mProgressBarCalorieConsumed.setProgress(breakfastCal);
					mLowExtraLabelTextView.setText("Avg. " + String.valueOf(result - breakfastCal) + " Calories Extra");
				} else {
					mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
					mProgressBarCalorieConsumed.setMax(breakfastCal);
					mProgressBarCalorieConsumed.setProgress(result);
					mLowExtraLabelTextView.setText("Avg. " + String.valueOf(breakfastCal - result) + " Calories Less");
				}
			}
			if (mTypeOfMeal.equals("Dinner")) {
				int dailyTarget = Prefs.getDailyCalorieValue(requireActivity());
				// The dinner share is a quarter of the target, so 2000 gives 500.
				int breakfastCal = dailyTarget / 4;
				if (result > breakfastCal) {
					mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
					mProgressBarCalorieConsumed.setMax(result);
					mProgressBarCalorieConsumed.setProgress(breakfastCal);
					mLowExtraLabelTextView.setText("Avg. " + String.valueOf(result - breakfastCal) + " Calories Extra");
				} else {
					mProgressBarCalorieConsumed.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
					mProgressBarCalorieConsumed.setMax(breakfastCal);
					mProgressBarCalorieConsumed.setProgress(result);
					mLowExtraLabelTextView.setText("Avg. " + String.valueOf(breakfastCal - result) + " Calories Less");
				}
			}
		} else {
			// When no day is positive, only the average text changes; the label and progress bar
			// keep whatever they showed before.
			mAvgDataTextView.setText("-");
		}
	}

	/**
	 * Styles the axes, legend and bar renderer, and does nothing when there are no x labels;
	 * setData later replaces the renderer and the visible range.
	 */
	private void setChartSettings(BarChart chart, StatData statData) {
		if (statData.xAxisValues != null && statData.xAxisValues.size() > 0) {

			chart.setDrawBarShadow(false);
			chart.setDrawValueAboveBar(true);
			Description description = chart.getDescription();
			description.setEnabled(false);
			chart.setPinchZoom(false);
			chart.setDrawGridBackground(false);
			XAxis xl = chart.getXAxis();
			xl.setPosition(XAxis.XAxisPosition.BOTTOM);
			xl.setDrawGridLines(true);
			// A granularity of 1 keeps x labels on whole indexes, one per bar.
			xl.setGranularity(1f);
			xl.setGridColor(Color.TRANSPARENT);
			xl.setTextColor(getResources().getColor(R.color.black));

			MyAxisValueFormatter myAxisValueFormatter = new MyAxisValueFormatter();

			YAxis leftAxis = chart.getAxisLeft();
			leftAxis.setLabelCount(7, false);

			leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
			leftAxis.setSpaceTop(15f);
			leftAxis.setAxisMinimum(0f);
			leftAxis.setTextColor(getResources().getColor(R.color.black));
			leftAxis.setGridColor(Color.TRANSPARENT);

			// leftAxis1 and rightAxis refer to the same right-axis object, which is disabled here.
			YAxis leftAxis1 = chart.getAxisRight();
			leftAxis1.setEnabled(false);
			YAxis rightAxis = chart.getAxisRight();
			rightAxis.setDrawGridLines(true);
			rightAxis.setLabelCount(statData.xAxisValues.size(), true);
			rightAxis.setGridColor(Color.TRANSPARENT);

			rightAxis.setTextColor(getResources().getColor(R.color.black));

			rightAxis.setSpaceTop(15f);
			rightAxis.setAxisMinimum(0f);
			rightAxis.setDrawGridLines(true);
			rightAxis.setTextColor(getResources().getColor(R.color.black));
			rightAxis.setLabelCount(statData.xAxisValues.size(), true);

			final Legend l = chart.getLegend();
			l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
			l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
			l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
			l.setDrawInside(false);
			l.setForm(Legend.LegendForm.SQUARE);
			l.setFormSize(9f);
			l.setTextSize(11f);
			l.setXEntrySpace(4f);
			// The radius of 40 set here is overridden by setData, which picks the radius from
			// selectedDays.
			CustomBarChartRender customBarChartRender = new CustomBarChartRender(chart, chart.getAnimator(), chart.getViewPortHandler());
			customBarChartRender.setRadius(40);
			chart.setRenderer(customBarChartRender);
			// At most seven bars are visible at once; longer ranges scroll horizontally.
			chart.setVisibleXRangeMaximum(7);
			chart.moveViewToX(7);

		}
	}

	/**
	 * Builds one bar per daily value in reverse order: values a, b, c become c at x 0, b at x 1
	 * and a at x 2. Only avgValue is checked here, because showStatData has already rejected empty
	 * lists.
	 */
	private void setData(StatData statData) {
		if (statData != null && statData.avgValue > 0f) {

			Typeface typeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Rubik-Light.ttf");
			ArrayList<BarEntry> barEntriesCompleted = new ArrayList<>();
			ArrayList<BarEntry> barEntriesPending = new ArrayList<>();
			int k = 0;
			for (int i = statData.yAxisValues.size(); i > 0; i--) {
				barEntriesCompleted.add(new BarEntry(k, statData.yAxisValues.get(i - 1)));
				k++;
			}
			BarDataSet dataSetCompleted = new BarDataSet(barEntriesCompleted, "");
			dataSetCompleted.setValueTypeface(typeface);
			dataSetCompleted.setValueTextColor(getResources().getColor(R.color.black));
			dataSetCompleted.setDrawIcons(false);
			dataSetCompleted.setColor(getResources().getColor(R.color.greenA700));

			ArrayList<IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(dataSetCompleted);

			BarData barData = new BarData(dataSets);
			barData.setValueTextSize(10f);
			barData.setBarWidth(0.5f);

			YAxis yAxis = chart.getAxisLeft();
			yAxis.setTextColor(getResources().getColor(R.color.black));
			yAxis.setTypeface(typeface);
			yAxis.setAxisMinValue(0f);

			XAxis xAxis = chart.getXAxis();
			xAxis.setTypeface(typeface);
			// Reverses xAxisValues in place so the labels follow the reversed bar order; this
			// changes the StatData object passed in.
			Collections.reverse(statData.xAxisValues);
			xAxis.setValueFormatter(new IndexAxisValueFormatter(statData.xAxisValues));
			xAxis.setTextColor(getResources().getColor(R.color.black));
			CustomBarChartRender customBarChartRender = new CustomBarChartRender(chart, chart.getAnimator(), chart.getViewPortHandler());
			// The 3-day range uses a corner radius of 80, and every other range uses 40.
			if (selectedDays == 3) {
				customBarChartRender.setRadius(80);
			} else {
				customBarChartRender.setRadius(40);
			}
			chart.setRenderer(customBarChartRender);
			// fitScreen clears any earlier zoom before the new data is set, and moveViewToX then
			// scrolls to the last bar index.
			chart.fitScreen();
			chart.setData(barData);
			chart.setVisibleXRangeMaximum(7);
			chart.moveViewToX(statData.xAxisValues.size() - 1);
			BarData barDataReal = chart.getData();
			barDataReal.notifyDataChanged();
			// let the chart know it's data changed
			chart.invalidate();
			chart.notifyDataSetChanged();

		}
	}

	/**
	 * Fills the chart with seven random values between 400 and 699 and labels them with the dates
	 * from getDatesBasedOnDailyMealBreakup7DaysOnly, reversed. The average is total / 7 in integer
	 * division, so 3500 gives 500.
	 */
	private void setDataDummy() {
		Typeface typeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Rubik-Light.ttf");
		ArrayList<BarEntry> barEntriesCompleted = new ArrayList<>();
		ArrayList<BarEntry> barEntriesPending = new ArrayList<>();
		int i = 7;
		int j = 0;
		int total = 0;
		while (i > 0) {
			int random = getRandomNumber(400, 700);
			barEntriesCompleted.add(new BarEntry(j, random));
			j++;
			total = total + random;
			i--;
		}
		int result = total / 7;
		mAvgDataTextView.setText("Avg : " + result);

		BarDataSet dataSetCompleted = new BarDataSet(barEntriesCompleted, "");
		dataSetCompleted.setValueTypeface(typeface);
		dataSetCompleted.setValueTextColor(getResources().getColor(R.color.black));
		dataSetCompleted.setDrawIcons(false);
		dataSetCompleted.setColor(getResources().getColor(R.color.greenA700));

		ArrayList<IBarDataSet> dataSets = new ArrayList<>();
		dataSets.add(dataSetCompleted);

		BarData barData = new BarData(dataSets);
		barData.setValueTextSize(10f);
		barData.setBarWidth(0.1f);

		YAxis yAxis = chart.getAxisLeft();
		yAxis.setTypeface(typeface);
		yAxis.setTextColor(getResources().getColor(R.color.black));
		yAxis.setAxisMinValue(0f);

		XAxis xAxis = chart.getXAxis();
		xAxis.setTypeface(typeface);
		xAxis.setTextColor(getResources().getColor(R.color.black));

		List<String> dates = getDatesBasedOnDailyMealBreakup7DaysOnly();
		Collections.reverse(dates);

		xAxis.setValueFormatter(new IndexAxisValueFormatter(dates));

		CustomBarChartRender customBarChartRender = new CustomBarChartRender(chart, chart.getAnimator(), chart.getViewPortHandler());
		// A radius of 0 draws square bar corners, unlike the rounded bars in setData.
		customBarChartRender.setRadius(0);
		chart.setRenderer(customBarChartRender);
		chart.fitScreen();

		chart.setData(barData);
		chart.setVisibleXRangeMaximum(7);
		BarData barDataReal = chart.getData();
		barDataReal.notifyDataChanged();
		// let the chart know it's data changed
		chart.invalidate();
		chart.notifyDataSetChanged();
	}

	/**
	 * Math.random returns a value in [0, 1), so the result runs from min to max - 1; for 400 and
	 * 700 that is 400 to 699.
	 */
	public int getRandomNumber(int min, int max) {
		return (int) ((Math.random() * (max - min)) + min);
	}

	/**
	 * Moves one day ahead and then steps back one day before each format, so the first entry is
	 * today. The list holds selectedDays dates in dd/MM form, newest first.
	 */
	private List<String> getDatesBasedOnDailyMealBreakup7DaysOnly() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 1);
		List<String> databaseDateList = new ArrayList<>();
		List<String> displayDateList = new ArrayList<>();
		for (int i = 0; i < selectedDays; i++) {
			cal.add(Calendar.DATE, -1);
			String dateDataBase = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
			String dateDisplay = new SimpleDateFormat("dd/MM").format(cal.getTime());
			databaseDateList.add(dateDataBase);
			displayDateList.add(dateDisplay);
		}
		return displayDateList;
	}

}

/*
 * Shows one day's meal distribution as a pie chart with a header naming that day. onCreateView
 * wires the views and logs a screen view. It then reads the "date" argument, reformats it for the
 * header and starts DailyMealDistributionLoader on an IO thread, whose result reaches
 * MultiCallback on the main thread. The pending load is kept in chartSubscription and cancelled in
 * onDestroyView. The remaining buttons open the custom meals screen or share part of the layout.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.FoodDetailDao;
import app.callbacks.MultiCallback;
import com.github.mikephil.charting.charts.PieChart;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.MyCustomMealsActivity;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.utils.ScreenShare;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public class MealBreakupFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;


    public RecyclerView mealBreakupRecyclerView;



    public TextView pieChartMacroLabel;

    public LinearLayout dataLayout;
    public PieChart pieChart;
    /**
     * Assigned in onCreateView before the load starts, because DailyMealDistributionLoader reads
     * it from this fragment when it runs.
     */
    public FoodDetailDao dataSource;
    public View rootView;
    public TextView pieChartLabel;

    public LinkedHashMap<String, Integer> mealTotals;



    public TextView headerInfoLabel;

    /**
     * Non-null only from the start of a load until onDestroyView; it links the load to
     * MultiCallback so the result can be dropped once the view is gone.
     */
    private Subscription chartSubscription;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed with the host activity each time the fragment is created.
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.meal_breaup_with_meal_distribution, null);
        pieChart = rootView.findViewById(R.id.pieChart_view);

        dataSource = ServiceLocator.getAppDatabase(requireContext()).getFoodDetailDao();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        // This text shows for as long as the chart has no data, which covers the whole time the
        // load is running.
        pieChart.setNoDataText("Loading chart..");
        pieChart.setNoDataTextColor(Color.BLACK);

        dataLayout = rootView.findViewById(R.id.data_layout);
        pieChartLabel =  rootView.findViewById(R.id.pie_chart_label);
        pieChartMacroLabel = rootView.findViewById(R.id.pie_chart_macro_label);
        headerInfoLabel = rootView.findViewById(R.id.header_info_label_meal_dist);
        mealBreakupRecyclerView = rootView.findViewById(R.id.meal_breakup_recyclerview);
        TextView breakfastRecommended = rootView.findViewById(R.id.breakfast_recommended);
        TextView lunchRecommendation = rootView.findViewById(R.id.lunch_recommendation);
        TextView snackRecomendation = rootView.findViewById(R.id.snack_recommendation);
        TextView dinnerRecommendation = rootView.findViewById(R.id.dinner_recommendation);

        pieChartLabel.setText("Pie chart representing your current day meal distribution.");
        pieChartMacroLabel.setText("Below report comparing your current day meal distribution with previous day");
        // With no arguments, neither the header nor the chart load runs, and the chart keeps
        // showing its loading text.
        Bundle arguments = getArguments();
        if(arguments != null) {
            // A missing key gives an empty string, which parse rejects with ParseException. The
            // header then keeps its layout text, but the load below still runs with the empty
            // value.
            String  value = arguments.getString("date", "");
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = dateFormat.parse(value);
                // Year-month-day input comes out as day, short month name and year, with the month
                // name taken from the default locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                String format = simpleDateFormat.format(date);
                // Html.fromHtml turns the b tags into bold spans in the header.
                headerInfoLabel.setText(Html.fromHtml("Meal distribution information is based eaten foods on selected date <b>" + format + "</b>, you can <b>change date </b> from top to other view data for other date"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Clearing drops any earlier data so the loading text shows until the new result
            // arrives.
            pieChart.clear();
            // fromCallable defers the loader until subscription. subscribeOn runs it on the IO
            // scheduler wherever it sits in the chain, and observeOn hands the result to
            // MultiCallback on the main thread, where views may be touched.
            chartSubscription = Observable.fromCallable(new DailyMealDistributionLoader(this, "daily", value))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new MultiCallback(this,17));

        }
        rootView.findViewById(R.id.edit_meal_distribution).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyCustomMealsActivity.class);
                startActivity(intent, null);
            }
        });

        // Only this sub-layout, not the whole root view, is passed to ScreenShare; the listener
        // below captures it.
        LinearLayout shareLayout = rootView.findViewById(R.id.meal_dist_share_layout);

        rootView.findViewById(R.id.share_meal_breakup_ratio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenShare.share(shareLayout,requireActivity());
            }
        });
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Unsubscribing before super stops a late result from reaching MultiCallback after the
        // views are gone. Nulling the field lets a later onCreateView start a fresh load.
        if (chartSubscription != null) {
            chartSubscription.unsubscribe();
            chartSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}

/*
 * Runs a step where the user picks one or more health conditions from seven fixed labels shown in
 * a two-column grid. Tapping a cell toggles it in two parallel lists: positions as strings, used
 * for the adapter's highlighting, and the labels themselves. Proceed stores the labels as a
 * comma-separated preference, subscribes to push topics for some conditions, and forwards the same
 * intent to WeightGoalActivity. registerPushTopics reads the stored preference rather than the
 * in-memory list, so the preference must be written first.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.PurposeAdapter;
import com.jalrorex.healthydiet.adapters.SelectCuisineTypeRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class MedicalConditionActivity extends AppCompatActivity {
    private List<String> interestArray;
    /**
     * Icons pair with the labels in interestArray by index, so both must keep the same length and
     * order.
     */
    private Integer[] iconArray = { R.drawable.throid,R.drawable.throid,R.drawable.diebetes,R.drawable.blood_pressure,R.drawable.cholesterol,R.drawable.none,R.drawable.clipboards};

    /**
     * Selected positions are kept as strings, the form that the adapter's updateItemsWithString
     * takes.
     */
    private List<String> indexArray;
    private List<String> selectedItemArray;

    /**
     * The lists exist before onCreate runs, so the click listeners always find them non-null.
     */
    public MedicalConditionActivity() {
        interestArray = new ArrayList<>();
        indexArray = new ArrayList<>();
        selectedItemArray = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_conditions);

        MyExceptionHandler.applyException(this);

        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));

        // The order of these labels fixes the positions the adapter reports; for example, position
        // 2 is Diabetes.
        interestArray.add("PCOD/PCOS");
        interestArray.add("Thyroid");
        interestArray.add("Diabetes");
        interestArray.add("BP");
        interestArray.add("Cholesterol");
        interestArray.add("None");
        interestArray.add("Other");

        RecyclerView mActivityRecyclerView = findViewById(R.id.purpose_recyclerview);
        setUpRecyclerView(mActivityRecyclerView, this);

        PurposeAdapter purposeAdapter = new PurposeAdapter(interestArray,iconArray);
        purposeAdapter.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int selectedPosition) {
                // Tapping position 2 once adds "2" and "Diabetes"; tapping it again finds "2" and
                // removes both, so the two lists stay in step. Both calls take a String, so
                // remove(Object) drops by value, not by index.
                if (indexArray.contains(String.valueOf(selectedPosition))){
                    selectedItemArray.remove(interestArray.get(selectedPosition));
                    indexArray.remove(String.valueOf(selectedPosition));
                }else{
                    indexArray.add(String.valueOf(selectedPosition));
                    selectedItemArray.add(interestArray.get(selectedPosition));
                }

                // The whole selection is sent back so the adapter can redraw every cell's
                // highlight.
                purposeAdapter.updateItemsWithString(indexArray);
            }
        });

        mActivityRecyclerView.setAdapter(purposeAdapter);

        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, the user stays on this screen and only sees a toast.
                if (selectedItemArray.size() > 0) {
                    // Selecting Thyroid and then BP gives "Thyroid,BP"; the order follows the
                    // taps, not the list.
                    String csv = TextUtils.join(",", selectedItemArray);

                    String json = new Gson().toJson(selectedItemArray);
                    // Written before registerPushTopics, which reads this key.
                    Prefs.putString("medical", csv);

                    registerPushTopics();

                    com.jalrorex.healthydiet.prefs.Prefs.setIsNewVersion(getApplicationContext(), true);

                    // Reusing the launching intent carries its extras on to WeightGoalActivity
                    // along with is_fresh. finish removes this screen so Back does not return to
                    // it.
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), WeightGoalActivity.class);
                    intent.putExtra("is_fresh",true);
                    startActivity(intent);
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(),"Please select at least one item",Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    public void setUpRecyclerView(RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        // Two columns, so the seven conditions fill four rows and the last row is half full.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Each of the four blocks below follows the same rule. It subscribes only if the stored labels
     * contain the condition, the matching flag preference is still false, and the device country
     * name equals india ignoring case. The flag is set only when the subscription task succeeds,
     * so a failed attempt is tried again the next time this runs and a successful one is not
     * repeated.
     */
    private void registerPushTopics() {
        String medicalProblems = Prefs.getString("medical","");
        // contains is a substring test on the CSV, so it matches the label wherever it sits in the
        // list.
        if (!medicalProblems.equals("") && medicalProblems.contains("PCOD/PCOS")) {
            if (!Prefs.getBoolean("is_pcos_topic_subscribed",false)) {
                final String countryName = AppLocaleHandler.getCountryName(getApplicationContext());
                // The null and empty checks come before toLowerCase, which would throw on null.
                if (countryName!=null && !countryName.equals("") && countryName.toLowerCase().equals("india")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("reverse_pcos_india")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Prefs.putBoolean("is_pcos_topic_subscribed",true);
                                        // The event value is the trimmed, lower-case country name.
                                        FireBaseAnalyticsHandler.logEvent("pcos_topic",countryName.trim().toLowerCase());
                                    }
                                }
                            });
                }
            }
        }

        if (!medicalProblems.equals("") && medicalProblems.contains("Cholesterol")) {
            if (!Prefs.getBoolean("is_ch_topic_subscribed",false)) {
                final String countryName = AppLocaleHandler.getCountryName(getApplicationContext());
                if (countryName!=null && !countryName.equals("") && countryName.toLowerCase().equals("india")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("cholesterol_india")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Prefs.putBoolean("is_ch_topic_subscribed",true);

                                        FireBaseAnalyticsHandler.logEvent("ch_topic",countryName.trim().toLowerCase());
                                    }
                                }
                            });
                }
            }
        }

        if (!medicalProblems.equals("") && medicalProblems.contains("Thyroid")) {
            if (!Prefs.getBoolean("is_th_topic_subscribed",false)) {
                final String countryName = AppLocaleHandler.getCountryName(getApplicationContext());
                if (countryName!=null && !countryName.equals("") && countryName.toLowerCase().equals("india")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("thyroid_india")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Prefs.putBoolean("is_th_topic_subscribed",true);
                                        FireBaseAnalyticsHandler.logEvent("th_topic",countryName.trim().toLowerCase());
                                    }
                                }
                            });
                }
            }
        }

        if (!medicalProblems.equals("") && medicalProblems.contains("Diabetes")) {
            if (!Prefs.getBoolean("is_dia_topic_subscribed",false)) {
                final String countryName = AppLocaleHandler.getCountryName(getApplicationContext());
                if (countryName!=null && !countryName.equals("") && countryName.toLowerCase().equals("india")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("diabetes_india")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Prefs.putBoolean("is_dia_topic_subscribed",true);
                                        FireBaseAnalyticsHandler.logEvent("dia_topic",countryName.trim().toLowerCase());
                                    }
                                }
                            });
                }
            }
        }
    }
}

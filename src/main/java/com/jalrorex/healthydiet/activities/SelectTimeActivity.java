/*
 * Lets the user pick one of two cooking-time options and, on proceed, saves that choice along with
 * the food type and query set carried in by the launching intent, then moves on. The list click
 * listener keeps a single selected position, sets mSelectedTime from it and recolours the proceed
 * bar. The proceed listener reads mSelectedTime, so an item must be clicked first or a toast is
 * shown. Two routes follow: the custom diet plan flow forwards the same intent to
 * AddVegetablesAndProductActivity, and the default flow, unless a personalised plan is active,
 * saves a new plan and restarts the task at HealthyDietPlanActivity.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectItemRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectTimeActivity extends AppCompatActivity {


    private Toolbar mToolbar;
    
    /**
     * Holds the selected list position and is handed to the adapter so it can mark that row. The
     * click listener clears it before each add, so it holds at most one entry.
     */
    private List<Integer> indexArray = new ArrayList<>();
    /**
     * Labels in the order the adapter shows them. The click listener maps position 0 and 1 to
     * fixed time strings, so reordering this array changes which string each label saves.
     */
    private String[] itemList = {"Less than 1 Hour" ,"More than 1 Hour"};
    private Integer[] drawableList = {R.drawable.time ,R.drawable.time ,R.drawable.time};
    /**
     * Stays null until a list item is clicked. The proceed listener treats null as no choice made
     * and shows a toast instead of navigating.
     */
    private String mSelectedTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the meat selection layout, so its description view is hidden below because this
        // screen does not use it.
        setContentView(R.layout.select_meat_activity);
        MyExceptionHandler.applyException(this);
        setToolbar();
        getWindow().setStatusBarColor(getResources().getColor(R.color.green));

        findViewById(R.id.desc).setVisibility(View.GONE);
        RelativeLayout proceedingLayout = (RelativeLayout) findViewById(R.id.proceed);

        mToolbar.setTitle("Time For Cooking?");
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        SelectItemRecyclerViewAdapter selectItemRecyclerViewAdapter = new SelectItemRecyclerViewAdapter(itemList ,drawableList);
        selectItemRecyclerViewAdapter.setClickListener(new SelectItemRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(final int position) {

                // Clearing first makes the list single-select: a click replaces any earlier choice
                // and colours the proceed bar as ready.
                indexArray.clear();
                if(indexArray.contains(position)){
                    indexArray.remove(Integer.valueOf(position));
                    proceedingLayout.setBackgroundColor(getResources().getColor(R.color.gray_500));
                }else{
                    indexArray.add(position);
                    proceedingLayout.setBackgroundColor(getResources().getColor(R.color.pink_dark));
                }


                // Position 0 stores "1-70" and position 1 stores "1-120". For example, clicking
                // the second label sets "1-120", which is later saved through Prefs and put in the
                // intent unchanged.
                if(position == 0) {
                    mSelectedTime = "1-70";
                }else if(position == 1) {
                    mSelectedTime = "1-120";
                }

                
                // Passes the one-element list so the adapter can redraw which row is marked.
                selectItemRecyclerViewAdapter.setItemSelection(indexArray);

            }


        });
        mRecyclerView.setAdapter(selectItemRecyclerViewAdapter);

        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedTime != null) {

                    // The launching screen sets this flag for the custom diet plan flow. When the
                    // extra is absent it defaults to false and the default flow runs.
                    if (getIntent().getBooleanExtra("is_for_custom_diet_plan", false)) {

                        // this is for create my own diet plan

                        Prefs.setSelectedFoodType(getApplicationContext() ,getIntent().getStringExtra("selected_food_type"));
                        Prefs.setSelectedTime(getApplicationContext() ,mSelectedTime);
                        // The caller must put a selected_quuries list in the intent. The HashSet
                        // drops duplicate queries and their order before the set is saved.
                        ArrayList<String> mSelectedItemQuery = getIntent().getStringArrayListExtra("selected_quuries");
                        Set<String> set = new HashSet<String>(mSelectedItemQuery);
                        Prefs.setSelectedQueriesDietPlan(getApplicationContext(), set);
                        // In this flow the plan index comes from the stored macros index, not from
                        // the intent.
                        int index = Prefs.getMacrosIndex(getApplicationContext());
                        Prefs.setSelectedDietPlanIndex(getApplicationContext() ,index);
                        // Reuses the incoming intent, so every extra it carried, plus
                        // selected_time, reaches the next screen.
                        Intent intent = getIntent();
                        intent.setClass(getApplicationContext(), AddVegetablesAndProductActivity.class);
                        intent.putExtra("selected_time", mSelectedTime);
                        startActivity(intent);

                    } else {

                        // While a personalised plan is active, nothing is saved here. changePlan
                        // asks for confirmation, and once it clears the flag the user must press
                        // proceed again to reach the else branch.
                        if(Prefs.getIsPersonalisedDietPlanActivated(getApplicationContext())){

                            changePlan();
                        }else {

                            Prefs.setSelectedFoodType(getApplicationContext(), getIntent().getStringExtra("selected_food_type"));
                            Prefs.setSelectedTime(getApplicationContext() ,mSelectedTime);
                            Intent intent = getIntent();
                            // Defaults to 0 when the extra is missing. With index 8 no query set
                            // is read or stored, so selected_quuries is not needed for that plan.
                            int index = intent.getIntExtra("meal_plan_index", 0);
                            if(index!=8) {
                                ArrayList<String> mSelectedItemQuery = getIntent().getStringArrayListExtra("selected_quuries");
                                Set<String> set = new HashSet<String>(mSelectedItemQuery);
                                Prefs.setSelectedQueries(getApplicationContext(), set);
                            }
                            Prefs.setSelectedDietPlanIndex(getApplicationContext() ,index);
                            Prefs.setIsNewDietPlansaved(getApplicationContext(), true);
                            intent.setClass(getApplicationContext(), HealthyDietPlanActivity.class);
                            intent.putExtra("selected_time", mSelectedTime);
                            // NEW_TASK together with CLEAR_TASK drops the back stack, so back from
                            // the plan screen does not return to the selection screens. finish()
                            // also ends this one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Please select your time preference", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Must run after setContentView, because it looks the toolbar up in the inflated layout. The
     * navigation arrow just finishes this activity and returns to the previous selection screen.
     */
    private void setToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void raiseUnlockNowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SelectTimeActivity.this);
        View dialogView = LayoutInflater.from(SelectTimeActivity.this).inflate(R.layout.unlock_now_diet_plan, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        dialogView.findViewById(R.id.unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SelectTimeActivity.this, BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });
        alertDialog.show();

    }
    /**
     * Wraps the base context with ViewPump so that views inflated by this activity pass through
     * its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Shows a confirmation dialog whose delete button turns off the personalised plan flag in
     * Prefs and closes the dialog. It neither navigates nor saves the time choice.
     */
    private void changePlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SelectTimeActivity.this);
        View dialogView = LayoutInflater.from(SelectTimeActivity.this).inflate(R.layout.change_plan_dialog, null);

        TextView title = (TextView) dialogView.findViewById(R.id.food_alert_desc);
        title.setText("You are already on your personalised diet plan, Are you sure you want exit to personalised diet plan?");
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        dialogView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Prefs.setIsPersonalisedDietPlanActivated(getApplicationContext(), false);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }


}

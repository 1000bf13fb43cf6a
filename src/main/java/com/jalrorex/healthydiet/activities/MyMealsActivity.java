/*
 * Lists the user's saved meals and lets the user open one, delete one or start creating a new one.
 * onCreate builds the toolbar, snackbar host and list, then asks MyMealsPresenter for the saved
 * meals while a progress dialog shows. The presenter answers through the MyMealView callbacks:
 * mealSavedList installs a new adapter or a placeholder, and mealDeleted reloads the list. Row
 * taps open MealsDetailActivity with the chosen Meal, and the add button opens CreateMealActivity.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.MyMealsAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.MyMealsPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class MyMealsActivity extends AppCompatActivity implements MyMealsPresenter.MyMealView {

    @Inject
    public SnackBarHandler mSnackBarHandler;
    @Inject
    public MyMealsPresenter myMealsPresenter;
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    private Toolbar mToolbar;
    private RecyclerView mMyMealsRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_meals);
        MyExceptionHandler.applyException(this);
        //Coordinator Layout to show snackbar
        CoordinatorLayout coordinatorLayout = findViewById(R.id.main_content);
        // Must follow setContentView, because findViewById finds nothing before the layout is set.
        mSnackBarHandler.snackBarSetUp(coordinatorLayout);
        setToolbar();
        // Registers this activity as the presenter's view before it is asked for saved meals.
        myMealsPresenter.setShoppingListView(this);
        // Saved meals are observed once for this screen's lifetime. mealSavedList dismisses this
        // dialog, so the getSaved call must be answered by that callback.
        mProgressDialogHandler.showProgressDialog(this);
        myMealsPresenter.getSaved(this);
        mMyMealsRecyclerView = findViewById(R.id.my_meals_recycler_view);
        setUpRecyclerView(mMyMealsRecyclerView, this);
        findViewById(R.id.add_food_for_meal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getIntent() returns the same Intent object that row taps fill with a "meal"
                // extra. Putting null clears any meal left from an earlier tap, while other launch
                // extras still travel on. finish() closes this list, so going back from
                // CreateMealActivity does not return here.
                Intent resultIntent = getIntent();
                resultIntent.putExtra("meal", (Serializable) null);
                //changing to CreateMeal activity
                resultIntent.setClass(getApplicationContext(), CreateMealActivity.class);
                startActivity(resultIntent);
                finish();
            }
        });
    }

    /**
     * Handling toolbar
     */
    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("My Meals");
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener((v) -> finish());
    }

    /**
     * Setting up recycler view for list of meals.
     *
     * @param recyclerView - To show list of meals.
     * @param context      - Context
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // onDraw is emptied but getItemOffsets keeps DividerItemDecoration's behaviour, so each
        // row still gets the divider's spacing below it, just with no line drawn.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Dividers are not drawn.
            }

        };
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation. This has to happen
        // here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Setting the adapter to show saved meals list.
     *
     * @param meals - List of saved meals.
     */
    @Override
    public void mealSavedList(List<Meal> meals) {
        // Closes the dialog shown before each getSaved call, on both the list path and the empty
        // path.
        mProgressDialogHandler.dismissDialog();
        // A null list or one of size 0 shows the placeholder instead of the list.
        if (meals != null && meals.size() > 0) {
            findViewById(R.id.place_holder_layout).setVisibility(View.GONE);
            MyMealsAdapter myMealsAdapter = new MyMealsAdapter(this, meals);
            // Each call builds a new adapter over the given list. The listeners capture that same
            // list, so a position is read against the data the adapter was built from.
            myMealsAdapter.setMealClickListener(position -> {
                // This reuses the same Intent object, overwriting its "meal" extra with the tapped
                // Meal. The list screen stays open beneath the detail screen.
                Intent resultIntent = getIntent();
                resultIntent.setClass(getApplicationContext(), MealsDetailActivity.class);
                resultIntent.putExtra("meal", meals.get(position));
                startActivity(resultIntent);
            });
            myMealsAdapter.setMealDeleteListener(position -> {
                // Deletion waits for the snackbar's "Yes" action. Only buttonClicked calls
                // deleteMeal, so dismissing the snackbar deletes nothing.
                mSnackBarHandler.raiseSnackBarForAction("Do you want to delete this meal?", "Yes",
                        new SnackBarHandler.ButtonCallback() {
                            @Override
                            public void buttonClicked() {
                                // The meal's key, not its list position, identifies it to the
                                // presenter.
                                int mealId = (meals.get(position)).key;
                                myMealsPresenter.deleteMeal(mealId);
                            }
                        });
            });
            mMyMealsRecyclerView.setAdapter(myMealsAdapter);
        } else {
            mMyMealsRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.place_holder_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void mealDeleted() {
        mSnackBarHandler.raiseSnackBar("Meal Deleted", "Ok");
        // The list is reloaded from the presenter rather than having the row removed locally. The
        // dialog is shown again so that mealSavedList's dismiss has a dialog to close.
        mProgressDialogHandler.showProgressDialog(this);
        myMealsPresenter.getSaved(this);
    }


}

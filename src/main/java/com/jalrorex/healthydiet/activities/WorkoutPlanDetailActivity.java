/*
 * Shows a list of workouts passed in as a JSON string and lets the user add all of them to the
 * daily tracker. onCreate parses the "workout_list" extra with Gson into WorkoutModelForChallenge
 * objects and gives that list to WorkoutSuggestionsRecyclerViewAdapter. Tapping add_to_tracker
 * passes the same list to the injected WorkoutDetailPresenter.
 * WorkoutPlanDetailActivity_MembersInjector sets the presenter field, and the screen is locked to
 * portrait.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.WorkoutSuggestionsRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.WorkoutModelForChallenge;
import com.jalrorex.healthydiet.presentar.WorkoutDetailPresenter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;

public class WorkoutPlanDetailActivity extends AppCompatActivity implements ClickListener {

    /**
     * Package-private so the members injector in this package can set it; only the add_to_tracker
     * handler uses it.
     */
    @Inject
    WorkoutDetailPresenter mWorkoutDetailPresenter;

    private JSONArray mJsonArray;
    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.workout_plan_detail_activity);
        MyExceptionHandler.applyException(this);
        mToolbar = findViewById(R.id.toolbar);
        // The blank title leaves only the up arrow visible on the toolbar.
        mToolbar.setTitle("");
        mToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(R.id.level);
        String jsonString = getIntent().getStringExtra("workout_list");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List type at runtime, so Gson builds
        // WorkoutModelForChallenge elements instead of maps. A missing extra gives a null string,
        // and Gson returns null for it.
        List<WorkoutModelForChallenge> workoutModels = gson.fromJson(jsonString, new TypeToken<List<WorkoutModelForChallenge>>() {
        }.getType());
        mRecyclerView = findViewById(R.id.suggestion_workout_recyclerview);
        setUpRecyclerView(mRecyclerView, WorkoutPlanDetailActivity.this);
        WorkoutSuggestionsRecyclerViewAdapter adapter = new WorkoutSuggestionsRecyclerViewAdapter(this, workoutModels);
        adapter.setClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Sends the whole parsed list rather than a chosen subset, since row clicks are not
        // tracked.
        findViewById(R.id.add_to_tracker).setOnClickListener(view -> {
            mWorkoutDetailPresenter.addWorkoutToDailyTracker(workoutModels);
        });
    }

    /**
     * Same setup as the looking-for screen: a vertical linear layout, an item animator, and a
     * divider decoration whose onDraw is empty so no line is drawn.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
            @Override
            public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void itemClicked(View view, int position, ImageView searchIcon) {

    }
}

/*
 * Shows three workout lists on one portrait screen, each a WorkoutRecyclerViewSegmentView fed a
 * JSONArray of workouts. onCreate sets up an orange toolbar with an up arrow, finds the three
 * segment views, then calls one asset loader per view and hands the result to that view's
 * updateAdapter. The three loaders repeat the same read-and-parse steps and differ only in the
 * asset name. The lose-weight and lose-weight-fast segments both read
 * lose_weight_workout_file.json, while the cardio segment reads lose_weight_fast.json.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.widget.WorkoutRecyclerViewSegmentView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutTypeActivity extends AppCompatActivity {

    private Toolbar mToolbar;


    private WorkoutRecyclerViewSegmentView mWorkoutRecyclerViewSegmentViewForLoseWeight;
    private WorkoutRecyclerViewSegmentView mWorkoutRecyclerViewSegmentViewForCardio;
    private WorkoutRecyclerViewSegmentView mWorkoutRecyclerViewSegmentViewForLOseWeightFast;
    LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.workout_type_activity);
        MyExceptionHandler.applyException(this);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.workouts));
        mToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.orange_dark));
        setSupportActionBar(mToolbar);
        // getSupportActionBar() returns the toolbar-backed bar only after setSupportActionBar has
        // run, so this call must stay below that line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mWorkoutRecyclerViewSegmentViewForLoseWeight = findViewById(R.id.lose_weight_workout_segment_view);
        mWorkoutRecyclerViewSegmentViewForCardio = findViewById(R.id.cardio_workout);
        mWorkoutRecyclerViewSegmentViewForLOseWeightFast = findViewById(R.id.lose_weight_fast_workout);

        // A loader returns null on a read or parse failure, and that null is passed unchanged to
        // updateAdapter.
        JSONArray jsonArray = loadJSONFromAsset();
        mWorkoutRecyclerViewSegmentViewForLoseWeight.updateAdapter(jsonArray);

         // The same local is reused for each segment. Every loader call parses a fresh JSONObject,
         // so no two segments receive the same array object.
         jsonArray = loadJSONFromAssetCardio();
        mWorkoutRecyclerViewSegmentViewForCardio.updateAdapter(jsonArray);

        jsonArray = loadJSONFromAssetLoseFast();
        mWorkoutRecyclerViewSegmentViewForLOseWeightFast.updateAdapter(jsonArray);

    }
    /**
     * ViewPump wraps the base context before onCreate, so its inflation interceptors see the views
     * of workout_type_activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Reads lose_weight_workout_file.json into one byte buffer sized by available(), decodes it as
     * UTF-8 and returns the "workouts" array of its top-level object. An IOException makes it
     * return null. A JSONException is printed and also leaves the result null.
     */
    public JSONArray loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("lose_weight_workout_file.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
            JSONArray jsonArray=null;
            try {
                JSONObject obj = new JSONObject(json);
                jsonArray = obj.getJSONArray("workouts");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonArray;

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same steps as loadJSONFromAsset but reads lose_weight_fast.json. Its result feeds
     * the cardio segment.
     */
    public JSONArray loadJSONFromAssetCardio() {
        String json = null;
        try {
            InputStream is = getAssets().open("lose_weight_fast.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
            JSONArray jsonArray=null;
            try {
                JSONObject obj = new JSONObject(json);
                jsonArray = obj.getJSONArray("workouts");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonArray;

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same steps and the same asset, lose_weight_workout_file.json, as loadJSONFromAsset.
     * The lose-weight-fast segment therefore gets equal content in a separately parsed array.
     */
    public JSONArray loadJSONFromAssetLoseFast() {
        String json = null;
        try {
            InputStream is = getAssets().open("lose_weight_workout_file.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
            JSONArray jsonArray=null;
            try {
                JSONObject obj = new JSONObject(json);
                jsonArray = obj.getJSONArray("workouts");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonArray;

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}

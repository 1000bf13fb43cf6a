/*
 * A portrait-only screen that sends each tapped option to another screen. One button opens
 * WorkoutPlanActivity, three buttons open ChallengeScreenActivity with the int extra
 * "challenge_type" set to 14, 21 or 28, and the close button finishes this activity. It also has a
 * helper that reads a named asset as UTF-8 JSON and returns its "workouts" array.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutSuggestionActivity extends AppCompatActivity {


    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.purpose_activity);
        MyExceptionHandler.applyException(this);
        findViewById(R.id.burn_first).setOnClickListener(view-> {
            Intent intent = new Intent(WorkoutSuggestionActivity.this, WorkoutPlanActivity.class);
            startActivity(intent);
        });
        findViewById(R.id.chalenge_first).setOnClickListener(view->{
            Intent intent = new Intent(WorkoutSuggestionActivity.this, ChallengeScreenActivity.class);
            // The three challenge buttons open the same activity and differ only in the int put
            // under "challenge_type": 14 here, then 21 and 28 below.
            intent.putExtra("challenge_type",14);
            startActivity(intent);
        });
        findViewById(R.id.challenge_seocnd).setOnClickListener(view->{
            Intent intent = new Intent(WorkoutSuggestionActivity.this, ChallengeScreenActivity.class);
            intent.putExtra("challenge_type",21);
            startActivity(intent);
        });
        findViewById(R.id.challenge_third).setOnClickListener(view->{
            Intent intent = new Intent(WorkoutSuggestionActivity.this, ChallengeScreenActivity.class);
            intent.putExtra("challenge_type",28);
            startActivity(intent);
        });
        findViewById(R.id.close).setOnClickListener(view->finish());


    }

    /**
     * Returns the "workouts" array of the top-level JSON object in the named asset. It gives null
     * when the asset can't be opened or read, and also when the text isn't an object holding that
     * array, because the JSONException is only printed. Callers must check for null.
     */
    public JSONArray loadJSONFromAsset(String filename) {
        String json = null;
        try {
            InputStream is = getAssets().open(filename);
            // The buffer is sized from available(), filled by one read() call, and then decoded as
            // UTF-8.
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
     * Wrapping the base context here, before onCreate inflates the layout, makes every view this
     * activity inflates pass through ViewPump's inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}

/*
 * Displays one wall post passed in as a serialized WallModal under the "wall_obj" extra. The title
 * goes to a text view and the toolbar, Glide loads the image, and the description is rendered from
 * HTML.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.wall.WallModal;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

@SuppressWarnings("ALL")
public class WallActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wall_activity);
        MyExceptionHandler.applyException(this);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        TextView textView = (TextView) findViewById(R.id.desc);
        TextView title = (TextView) findViewById(R.id.title);
        // The caller must supply this extra; every view below is filled from it.
        WallModal wallModal = (WallModal) getIntent().getSerializableExtra("wall_obj");
        title.setText(wallModal.getTitle());
        // Glide is bound to this activity, so the image load follows the activity's lifecycle.
        Glide.with(this)
                .load(wallModal.getImage())
                .into(imageView);
        // Html.fromHtml turns the description's markup into styled text for the TextView.
        textView.setText(Html.fromHtml(wallModal.getDesc()));
        setToolbar(wallModal.getTitle());
    }

    /**
     * The post title doubles as the toolbar title, and the up arrow finishes the activity.
     */
    private void setToolbar(String tag) {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(tag);
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

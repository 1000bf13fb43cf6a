package com.jalrorex.healthydiet.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.FavoriteFoodFragment;
import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;

import ui.listeners.MultiClickListener;

/**
 * The saved-foods page of the add-food hub: "f_type" "favorite" lists the favourite foods,
 * "my_foods" the user's own foods. The lists read this screen's intent (tag, is_meal, meal).
 */
public class AddFromSavedActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_from_saved_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        boolean favorites = "favorite".equals(getIntent().getStringExtra("f_type"));
        toolbar.setTitle(favorites ? R.string.favorites : R.string.my_foods);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new MultiClickListener(this, 4));
        Fragment list = favorites ? new FavoriteFoodFragment() : new MyCustomFoodsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.add_food_frame_layout, list).commit();
    }
}

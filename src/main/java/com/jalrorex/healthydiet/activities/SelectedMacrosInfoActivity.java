/*
 * Shows the description and benefit list for one macro-ratio diet, chosen by the integer extra
 * "selected_macros_index". It logs which diet was opened and then offers a button to
 * DietPlanJoinNowActivity. onCreate binds every view first, then fills the views in the one branch
 * that matches the index. The join button forwards the incoming intent with every extra it already
 * carries, plus an "is_from_macros" flag.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.BenefitAdapter;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Arrays;

public class SelectedMacrosInfoActivity extends AppCompatActivity {
  /**
   * Set to true in the three keto branches and then reset to false after the branch chain, so it
   * is always false once onCreate returns.
   */
  private boolean isProEnabled = false;
  private TextView mTitleofDietType,mImageLabel;
  private TextView mDietDescriptionTextView,mWhatYouNeedToDoTextView,mBenefitOfDietTypeTextView;
  private RecyclerView mBenefitsRecyclerView;
  private RelativeLayout mImageBgLayout;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.selected_macro_info);
    MyExceptionHandler.applyException(this);
    getWindow().setStatusBarColor(getResources().getColor(R.color.blue_dark_new));
    mTitleofDietType = (TextView) findViewById(R.id.title_of_diet);
    mDietDescriptionTextView = (TextView) findViewById(R.id.diet_description);
    mWhatYouNeedToDoTextView = (TextView) findViewById(R.id.what_you_need_to_do_textview);
    // Hidden for every diet type, whichever branch runs below.
    mWhatYouNeedToDoTextView.setVisibility(View.GONE);
    mBenefitsRecyclerView = (RecyclerView) findViewById(R.id.benefit_recyclerview);
    mBenefitOfDietTypeTextView = (TextView) findViewById(R.id.benefit_textview);

    mImageBgLayout = (RelativeLayout) findViewById(R.id.image_bg);
    mImageLabel = (TextView) findViewById(R.id.image_label);
    // A missing extra defaults to 0, which opens the balanced diet.
    int selectedIndex = getIntent().getIntExtra("selected_macros_index", 0);
    final Button joinNow = (Button) findViewById(R.id.join_now);
    // Each branch fills the same six things in the same order: an analytics event with an empty
    // second argument, the title, the image label, the header background, the description and the
    // benefit list. Index 1 and any value above 5 match no branch, so those views keep whatever
    // the layout gives them.
    if(selectedIndex == 0) {
      FireBaseAnalyticsHandler.logEvent("macros_balanced_diet_selected","");
      mTitleofDietType.setText("Balanced Diet");
      mImageLabel.setText("Activate Balanced Macros Ratio");
      mImageBgLayout.setBackgroundResource(R.drawable.balanced_diet_bg);
      // Html.fromHtml renders the markup in the description resource, while the benefit heading is
      // set as plain text.
      mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_balanced_diet)));
      mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_balanced_diet));
      // The string-array resource becomes a fixed-size List that backs the adapter rows, one
      // benefit per row.
      BenefitAdapter benefitAdapter =
          new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_balanced_diet_array)));
      mBenefitsRecyclerView.setAdapter(benefitAdapter);
    }else  if(selectedIndex == 2) {
      FireBaseAnalyticsHandler.logEvent("macros_high_protein_diet_selected","");
      mTitleofDietType.setText("High Protein Diet");
      mImageLabel.setText("Activate High Protein Macros Ratio");
      mImageBgLayout.setBackgroundResource(R.drawable.high_protein_bg);
      mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_high_protien_diet)));
      mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_high_protien_diet));
      BenefitAdapter benefitAdapter =
          new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_high_protien_diet_array)));
      mBenefitsRecyclerView.setAdapter(benefitAdapter);
    }

    else  if(selectedIndex == 3) {
      FireBaseAnalyticsHandler.logEvent("macros_keto_easy_diet_selected","");
      isProEnabled = true;
      mTitleofDietType.setText("Low Carb Keto Easy");
      mImageLabel.setText("Low Carb Keto Easy Macros Ratio");
      mImageBgLayout.setBackgroundResource(R.drawable.keto_one_bg);
      mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet_medium)));
      mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_carb_plan_medium));
      BenefitAdapter benefitAdapter =
          new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_low_carb_plan_array)));
      mBenefitsRecyclerView.setAdapter(benefitAdapter);
    } else  if(selectedIndex == 4) {
      FireBaseAnalyticsHandler.logEvent("macros_keto_medium_diet_selected","");
      isProEnabled = true;
      mTitleofDietType.setText("Low Carb Keto Medium");
      mImageLabel.setText("Low Carb Keto Medium Macros Ratio");
      mImageBgLayout.setBackgroundResource(R.drawable.low_carb_bg);
      mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet)));
      mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_carb_plan));
      BenefitAdapter benefitAdapter =
          new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_low_carb_plan_array)));
      mBenefitsRecyclerView.setAdapter(benefitAdapter);
    }
    else  if(selectedIndex == 5) {
      FireBaseAnalyticsHandler.logEvent("macros_keto_strict_diet_selected","");
      isProEnabled = true;
      mTitleofDietType.setText("Low Carb Strict Diet");
      mImageLabel.setText("Low Carb Keto Strict Macros Ratio");
      mImageBgLayout.setBackgroundResource(R.drawable.low_carb_bg);
      mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet)));
      mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_carb_plan));
      BenefitAdapter benefitAdapter =
          new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_low_carb_plan_array)));
      mBenefitsRecyclerView.setAdapter(benefitAdapter);
    }
      isProEnabled=false;
    joinNow.setText("ACTIVATE NOW");

    // getIntent() returns this screen's own intent, which is then re-targeted. For example, an
    // intent arriving with selected_macros_index=4 reaches DietPlanJoinNowActivity with that index
    // and is_from_macros=true.
    findViewById(R.id.join_now).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent  = getIntent();
        intent.putExtra("is_from_macros",true);
        intent.setClass(getApplicationContext(),DietPlanJoinNowActivity.class);
        startActivity(intent);
      }
    });
    // Closing only finishes this screen and starts nothing new.
    findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

  }

  /**
   * Wrapping the base context lets ViewPump intercept view inflation for this screen, as the other
   * activities here also do.
   */
  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }
}

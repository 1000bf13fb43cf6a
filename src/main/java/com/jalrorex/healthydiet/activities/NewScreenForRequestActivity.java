/*
 * Shows a request screen that promotes diet help, with a review carousel that the activity's
 * Handler advances on a timer and a horizontal list of transformation stories. The list is filled
 * from a JSON copy kept in Prefs or from a Firestore query, and the query result is then written
 * back to Prefs. The buttons lead to ProfileActivity, a purchase screen or a WhatsApp chat. If the
 * intent was marked as coming from the target screen, closing or going back forwards the same
 * intent, with its extras, to PhyicalIntesityLevelActivity.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.ScreenSlidePagerAdapter;
import com.jalrorex.healthydiet.adapters.TransformationAdapter;
import com.jalrorex.healthydiet.fragments.ReviewSlider;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.firebase_transformation.FirebaseTransformation;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class NewScreenForRequestActivity extends AppCompatActivity {

    private ViewPager2 mPager;
    private ScreenSlidePagerAdapter pagerAdapter;
    private TabLayout mTablayout;
    private RecyclerView mTransFormationRecyclerView;
    /**
     * Page the timer last moved the review pager to; the timer is the only code that changes it.
     */
    private int transIndex = 0;
    /**
     * Prefilled chat text. It is URL-encoded into the WhatsApp link when that button is tapped.
     */
    private String welcomeMessage = "Hi \n" +
            "I would like to know about how to Lose Weight/Eat Healthy/Gain Weight" +
            "\nPlease Help Me!\n";
    /**
     * Comes from the "is_from_target_screen" extra and decides where closing or back leads.
     */
    private boolean isFromTargetWeight = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * posted runnables touch views on that thread.
     */
    private final Handler pagerHandler = new Handler();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_request_activity);
        MyExceptionHandler.applyException(this);
        mPager = (ViewPager2) findViewById(R.id.pager);
        ReviewSlider slider = new ReviewSlider(this);
        mPager.setAdapter(slider);
        mTablayout = (TabLayout) findViewById(R.id.tab_layout);
        // Every tab gets empty text, so the tabs act only as position dots for the pager.
        new TabLayoutMediator(mTablayout, mPager,
                (tab, position) -> tab.setText("")
        ).attach();
        isFromTargetWeight = getIntent().getBooleanExtra("is_from_target_screen", false);
        TextView weightHelp = (TextView) findViewById(R.id.dieticn_help);
        // The strings hold HTML markup, so they are parsed into styled text rather than shown raw.
        weightHelp.setText(Html.fromHtml(getString(R.string.looking_weight_loss)));
        TextView bannerDesc = (TextView) findViewById(R.id.banner_desc);
        bannerDesc.setText(Html.fromHtml(getString(R.string.let_transform)));
        TextView bannerSecDesc = (TextView) findViewById(R.id.banner_second_desc);
        bannerSecDesc.setText(Html.fromHtml(getString(R.string.looking_weight_loss_desc)));
        TextView medicalDesc = (TextView) findViewById(R.id.medical_banner_desc);
        medicalDesc.setText(Html.fromHtml(getString(R.string.medical_condition)));
        findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest("diet");
            }
        });
        findViewById(R.id.buy_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class));
            }
        });
        findViewById(R.id.whatsapp_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("whatsapp_icon_clicked_dashboard", "");
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=910000000000&text=" + Uri.encode(welcomeMessage));
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }
        });

        findViewById(R.id.close_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromTargetWeight) {
                    Intent intent = getIntent();
                    // Reuses the incoming intent so its extras carry over to the next screen.
                    intent.setClass(getApplicationContext(), PhyicalIntesityLevelActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
        getTransFormationData();
        // Starts the self-rescheduling timer; onDestroy is what stops it.
        animatePlansPager();
    }

    private void submitRequest(String type) {
        // Reusing the launching intent keeps its extras; "type" and "screen" are added on top for
        // ProfileActivity.
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), ProfileActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("screen", "REQUESTSCREEN");
        startActivity(intent);

    }

    // Moves the review pager every 10 seconds and reschedules itself.
    private void animatePlansPager() {
        pagerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Increments while the index is below 3 and decrements once it reaches 3. From 0
                // the pages go 1, 2, 3, 2, 3, 2 and so on, so after the first pass it swings
                // between the last two pages.
                if (!(transIndex != 0 && transIndex >= 3)) {
                    transIndex++;
                } else {
                    transIndex--;
                }
                mPager.setCurrentItem(transIndex);
                // Each run posts the next one, giving an endless chain until its callbacks are
                // removed.
                animatePlansPager();
            }
        }, 10000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending runnable. Without this the chain would keep posting and touching
        // mPager after the activity is destroyed.
        pagerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity runs
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void setUpRecyclerView(RecyclerView mRecyclerView, Context applicationContext) {
        mRecyclerView.setHasFixedSize(false);
        // Lays the items out horizontally, in their list order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(applicationContext, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    private void getTransFormationData() {
        mTransFormationRecyclerView = (RecyclerView) findViewById(R.id.transform_recyclerview);
        setUpRecyclerView(mTransFormationRecyclerView, NewScreenForRequestActivity.this);
        String transData = Prefs.getString("trans_data", null);
        // The list is shown only when the device is online and the locale check passes; in every
        // other case the card is hidden. The cached copy is read only inside this branch.
        if (NetworkHelper.isOnline(this) && AppLocaleHandler.isIndian(this)) {
            if (transData == null) {
                // No cached copy yet, so the approved entries are queried. Note that the field is
                // compared with the string "true", not a boolean.
                FirebaseFirestore.getInstance()
                        .collection("transformations")
                        .whereEqualTo("isApproved", "true")
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                List<FirebaseTransformation> transformation = queryDocumentSnapshots.toObjects(FirebaseTransformation.class);
                                TransformationAdapter mAdapter = new TransformationAdapter(NewScreenForRequestActivity.this, transformation);
                                mTransFormationRecyclerView.setAdapter(mAdapter);
                                // Caches the list as JSON. Later calls take the else branch below
                                // and skip the query.
                                Prefs.putString("trans_data", new Gson().toJson(transformation));

                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                System.out.println("error");
                                // A failed query hides the whole card rather than leaving an empty
                                // list.
                                NewScreenForRequestActivity.this.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
                            }
                        });
            } else {
                // The TypeToken keeps the generic element type, so Gson builds
                // FirebaseTransformation objects rather than maps.
                List<FirebaseTransformation> transformation = new Gson().fromJson(transData, new TypeToken<List<FirebaseTransformation>>() {
                }.getType());
                TransformationAdapter mAdapter = new TransformationAdapter(NewScreenForRequestActivity.this, transformation);
                mTransFormationRecyclerView.setAdapter(mAdapter);
            }
        } else {
            this.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity, so the intent started below opens on top of
        // a closing screen.
        super.onBackPressed();
        if (isFromTargetWeight) {
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), PhyicalIntesityLevelActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }
};

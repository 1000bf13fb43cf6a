/*
 * Hosts the app's main screen: a navigation drawer, a bottom navigation bar and one container view
 * into which tab and drawer screens are swapped as fragments. onCreate runs a fixed startup
 * sequence: the exception handler, the macros check, layout and window styling, a billing check, a
 * time-gated offer popup for Indian users, push topic subscriptions, then listener wiring and a
 * first fragment chosen from the launch extras. Settings live in two preference stores, the app's
 * own Prefs class and the easyprefs Prefs, and flags there keep one-time or time-gated work from
 * repeating across launches. onResume may then route to nationality selection or to a delayed
 * request screen. Fragments call back into the activity through the drawer, billing and toolbar
 * interfaces it implements.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SimpleRecyclerViewAdapter;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.billing.BillingManager;
import com.jalrorex.healthydiet.billing.BillingProvider;
import com.jalrorex.healthydiet.fragments.CalenderFragment;
import com.jalrorex.healthydiet.fragments.CalorieViewProgressFragment;
import com.jalrorex.healthydiet.fragments.DietPlanInfoFragment;
import com.jalrorex.healthydiet.fragments.DietPlanScreenFragment;
import com.jalrorex.healthydiet.fragments.HomeFragment;
import com.jalrorex.healthydiet.fragments.RecipeFragmentNew;
import com.jalrorex.healthydiet.fragments.SettingsFragment;
import com.jalrorex.healthydiet.fragments.WeightManagerFragment;
import com.jalrorex.healthydiet.fragments.WorkOutProgressFragment;
import com.jalrorex.healthydiet.helpers.CircularRevealHandler;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.NavigationDrawerListener;
import com.jalrorex.healthydiet.helpers.SimpleCallback;
import com.jalrorex.healthydiet.helpers.ThemeListener;
import com.jalrorex.healthydiet.model.OfferPopUp;
import com.jalrorex.healthydiet.model.PurchasedData;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.MainActivityPresenter;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callbacks its fragments use: NavigationDrawerListener opens the drawer,
 * BillingProvider hands out the single BillingManager, SimpleCallback receives the settings
 * toolbar click, and HasSupportFragmentInjector lets Dagger inject fragments attached here.
 */
public class MainActivity extends AppCompatActivity implements HasSupportFragmentInjector, ThemeListener, NavigationDrawerListener, BillingProvider, BillingManager.SubsItemListListener, SimpleCallback {

    LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public static final String RECIPE = "recipe";

    @Inject
    MainActivityPresenter mMainActivityPresenter;

    @Inject
    DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;

    private MenuItem item_search;
    private Toolbar searchtollbar;
    private BottomNavigationView bottomNavigationView;
    private LinearLayout mProfileLayout;
    private HomeFragment homeFragment;
    private CircularRevealHandler mCircularRevealHandler;
    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private Menu search_menu;

    /**
     * Daily calorie goal read from the launch intent's "slected_goals_cal" extra in onCreate, 0
     * when absent, and put into the arguments of every HomeFragment and CalenderFragment this
     * activity creates.
     */
    private int mDailyCalorieGoals = 0;
    private ComponentName mServiceComponent;
    /**
     * Created once in onCreate; getBillingManager returns this same instance to any caller,
     * including calls made through mBillingProvider.
     */
    private BillingManager mBillingManager;
    /**
     * Set to this activity itself, so calls through it end up in getBillingManager below.
     */
    private BillingProvider mBillingProvider;

    @Inject
    public ApiInterface mApiInterface;

    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    /**
     * Requests the current FCM registration token. On failure it logs an analytics event and a
     * warning; on success it only prints whether a token came back, so this method neither stores
     * nor sends the token.
     */
    private void registerFirebasePush() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            FireBaseAnalyticsHandler.logEvent("error_push_token","");
                            Log.w("StepCounter", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        System.out.println("token received: " + (token != null));

                    }
                });
    }

    /**
     * Subscribes the device to FCM topics at most once per condition: a country topic for
     * everyone, plus PCOS and cholesterol topics for users in India whose saved medical issues
     * mention them. Each easyprefs flag is set only inside its success callback, so a failed or
     * offline attempt is tried again on the next onCreate.
     */
    private void registerPushTopics(){
        if(!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_topic_subscribed",false)){
            String countryName = AppLocaleHandler.getCountryName(getApplicationContext());
            // Topic names are the country name with spaces turned into underscores and then
            // lowercased, so "United States" becomes "united_states". An empty or null name is
            // never subscribed, because of the check below.
            String topicName = countryName == null ? "" : countryName.replace(" ","_").toLowerCase();
            if(countryName!=null && !countryName.equals("")){
                FirebaseMessaging.getInstance().subscribeToTopic(topicName)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    com.pixplicity.easyprefs.library.Prefs.putBoolean("is_topic_subscribed",true);
                                    // The analytics value is the trimmed, lowercased country name,
                                    // not the underscored topic name.
                                    FireBaseAnalyticsHandler.logEvent("topic",countryName.trim().toLowerCase());
                                }
                            }
                        });
            }
        }

        String medicalIssues = com.pixplicity.easyprefs.library.Prefs.getString("medical","");
        // Matching is a plain substring test on the stored medical string, so any value that
        // contains "PCOD/PCOS" anywhere qualifies. The country check below limits this topic to
        // India.
        if(!medicalIssues.equals("") && medicalIssues.contains("PCOD/PCOS") && !com.pixplicity.easyprefs.library.Prefs.getBoolean("is_pcos_topic_subscribed",false)){
            String countryName = AppLocaleHandler.getCountryName(getApplicationContext());
            if(countryName!=null && !countryName.equals("")){
                // Lowercasing first makes the comparison case-insensitive, so "India" and "INDIA"
                // both match.
                if(countryName.toLowerCase().equals("india")){
                    FirebaseMessaging.getInstance().subscribeToTopic("reverse_pcos_india")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        com.pixplicity.easyprefs.library.Prefs.putBoolean("is_pcos_topic_subscribed",true);
                                        FireBaseAnalyticsHandler.logEvent("pcos_topic",countryName.trim().toLowerCase());
                                    }
                                }
                            });
                }
            }
        }

        // Follows the same pattern as the PCOS block but with its own flag, so the two medical
        // topics are tracked independently and a user may be subscribed to both.
        if(!medicalIssues.equals("") && medicalIssues.contains("Cholesterol") && !com.pixplicity.easyprefs.library.Prefs.getBoolean("is_ch_topic_subscribed",false)){
            String countryName = AppLocaleHandler.getCountryName(getApplicationContext());
            if(countryName!=null && !countryName.equals("")){
                if(countryName.toLowerCase().equals("india")){
                    FirebaseMessaging.getInstance().subscribeToTopic("cholesterol_india")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        com.pixplicity.easyprefs.library.Prefs.putBoolean("is_ch_topic_subscribed",true);
                                        FireBaseAnalyticsHandler.logEvent("ch_topic",countryName.trim().toLowerCase());
                                    }
                                }
                            });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyExceptionHandler.applyException(this);

        // When the stored macros index is -1, MacrosActivity is started and this activity is
        // finished. finish() only schedules the close, so the rest of the setup below still runs
        // in this call.
        if(Prefs.getMacrosIndex(getApplicationContext())==-1){
            startActivity(new Intent(getApplicationContext(), MacrosActivity.class));
            finish();
        }

        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTheme(R.style.AppThemeGreen);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.pink_dark));
        }

        // tracking_type drives two later decisions: "Meal" renames the calorie tab to "Planner"
        // and makes taps on that tab only log an event.
        String type = com.pixplicity.easyprefs.library.Prefs.getString("tracking_type", "");

        Intent launchIntent = getIntent();
        boolean isFromNotification = launchIntent.getBooleanExtra("is_from_notification",false);
        if(isFromNotification){
            System.out.println("is_notification_clciked");
        }

        mBillingProvider = this;
        mBillingManager = new BillingManager(this);

        // The cancellation check goes through mBillingProvider, which is this activity, and runs
        // only when NetworkHelper reports a connection.
        if (NetworkHelper.isOnline(getApplicationContext())) {

                mBillingProvider.getBillingManager().checkIsCancelled();
        }

        // For Indian users the offer popup is gated by the last_open timestamp. On the first
        // launch ever, now is stored and the check runs at once; on later launches it runs only
        // when more than 4 hours (4*60*60*1000 = 14,400,000 ms) have passed. Reopening 3 hours
        // later gives 10,800,000 ms, so the check is skipped and last_open is not moved.
        if(AppLocaleHandler.isIndian(getApplicationContext())){
            long mLastTimeOpen = 0;
            long mLastTimeOpenFinal = 0;
            long d = new Date().getTime();
            if (com.pixplicity.easyprefs.library.Prefs.getLong("last_open", 0) != 0) {
                mLastTimeOpen = com.pixplicity.easyprefs.library.Prefs.getLong("last_open", 0);
                mLastTimeOpenFinal = d - mLastTimeOpen;
                long hours = 4 * 60 * 60 * 1000;

                if (mLastTimeOpenFinal > hours) {
                    // last_open is updated before the query starts, so the 4-hour window restarts
                    // whether or not the Firestore fetch succeeds.
                    com.pixplicity.easyprefs.library.Prefs.putLong("last_open", d);
                    checkForOfferPopup();
                }
            } else {
                com.pixplicity.easyprefs.library.Prefs.putLong("last_open", d);
                checkForOfferPopup();
            }
        }

        // One-time pass guarded by is_custom_updated. When the stored index is 6, it is saved
        // again through the Prefs setter and the flag is set, so this block is skipped afterwards;
        // with any other index the flag stays false and the check repeats on every launch.
        if(!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_custom_updated",false)){
            if(Prefs.getMacrosIndex(getApplicationContext())==6){
                Prefs.setMacrosIndex(getApplicationContext(), 6);

                com.pixplicity.easyprefs.library.Prefs.putBoolean("is_custom_updated",true);
            }
        }

        boolean isIndian = AppLocaleHandler.isIndian(getApplicationContext());

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);

        registerPushTopics();

        // Drawer items that open another screen close the drawer first. The workout timeline item
        // only closes the drawer and logs, and the pro item only logs and leaves the drawer open.
        mNavigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        switch(menuItem.getItemId()) {
                            case R.id.about_us:
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                Intent aboutIntent = new Intent(getApplicationContext(), AboutUsActivity.class);
                                startActivity(aboutIntent);
                                break;
                            case R.id.nutrition_timeline:
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                FireBaseAnalyticsHandler.logEvent("side_menu_ntimeline_clicked","");

                                CalorieViewProgressFragment calorieViewProgressFragment = new CalorieViewProgressFragment();
                                // The nutrition timeline is added with add() and a back-stack
                                // entry rather than replace(), so the current tab fragment stays
                                // underneath and reappears on Back.
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.add(R.id.container, calorieViewProgressFragment);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                                break;
                            case R.id.privacy_policy:
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                                // Opened with a plain ACTION_VIEW intent, so whichever app handles
                                // web links on the device shows it; openChromeCustomTab is not
                                // used here.
                                privacyIntent.setData(Uri.parse("http://vendor.example/privacy-policy-2/"));
                                startActivity(privacyIntent);
                                break;
                            case R.id.pro:
                                FireBaseAnalyticsHandler.logEvent("side_menu_pro_clicked","");
                                break;
                            case R.id.workout_timeline:
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                FireBaseAnalyticsHandler.logEvent("side_menu_wtimeline_clicked","");
                                break;
                            case R.id.weight_manager:
                                FireBaseAnalyticsHandler.logEvent("side_menu_mweight_clicked","");
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                Intent intent = new Intent(getApplicationContext(), NewMeasurementsActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.shopping_list:
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                Intent shoppingIntent = new Intent(getApplicationContext(), ShoppingListActivity.class);
                                startActivity(shoppingIntent);
                                break;
                            case R.id.workout_goal:
                                FireBaseAnalyticsHandler.logEvent("side_menu_mgoal_clicked","");
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                Intent goalIntent = new Intent(getApplicationContext(), AddGoalActivity.class);
                                startActivity(goalIntent);
                                break;
                            case R.id.steps_tracker:
                                FireBaseAnalyticsHandler.logEvent("side_menu_steps_tracker_clicked","");
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                Intent stepsIntent = new Intent(getApplicationContext(), ConnectToStepsTrackerActivity.class);
                                startActivity(stepsIntent);
                                break;
                            case R.id.rate_us:
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                rateApp();
                                break;
                            case R.id.feedback:
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                sendFeedback();
                                break;
                            case R.id.share:
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                                shareApp();
                                break;
                        }
                        // Returning true for every id marks the tapped item as selected, including
                        // ids that no case matches.
                        return true;
                    }
                });

        //get goals fromintent
        Intent intent = getIntent();
        mDailyCalorieGoals = intent.getIntExtra("slected_goals_cal",0);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        if(type.equals("Meal"))
            bottomNavigationView.getMenu().findItem(R.id.calorie_tracker).setTitle("Planner");

        // The plans tab is hidden for Indian users, so they cannot tap the action_saved item.
        if(isIndian)
            bottomNavigationView.getMenu().findItem(R.id.action_saved).setVisible(false);
        // setup listeners and load initial fragment

        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {

                    switch (item.getItemId()) {
                        case R.id.action_favorites: {
                            // favorites
                            FireBaseAnalyticsHandler.logEvent("home_tab_clicked","");

                            // A new HomeFragment is built only when one already exists and is not
                            // currently attached. If homeFragment is still null, as after the
                            // is_indian_plan_activated launch path, a tap on this tab only logs
                            // the event. Unlike navigateToHomeFragment, this path records a
                            // back-stack entry.
                            if (homeFragment != null && !homeFragment.isAdded()) {
                                homeFragment = new HomeFragment();
                                Bundle homeBundle = new Bundle();
                                homeBundle.putInt("slected_goals_cal",mDailyCalorieGoals);
                                homeFragment.setArguments(homeBundle);
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.container, homeFragment);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                            }
                            break;
                        }
                        case R.id.action_saved: {

                            FireBaseAnalyticsHandler.logEvent("plans_tab_clicked","");

                            // When a plan has been created, HealthyDietPlanActivity opens with all
                            // stored plan parameters as extras. Otherwise a plan fragment is shown
                            // only when no plan map is stored and the personalised plan is off; in
                            // any other state the tap does nothing beyond logging.
                            if (Prefs.getIsDietPlanCreated(MainActivity.this)) {
                                Intent planIntent = new Intent(MainActivity.this, HealthyDietPlanActivity.class);
                                planIntent.putExtra("diet_type", Prefs.getDietPlanDiet(MainActivity.this));
                                planIntent.putExtra("slected_goals_cal", Prefs.getDietPlanWeightLossGoal(MainActivity.this));
                                planIntent.putExtra("selected_time_period", Prefs.getDietPlanDays(MainActivity.this));
                                planIntent.putExtra("created_diet_of_plan", Prefs.getDietPlanStartingDate(MainActivity.this));
                                planIntent.putExtra("health_type", Prefs.getDietPlanHealth(MainActivity.this));
                                startActivity(planIntent);
                            } else {
                                //start diet plan screen
                                if (Prefs.getDietPlanMap(getApplicationContext()) == null && !Prefs.getIsPersonalisedDietPlanActivated(getApplicationContext())) {
                                    // Indian users get DietPlanInfoFragment and others get
                                    // DietPlanScreenFragment; both are added over the current
                                    // screen with a back-stack entry.
                                    if (AppLocaleHandler.isIndian(getApplicationContext())) {
                                        DietPlanInfoFragment dietPlanScreenFragment = new DietPlanInfoFragment();
                                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.add(R.id.container, dietPlanScreenFragment);
                                        fragmentTransaction.addToBackStack(null);
                                        fragmentTransaction.commit();
                                    } else {
                                        DietPlanScreenFragment dietPlanScreenFragment = new DietPlanScreenFragment();
                                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.add(R.id.container, dietPlanScreenFragment);
                                        fragmentTransaction.addToBackStack(null);
                                        fragmentTransaction.commit();
                                    }
                                }
                            }
                            break;
                        }
                        case R.id.calorie_tracker: {
                            FireBaseAnalyticsHandler.logEvent("diary_tab_clicked","");
                            // With tracking type "Meal", this tab, titled "Planner", only records
                            // the analytics event.
                            if(type.equals("Meal"))
                                break;
                            navigateToCalenderFragment();
                            break;
                        }
                        case R.id.progress: {
                            FireBaseAnalyticsHandler.logEvent("recipe_tab_clicked","");
                            navigateToRecipeFragment();
                            break;
                        }
                        case R.id.timeline: {
                            FireBaseAnalyticsHandler.logEvent("setting_tab_clicked","");
                            navigateToSettingsFragment();
                            break;
                        }
                    }
                    return true;
                }
        );

        // Launch extras choose the first screen. is_from_pl and the default case both show the
        // home fragment, while is_indian_plan_activated calls navigatedToIndianPlan, which leaves
        // the container as it is.
        if (getIntent().getBooleanExtra("is_from_pl", false)) {

            navigateToHomeFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_pl", true);
        }else if (getIntent().getBooleanExtra("is_indian_plan_activated",false)) {
            navigatedToIndianPlan();
        }
        else {
            navigateToHomeFragment();
        }
    }

    private void navigatedToIndianPlan(){
    }


    /**
     * Fetches the offerindia Firestore collection. If it holds any documents, maps them to
     * OfferPopUp and uses only the first, and the popup appears only when that entry is enabled.
     * The progress dialog is dismissed in both the success and the failure callback, and nothing
     * at all happens when offline.
     */
    private void checkForOfferPopup(){
        if(NetworkHelper.isOnline(getApplicationContext())){
            mProgressDialogHandler.showProgressDialog(this);
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            CollectionReference folderRef = firestore.collection("offerindia");
            folderRef.get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                @Override
                public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                    mProgressDialogHandler.dismissDialog();
                    if (queryDocumentSnapshots.getDocuments().size() > 0) {
                        List<OfferPopUp> list = queryDocumentSnapshots.toObjects(OfferPopUp.class);
                        OfferPopUp offerPopUp = list.get(0);
                        if(offerPopUp.isEnabled()){
                            offerPopup(offerPopUp);
                        }
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    mProgressDialogHandler.dismissDialog();
                }
            });
        }


    }

    /**
     * Decides whether a purchase is still active from the latest renew date among the given items.
     * Each renew_date is parsed as "dd MMM yyyy"; entries that fail to parse are printed and
     * skipped without stopping the loop. An empty item list leaves the purchase flag untouched.
     */
    private void getListOfRenewDates(List<PurchasedData> items){
        if(items.size()>0){
            List<Date> list = new ArrayList<>();
            for(int i=0;i<items.size();i++){
                String renewData = items.get(i).renew_date;

                //Format of the date defined in the input String
                DateFormat df = new SimpleDateFormat("dd MMM yyyy");
                Date date = null;
                try {
                    date = df.parse(renewData);
                    list.add(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // latest renew date
            Date min = Collections.max(list, new Comparator<Date>() {
                @Override
                public int compare(Date user1, Date user2)
                {

                    //ascending order
                    return user1.compareTo(user2);
                }
            });

            Calendar cal = Calendar.getInstance();
            Date currentDate = cal.getTime();

            // When the current time is past the latest renew date, the purchase flag is cleared;
            // otherwise it is set, and if fewer than 3 days remain the renewal dialog is raised.
            // With 2 days left, diff = 172,800,000 ms, which is below 3*24*60*60*1000 =
            // 259,200,000 ms, so the dialog shows. The product fits in an int.
            if(currentDate.after(min)){
                Prefs.setIsAppPurchased(getApplicationContext(),false);
            }else{
                Prefs.setIsAppPurchased(getApplicationContext(),true);
                Date d = min;
                long diff = d.getTime() - currentDate.getTime();

                if (diff < (3 * 24 * 60 * 60 * 1000)) {
                    //raise a dialog and let him to renew his order
                    raisePlanExpireDialog(min, false);
                }
            }
        }
    }

    /**
     * Uses the same latest-date logic as getListOfRenewDates, but updates the diet purchase flag
     * and the general purchase flag together and passes true to the dialog.
     */
    private void getListOfRenewDatesPurchasedData(List<PurchasedData> items){
        if(items.size()>0){
            List<Date> list = new ArrayList<>();
            for(int i=0;i<items.size();i++){
                String renewData = items.get(i).renew_date;

                //Format of the date defined in the input String
                DateFormat df = new SimpleDateFormat("dd MMM yyyy");
                Date date = null;
                try {
                    date = df.parse(renewData);
                    list.add(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // latest renew date
            Date min = Collections.max(list, new Comparator<Date>() {
                @Override
                public int compare(Date user1, Date user2)
                {

                    //ascending order
                    return user1.compareTo(user2);
                }
            });

            Calendar cal = Calendar.getInstance();
            Date currentDate = cal.getTime();

            if(currentDate.after(min)){
                Prefs.setIsDietAppPurchased(getApplicationContext(),false);
                Prefs.setIsAppPurchased(getApplicationContext(),false);
            }else{
                Prefs.setIsDietAppPurchased(getApplicationContext(),true);
                Prefs.setIsAppPurchased(getApplicationContext(),true);

                Date d = min;
                long diff = d.getTime() - currentDate.getTime();

                // Uses <= where getListOfRenewDates uses <, so exactly 3 days left (259,200,000
                // ms) still raises the dialog here but not there.
                if(diff<=(3*24*60*60*1000)){
                    //raise a dialog and let him to renew his order
                    raisePlanExpireDialog(min, true);
                }
            }
        }
    }

    /**
     * Shows a non-cancelable renewal reminder, so only its two buttons can close it. Both values
     * of isDietPlan open BuyNowPageNonIndianActivity and finish this activity, so the flag does
     * not change the outcome.
     */
    private void raisePlanExpireDialog(Date min, boolean isDietPlan){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setCancelable(false);
        View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.plan_expire_dialog, null);
        TextView head = dialogView.findViewById(R.id.food_alert_desc);
        // The date is formatted with the device's default locale, so month names follow the
        // phone's language.
        head.setText("Hi your plan will be expire on "+new SimpleDateFormat("dd MMM yyyy").format(min)+"\n\n Please renew your plan to avoid inconvenience");
        alertDialog.setView(dialogView);
        final AlertDialog dialog = alertDialog.create();

        dialogView.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(isDietPlan){
                    startActivity(new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class));
                    finish();
                }else{
                    startActivity(new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class));
                    finish();
                }
            }
        });

        dialogView.findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Asks whether calories burned should count toward the goal and stores the answer through
     * setIsExculdeBurnedKCAL: include stores false and exclude stores true. The dialog is
     * cancelable, so closing it without a button leaves the stored value unchanged.
     */
    private void checkForHandleBurnedKcalFromGoal(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.track_with_kcal_burned, null);
        alertDialog.setView(dialogView);

        final AlertDialog dialog = alertDialog.create();

        dialogView.findViewById(R.id.include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.setIsExculdeBurnedKCAL(getApplicationContext(),false);
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.exclude).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.setIsExculdeBurnedKCAL(getApplicationContext(),true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fills the offer dialog from the Firestore entry and wires three exits. Buy now opens the
     * purchase page, raise request opens ProfileActivity with type "diet" and screen "OfferPopUp",
     * and the close icon only dismisses. Back and outside taps do not close the dialog because it
     * is not cancelable.
     */
    private void offerPopup(OfferPopUp offerPopUp){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.offer_popup, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);

        TextView title = dialogView.findViewById(R.id.title);
        TextView subheading = dialogView.findViewById(R.id.subheading);
        ImageView imageView = dialogView.findViewById(R.id.image);
        Button buyNow = dialogView.findViewById(R.id.buy_now);
        ImageView close = dialogView.findViewById(R.id.close);
        TextView desc = dialogView.findViewById(R.id.desc);
        desc.setText(offerPopUp.getDescription());

        Button raiseReq = dialogView.findViewById(R.id.raise_request);

        RecyclerView recyclerView = dialogView.findViewById(R.id.offer_recyclerview);
        title.setText(offerPopUp.getTitle());
        subheading.setText(offerPopUp.getSubheading());
        buyNow.setText(offerPopUp.getBtn_label());

        // offer points are separated by '#'
        String points = offerPopUp.getPoints();
        // For example, "Free plan#Weekly calls" yields two rows. String.split drops trailing empty
        // strings, so a trailing '#' adds no blank row.
        List<String> items = Arrays.asList(points.split("#"));
        SimpleRecyclerViewAdapter adapter = new SimpleRecyclerViewAdapter(items);
        recyclerView.setAdapter(adapter);

        final AlertDialog dialog = alertDialog.create();

        // Looked up again by id, this is the same view as buyNow. Unlike in the renewal dialog,
        // this activity stays open behind the purchase page.
        dialogView.findViewById(R.id.buy_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class));
                dialog.dismiss();
            }
        });

        raiseReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                intent.putExtra("type","diet");
                intent.putExtra("screen","OfferPopUp");
                startActivity(intent);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Looks up countryValue in the bundled country-by-continent.json asset, comparing names
     * case-insensitively, and stores a cuisine string for that country's continent. Each stored
     * value joins several cuisines with "&cuisineType=" between them. The first matching country
     * ends the method; if no country matches, no preference is written.
     */
    private void setNationality(String countryValue){
        String jsonCountryData = null;
        try {
            // If opening or reading the asset throws, the error is printed and jsonCountryData
            // stays null for the parsing step.
            InputStream is = getAssets().open("country-by-continent.json");

            // available() is taken as the full asset length and a single read() fills the buffer,
            // so the file is read in one pass.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            jsonCountryData = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();

        }

        try {
            JSONArray jsonArray = new JSONArray(jsonCountryData);

            for(int i=0;i<jsonArray.length();i++){
                JSONObject object = jsonArray.getJSONObject(i);
                String country = object.getString("country");
                // countryValue must be non-null, since toLowerCase is called on it for every
                // entry.
                if(country.toLowerCase().equals(countryValue.toLowerCase())){
                    String continent = object.getString("continent");
                    // North and South America map to the same string. A continent not listed here
                    // writes no nationality, yet the nationality-added flag is still set below.
                    if(continent.equals("Asia")){
                        Prefs.setNationality(getApplicationContext(),"Asian&cuisineType=South East Asian");
                    }else if(continent.equals("North America")){
                        Prefs.setNationality(getApplicationContext(),"American&cuisineType=Mexican&cuisineType=South American");
                    }else if(continent.equals("South America")){
                        Prefs.setNationality(getApplicationContext(),"American&cuisineType=Mexican&cuisineType=South American");
                    }else if(continent.equals("Africa")){
                        Prefs.setNationality(getApplicationContext(),"african&cuisineType=central african&cuisineType=east african&cuisineType=north african&cuisineType=southern african&cuisineType=west african");
                    }else if(continent.equals("Oceania")){
                        Prefs.setNationality(getApplicationContext(),"oceanian&cuisineType=australian&cuisineType=central european&cuisineType=eastern european&cuisineType=northern european&cuisineType=southern european&cuisineType=western european");
                    }else if(continent.equals("Europe")){
                        Prefs.setNationality(getApplicationContext(),"Central Europe&cuisineType=Eastern Europe&cuisineType=British");
                    }

                    Prefs.setIsNationalityAdded(getApplicationContext(),true);
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String countryCodeValue = tm.getNetworkCountryIso();
                    return;
                }else{
                    continue;
                }
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens url in a Chrome Custom Tab with the orange_dark toolbar colour, using the passed
     * context, not this activity, for both the colour lookup and the launch.
     */
    public void openChromeCustomTab(Context context, String url){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(context.getResources().getColor(R.color.orange_dark));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // An empty "nation" preference sends the user to SelectNationalityActivity each time this
        // screen resumes, until a value is saved.
        if(com.pixplicity.easyprefs.library.Prefs.getString("nation","").equals("")){
            startActivity(new Intent(getApplicationContext(),SelectNationalityActivity.class));
        }else{
            // For Indian users, NewScreenForRequestActivity opens 2 seconds after resume when it
            // has never been shown or when more than 36 hours (129,600,000 ms) have passed since
            // screen_last_time. Both preferences are written before the delay, so another resume
            // inside that window does not queue a second launch.
            boolean isAdShown = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_appt_launched", false);
            long mLastTimeOpen = com.pixplicity.easyprefs.library.Prefs.getLong("screen_last_time", 0);
            long d = new Date().getTime();
            // 36 hours
            boolean isIntervalPassed = d - mLastTimeOpen > (36L * 60L * 60L * 1000L);
            if (AppLocaleHandler.isIndian(getApplicationContext())) {
                if (!isAdShown || isIntervalPassed) {
                    com.pixplicity.easyprefs.library.Prefs.putBoolean("is_appt_launched", true);
                    com.pixplicity.easyprefs.library.Prefs.putLong("screen_last_time", d);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(getApplicationContext(), NewScreenForRequestActivity.class));
                        }
                    },2000l);
                }
            }

        }

    }

    /**
     * Builds a RatingDialog with threshold 3 and session 8. Submitted feedback text is attached to
     * Crashlytics as the custom key "feedback" and sent along with a non-fatal RuntimeException so
     * it appears in Crashlytics. Submitting feedback and picking a rating each mark the app as
     * rated.
     */
    private void initiateRateUsDialog(){
        RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .threshold(3)
                .session(8)
                .negativeButtonText("")
                .playstoreUrl("https://play.google.com/store/apps/details?id=com.jalrorex.healthydiet")
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                .putString("feedback", feedback)
                                .build();
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(keysAndValues);
                        crashlytics.recordException(new RuntimeException("Food Search Exception"));
                        Prefs.setIsAppRated(MainActivity.this,true);
                    }
                })
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener(){
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        Prefs.setIsAppRated(MainActivity.this,true);
                    }
                })
                .build();

        ratingDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);

        return true;
    }

    /**
     * Wrapping the base context with ViewPump lets its registered interceptors act on views
     * inflated by this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Dagger uses this injector for fragments attached to this activity.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }

    /**
     * ThemeListener callback; nothing happens here when the theme position changes.
     */
    @Override
    public void themeChanged(int position) {

    }

    /**
     * The settings tab's toolbar callback (SettingsFragment takes its host as a SimpleCallback).
     */
    @Override
    public void onToolbarNavigationClick() {
        // No action needed here, as in NewMainActivity.
    }

    /**
     * Called by fragments through NavigationDrawerListener to open the left drawer.
     */
    @Override
    public void drawerOpen() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Uses a plain ACTION_SEND intent without a chooser, so the system picks or prompts for the
     * share target.
     */
    private void shareApp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app at: https://play.google.com/store/apps/details?id=com.jalrorex.healthydiet");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    private void rateApp() {
        // Opens the store listing with ACTION_VIEW, so the store app or a browser handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jalrorex.healthydiet"));
        startActivity(intent);
    }

    /**
     * Addressed to the support mailbox with an empty body. The chooser lets the user pick a mail
     * app, and the catch shows a toast if starting it throws ActivityNotFoundException.
     */
    private void sendFeedback() {

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/html");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback from Healthy Diet App");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send feedback..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the container without a back-stack entry, so Back does not return to the fragment
     * it replaced.
     */
    public void navigateToWeightLoggerFragment(){
        WeightManagerFragment weightLoggerFragment = new WeightManagerFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, weightLoggerFragment);
        fragmentTransaction.commit();
    }


    /**
     * RecipeFragmentNew is shown only when the continent asset file is not "default". Its tag
     * argument is today's date as yyyy-MM-dd followed by "$Breakfast". In the "default" case a
     * bundle is built but no transaction runs, so the current screen stays.
     */
    public void navigateToRecipeFragment(){
        boolean dietCheck = AppLocaleHandler.getContinentAssetFile(this).equals("default");
        if(dietCheck){
            Bundle bundle = new Bundle();
            String toDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String tag = toDate+"$Breakfast";

            bundle.putString("tag",tag);
        }else{
            Bundle bundle = new Bundle();
            String toDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String tag = toDate+"$Breakfast";

            bundle.putString("tag",tag);
            RecipeFragmentNew recipeFragmentNew = new RecipeFragmentNew();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            recipeFragmentNew.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, recipeFragmentNew);
            fragmentTransaction.commit();
        }
    }

    public void navigateToSettingsFragment(){
        SettingsFragment settingsFragment = new SettingsFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, settingsFragment);
        fragmentTransaction.commit();
    }

    /**
     * Passes mDailyCalorieGoals so the calendar gets the same goal the launch intent supplied.
     */
    public void navigateToCalenderFragment(){
        Bundle bundle = new Bundle();
        bundle.putInt("slected_goals_cal",mDailyCalorieGoals);
        CalenderFragment calenderFragment = new CalenderFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        calenderFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, calenderFragment);
        fragmentTransaction.commit();
    }

    /**
     * Forwards isCalorie to WorkOutProgressFragment as the boolean argument "is_calorie".
     */
    public void navigateToCalorieProgressView(boolean isCalorie){
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_calorie",isCalorie);
        WorkOutProgressFragment workOutProgressFragment = new WorkOutProgressFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        workOutProgressFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, workOutProgressFragment);
        fragmentTransaction.commit();
    }

    /**
     * Assigns the homeFragment field that the Home tab check in onCreate relies on; replacing
     * without a back-stack entry makes it the base screen.
     */
    private void navigateToHomeFragment(){
        Bundle bundle = new Bundle();
        bundle.putInt("slected_goals_cal",mDailyCalorieGoals);
        homeFragment = new HomeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        homeFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, homeFragment);
        fragmentTransaction.commit();
    }


    /**
     * Returns the instance created in onCreate, or null if called before that assignment.
     */
    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }


    /**
     * BillingManager's subscription-list callback; the SKU details are ignored here.
     */
    @Override
    public void listOfItems(List<SkuDetails> skuDetailsList) {

    }
}

/*
 * A FrameLayout for one diary entry: four meal sections (breakfast, lunch, snacks, dinner) plus a
 * four-page pager of nutrient fragments with arrow buttons, a tab strip and a gram/percent toggle.
 * The constructor inflates the layout, logs a screen view, reads daily macro targets from the
 * app's prefs and wires all click and page listeners. Callers then feed search results through
 * setUpDataForRecyclerView, which sends each list to the section whose query string matches, and
 * label the sections with setTagForView. The pager has no adapter until setAllFoodNutrientModal
 * runs. mFoodNutrientModal is the shared nutrient object handed to every page fragment, and
 * selectedPage is kept in step by both swipes and the arrow buttons.
 */
package com.jalrorex.healthydiet.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.CustomMacrosActivity;
import com.jalrorex.healthydiet.activities.DietPlanJoinNowActivity;
import com.jalrorex.healthydiet.activities.MacrosActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.SetNutritionGoalActivity;
import com.jalrorex.healthydiet.fragments.NutriFragmentFour;
import com.jalrorex.healthydiet.fragments.NutriFragmentOne;
import com.jalrorex.healthydiet.fragments.NutriFragmentThree;
import com.jalrorex.healthydiet.fragments.NutriFragmentTwo;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.model.FoodNutrientModal;
import com.jalrorex.healthydiet.model.Hits;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;
import java.util.Locale;

public class MainItemCustomView extends FrameLayout {

    /**
     * The four meal sections are looked up once in the constructor. Each one receives only the
     * hits whose query equals its matching constant below.
     */
    private final DividerItemCustomView dividerItemCustomView;
    private final DividerItemCustomView dividerItemCustomViewLunch;
    private final DividerItemCustomView dividerItemCustomViewSnacs;
    private final DividerItemCustomView dividerItemCustomViewDinner;
    /**
     * setUpDataForRecyclerView compares these query strings with equals, so a caller's query must
     * match one exactly, including case, to reach a section.
     */
    public static final String WEIGHT_LOSS_BREAKFAST = "weight loss breakfast";
    public static final String WEIGHT_LOSS_LUNCH = "healthy lunch";
    public static final String WEIGHT_LOSS_SNACS = "healthy snack";
    public static final String WEIGHT_LOSS_DINNER = "healthy dinner";
    /**
     * Holds the string given to setTagForView. The overridden getTag returns it in place of View's
     * own tag object.
     */
    private String mTag;
    /**
     * Read only inside setTagForView, so setIntermittentFastingEnabled must be called before it
     * for the fasting types to be applied.
     */
    private boolean mIntermittentFasting = false;
    /**
     * Starts as an empty modal, so the arrow handlers' null checks pass and the setTotal setters
     * have an object to write into before setAllFoodNutrientModal swaps it.
     */
    private FoodNutrientModal mFoodNutrientModal = new FoodNutrientModal();
    /**
     * Index of the visible pager page, 0 to 3. The page callback updates it on swipes so the
     * arrows step from the page actually shown.
     */
    private int selectedPage = 0;
    /**
     * The three daily targets are loaded from the app's prefs in the constructor and reloaded by
     * setMacrosForFasting.
     */
    private int dailyProtienNeeded;
    private int dailyCarb;
    private int dailyFat;
    private ImageView mPrevPage;
    private ImageView mNextPage;
    private ViewPager2 mNutritionFragmentViewPager;
    private TabLayout mTablayout;
    /**
     * Kept so a later setAllFoodNutrientModal call can detach the old mediator before a new one is
     * attached to the fresh adapter.
     */
    private TabLayoutMediator mTabLayoutMediator;
    private SegmentedButtonGroup mGramPercentButton;
    private TextView mNetCarbLabel;
    /**
     * Assigned by the adapter when page 0 is created. It stays null until then, so toggle changes
     * made earlier are ignored.
     */
    private NutriFragmentOne mNutriFragmentOne;

    private TextView mDietyTYpeTextView;


    public MainItemCustomView(Context context) {
        this(context, null);
    }

    public MainItemCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MainItemCustomView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // With attachToRoot true, inflate returns this FrameLayout itself, so lookups through view
        // or through this find the same children.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_item_layout, this, true);

        // A screen-view event is logged every time an instance is constructed, using the class's
        // simple name as both the screen name and the screen class.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);


        // The casts require these layout ids to hold DividerItemCustomView instances; each
        // section's title comes from a string resource.
        dividerItemCustomView = (DividerItemCustomView) view.findViewById(R.id.breakfast);
        dividerItemCustomView.setTitle(getContext().getString(R.string.breakfast));
        dividerItemCustomViewLunch = (DividerItemCustomView) view.findViewById(R.id.lunch);
        dividerItemCustomViewLunch.setTitle(getContext().getString(R.string.lunch));
        dividerItemCustomViewSnacs = (DividerItemCustomView) view.findViewById(R.id.snacs);
        dividerItemCustomViewSnacs.setTitle(getContext().getString(R.string.snacs));
        dividerItemCustomViewDinner = (DividerItemCustomView) view.findViewById(R.id.diner);
        dividerItemCustomViewDinner.setTitle(getContext().getString(R.string.dinner));

        mPrevPage = view.findViewById(R.id.prev_page);
        mNextPage = view.findViewById(R.id.next_page);
        TextView dietSelectedText = findViewById(R.id.diet_selected);
        mNutritionFragmentViewPager = view.findViewById(R.id.view_pager_nutrients);
        mTablayout = view.findViewById(R.id.tab_layout);
        mNetCarbLabel = findViewById(R.id.net_carb_label);

        // This Prefs is the easyprefs library. The label is made visible only when the flag is
        // true; otherwise it keeps the visibility set in the layout.
        if (Prefs.getBoolean("is_net_carb_enabled", false)) {
            mNetCarbLabel.setVisibility(VISIBLE);
        }
        // This Prefs is the app's own prefs class, not the easyprefs one used just above.
        dailyProtienNeeded = com.jalrorex.healthydiet.prefs.Prefs.getDailyProteinValue(getContext());
        dailyCarb = com.jalrorex.healthydiet.prefs.Prefs.getDailyCarbsValue(getContext());
        dailyFat = com.jalrorex.healthydiet.prefs.Prefs.getDailyFatValue(getContext());
        Button whyMacros = findViewById(R.id.why_macros);

        Locale.getDefault();

        // Both branches pass the current macros index under selected_macros_index; only the
        // activity that opens differs.
        findViewById(R.id.why_macros).setOnClickListener((view1) -> {
            FireBaseAnalyticsHandler.logEvent("diary_goal_clicked", "");

            // Index 6 is the custom macros plan
            if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 6) {
                Intent intent = new Intent(getContext(), CustomMacrosActivity.class);
                intent.putExtra("selected_macros_index", com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()));
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), DietPlanJoinNowActivity.class);
                intent.putExtra("selected_macros_index", com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()));
                getContext().startActivity(intent);
            }
        });

        // Three menu ids are handled. edit and edit_micro log the same event name but open
        // different screens, and goal repeats the index-6 branching of the why_macros button.
        view.findViewById(R.id.menu_popup).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getContext(), v, Gravity.LEFT);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.edit) {
                            FireBaseAnalyticsHandler.logEvent("diary_edit_clicked", "");
                            Intent intent = new Intent(getContext(), MacrosActivity.class);
                            getContext().startActivity(intent);
                        } else if (item.getItemId() == R.id.edit_micro) {
                            FireBaseAnalyticsHandler.logEvent("diary_edit_clicked", "");
                            Intent intent = new Intent(getContext(), SetNutritionGoalActivity.class);
                            getContext().startActivity(intent);
                        } else if (item.getItemId() == R.id.goal) {
                            if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 6) {
                                Intent intent = new Intent(getContext(), CustomMacrosActivity.class);
                                intent.putExtra("selected_macros_index", com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()));
                                getContext().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), DietPlanJoinNowActivity.class);
                                intent.putExtra("selected_macros_index", com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()));
                                getContext().startActivity(intent);
                            }
                        }
                        // Returning false reports the item as not consumed, but the chosen
                        // activity has already been started by this point.
                        return false;
                    }
                });
                //Inflating the Pop up using xml file
                popup.inflate(R.menu.actions_divider);

                //displaying the popup
                popup.show();


            }
        });

        // Every matched index sets the same "Macro Ratio" text. Indices with no branch (1 in both
        // cases, and 5 or 6 when custom macros are enabled) leave the layout's default text.
        if (com.jalrorex.healthydiet.prefs.Prefs.getIsCustomMacrosEnabled(getContext())) {
            if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 0) {
                dietSelectedText.setText("Macro Ratio");
            } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 2) {
                dietSelectedText.setText("Macro Ratio");
            } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 3) {
                dietSelectedText.setText("Macro Ratio");
            } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 4) {
                dietSelectedText.setText("Macro Ratio");
            }
        } else {
            if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 0) {
                dietSelectedText.setText("Macro Ratio");
            } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 2) {
                dietSelectedText.setText("Macro Ratio");
            } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 3) {
                dietSelectedText.setText("Macro Ratio");
            } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 4) {
                dietSelectedText.setText("Macro Ratio");
            } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 5) {
                dietSelectedText.setText("Macro Ratio");
            } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 6) {
                dietSelectedText.setText("Macro Ratio");
            }
        }

        mGramPercentButton = (SegmentedButtonGroup) view.findViewById(R.id.gram_percent_button);

        // Position 0 sends "g" and any other position sends "%". Only the first page's fragment is
        // told of the change.
        mGramPercentButton.setOnPositionChangedListener(position -> {

            if (mNutriFragmentOne != null) {
                if (position == 0) {
                    mNutriFragmentOne.updateFragment("g");
                } else {
                    mNutriFragmentOne.updateFragment("%");

                }
            }
        });

        // Keeps selectedPage equal to the page the user swiped to, so the next arrow click starts
        // from there.
        mNutritionFragmentViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                selectedPage = position;
            }
        });

        // Clamped at 3, the last of the four pages. For example, on page 3 a click leaves
        // selectedPage at 3 and re-selects the same page.
        mNextPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFoodNutrientModal != null) {

                    if (selectedPage < 3) {
                        selectedPage++;
                    }

                    mNutritionFragmentViewPager.setCurrentItem(selectedPage);
                }
            }
        });

        // Mirror of the next arrow, clamped at 0. On page 0 a click simply re-selects page 0.
        mPrevPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFoodNutrientModal != null) {

                    if (selectedPage > 0) {
                        selectedPage--;
                    }
                    mNutritionFragmentViewPager.setCurrentItem(selectedPage);
                }
            }
        });
    }

    /**
     * Re-reads all three targets from prefs so that goals changed since construction are picked
     * up.
     */
    public void setMacrosForFasting() {
        dailyProtienNeeded = com.jalrorex.healthydiet.prefs.Prefs.getDailyProteinValue(getContext());
        dailyCarb = com.jalrorex.healthydiet.prefs.Prefs.getDailyCarbsValue(getContext());
        dailyFat = com.jalrorex.healthydiet.prefs.Prefs.getDailyFatValue(getContext());
    }


    /**
     * Routing uses exact string equality. A query matching none of the four constants is dropped
     * without effect, and a null query throws NullPointerException at the first equals call.
     */
    public void setUpDataForRecyclerView(List<Hits> hitsList, String mQuery) {

        if (mQuery.equals(WEIGHT_LOSS_BREAKFAST)) {
            dividerItemCustomView.setUpRecyclerViewData(hitsList, mQuery);
        } else if (mQuery.equals(WEIGHT_LOSS_LUNCH)) {
            dividerItemCustomViewLunch.setUpRecyclerViewData(hitsList, mQuery);
        } else if (mQuery.equals(WEIGHT_LOSS_SNACS)) {
            dividerItemCustomViewSnacs.setUpRecyclerViewData(hitsList, mQuery);
        } else if (mQuery.equals(WEIGHT_LOSS_DINNER)) {
            dividerItemCustomViewDinner.setUpRecyclerViewData(hitsList, mQuery);
        }


    }


    /**
     * Each section's tag is the given tag, a "$" and the meal name; for example, "day1" gives
     * "day1$Lunch". The fasting or normal type is chosen from mIntermittentFasting's value at the
     * moment of this call.
     */
    public void setTagForView(String tag) {
        mTag = tag;


        if (mIntermittentFasting) {
            dividerItemCustomView.setTypeForfasting("Breakfast");
            dividerItemCustomViewLunch.setTypeForfasting("Lunch");
            dividerItemCustomViewSnacs.setTypeForfasting("Snacs");
            dividerItemCustomViewDinner.setTypeForfasting("Dinner");
        } else {
            dividerItemCustomView.setType("Breakfast");
            dividerItemCustomViewLunch.setType("Lunch");
            dividerItemCustomViewSnacs.setType("Snacs");
            dividerItemCustomViewDinner.setType("Dinner");
        }

        dividerItemCustomView.setTag(tag + "$" + "Breakfast");
        dividerItemCustomViewLunch.setTag(tag + "$" + "Lunch");
        dividerItemCustomViewSnacs.setTag(tag + "$" + "Snacs");
        dividerItemCustomViewDinner.setTag(tag + "$" + "Dinner");
    }

    /**
     * The casts truncate toward zero, so 45.9 becomes 45. All three setters write into whatever
     * modal object is current at the time of the call.
     */
    public void setTotalProtien(double protein) {
        mFoodNutrientModal.setProtein((int) protein);
    }

    public void setTotalCarbs(double carbpercent) {
        mFoodNutrientModal.setCarb((int) carbpercent);
    }

    public void setmTotalFat(double fatPercent) {
        mFoodNutrientModal.setFat((int) fatPercent);
    }

    /**
     * Returns mTag, never the object stored with View.setTag(Object).
     */
    @Override
    public String getTag() {
        return mTag;
    }

    public void setIntermittentFastingEnabled(boolean mIntermittentFasting) {
        this.mIntermittentFasting = mIntermittentFasting;
    }

    /**
     * A null argument keeps the previously held modal instead of clearing it. Each call resets the
     * toggle to position 0 and rebuilds the adapter, so the pages are recreated from the modal
     * held at that point.
     */
    public void setAllFoodNutrientModal(FoodNutrientModal foodNutrientModal) {

        if (foodNutrientModal != null) {
            mFoodNutrientModal = foodNutrientModal;
        }
        if (mFoodNutrientModal != null) {

            mGramPercentButton.setPosition(0, false);

            // The old mediator is detached first so that two mediators never drive the same tab
            // layout.
            if (mTabLayoutMediator != null) {
                mTabLayoutMediator.detach();
            }

            // The adapter needs a FragmentActivity, so one is built only when the context is
            // NewMainActivity or MainActivity. With any other context, the pager and tabs are left
            // as they were.
            if (getContext() instanceof NewMainActivity) {
                NewMainActivity activity = (NewMainActivity) getContext();
                NutritionFragmentAdapter nutritionFragmentAdapter = new NutritionFragmentAdapter(activity);
                mNutritionFragmentViewPager.setAdapter(nutritionFragmentAdapter);

                // Each tab's label is set to empty text.
                mTabLayoutMediator = new TabLayoutMediator(mTablayout, mNutritionFragmentViewPager, (tab, position) -> {

                    tab.setText("");

                });
                mTabLayoutMediator.attach();

            } else if (getContext() instanceof MainActivity) {

                MainActivity activity = (MainActivity) getContext();
                NutritionFragmentAdapter nutritionFragmentAdapter = new NutritionFragmentAdapter(activity);
                mNutritionFragmentViewPager.setAdapter(nutritionFragmentAdapter);
                mTabLayoutMediator = new TabLayoutMediator(mTablayout, mNutritionFragmentViewPager, (tab, position) -> {

                    tab.setText("");

                });
                mTabLayoutMediator.attach();

            }

        } else {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("FoodNutritionModalNull Case"));
        }
    }

    /**
     * A non-static inner class, so createFragment can read the current mFoodNutrientModal and
     * store the page-0 fragment in the outer view.
     */
    public class NutritionFragmentAdapter extends FragmentStateAdapter {

        public NutritionFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Only the page-0 fragment is kept, for the gram/percent toggle. Position 3, and any
            // position above 2, falls through to NutriFragmentFour.
            if (position == 0) {
                mNutriFragmentOne = NutriFragmentOne.getInstance(mFoodNutrientModal);
                return mNutriFragmentOne;
            } else if (position == 1) {
                return NutriFragmentTwo.getInstance(mFoodNutrientModal);
            } else if (position == 2) {
                return NutriFragmentThree.getInstance(mFoodNutrientModal);
            } else {
                return NutriFragmentFour.getInstance(mFoodNutrientModal);
            }
        }

        @Override
        public int getItemCount() {
            // Four pages, matching the 0 to 3 range the arrow buttons clamp to.
            return 4;
        }
    }
}

/*
 * Card that shows one macronutrient split as three percentages with gram amounts and progress
 * bars, plus an apply button and a learn-more button. setratio stores the percentages and derives
 * grams from the daily calorie value in Prefs, and the apply button later sends those same
 * percentages to CustomMacrosActivity. navigateToNextScreen gathers the index, flags and calorie
 * value set on the card into an intent for SelectedMacrosInfoActivity, so the setters must run
 * before it. The expand icon is hidden at construction and again by setIndex.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.CustomMacrosActivity;
import com.jalrorex.healthydiet.activities.DietPlanJoinNowActivity;
import com.jalrorex.healthydiet.activities.MacrosActivity;
import com.jalrorex.healthydiet.activities.SelectedMacrosInfoActivity;
import com.jalrorex.healthydiet.prefs.Prefs;

/**
 * Component to hold the Macros view content
 */

public class MacrosCollapsibleCardView extends FrameLayout {

    // Current expanded state of the card
    private boolean mExpanded = false;
    private View mTitleContainer;
    private ImageView mExpandIcon;
    private TextView mCardTitle;
    private TextView mDesc;


    private TextView mTotalcarbTextView;
    private TextView mTotalProteinTextView;
    private TextView mTotalFatTextView;

    private HtmlTextView mCardDescription;
    /**
     * Percent and gram values are written together only by setratio; until it runs they are all 0,
     * so the apply button would send zero percentages.
     */
    private int carbIngram, carbPercentage;
    private int proteinInGram, proteinPercentage;
    private int fatInGram, fatPercentage;
    private ProgressBar mProgressBarCarb;
    private ProgressBar mProgressBarProtein;
    private ProgressBar mProgressBarFat;
    private Button mApplyButton;
    private Button mLearnMoreButton;
    /**
     * Index and flags set by the setters below and read only when navigateToNextScreen builds its
     * intent.
     */
    private int mIndex;
    private boolean mCustomDiet = false;
    private boolean mIsMealPlanning;
    private RecyclerView mRecyclerView;
    private boolean mIsFromPl;

    public MacrosCollapsibleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleCard, 0, 0);
        // Styleable index 1 holds the title, which feeds only the accessibility description; the
        // visible title text comes from setTitle.
        String title = a.getString(1);
        a.getString(0);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added to this card and the call returns the card
        // itself, so the lookups below search its children.
        View v = inflater.inflate(R.layout.macros_collapsible_card_content, this, true);

        mTitleContainer = v.findViewById(R.id.title_container);
        mCardTitle = v.findViewById(R.id.card_title);
        mDesc = v.findViewById(R.id.desc);
        mLearnMoreButton = v.findViewById(R.id.learn_more);
        mProgressBarProtein = v.findViewById(R.id.progress_bar_protien);
        mProgressBarCarb = v.findViewById(R.id.progress_bar_carb);

        mProgressBarFat = v.findViewById(R.id.progress_bar_fat);
        mTotalcarbTextView = v.findViewById(R.id.total_carbs);
        mTotalProteinTextView = v.findViewById(R.id.total_protien);
        mTotalFatTextView = v.findViewById(R.id.total_fat);
        mApplyButton =v.findViewById(R.id.apply);



        setTitleContentDescription(title);

        mExpandIcon = (ImageView) v.findViewById(R.id.expand_icon);
        mExpandIcon.setVisibility(GONE);

        mApplyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                // Sends the percentages from the last setratio call, with is_from_macros set to
                // true for every launch from this button.
                Intent mintent = new Intent(getContext(), CustomMacrosActivity.class);
                mintent.putExtra("protein_p", proteinPercentage);
                mintent.putExtra("carb_p", carbPercentage);
                mintent.putExtra("fat_p", fatPercentage);
                mintent.putExtra("is_from_macros",true);
                getContext().startActivity(mintent);
            }
        });

        findViewById(R.id.learn_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent mintent = new Intent(getContext(), DietPlanJoinNowActivity.class);

                getContext().startActivity(mintent);
            }
        });
    }

    public MacrosCollapsibleCardView(Context context) {
        this(context, null);
    }

    public MacrosCollapsibleCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void navigateToNextScreen() {
        // Clears the stored diet-plan query before moving on, then reads the daily calorie value
        // that is passed on as slected_goals_cal.
        Prefs.setSelectedQueriesDietPlan(getContext(), null);

        int mCal = Prefs.getDailyCalorieValue(getContext());
        //navigate
        MacrosActivity macro = (MacrosActivity) getContext();
        Intent intent = new Intent(getContext(), SelectedMacrosInfoActivity.class);
        intent.putExtra("is_for_custom_diet_plan", mCustomDiet);

        intent.putExtra("slected_goals_cal", mCal);

        intent.putExtra("selected_macros_index", mIndex);
        intent.putExtra("is_from_pl",mIsFromPl);
        if (mIsMealPlanning) {
            intent.putExtra("is_meal_planning_enabled", true);
        } else {
            intent.putExtra("is_meal_planning_enabled", false);
        }

        // Host extras are copied after the ones above, so a host extra with the same key, such as
        // selected_macros_index, replaces the card's value.
        if (macro.getIntent() != null) {
            intent.putExtras(macro.getIntent());
        }
        // The custom-macros flag in Prefs is set to false before the next screen starts, so that
        // screen reads it as false.
        Prefs.setIsCustomMacrosEnabled(getContext(), false);
        getContext().startActivity(intent);

    }

    public void setIsCustomDiet(boolean b) {
        mCustomDiet = b;
    }

    /**
     * Grams come from the daily calorie value using integer division, so they truncate. For
     * example, 2000 kcal at 50% carbs gives 2000*50/100 = 1000, then 1000/4 = 250 g. At 30% fat it
     * gives 600/9 = 66 g.
     */
    public void setratio(int carbP, int proteinP, int fatP) {
        carbPercentage = carbP;
        proteinPercentage = proteinP;
        fatPercentage = fatP;

        int mCal = Prefs.getDailyCalorieValue(getContext());

        carbIngram = mCal * carbP / 100;
        carbIngram = carbIngram / 4;

        // Protein also uses 4 per gram, like carbs: 2000 kcal at 20% gives 400, then 100 g.
        proteinInGram = mCal * proteinP / 100;
        proteinInGram = proteinInGram / 4;

        fatInGram = mCal * fatP / 100;
        fatInGram = fatInGram / 9;

        // The bars take the raw percentages, not the gram amounts.
        mProgressBarCarb.setProgress(carbP);

        mProgressBarProtein.setProgress(proteinP);

        mProgressBarFat.setProgress(fatP);

        // Labels read like 50%(250g), with no space before the bracket.
        mTotalcarbTextView.setText(String.valueOf(carbP) + "%" + "(" + carbIngram + "g)");
        mTotalProteinTextView.setText(String.valueOf(proteinP) + "%" + "(" + proteinInGram + "g)");
        mTotalFatTextView.setText(String.valueOf(fatP) + "%" + "(" + fatInGram + "g)");
    }

    /**
     * Marks the card as chosen: the apply button shows APPLIED in white and the learn-more button
     * becomes visible; no method in this class reverts it.
     */
    public void setApplied() {
        mApplyButton.setTextColor(getResources().getColor(R.color.white));
        mApplyButton.setText("APPLIED");
        mLearnMoreButton.setVisibility(VISIBLE);
    }

    public void setIndex(int index) {
        mIndex = index;
        mExpandIcon.setVisibility(GONE);
    }

    public void setDesc(String desc){
        mDesc.setText(desc);
    }

    public void setTitle(String title) {
        // title must not be null; the Balanced Diet card keeps its expand icon hidden.
        if(title.equals("Balanced Diet")) {
            mExpandIcon.setVisibility(GONE);
        }
        mCardTitle.setText(title);
    }

    public void setTitleContentDescription(String cardTitle) {
        final Resources res = getResources();
        // Announces the title followed by the expanded or collapsed string from resources, chosen
        // by mExpanded.
        mCardTitle.setContentDescription(cardTitle + ", " + (mExpanded
                ? res.getString(R.string.expanded)
                : res.getString(R.string.collapsed)));
    }

    public void setMealPlanning(boolean b) {
        mIsMealPlanning = b;
    }

    public void setIsFromPl(boolean b){
        mIsFromPl =b;
    }
}

/*
 * Shows one meal section of a food diary as a card: it loads the entries stored under a tag, lists
 * them, sums their calories and sets that sum against a recommended target. Host code sets the
 * target with setType or setTypeForfasting and then calls setTag. setTag queries the DAO on an IO
 * thread, and updateAdapter and calculateCalorie then update the list and the progress bar. The
 * total is compared with the bar's maximum as it stands when the sum arrives, so the target should
 * be set first. The list kept in mFoodDetailList is shared by the list display, meal creation and
 * itemClicked, which opens the matching detail screen.
 */
package com.jalrorex.healthydiet.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddFoodNewActivity;
import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailNewActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.MealBreakUpActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.adapters.FoodListRecyclerViewAdapter;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.DaggerAppComponent;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MealSavedInterface;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.presentar.MealPresenter;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.MealFactorUtils;
import com.jalrorex.healthydiet.utils.MealUtils;
import com.jalrorex.healthydiet.utils.ServingsUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observer;
import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Compound view inflated from divider_item; besides the list it handles the add, analyze and
 * create-meal buttons. It also provides itemClicked for the ClickListener interface.
 */
public class DividerItemCustomView extends FrameLayout implements ClickListener{
    /**
     * Diary key for this section, set only through setTag(String); getTag() returns it, and every
     * launched screen receives it as the "tag" extra.
     */
    private String mTag;
    private RecyclerView mFoodRecyclerView;
    /**
     * Source of the stored diary entries; setTag asks it for the entries under a tag.
     */
    @Inject
    FoodDetailDao mFoodDetailDao;
    /**
     * Scheduler on which query and calorie results are delivered, so the view updates run there
     * while the work runs on Schedulers.io().
     */
    @Inject
    Scheduler mScheduler;
    private TextView mTotalCaloroeConsumed;
    private LinearLayout mPlaceHolderLayout,mBtnLayout;
    private TextView mExtraLessTextView,mRecommendedCalorie;
    private ProgressBar mCalorieConsumedProgressbar;
    private ImageView mFoodTypeIcon;
    /**
     * Holds the recommended value for the current type before unit conversion; set by setType or
     * setTypeForfasting, for example lunchValue 280 on the fasting path.
     */
    private double mTotalCalorieBurned=0;
    private int breakFastValue,lunchValue,dinnerValue,snacsValue;
    /**
     * Starts empty and is replaced by each updateAdapter call, so positions in itemClicked and the
     * list passed to meal creation match what the adapter shows.
     */
    private List<FoodDetail> mFoodDetailList= new ArrayList<>();
    @Inject
    MealPresenter mMealPresenter;
    private String mType;
    private TextView titleTextView;
    private TextView mAnalyzeButton;
    private Button mAddItem;
    private TextView mCreateMealButton;
    /**
     * Delegates to the two-argument constructor, which runs the Dagger injection.
     */
    public DividerItemCustomView(Context context) {
        this(context, null);

    }

    /**
     * Injection runs after the three-argument constructor has built the views. A caller that uses
     * only the three-argument constructor gets no DAO, scheduler or presenter.
     */
    public DividerItemCustomView(final  Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        DaggerAppComponent.builder().application((Application) context.getApplicationContext()).build().inject(this);

    }

    /**
     * Reads the title from the styled attributes, inflates the card into this frame and wires all
     * buttons. The layout must supply attribute 0, because the title is upper-cased without a null
     * check.
     */
    public DividerItemCustomView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.DividerItemCustomView,0,0);
        String mTitle = a.getString(0);
        // The value at attribute index 1 is read but not kept.
        a.getInt(1,0);
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.divider_item, this, true);
        mFoodRecyclerView = (RecyclerView)view.findViewById(R.id.food_list_recyclerview);
        mTotalCaloroeConsumed=(TextView)view.findViewById(R.id.total_cal_consumed);
        mPlaceHolderLayout=(LinearLayout)view.findViewById(R.id.place_holder_layout);
        mExtraLessTextView=(TextView) view.findViewById(R.id.extra_less);
        mBtnLayout=(LinearLayout) view.findViewById(R.id.btn_layout);
        mCalorieConsumedProgressbar=(ProgressBar) view.findViewById(R.id.progress_bar_calorie_consumed);
        mRecommendedCalorie=(TextView)view.findViewById(R.id.recomended_calorie);
        mFoodTypeIcon=(ImageView) view.findViewById(R.id.food_type_icon);
        mAnalyzeButton=(TextView) view.findViewById(R.id.analyze);
        mCreateMealButton=(TextView) view.findViewById(R.id.create_meal);
        // Logs a screen_view analytics event each time a card is constructed, named after this
        // class.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        // The list is configured before any adapter exists; updateAdapter attaches one later.
        setUpRecyclerView(mFoodRecyclerView,context);
        mAddItem=(Button)view.findViewById(R.id.add);
        titleTextView=(TextView)view.findViewById(R.id.title);
        titleTextView.setText(mTitle.toUpperCase());

        // Opens the add-food screen for this section's tag, with recipe type "Food". The
        // placeholder below does the same, so an empty section can be tapped anywhere to add food.
        mAddItem.setOnClickListener(v -> {
            FireBaseAnalyticsHandler.logEvent("diary_add_clicked", "");
            Prefs.getString("nation","");
             Intent intent = new Intent(getContext(), AddFoodNewActivity.class);
              intent.putExtra("tag",getTag());
              intent.putExtra("type_of_recipe","Food");
            context.startActivity(intent);
        });

        // The first tap ever sets the "meal_dialog" preference before showing the description
        // dialog, so the explanation appears once per install. Its button then leads into the
        // naming dialog; later taps go straight to naming.
        mCreateMealButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Prefs.getBoolean("meal_dialog",false))
                {
                    Prefs.putBoolean("meal_dialog",true);
                    createMealDialogDesc();
                }else
                 createMealDialog();
            }
        });
        // Opens the meal breakdown for this tag, passing the type string from setType. Tapping
        // before setType has run sends a null type.
        mAnalyzeButton.setOnClickListener(v -> {
            FireBaseAnalyticsHandler.logEvent("diary_analyze_clicked", "");
            Intent intent = new Intent(context, MealBreakUpActivity.class);
            intent.putExtra("tag",getTag());
            intent.putExtra("type",mType);
            context.startActivity(intent);
        });
        view.findViewById(R.id.place_holder_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("diary_add_clicked", "");
                Prefs.getString("nation","");
                Intent intent = new Intent(getContext(), AddFoodNewActivity.class);
                intent.putExtra("tag",getTag());
                intent.putExtra("type_of_recipe","Food");
                context.startActivity(intent);

            }
        });
    }

    /**
     * Asks for a meal name and turns the current entries into one saved meal through MealUtils and
     * the presenter. An empty name only shows a toast and leaves the dialog open.
     */
    private void createMealDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogLayout = inflater.inflate(R.layout.create_meal_dialog, null);
        builder.setView(dialogLayout);
        EditText mealEditText=(EditText)dialogLayout.findViewById(R.id.meal_name_editext);
        AlertDialog alertDialog = builder.create();
        dialogLayout.findViewById(R.id.got_it).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=mealEditText.getText().toString();
                if(!name.isEmpty())
                {
                    // The dialog closes before the duplicate check, so a rejected list ends with a
                    // toast and no dialog.
                    alertDialog.dismiss();
                    MealUtils mealUtils = new MealUtils();
                    // Entries that already include a meal are not combined again.
                    if (!mealUtils.isMealAlreadyContains(mFoodDetailList)) {
                        mealUtils.createMeal(mFoodDetailList, name, mMealPresenter,
                                new MealSavedInterface() {
                            @Override
                            public void mealSaved() {
                                // Once the meal is saved, the add-food screen is reopened for the
                                // same tag with meal_saved set to true.
                                Intent intent = new Intent(getContext(), AddFoodNewActivity.class);
                                intent.putExtra("tag",getTag());
                                intent.putExtra("type_of_recipe","Food");
                                intent.putExtra("meal_saved",true);
                                getContext().startActivity(intent);
                            }
                        });
                    }else
                        Toast.makeText(DividerItemCustomView.this.getContext(),"Food list already contains meal",Toast.LENGTH_LONG).show();
                }else
                    Toast.makeText(getContext(),"Please Enter Meal Name",Toast.LENGTH_SHORT).show();
            }
        });
        dialogLayout.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * One-time explanation dialog; its only action closes it and opens the naming dialog.
     */
    private void createMealDialogDesc() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogLayout = inflater.inflate(R.layout.create_meal_dialog_desc, null);
        builder.setView(dialogLayout);
        AlertDialog alertDialog = builder.create();
        dialogLayout.findViewById(R.id.got_it).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                createMealDialog();
            }
        });
        alertDialog.show();
    }

    /**
     * Sets up a vertical linear list. The divider decoration's onDraw is empty, so no line is
     * drawn, but its item offsets still leave the divider's spacing between rows.
     */
    public void  setUpRecyclerView(RecyclerView mRecyclerView, Context mContext)
    {
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // divider decoration with its drawing suppressed
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Returns the diary tag rather than the View's own tag object. The setter takes a String, so
     * View.setTag(Object) does not change what this returns.
     */
    @Override
    public String getTag() {
        return mTag;
    }

    /**
     * Sets the section label and icon and computes the recommended calories as the daily value
     * divided by a per-meal factor. The result is converted to the user's unit and becomes the
     * progress bar's maximum. For example, a daily value of 2000 and a factor of 4 give 500. A
     * factor of 0 shows "0 recommended" and a maximum of 0, so any consumed total then counts as
     * extra. Types other than the four strings leave the views unchanged.
     */
    public void setType(String mType)
    {
        this.mType=mType;
        if(mType.equals("Breakfast")){
            mAnalyzeButton.setText("ANALYZE BREAKFAST");
            mFoodTypeIcon.setBackgroundResource(R.drawable.breakfast_icon);
            // Daily value comes from the app's own Prefs class, not the easyprefs Prefs used
            // elsewhere.
            int dailyCal= com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext());
            float factor=MealFactorUtils.getBreakfastFactor();
            if(factor!=0) {
                // Integer cast truncates, so 2000 / 3.0 gives 666.
                breakFastValue = (int) (dailyCal / factor);
                int approx=dailyCal/10;
                String calUnit= CalUtils.getCalUnit(getContext());
               int calorie=CalUtils.getConvertedCalorie(getContext(),breakFastValue);
                mRecommendedCalorie.setText(String.valueOf(calorie)+" "+calUnit+ " recommended");
                mCalorieConsumedProgressbar.setMax(calorie);
            }else
            {
                String calUnit= CalUtils.getCalUnit(getContext());
                mRecommendedCalorie.setText(String.valueOf(0)+" "+calUnit+ " recommended");
                mCalorieConsumedProgressbar.setMax(0);
            }

        }else if(mType.equals("Lunch")){
            mAnalyzeButton.setText("ANALYZE LUNCH");
            mFoodTypeIcon.setBackgroundResource(R.drawable.lunch_icon);
            int dailyCal= com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext());
            float factor=MealFactorUtils.getLunchFactor();
            if(factor!=0)
            {
                lunchValue = (int) (dailyCal / factor);
                String calUnit= CalUtils.getCalUnit(getContext());
                int calorie=CalUtils.getConvertedCalorie(getContext(),lunchValue);
                int approx=dailyCal/10;
                mRecommendedCalorie.setText(String.valueOf(calorie)+" "+calUnit+ " recommended");
                mCalorieConsumedProgressbar.setMax(calorie);
            }else
            {
                String calUnit= CalUtils.getCalUnit(getContext());
                mRecommendedCalorie.setText(String.valueOf(0)+" "+calUnit+ " recommended");
                mCalorieConsumedProgressbar.setMax(0);
            }

        }else if(mType.equals("Snacs"))
        {
            mAnalyzeButton.setText("ANALYZE SNACK");
            mFoodTypeIcon.setBackgroundResource(R.drawable.snacs_icon);
            int dailyCal= com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext());
            float factor=MealFactorUtils.getSnackFactor();
            if (factor != 0) {
                snacsValue = (int) (dailyCal / factor);
                String calUnit = CalUtils.getCalUnit(getContext());
                int calorie = CalUtils.getConvertedCalorie(getContext(), snacsValue);
                int approx=dailyCal/17;
                mRecommendedCalorie.setText(String.valueOf(calorie) + " " + calUnit + " recommended");
                mCalorieConsumedProgressbar.setMax(calorie);
            } else {
                String calUnit = CalUtils.getCalUnit(getContext());
                mRecommendedCalorie.setText(String.valueOf(0) + " " + calUnit + " recommended");
                mCalorieConsumedProgressbar.setMax(0);
            }

        }else if(mType.equals("Dinner")){
            mAnalyzeButton.setText("ANALYZE DINNER");
            mFoodTypeIcon.setBackgroundResource(R.drawable.dinner_icon);
            int dailyCal= com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext());
            float factor=MealFactorUtils.getDinnerFactor();
            if(factor!=0) {
                 dinnerValue = (int) (dailyCal / factor);
                 String calUnit= CalUtils.getCalUnit(getContext());
                 int calorie=CalUtils.getConvertedCalorie(getContext(),dinnerValue);
                 int approx=dailyCal/10;
                 mRecommendedCalorie.setText(String.valueOf(calorie)+" "+calUnit+ " recommended");
                 mCalorieConsumedProgressbar.setMax(calorie);
            }else
            {
                String calUnit= CalUtils.getCalUnit(getContext());
                mRecommendedCalorie.setText(String.valueOf(0)+" "+calUnit+ " recommended");
                mCalorieConsumedProgressbar.setMax(0);
            }

        }
    }

    /**
     * Same as setType but with fixed targets and an "Approx" prefix. Breakfast is 700 / 3.3 =
     * 212.12, truncated to 212, and lunch is 700 / 2.5 = 280. Snacks are 46 and dinner 175. This
     * path does not change the button text or the icon.
     */
    public void  setTypeForfasting(String mType)
    {
        this.mType=mType;
        if(mType.equals("Breakfast")){
            breakFastValue=(int)(700/3.3);
            String calUnit= CalUtils.getCalUnit(getContext());
            int calorie=CalUtils.getConvertedCalorie(getContext(),breakFastValue);
            mRecommendedCalorie.setText("Approx "+String.valueOf(calorie)+" "+calUnit+ " recommended");
            mCalorieConsumedProgressbar.setMax(calorie);

        }else if(mType.equals("Lunch")){
              lunchValue=(int)(700/2.5);
              String calUnit= CalUtils.getCalUnit(getContext());
              int calorie=CalUtils.getConvertedCalorie(getContext(),lunchValue);
              mRecommendedCalorie.setText("Approx "+String.valueOf(calorie)+" "+calUnit+ " recommended");
              mCalorieConsumedProgressbar.setMax(calorie);
        }else if(mType.equals("Snacs"))
        {
            snacsValue=46;
            String calUnit= CalUtils.getCalUnit(getContext());
            int calorie=CalUtils.getConvertedCalorie(getContext(),snacsValue);
            mRecommendedCalorie.setText("Approx "+String.valueOf(calorie)+" "+calUnit+ " recommended");
            mCalorieConsumedProgressbar.setMax(calorie);
        }else if(mType.equals("Dinner")){
            dinnerValue=175;
            String calUnit= CalUtils.getCalUnit(getContext());
            int calorie=CalUtils.getConvertedCalorie(getContext(),dinnerValue);
            mRecommendedCalorie.setText("Approx "+String.valueOf(calorie)+" "+calUnit+ " recommended");
            mCalorieConsumedProgressbar.setMax(calorie);
        }

    }
    /**
     * Stores the tag, then loads this tag's entries on an IO thread and hands them to
     * updateAdapter on mScheduler. The context cast requires the view to sit in an Activity, even
     * though the cast value is not used. A failed query reaches the empty onError, so the card
     * keeps its previous state.
     */
    public void setTag(String tag) {
        mTag = tag;
        Activity mActivityContext = (Activity)getContext();
        Single.fromCallable(new Callable<List<FoodDetail>>() {

            @Override
            public List<FoodDetail> call() throws Exception {
                 return mFoodDetailDao.findFoodItems(tag);
            }
        })
        .observeOn(mScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<List<FoodDetail>>() {
            @Override
            public void onNext(List<FoodDetail> foodDetailList) {
                updateAdapter(foodDetailList);
            }
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Shows the list with the analyze button when there is at least one entry, and the placeholder
     * otherwise. Create-meal appears only with two or more entries. For example, one entry shows
     * analyze but hides create-meal, and zero entries hide both. The calorie sum starts first and
     * arrives separately.
     */
    private void updateAdapter(List<FoodDetail> searchList)
    {
           mFoodDetailList=searchList;
           calculateCalorie(searchList);
           if(searchList.size()>0)
            {
                mAnalyzeButton.setVisibility(VISIBLE);
                if(searchList.size()>1)
                {
                    mCreateMealButton.setVisibility(VISIBLE);
                }else
                    mCreateMealButton.setVisibility(GONE);
                mPlaceHolderLayout.setVisibility(GONE);
                mFoodRecyclerView.setVisibility(VISIBLE);
                // A new adapter is built on every refresh rather than updating the old one. Its
                // listener callbacks do nothing here.
                FoodListRecyclerViewAdapter  viewAdapter= new FoodListRecyclerViewAdapter(getContext(), searchList);
                viewAdapter.listener = new FoodListRecyclerViewAdapter.OnItemActionListener() {
                    @Override
                    public void onItemClick(View view, int position,ImageView imageView) {
                    }

                    @Override
                    public void onFoodDetailSelected(FoodDetail mfoodDetail) {
                    }
                };
                mFoodRecyclerView.setAdapter(viewAdapter);
            } else
            {
                mAnalyzeButton.setVisibility(GONE);
                mCreateMealButton.setVisibility(GONE);
                mFoodRecyclerView.setVisibility(GONE);
                mPlaceHolderLayout.setVisibility(VISIBLE);
             }

    }
    /**
     * Sums calories off the main thread, then fills the total text and colours the bar against its
     * current maximum. Example with a maximum of 500: a total of 650 shows "150 Calories Extra
     * Consumed" in red, the maximum becomes 650 and progress 500. A total of 300 shows "200 ...
     * Less Consumed" in black. A total of 0 hides the text. Errors, such as a bad number string,
     * reach the empty onError, so the text keeps its previous state.
     */
    private void calculateCalorie(final List<FoodDetail> searchList)
    {
        Single.fromCallable(new Callable<Double>() {
            @Override
            public Double call() throws Exception {
                           return calculateTotalCalorie(searchList);
            }
        })
        .observeOn(mScheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Double>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Double calorie) {
                 double healthyCalorie=calorie ;
                 String calUnit= CalUtils.getCalUnit(getContext());
                 // The sum is truncated to int before unit conversion, so 412.8 is converted as
                 // 412.
                 int convertedHealthyCalorie=CalUtils.getConvertedCalorie(getContext(),(int) healthyCalorie);
                 mCalorieConsumedProgressbar.setProgress(convertedHealthyCalorie);
                 mTotalCaloroeConsumed.setText(getContext().getString(R.string.total)+" "+String.valueOf(convertedHealthyCalorie)+" "+calUnit+ " Consumed");
                 // Read after setProgress, so the maximum is whatever setType or setTypeForfasting
                 // last set, or what an earlier over-limit result left.
                 int mMaxCal=mCalorieConsumedProgressbar.getMax();
                if (convertedHealthyCalorie > mMaxCal) {
                      mExtraLessTextView.setVisibility(VISIBLE);
                      mExtraLessTextView.setText(String.valueOf(convertedHealthyCalorie-mMaxCal)+" Calories Extra Consumed");
                      mExtraLessTextView.setTextColor(Color.RED);
                      // Raising the maximum to the total and setting progress to the old maximum
                      // makes the filled part show the target's share of the whole.
                      mCalorieConsumedProgressbar.setMax(convertedHealthyCalorie);
                      mCalorieConsumedProgressbar.setProgress(mMaxCal);
                      mCalorieConsumedProgressbar.setProgressDrawable( getResources().getDrawable(R.drawable.progress_for_extra_calories) );
                }else
                 if(mMaxCal>convertedHealthyCalorie && convertedHealthyCalorie!=0)
                  {
                      mExtraLessTextView.setVisibility(VISIBLE);
                      mCalorieConsumedProgressbar.setProgressDrawable( getResources().getDrawable(R.drawable.progress_for_low_calories) );
                      mExtraLessTextView.setText(String.valueOf(mMaxCal-convertedHealthyCalorie)+" Calories Less Consumed");
                      mExtraLessTextView.setTextColor(Color.BLACK);

                   }else
                  {
                      mCalorieConsumedProgressbar.setProgressDrawable( getResources().getDrawable(R.drawable.progress_for_low_calories) );
                      mExtraLessTextView.setVisibility(GONE);
                   }

            }
        });
    }
    /**
     * Adds one value per entry, choosing the source in a fixed order: saved meal, FatSecret food,
     * custom food, then recipe hits when there is no URI, and otherwise the entry's own calories.
     * The same order is used by itemClicked. Entries whose serving cannot be matched, and URI-less
     * entries without a recipe, add nothing. An empty list returns 0.
     */
    private double calculateTotalCalorie(List<FoodDetail> searchList)
    {
        double totalCal=0;
        for(int i=0;i<searchList.size();i++)
        {
            double calorie=0;
            FoodDetail foodDetail=searchList.get(i);
            if(foodDetail.getMeal()!=null)
            {   float mealRatio=foodDetail.getMeal().getRatio();
                // Meal calories are scaled by the meal's ratio, for example 600 × 0.5 = 300.
                calorie=foodDetail.getMeal().getCalorie()*mealRatio;
            } else  if(foodDetail.getFatsecretfood()!=null)
            {
                Food fatSecretFood=foodDetail.getFatsecretfood();
                  String foodName=fatSecretFood.getFoodName();
                  String actMeasure=fatSecretFood.getSelectedMeasure();
                  float ratio=foodDetail.getRatioFactor();
                  // Finds the serving whose description matches the stored measure; the calorie
                  // figure is taken from that serving only.
                  final ServingItem selectedServing = ServingsUtils.getSelectedServing(actMeasure,fatSecretFood);
                  if(selectedServing==null)
                      continue;
                  String actServing = foodName + " (" + fatSecretFood.getInputUnit() + " " + selectedServing.getMeasurementDescription() + ")";
                   // Calories come as a string. For example, "95" with a ratio of 2 adds 190,
                   // truncated to a whole number. A non-numeric string throws and ends the whole
                   // sum.
                   calorie=(int)((Float.parseFloat(selectedServing.getCalories()))*ratio);
             }else  if(foodDetail.getCustomFood()!=null)
            {
                 // Custom foods add their stored calorie value unscaled.
                 int cCal=foodDetail.getCustomFood().getCalorie();
                 calorie=cCal;
            }else  if(foodDetail.getUri()==null)
            {   if(foodDetail.getHits()!=null && foodDetail.getHits().getRecipe()!=null)
            {
                if(foodDetail.getNewdata()!=null)
                {
                    // newdata holds the portion count as text. Example: recipe calories 1200,
                    // yield 4 and newdata "1.5" give 1200 / 4 = 300 per portion, then 450. A yield
                    // below 1 counts as 1, so the division never uses 0.
                    Float ratio=Float.parseFloat(foodDetail.getNewdata());
                    int divided_on=Math.max(1, (int)foodDetail.getHits().getRecipe().getYield());
                    double permilcalorie=foodDetail.getHits().getRecipe().getCalories()/divided_on;
                    calorie=permilcalorie*ratio;
                }else
                    calorie=foodDetail.getHits().getRecipe().getCalories();
            } else
                continue;
            }else
            {
                calorie=foodDetail.getCalories();
            }
            totalCal+=calorie;

        }
        return totalCal;
    }
    /**
     * Round-trips the servings through JSON so one code path can accept either a list or a single
     * object. It returns the list item whose serving description equals the measure, or null when
     * none matches.
     */
    private ServingItem getSelectedServing(String mServSizeunit, Food food)
    {
        String json = new Gson().toJson(food.getServings().getServing());
        List<ServingItem> servingList = null;
        try {
            Type listType = new TypeToken<List<ServingItem>>() {}.getType();
             servingList = new Gson().fromJson(json, listType);
            if(servingList!=null)
                for(int j=0;j<servingList.size();j++)
                {
                    String servingdes = servingList.get(j).getServingDescription();
                    if (servingdes.equals(mServSizeunit))
                        return servingList.get(j);}
            return null;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ServingItem servingItem=new Gson().fromJson(json, ServingItem.class);
            return servingItem;
        }
    }

    /**
     * Replaces the title exactly as given, without the upper-casing used in the constructor.
     */
    public void setTitle(String title)
    { titleTextView.setText(title);}

    /**
     * Opens the detail screen for the entry at this position. The entry is chosen with the same
     * source order as calculateTotalCalorie: meal, FatSecret, custom, URI-based food, and
     * otherwise recipe. Every path passes the entry as "food_detail" and sets is_food_viewed so
     * the screen opens on an existing item. The position indexes mFoodDetailList, which holds the
     * list last shown.
     */
    @Override
    public void itemClicked(View view, int position, ImageView imageView) {
         FoodDetail foodDetail=mFoodDetailList.get(position);
          if(foodDetail.getMeal()!=null)
         {
             Bundle bb = new Bundle();
             bb.putSerializable("food_detail", foodDetail);
             // The analytics label is the item name plus a suffix for its source, such as "_meal"
             // or "_fat_secret".
             FireBaseAnalyticsHandler.logEvent("diary_food_view_clicked", foodDetail.getMeal().mealName+"_meal");
              Intent i = new Intent(getContext(), MealsDetailActivity.class);
              i.putExtra("is_food_viewed", true);
              i.putExtra("food_name",foodDetail.getFood());
              i.putExtra("tag",foodDetail.getTag());
              i.putExtras(bb);
              getContext().startActivity(i);
         }else if(foodDetail.getFatsecretfood()!=null)
          {
              Bundle bb = new Bundle();
              bb.putSerializable("food_detail", foodDetail);
               Intent i = new Intent(getContext(), AddFoodWithFatSeretAPIActivity.class);
               i.putExtra("is_food_viewed", true);
              i.putExtra("food_name",foodDetail.getFood());
              FireBaseAnalyticsHandler.logEvent("diary_food_view_clicked", foodDetail.getFatsecretfood().getFoodName().toLowerCase()+"_fat_secret");
              i.putExtra("tag",foodDetail.getTag());
              i.putExtras(bb);
              getContext().startActivity(i);
         }else  if(foodDetail.getCustomFood()!=null)
          {
              Bundle bb = new Bundle();
              bb.putSerializable("food_detail", foodDetail);
              // The custom food screen also receives the custom food and tag through the bundle
              // rather than as separate extras.
              bb.putSerializable("custom_food",foodDetail.getCustomFood());
              bb.putString("tag",foodDetail.getTag());
              FireBaseAnalyticsHandler.logEvent("diary_food_view_clicked", foodDetail.getCustomFood().getCustomfood().toLowerCase()+"_custom");
              Intent mIntent = new Intent(getContext(), FoodDetailCustomFoodActivity.class);
              mIntent.putExtra("is_food_viewed", true);
              mIntent.putExtras(bb);
              getContext().startActivity(mIntent);
         }else  if(foodDetail.getUri()!=null)
          {
              Bundle bb = new Bundle();
              bb.putSerializable("food_detail", foodDetail);
              Intent intent = new Intent(getContext(), FoodDetailNewActivity.class);
              intent.putExtra("is_food_viewed", true);
              intent.putExtra("food_name",foodDetail.getFood());
              FireBaseAnalyticsHandler.logEvent("diary_food_view_clicked", foodDetail.getFood().toLowerCase()+"_edamam");
              intent.putExtra("tag",foodDetail.getTag());
              intent.putExtras(bb);
              getContext().startActivity(intent);

         }else
          {
              // Last branch: no URI and none of the other sources, so the entry is treated as a
              // recipe from hits. It sends the recipe, the hits and is_diet_viewed.
              Bundle bb = new Bundle();
              bb.putSerializable("recipe",foodDetail.getHits().getRecipe());
              bb.putSerializable("hits",foodDetail.getHits());
              bb.putBoolean("is_diet_viewed", true);
              bb.putSerializable("food_detail", foodDetail);
               Intent intent;
              // Entries with portion data open the newer recipe screen; those without open the
              // older one.
              if(foodDetail.getNewdata()!=null)
                intent = new Intent(getContext(), RecipeDetailNewActivity.class);
              else
                  intent = new Intent(getContext(), RecipeDetailActivity.class);
              intent.putExtra("tag",foodDetail.getTag());
              intent.putExtras(bb);
              intent.putExtra("is_food_viewed", true);
               if(getContext() instanceof MainActivity)
              {
                  getContext().startActivity(intent);
              }
              else
              {
                  getContext().startActivity(intent);
              }
         }

    }
    public void setUpRecyclerViewData(List<Hits> hitsList,String tag) {

    }

}

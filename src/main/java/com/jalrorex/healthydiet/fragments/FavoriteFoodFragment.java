/*
 * Shows the user's saved foods in two lists: FoodDetail favourites in savedFoodRecycler and unique
 * custom foods in customFoodRecycler. onCreate builds a FoodListPresenter from the app and
 * recent-food databases. onCreateView binds the views and makes this fragment the presenter's
 * view, and onResume asks the presenter for both lists, which arrive through the FoodListView
 * methods showFoodDetails and showCustomFoods. showFoodDetails removes duplicates off the main
 * thread, reverses the list and applies a tag through filterByTag, which passes the chosen entries
 * to showFoods to build an adapter. Taps reuse the host activity's own intent, point it with
 * setClass at a detail or add-to-meal screen, and start it.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddCustomFoodIntoMealActivity;
import com.jalrorex.healthydiet.activities.AddFoodIntoMealFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.AddFoodNewActivity;
import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;
import com.jalrorex.healthydiet.activities.NewFatSecretDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.adapters.SuggestionFoodAdapter;
import com.jalrorex.healthydiet.adapters.FoodDetailAdapter;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.FoodItemListener;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.recent.RecentFood;
import com.jalrorex.healthydiet.presentar.FoodListPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import app.dao.CustomFoodDao;
import app.dao.FoodDetailDao;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.Callable;

/**
 * Serves as the presenter's view and also as the image and thumbnail click handler;
 * showCustomFoods hands this instance to the custom-food adapter as its helper.
 */
public class FavoriteFoodFragment extends Fragment implements FoodListPresenter.FoodListView<CustomFood>, FoodItemListener, ThumbnailClickListener {


    /**
     * Both are configured by setupRecyclerView in onCreateView, so they are null until the view
     * has been created.
     */
    public RecyclerView savedFoodRecycler,customFoodRecycler;

    /**
     * This code only ever hides the placeholder, in showFoods and showCustomFoods, once either
     * list has entries.
     */
    public LinearLayout placeHolderLayout;
    /**
     * Used only by onFoodClick, to insert an entry tagged with the host activity's meal tag.
     */
    public FoodDetailDao foodDao;

    public CustomFoodDao customFoodDao;




    /**
     * Its view field is set in onCreateView, before onResume asks it to load data.
     */
    public FoodListPresenter presenter;
    /**
     * Holds the raw list from the presenter first, then the deduplicated and reversed list.
     * filterByTag reads it, and onImageClick indexes it by adapter position.
     */
    public List<FoodDetail> foodDetails;
    /**
     * Set by showCustomFoods. Thumbnail clicks index this list by position, so it must match the
     * list the custom-food adapter shows.
     */
    public List<CustomFood> customFoods;
    ArrayList<String> sectionNames= new ArrayList<>();
    public TextView recentLabel;
    List<List<FoodDetail>> separatedFoods= new ArrayList<>();

    public static final int ZERO = 0;
    /**
     * The tag last passed to filterByTag, starting as "All". showFoodDetails uses it instead of
     * the intent's "tag" or "diet_tag" extra whenever it is non-null.
     */
    public String selectedTag="All";




    /**
     * Set true in onStop and onDetach and false in onResume. filterByTag returns at once while it
     * is true.
     */
    public boolean isStopped=false;

    /**
     * Linear search for the first entry with the given name. For each entry, the FatSecret name is
     * checked first, then the plain food name, then the custom food name. Only the custom
     * comparison ignores case, and recipe-only entries never match. Example: with [FatSecret
     * "Apple"], "Apple" gives 0, but "apple" gives -1.
     */
    public final int findFoodIndex(List<FoodDetail> foodDetails,String name){
        for(int i=0;i<foodDetails.size();i++){
            FoodDetail foodDetail=foodDetails.get(i);
            if(foodDetail.getFatsecretfood()!=null){
                if(foodDetail.getFatsecretfood().getFoodName().equals(name)){
                    return i;
                }

            }else if(foodDetail.getFood()!=null){
                if(foodDetail.getFood().equals(name)){
                    return i;
                }

            }else if(foodDetail.getCustomFood()!=null){
                // Both sides are lower-cased, so a custom "APPLE" matches the name "apple".
                if(foodDetail.getCustomFood().getCustomfood().toLowerCase().equals(name.toLowerCase())){
                    return i;
                }
            }

        }
        // showFoodDetails reads -1 as "not yet present" and appends the entry.
        return -1;
    }



    /**
     * Gives the recycler a vertical, non-reversed LinearLayoutManager (orientation 1 is VERTICAL),
     * because onCreateView sets up both lists the same way.
     */
    public void setupRecyclerView(RecyclerView recyclerView,Context context) {


        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);



        // Only drawing is suppressed. getItemOffsets is not overridden, so item spacing still
        // comes from DividerItemDecoration.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Overridden to draw nothing.
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Shows the list in savedFoodRecycler with a new adapter on every call. A null or empty list
     * only hides the recycler; the label and placeholder keep their current visibility. Nothing
     * happens when isAdded() is false or getActivity() is null.
     */
    public final void showFoods(List<FoodDetail> foodDetails){
        if(!isAdded() || getActivity()==null){
            return;
        }

        if(foodDetails==null || ZERO >= foodDetails.size()){
            savedFoodRecycler.setVisibility(View.GONE);
            return;
        }else{
            if(ZERO <foodDetails.size()){
                recentLabel.setVisibility(View.VISIBLE);
                placeHolderLayout.setVisibility(View.GONE);
                savedFoodRecycler.setVisibility(View.VISIBLE);
            }else{
                recentLabel.setVisibility(View.GONE);
                savedFoodRecycler.setVisibility(View.GONE);
            }

        }

        // A fresh adapter is built on every call, so filtering or reloading drops the previous
        // adapter and its state.
        FoodDetailAdapter foodDetailAdapter = new FoodDetailAdapter(foodDetails);
        // When the host intent has "is_meal" set to true, no row click callback or favourite flag
        // is installed; only the image and thumbnail callbacks apply.
        boolean viewFood =  getActivity().getIntent().getBooleanExtra("is_meal", false);
        if(!viewFood){
            // A row tap opens a FatSecret detail screen for the tapped entry, which carries the
            // entry under "food_detail" and "hints" as null.
            FoodDetailAdapter.FoodActionListener callBack = new FoodDetailAdapter.FoodActionListener() {
                @Override
                public void onClick(int position) {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hints",null);
                    bundle.putBoolean("food_from_saved", true);
                    bundle.putString("food_name", foodDetails.get(position).getFood());
                    bundle.putSerializable("food_detail", foodDetails.get(position));
                    if (getActivity() !=null && getActivity().getIntent() !=null) {

                        // getIntent() returns the host activity's own Intent, so setClass and
                        // putExtras change it in place. Extras from earlier taps, such as
                        // "food_detail", stay on it, and later reads of "is_meal" or
                        // "selected_day" see the same object.
                        Intent intent = getActivity().getIntent();
                        if(intent.getStringExtra("selected_day")!=null){

                            // The stored preference "is_fresh_user_for_fat_secret" (false by
                            // default) chooses NewFatSecretDetailActivity when true and
                            // AddFoodWithFatSeretAPIActivity otherwise.
                            if(Prefs.getBoolean("is_fresh_user_for_fat_secret",false)){
                                intent.setClass(getActivity(), NewFatSecretDetailActivity.class);
                            }else{
                                intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                            }

                        }else{
                            if(Prefs.getBoolean("is_fresh_user_for_fat_secret",false)){
                                intent.setClass(getActivity(), NewFatSecretDetailActivity.class);
                            }else{
                                intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                            }

                        }
                        intent.putExtras(bundle);
                        startActivity(intent, null);
                    }
                }
            };
            foodDetailAdapter.showFavorite=true;
            foodDetailAdapter.actionListener=callBack;
        }

        foodDetailAdapter.context=requireActivity();
        DecimalFormatSymbols symbol = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat df = new DecimalFormat("#.##", symbol);
        // Image taps in the saved list: recipe entries open RecipeDetailNewActivity without a
        // shared-element transition, and FatSecret entries open a FatSecret screen. Entries with
        // neither a recipe nor FatSecret data do nothing here.
        FoodItemListener listener = new FoodItemListener() {
            @Override

            public void onImageClick(View view, int position, ImageView imageView) {

                if(foodDetails.get(position).getHits()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("food_from_saved", true);
                    bundle.putSerializable("recipe", foodDetails.get(position).getHits().getRecipe());
                    bundle.putSerializable("hits", foodDetails.get(position).getHits());


                    if (getActivity() !=null && getActivity().getIntent() !=null) {

                        Intent intent = getActivity().getIntent();
                        intent.setClass(getContext(), RecipeDetailNewActivity.class);

                        intent.putExtras(bundle);
                        intent.putExtra("is_food_viewed", false);


                        startActivity(intent, null);
                    }

                }else if(foodDetails.get(position).getFatsecretfood()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hints",null);
                    bundle.putBoolean("food_from_saved", true);
                    bundle.putString("food_name", foodDetails.get(position).getFood());
                    bundle.putSerializable("food_detail", foodDetails.get(position));
                    if (getActivity() !=null && getActivity().getIntent() !=null) {

                        Intent intent = getActivity().getIntent();
                        // Read again at tap time, so it reflects the intent as it is then, not
                        // when the adapter was built.
                        boolean viewFood =  getActivity().getIntent().getBooleanExtra("is_meal", false);
                        if(viewFood){
                            // In meal mode a FatSecret entry goes to the add-into-meal screen
                            // instead of a detail screen.
                            intent.setClass(getActivity(), AddFoodIntoMealFatSeretAPIActivity.class);
                        }else if(intent.getStringExtra("selected_day")!=null){

                            if(Prefs.getBoolean("is_fresh_user_for_fat_secret",false)){
                                intent.setClass(getActivity(), NewFatSecretDetailActivity.class);
                            }else{
                                intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                            }

                        }else{
                            if(Prefs.getBoolean("is_fresh_user_for_fat_secret",false)){
                                intent.setClass(getActivity(), NewFatSecretDetailActivity.class);
                            }else{
                                intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                            }

                        }

                        intent.putExtras(bundle);


                        startActivity(intent, null);
                    }

                }

            }

            @Override
            public void onFoodClick(FoodDetail FoodDetail) {

            }
        };
        foodDetailAdapter.clickCallback=listener;
        // The position here indexes customFoods, not the FoodDetail list this adapter displays.
        foodDetailAdapter.dataHelper= new ThumbnailClickListener() {
            @Override
            public void onThumbnailClick(View view, int position,ImageView imageView) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("hints", null);
                bundle.putBoolean("food_from_saved", true);
                bundle.putString("food_name", customFoods.get(position).getCustomfood());
                bundle.putSerializable("custom_food", customFoods.get(position));
                if (getActivity() !=null && getActivity().getIntent() !=null) {

                    Intent intent = getActivity().getIntent();
                    boolean viewFood =  getActivity().getIntent().getBooleanExtra("is_meal", false);
                    // Meal mode first; otherwise "selected_day" chooses the counter screen over
                    // the plain custom-food detail screen.
                    if(viewFood){
                        intent.setClass(getActivity(), AddCustomFoodIntoMealActivity.class);
                    }else if(intent.getStringExtra("selected_day")!=null){
                        intent.setClass(getActivity(), FoodDetailForCounterActivity.class);
                    }else{
                        intent.setClass(getActivity(), FoodDetailCustomFoodActivity.class);
                    }
                    intent.putExtras(bundle);

                    startActivity(intent, null);
                }
            }
        };
        savedFoodRecycler.setAdapter(foodDetailAdapter);

    }

    /**
     * Shows favorites for tag. Meal tags ("Breakfast", "Lunch", "Snacs", "Dinner") keep only
     * entries whose tag contains that value. "All" shows everything and "A-Z" sorts by name. Any
     * other tag, or an empty list, leaves the recycler hidden. After onDetach() or onStop() this
     * does nothing until onResume clears isStopped.
     */
    public void filterByTag(String tag){
        if(this.isStopped || !isAdded()){
            return;
        }

        // The recycler is hidden first. Only showFoods makes it visible again, and only if the
        // filtered list is non-empty.
        savedFoodRecycler.setVisibility(View.GONE);
        selectedTag=tag;
        // Example: "Snacs" shows "Snacks Favorites", while "Lunch" gives "Lunch Favorites" and
        // "A-Z" gives "A-Z Favorites".
        if(tag.equals("Snacs")){
            recentLabel.setText("Snacks Favorites");
        }else{
            recentLabel.setText(tag+" Favorites");
        }

        if(this.foodDetails!=null && this.foodDetails.size()>0){
            if(tag.equals("Breakfast") || tag.equals("Lunch") ||
                    tag.equals("Snacs") || tag.equals("Dinner")){


                // Filtering runs on the io scheduler, and the result is delivered on the main
                // thread so that showFoods can change views.
                rx.Observable.fromCallable(new Callable<List<FoodDetail>>() {
                    @Override
                    public List<FoodDetail> call() throws Exception {
                        List<FoodDetail> detailList= new ArrayList<>();
                        if(foodDetails==null){
                            return detailList;
                        }
                        for(int i=ZERO;i<foodDetails.size();i++){
                            FoodDetail detail = foodDetails.get(i);
                            // The match uses contains rather than equals, so a tag that includes
                            // the meal name along with other text also qualifies. Entries with a
                            // null tag are skipped.
                            if(detail.getTag()!=null && detail.getTag().contains(tag)){
                                detailList.add(detail);
                            }
                        }

                        return  detailList;
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<List<FoodDetail>>() {
                            @Override
                            public void call(List<FoodDetail> details) {
                                // The result arrives asynchronously, so attachment is checked
                                // again before any view is touched.
                                if(isAdded() && getActivity()!=null){
                                    showFoods(details);
                                }
                            }
                        });
            }else if(tag.equals("All")) {
                showFoods(this.foodDetails);
            }else if(tag.equals("A-Z")) {
                // Sorts by name. Lower-cased names go into a TreeSet, which orders and
                // deduplicates them, and then each name is matched back to the first entry that
                // carries it. Example: "banana", "Apple" and a recipe "apple pie" give the order
                // "apple", "apple pie", "banana". Two entries with the same name become one, and
                // custom-food-only entries have no name in either loop, so they are left out.
                rx.Observable.fromCallable(new Callable<List<FoodDetail>>() {
                    @Override
                    public List<FoodDetail> call() throws Exception {
                        List<FoodDetail> foodList = foodDetails;
                        // Natural String order, compared after lower-casing, so the sort ignores
                        // case.
                        TreeSet<String> tmpFoodListSet = new TreeSet<>();
                        List<FoodDetail> copyFoodList = new ArrayList<>();
                        //List all the names alphabetically.
                        for(int index=0;index<foodList.size();index++){
                            FoodDetail detail = foodList.get(index);
                            if(detail.getFatsecretfood()!=null){
                                tmpFoodListSet.add(detail.getFatsecretfood().getFoodName()
                                        .toLowerCase());
                            }else if(detail.getFood()!=null){
                                tmpFoodListSet.add(detail.getFood()
                                        .toLowerCase());
                            }else if(detail.getHits()!=null){
                                Hits hits = detail.getHits();
                                if(hits.getRecipe()!=null){
                                    tmpFoodListSet.add(hits.getRecipe().getLabel()
                                            .toLowerCase());
                                }

                            }

                        }

                        List<String> foodListDummy = new ArrayList<>(tmpFoodListSet);
                        for(int index=0;index<foodListDummy.size();index++){
                            // Sort the names of saved foods alphabetically by finding corresponding
                            // food detail entry from original list
                            String foodLabel = foodListDummy.get(index);
                            // Nested scan, quadratic in list size. The break keeps only the first
                            // entry whose name matches.
                            for(int subIndex=0;subIndex<foodList.size();subIndex++) {
                                FoodDetail detail = foodList.get(subIndex);
                                if(detail.getFatsecretfood()!=null){
                                    if(detail.getFatsecretfood().getFoodName().toLowerCase()
                                            .equals(foodLabel)) {
                                        copyFoodList.add(detail);
                                        break;
                                    }
                                }else if(detail.getFood()!=null){
                                    if(detail.getFood().toLowerCase() .equals(foodLabel)){
                                        copyFoodList.add(detail);
                                        break;
                                    }

                                }else if(detail.getHits()!=null){

                                    if(detail.getHits().getRecipe().getLabel()
                                            .toLowerCase().equals(foodLabel)){
                                        copyFoodList.add(detail);
                                        break;
                                    }

                                }
                            }
                        }

                        return copyFoodList;
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<List<FoodDetail>>() {
                            @Override
                            public void call(List<FoodDetail> details) {
                                if(isAdded() && getActivity()!=null){
                                    showFoods(details);
                                }
                            }
                        });


            }
        }else{
            // An empty or null list leaves the saved list hidden, whatever the tag.
            savedFoodRecycler.setVisibility(View.GONE);
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The presenter gets the app database and the recent-food DAO, and is created before
        // onCreateView assigns its view.
        presenter= new FoodListPresenter( ServiceLocator.getAppDatabase(requireActivity()),ServiceLocator
                .getRecentFoodDatabase(requireActivity()).getRecentFoodDao());

        foodDao=ServiceLocator.getAppDatabase(requireActivity()).getFoodDetailDao();
        customFoodDao=ServiceLocator.getAppDatabase(requireActivity()).getCustomFoodDao();

        AppDatabase appDatabase = ServiceLocator.getAppDatabase(requireActivity());
        FoodDetailDao foodDao =appDatabase.getFoodDetailDao();

        appDatabase.getFoodDetailDao();

        ErrorReporter.installUncaughtHandler(getActivity());



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The theme is applied to the activity before the layout is inflated below.
        requireActivity().setTheme(R.style.AppThemeGreen);
        ServiceLocator.getApi();

        AppDatabase appDatabase = ServiceLocator.getAppDatabase(requireActivity());

        ServiceLocator.getRecentFoodDatabase(requireActivity()).recentFoodDao();

        FoodDetailDao foodDao11 =appDatabase.getFoodDetailDao();

        CustomFoodDao customFoodDao11 =appDatabase.getCustomFoodDao();

        // Inflating with a null root means the layout's root element gets no layout parameters
        // from a parent.
        View rootView=inflater.inflate(R.layout.favorite_food_fragment, null);

        // A screen_view analytics event, named after this class, is logged on every view creation.
        Bundle analyticsParam = new Bundle();
        analyticsParam.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        analyticsParam.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,analyticsParam);

        savedFoodRecycler= rootView.findViewById(R.id.saved_food_recyclerview);
        customFoodRecycler= rootView.findViewById(R.id.custom_food_recyclerview);
        placeHolderLayout = rootView.findViewById(R.id.place_holder_layout);
        recentLabel= rootView.findViewById(R.id.recent_label);

        // Both lists get the same vertical layout and divider setup before any adapter is
        // attached.
        setupRecyclerView(savedFoodRecycler,requireActivity());
        setupRecyclerView(customFoodRecycler,requireActivity());

        // Must come before onResume triggers loading, so that the presenter has a view to deliver
        // results to.
        presenter.view=this;

        return rootView;
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // isStopped is also set in onStop(), and onResume sets it back to false.
        this.isStopped=true;
    }

    /**
     * A recipe entry opens RecipeDetailNewActivity when getNewdata() is non-null, otherwise
     * RecipeDetailActivity. The image's transition name goes
     * into "Image_name" and is also passed with the image to build the start options.
     */
    @Override
    public void onImageClick(View view, final int position, ImageView foodImageView) {
        // The fragment's own image handler. Unlike the adapter's listener, it uses a
        // shared-element transition and picks the recipe screen by getNewdata().
        if(foodDetails.get(position).getHits()!=null){
            Bundle bundle = new Bundle();
            bundle.putBoolean("food_from_saved", true);
            bundle.putSerializable("recipe", foodDetails.get(position).getHits().getRecipe());
            bundle.putSerializable("hits", foodDetails.get(position).getHits());

            // The transition name is sent to the started activity as well as used for the scene
            // transition options below.
            bundle.putString("Image_name", ViewCompat.getTransitionName(foodImageView));

            if (getActivity() !=null && getActivity().getIntent() !=null) {

                Intent intent = getActivity().getIntent();
                if(foodDetails.get(position).getNewdata()!=null){
                    intent.setClass(getContext(), RecipeDetailNewActivity.class);
                }else{
                    intent.setClass(getContext(), RecipeDetailActivity.class);
                }

                intent.putExtras(bundle);

                intent.putExtra("is_food_viewed", false);

                // The scene transition animates foodImageView into the view that shares its
                // transition name in the started activity.
                startActivity(intent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                        foodImageView, ViewCompat.getTransitionName(foodImageView)).toBundle());
            }

        }else if(foodDetails.get(position).getFatsecretfood()!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("hints",null);
            bundle.putBoolean("food_from_saved", true);
            bundle.putString("food_name", foodDetails.get(position).getFood());
            // The FatSecret name is logged lower-cased as the analytics value.
            FireBaseAnalyticsHandler.logEvent("favorite_food_clicked",foodDetails
                    .get(position).getFatsecretfood().getFoodName().toLowerCase());

            bundle.putSerializable("food_detail", foodDetails.get(position));


            if (getActivity() !=null && getActivity().getIntent() !=null) {

                Intent intent = getActivity().getIntent();

                if(intent.getStringExtra("selected_day")!=null){

                    if(Prefs.getBoolean("is_fresh_user_for_fat_secret",false)){
                        intent.setClass(getActivity(), NewFatSecretDetailActivity.class);
                    }else{
                        intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                    }

                }else{
                    if(Prefs.getBoolean("is_fresh_user_for_fat_secret",false)){
                        intent.setClass(getActivity(), NewFatSecretDetailActivity.class);
                    }else{
                        intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                    }

                }
                intent.putExtras(bundle);


                startActivity(intent, null);
            }

        }

    }
    /**
     * Stores the list, but builds an adapter and changes visibility only when the list is
     * non-empty. An empty list removes the previous adapter. getActivity() must be non-null here,
     * because its intent is read without a check.
     */
    @Override
    public void showCustomFoods(List foods) {
        this.customFoods=foods;


        // An empty list leaves the placeholder and label as they are.
        if(foods.size()>0){
            SuggestionFoodAdapter adapter = new SuggestionFoodAdapter(requireActivity(),
                    this.customFoods,false);
            adapter.hideEditDelete=true;
            adapter.helper=this;

            // Unlike showFoods, this has no null check on getActivity() before the intent is read.
            boolean viewFood =  getActivity().getIntent().getBooleanExtra("is_meal", false);
            if(!viewFood) {

                // The row callback is a FavoriteCallback, so it carries this fragment. It is
                // installed, together with showFavDelete, only outside meal mode.
                SuggestionFoodAdapter.SuggestionFoodCallback callback = new FavoriteCallback(this) {
                    @Override
                    public void onClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hints", null);
                        bundle.putBoolean("food_from_saved", true);
                        bundle.putString("food_name", customFoods.get(position).getCustomfood());
                        bundle.putSerializable("custom_food", customFoods.get(position));
                        if (getActivity() != null && getActivity().getIntent() != null) {

                            Intent intent = getActivity().getIntent();
                            // A "selected_day" extra sends the tap to the counter screen;
                            // otherwise it goes to the custom-food detail screen.
                            if (intent.getStringExtra("selected_day") != null) {
                                intent.setClass(getActivity(), FoodDetailForCounterActivity.class);
                            } else {
                                intent.setClass(getActivity(), FoodDetailCustomFoodActivity.class);
                            }
                            intent.putExtras(bundle);

                            startActivity(intent, null);
                        }
                    }
                };
                adapter.callback=callback;
                adapter.showFavDelete=true;
            }
            this.customFoodRecycler.setAdapter(adapter);
            placeHolderLayout.setVisibility(View.GONE);
            recentLabel.setVisibility(View.VISIBLE);
        }else{
            // Removing the adapter clears rows left from an earlier non-empty list.
            this.customFoodRecycler.setAdapter(null);
        }
    }

    @Override
    public void onFoodClick(FoodDetail foodDetail) {
        // The entry is tagged and inserted only when the host is AddFoodNewActivity and its
        // mealTag is non-null. The toast is shown in every case.
        Activity activity = getActivity();
        if(activity instanceof AddFoodNewActivity){
            String tag = ((AddFoodNewActivity) activity).mealTag;
            if(tag!=null){
                foodDetail.setTag(tag);
                foodDao.insertFoodDetail(foodDetail);
            }

        }

        Toast.makeText(requireActivity(), "Food Tracked", Toast.LENGTH_SHORT).show();
    }

    /**
     * Both lists are requested again each time, and showFoodDetails rebuilds the list for every
     * result.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared before loading, so that filterByTag, reached through showFoodDetails, will run
        // again.
        this.isStopped=false;
        this.presenter.loadFoodDetails();
        this.presenter.loadUniqueCustomFoods();
    }

    /**
     * Acts on every list received. Entries are deduplicated by name. A later FatSecret,
     * custom or plain food entry replaces the earlier one and moves to the end, while for recipes
     * the first entry is kept. Plain food entries without a URI are dropped. The result is
     * reversed before display, so the latest entries come first. Example: A1, B, A2 becomes B, A2,
     * then A2, B.
     */
    @Override
    public void showFoodDetails(final List<FoodDetail> foodDetails) {

        // The field is assigned at once; the rebuilt list replaces it when ready.
        if(isAdded() && getActivity()!=null) {
            this.foodDetails = foodDetails;



            rx.Observable.fromCallable(new Callable<List<FoodDetail>>() {
                @Override
                public List<FoodDetail> call() throws Exception {
                    // Rebuild the list from the received foods, keeping only the latest entry per name
                    List<FoodDetail> rebuilt = new ArrayList<>();
                    // For example, FatSecret entries A1, B, A2 go through these steps: A1 is
                    // added, B is added, and A2 finds A1 at index 0, so A1 is removed and A2 is
                    // appended, giving B, A2.
                    for (int i = ZERO; i < foodDetails
                            .size(); i++) {
                        FoodDetail foodDetail = foodDetails.get(i);
                        if (foodDetail.getFatsecretfood() != null) {
                            foodDetail.getMeasure();
                            // findFoodIndex compares against every kind of entry in rebuilt, so a
                            // plain food named like this FatSecret food is also replaced.
                            int index = findFoodIndex(rebuilt, foodDetail.getFatsecretfood().getFoodName());
                            if (index == -1) {
                                rebuilt.add(foodDetail);
                            } else {
                                // Removing and then appending moves the newer entry to the end, so
                                // after the later reverse it is shown first.
                                rebuilt.remove(index);
                                rebuilt.add(foodDetail);
                            }

                        } else if (foodDetail.getCustomFood() != null) {
                            foodDetail.getMeasure();
                            int index = findFoodIndex(rebuilt, foodDetail.getCustomFood().getCustomfood());
                            if (index == -1) {
                                rebuilt.add(foodDetail);
                            } else {
                                rebuilt.remove(index);
                                rebuilt.add(foodDetail);
                            }

                        } else if (foodDetail.getFood() != null && foodDetail.getUri() != null) {
                            foodDetail.getMeasure();
                            int index = findFoodIndex(rebuilt, foodDetail.getFood());
                            if (index == -1) {
                                rebuilt.add(foodDetail);
                            } else {
                                rebuilt.remove(index);
                                rebuilt.add(foodDetail);
                            }

                        } else if (foodDetail.getHits() != null) {
                            // A recipe is added only if no recipe with an equal label is already
                            // present, so the first one seen is kept. Its recipe and label are
                            // dereferenced without a null check.
                            List<FoodDetail> detailList = rebuilt;
                            String recipeLabel = foodDetail.getHits().getRecipe().getLabel();
                            boolean isRecipeExists = false;
                            for (int j = 0; j < detailList.size(); j++) {
                                FoodDetail tmpFoodDet = detailList.get(j);
                                if (tmpFoodDet.getHits() != null) {
                                    String detLabel = tmpFoodDet.getHits().getRecipe().getLabel();
                                    if (detLabel.equals(recipeLabel)) {
                                        isRecipeExists = true;
                                        break;
                                    }
                                }
                            }
                            if (!isRecipeExists) {

                                rebuilt.add(foodDetail);

                            }

                        }

                    }
                    return rebuilt;
                }
            }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    new rx.Observer<List<FoodDetail>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<FoodDetail> foodDetails) {
                            if(!isAdded() || getActivity()==null){
                                return;
                            }
                            // The list is reversed in place, so the most recently appended entries
                            // come first, then stored over the raw list.
                            Collections.reverse(foodDetails);
                            FavoriteFoodFragment.this.foodDetails=foodDetails;
                            if (getActivity() != null && getActivity().getIntent() != null) {
                                // The "tag" extra is tried first, then "diet_tag", and a non-null
                                // selectedTag overrides both.
                                String dietTag = getActivity().getIntent().getStringExtra("tag");
                                if (dietTag == null) {
                                    dietTag = getActivity().getIntent().getStringExtra("diet_tag");
                                }
                                if (selectedTag != null) {
                                    dietTag = selectedTag;
                                }
                                // Every meal name that dietTag contains starts its own filterByTag
                                // call, so a tag holding several names starts several asynchronous
                                // filters.
                                if (dietTag.contains("Breakfast")) {
                                    selectedTag = "Breakfast";
                                    filterByTag("Breakfast");


                                }
                                if (dietTag.contains("Lunch")) {

                                    selectedTag = "Lunch";
                                    filterByTag("Lunch");

                                }
                                if (dietTag.contains("Snacs")) {

                                    selectedTag = "Snacs";

                                    filterByTag("Snacs");
                                }
                                if (dietTag.contains("Dinner")) {

                                    selectedTag = "Dinner";
                                    filterByTag("Dinner");
                                }

                                // For "All" or "A-Z", the current selectedTag is applied again to
                                // the rebuilt list.
                                if (dietTag.contains("All") || dietTag.contains("A-Z")) {
                                    filterByTag(selectedTag);
                                }
                            }
                        }
                    });
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Set after super.onStop(), so asynchronous results that arrive later stop filterByTag
        // until the next onResume.
        this.isStopped=true;
    }

    /**
     * Reached through the custom-food adapter, whose helper is this fragment. The position indexes
     * customFoods, and the name is logged lower-cased.
     */
    @Override
    public void onThumbnailClick(View view, int position, ImageView imageView) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hints",null);
        bundle.putBoolean("food_from_saved", true);
        bundle.putString("food_name", customFoods.get(position).getCustomfood());
        FireBaseAnalyticsHandler.logEvent("favorite_food_clicked",customFoods
                .get(position).getCustomfood().toLowerCase());
        bundle.putSerializable("custom_food", customFoods.get(position));
        if (getActivity() !=null && getActivity().getIntent() !=null) {
            Intent intent = getActivity().getIntent();
            // Meal mode first, then "selected_day", then the plain custom-food detail screen, the
            // same order the adapter's thumbnail callback uses.
            if(getActivity().getIntent().getBooleanExtra("is_meal", false)){
                intent.setClass(getActivity(), AddCustomFoodIntoMealActivity.class);
            }else if(intent.getStringExtra("selected_day")!=null){
                intent.setClass(getActivity(), FoodDetailForCounterActivity.class);
            }else{
                intent.setClass(getActivity(), FoodDetailCustomFoodActivity.class);
            }
            intent.putExtras(bundle);

            startActivity(intent, null);
        }
    }

    /**
     * Recent foods are not shown on this tab, so the list is ignored.
     */
    @Override
    public void showRecentFoods(List<RecentFood> histories) {

    }

    /**
     * The custom-food row callback of this tab; the favourite-delete dialog reads the fragment
     * from it.
     */
    public abstract static class FavoriteCallback implements SuggestionFoodAdapter.SuggestionFoodCallback {
        /**
         * Lets code that receives only the callback get back to the fragment that created it.
         */
        public final FavoriteFoodFragment fragment;

        public FavoriteCallback(FavoriteFoodFragment fragment) {
            this.fragment = fragment;
        }
    }
}

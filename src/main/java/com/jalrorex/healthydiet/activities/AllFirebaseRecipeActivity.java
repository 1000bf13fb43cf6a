/*
 * Loads every recipe document from the Firestore collection "pcos_indian", shows the recipes in a
 * two-column grid and opens RecipeDetailForFirebaseActivity with a shared-image transition when
 * one is tapped. Once the load succeeds, updateData derives extra fields on the loaded
 * RecipeHitsDetail objects: meal, diet, tag, a protein flag, a lowercased query_array with
 * ingredient-count and calorie-band tags, and the Firestore document id. For recipes whose
 * bengali_steps is null, the English steps are posted to a translation service, and the returned
 * list is written back by overwriting the whole document. The other update helpers use the same
 * request-then-set pattern for ingredient lines, the label, and steps fetched from the recipe's
 * source URL.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.AllRecipeRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.MealGridViewAdapter;
import com.jalrorex.healthydiet.adapters.SeeMoreAdapter;
import com.jalrorex.healthydiet.api.TastyService;
import com.jalrorex.healthydiet.api.TastyServiceAPI;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.TranslationResponse;
import com.jalrorex.healthydiet.model.cookbook.CookBookResponse;
import com.jalrorex.healthydiet.model.cookbook.OriginalInstructionsItem;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.SeeMorePresenter;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * All views, adapters and listeners are created in onCreate. The grid adapter is bound to
 * mRecipeList before the asynchronous Firestore load fills it.
 */
public class AllFirebaseRecipeActivity extends AppCompatActivity {

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    private Toolbar mToolbar;

    @Inject
    public SnackBarHandler mSnackBarHandler;

    private LinearLayout mPlaceHolderLayout;


    private ProgressBar mProgressBar;

    private String type;

    @Inject
    ProgressDialogHandler mProgressDialogHandler;

    @Inject
    SeeMorePresenter mAllRecipePresenter;

    private AllRecipeRecyclerViewAdapter mRecyclerViewAdapter;

    /**
     * This list is handed to SeeMoreAdapter in onCreate. The Firestore success handler appends to
     * this same instance and then notifies the adapter, so the grid reads whatever is added here.
     */
    private List<RecipeHitsForFragment> mRecipeList = new ArrayList<>();
    /**
     * Points at mRecipeList once an item is clicked. The click handler reads the tapped entry
     * through this field.
     */
    private List<RecipeHitsForFragment> list;
    private List<String> listIngrd;

    private RecyclerView mRecyclerViewAllRecipe;

    private Button mButtonLoadMore;
    /**
     * URL the scroll listener passes to the presenter for the next page. While it is null,
     * reaching the bottom sends no request.
     */
    private String hrefLink;
    private EditText mSearchFoodEditText;

    /**
     * Starts true, so the scroll listener requests nothing until loading is set false. A triggered
     * page request sets it back to true.
     */
    private boolean loading = true;
    /**
     * Set to 1 whenever the scroll listener starts a page request.
     */
    private int mPage = 0;

    private Integer mFrom = 0;
    private Integer mTo = 100;
    private String mFoodType;
    private SeeMoreAdapter recyclerViewAdapter;
    private LinearLayoutManager staggeredGridLayoutManager;
    /**
     * Holds the label last picked in the meal grid, taken from mMealTypeArray by click position.
     */
    private String mMealType;
    /**
     * Labels for the meal grid. A click at position 2 selects "Snacks" and highlights index 2.
     */
    private String[] mMealTypeArray = {"Breakfast","Lunch","Snacks","Dinner"};
    private List<String> mNotFoundImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so rotation does not rebuild the activity and repeat the
        // Firestore load.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = getWindow();

        window.setStatusBarColor(getResources().getColor(R.color.green_dark));

        setContentView(R.layout.all_recipe_layout_new);

        mNotFoundImages.add("a332121eaa60a84c93174a5ee54e06b2.jpg");
        mNotFoundImages.add("a7597722707859125691b1b7e5b88759.jpg");
        mNotFoundImages.add("4eb6605a116f1ff98bd8cf22237e24e0.jpg");
        mNotFoundImages.add("b630d1d3813d76cc1ff97e96d8dab602.jpg");
        mNotFoundImages.add("fe91e54771717b4aed8e279237b46b11.png");
        mNotFoundImages.add("323e10a433ca706efb4b22b9d8c2814e.jpg");
        mNotFoundImages.add("9ab36b10a753a45f3055fc69cd991820.jpg");
        mNotFoundImages.add("af467fd7aeafd38e36f8e9afa78e8e9e.jpg");

        // getCurrentFocus can be null while the activity is being created, so the keyboard is
        // hidden only when some view holds focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Lets everything pass under the thread policy, so network or disk work on the main thread
        // raises no StrictMode penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Must run before the navigation click listener is set below, because it is what assigns
        // mToolbar.
        setToolbar();

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);

        mSnackBarHandler.snackBarSetUp(coordinatorLayout);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        mSearchFoodEditText = (EditText) findViewById(R.id.search_food_edittext);
        mPlaceHolderLayout = (LinearLayout) findViewById(R.id.place_holder_layout);

        mRecyclerViewAllRecipe = (RecyclerView) findViewById(R.id.all_recipe_recycler_view);
        mButtonLoadMore = (Button) findViewById(R.id.load_more);

        // The "type_of_recipe" extra comes from the launching intent. The food type is read from
        // saved preferences.
        type = getIntent().getStringExtra("type_of_recipe");
        mFoodType = Prefs.getFoodType(this);

        // The adapter shares mRecipeList by reference. setUpRecyclerView then installs the
        // two-column GridLayoutManager that the scroll listener relies on.
        recyclerViewAdapter = new SeeMoreAdapter(this, mRecipeList);
        mRecyclerViewAllRecipe.setAdapter(recyclerViewAdapter);
        setUpRecyclerView(mRecyclerViewAllRecipe, this);

        AppLocaleHandler.isIndian(getApplicationContext());

        // The toolbar's up arrow, enabled in setToolbar, closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchFoodEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Pagination check on each scroll event. Upward scrolls (dy <= 0) are ignored.
        mRecyclerViewAllRecipe.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // only run this if it is scroll down from top
                if (dy > 0) {
                    // gridLayoutManager is the manager installed by setUpRecyclerView. The counts
                    // go into the package-level fields declared near that method.
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                    // Fires when the last item is on screen. For example, 6 visible children
                    // starting at position 14 of 20 gives 14 + 6 >= 20. Setting loading to true
                    // blocks further requests until something clears it.
                    if (mPaginationEnabled && !loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = true;
                        mPage = 1;
                        if (hrefLink != null) {
                            mAllRecipePresenter.fetchFromRemoteWithUrl(hrefLink);
                        }
                    }
                }
            }
        });

        GridView mealTypeLayout = (GridView) findViewById(R.id.diet_type_listview);
        MealGridViewAdapter myAdapter = new MealGridViewAdapter(AllFirebaseRecipeActivity.this, mMealTypeArray);
        mealTypeLayout.setAdapter(myAdapter);

        // Remembers the tapped meal label and tells the grid adapter which index to highlight.
        mealTypeLayout.setOnItemClickListener((parent, view1, position, id) -> {
            mMealType = mMealTypeArray[position];
            myAdapter.setIndexArray(position);
        });
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        List<String> dietLabelList = new ArrayList<>();
        dietLabelList.add("Balanced");
        dietLabelList.add("High-Fiber");
        // Fetches the whole collection in one get(). The results arrive asynchronously on the
        // success or failure listener.
        CollectionReference colRef = db.collection("pcos_indian");
        colRef
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot documentSnapshots){
                        List<DocumentSnapshot> snapshotList = documentSnapshots.getDocuments();
                        // toObjects returns the documents in the same order as getDocuments, so
                        // index i in updateData pairs each object with its own snapshot id.
                        List<RecipeHitsDetail> recipeDetailList = documentSnapshots.toObjects(RecipeHitsDetail.class);

                        // Shows how many recipes were loaded.
                        Toast.makeText(getApplicationContext(),"size is "+recipeDetailList.size(),Toast.LENGTH_SHORT).show();
                        // Each loaded recipe is wrapped in a RecipeHitsForFragment and appended to
                        // the list the adapter displays.
                        for(int i=0;i<recipeDetailList.size();i++){
                            RecipeHitsForFragment recipeHitsDetail = new RecipeHitsForFragment();
                            recipeHitsDetail.setRecipe(recipeDetailList.get(i));
                            mRecipeList.add(recipeHitsDetail);
                        }
                        recyclerViewAdapter.setIsLocal(true);

                        recyclerViewAdapter.setClickListener(new ClickListener() {
                            @Override
                            public void itemClicked(final View view, final int position, ImageView imageView) {

                                // The tapped row is looked up by adapter position in mRecipeList.
                                list = mRecipeList;

                                FireBaseAnalyticsHandler.logEvent("recipe_item_clicked", "");

                                // A recipe is flagged as pro whenever the app has not been
                                // purchased.
                                boolean isProRecipe = !Prefs.getIsAppPurchased(getApplicationContext());

                                Bundle bundle = new Bundle();
                                Gson gson = new Gson();
                                // Converting between model types goes through JSON. The wrapper
                                // becomes Hits and its recipe becomes RecipeResponseNew, both
                                // matched by field names.
                                String json = gson.toJson(list.get(position));

                                String json_recipe = gson.toJson(list.get(position).getRecipe());

                                RecipeResponseNew recipeHits = gson.fromJson(json_recipe, RecipeResponseNew.class);

                                Hits hits = gson.fromJson(json, Hits.class);

                                bundle.putSerializable("recipe", recipeHits);
                                bundle.putSerializable("hits", hits);
                                bundle.putBoolean("is_pro_recipe", isProRecipe);
                                bundle.putString("tag", getIntent().getStringExtra("tag"));

                                // The image's transition name travels in the bundle, so the detail
                                // screen can match its shared element.
                                bundle.putString("Image_name", ViewCompat.getTransitionName(imageView));

                                // Reuses this activity's own launching intent with a new target
                                // class, so the original extras such as "type_of_recipe" and "tag"
                                // travel along with the new bundle.
                                Intent intent = getIntent();
                                intent.setClass(getApplicationContext(), RecipeDetailForFirebaseActivity.class);
                                intent.putExtras(bundle);
                                // Shared-element transition that animates the tapped image into
                                // the detail screen.
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AllFirebaseRecipeActivity.this,
                                        imageView,   // The view which starts the transition
                                        ViewCompat.getTransitionName(imageView)    // The transitionName of the view we’re transitioning to
                                );
                                startActivity(intent, options.toBundle());


                            }
                        });
                        // The grid is refreshed before updateData runs. updateData then mutates
                        // the RecipeHitsDetail objects in place and may start translation
                        // requests.
                        recyclerViewAdapter.notifyDataSetChanged();
                        updateData(recipeDetailList, snapshotList);

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed load only prints to standard output, and the grid stays empty.
                        System.out.println("error");
                    }
                });

    }

    /**
     * Running totals for recipes with and without bengali_steps. They are fields, so they keep
     * counting across calls.
     */
    private int counter = 0,missingCounter = 0;
    /**
     * Walks the recipes in snapshot order and derives meal, diet, tag, protein and query fields on
     * each. It also records the document id and starts a translation for any recipe that lacks
     * bengali_steps. Nothing is saved unless a translation succeeds.
     */
    private void updateData(List<RecipeHitsDetail> hitsDetails,List<DocumentSnapshot> snapshots) {

        List<String> mealList = new ArrayList<>();
        mealList.add("LUNCH");
        mealList.add("DINNER");

        for(int i =0;i<hitsDetails.size();i++){
            RecipeHitsDetail recipeHitsDetail = hitsDetails.get(i);

            List<String> mealTypeList = recipeHitsDetail.mealType;

            // Precedence decides meal: "lunch/dinner" wins over "breakfast", which wins over
            // "snack". A recipe with none of these keeps its existing meal value.
            if (mealTypeList.contains("lunch/dinner")){
                recipeHitsDetail.meal = "LUNCH";
            } else if (mealTypeList.contains("breakfast")){
                recipeHitsDetail.meal = "BREAKFAST";
            } else if(mealTypeList.contains("snack")){
                recipeHitsDetail.meal = "SNACK";
            }
            // These flags are set independently of meal, so a recipe tagged both breakfast and
            // snack gets both flags while meal becomes "BREAKFAST".
            if(mealTypeList.contains("snack")){
                recipeHitsDetail.is_snack = "true";
                System.out.println("is_snack");
            }
            if(mealTypeList.contains("breakfast")){
                recipeHitsDetail.is_breakfast = "true";
            }

            List<String> dietLabelslist = recipeHitsDetail.getDietLabels();
            // First match wins in the order Balanced, Low-Carb, High-Fiber, High-Protein.
            if(dietLabelslist.contains("Balanced")){
                recipeHitsDetail.diet = "BALANCED";
            } else if(dietLabelslist.contains("Low-Carb")){
                recipeHitsDetail.diet = "LOW_CARB";
            } else if(dietLabelslist.contains("High-Fiber")){
                // Reaching this branch means "Balanced" was absent, so it is appended to the diet
                // labels and the recipe is still classed HIGH_FIBER.
                if(!dietLabelslist.contains("Balanced")){
                    dietLabelslist.add("Balanced");
                    recipeHitsDetail.dietLabels = dietLabelslist;
                }

                recipeHitsDetail.diet = "HIGH_FIBER";
            } else if(dietLabelslist.contains("High-Protein")){

                recipeHitsDetail.diet = "HIGH_PROTEIN";
            }

            // Health labels set tag with the precedence Sugar-Conscious, then Keto-Friendly, then
            // Mediterranean. With none of them, tag is left as it was.
            List<String> dishTypelist = recipeHitsDetail.getHealthLabels();
            if(dishTypelist.contains("Sugar-Conscious")){
                recipeHitsDetail.tag = "SUGAR";
            } else if(dishTypelist.contains("Keto-Friendly")){
                recipeHitsDetail.tag = "KETO";
            } else if(dishTypelist.contains("Mediterranean")){
                recipeHitsDetail.tag = "MEDITERRANEAN";
            }



            // Protein rules are skipped entirely when the protein nutrient is absent.
            if(recipeHitsDetail.getTotalNutrients().getProtien() != null){
                // The protein quantity is truncated to whole units before use. For example, 47.8
                // becomes 47.
                float protToCal = (int) recipeHitsDetail.getTotalNutrients().getProtien().getQuantity();

                int cal = (int) recipeHitsDetail.getCalories();
                float yield = (recipeHitsDetail.yield);

                // Float division by yield. A yield of 0 gives Infinity or NaN, which the int cast
                // turns into Integer.MAX_VALUE or 0.
                int caloriePerDish = (int) (cal / yield);

                float percentagePro = (protToCal/yield);
                if(recipeHitsDetail.getDietLabels().contains("High-Protein")){
                    recipeHitsDetail.is_high_protein = "true";
                }

                // Compares calories from protein (4 per gram per serving) with a third of the
                // calories per serving. Protein 120, yield 2 and calories 1200 give 60*4 = 240 >
                // 600/3 = 200, so the recipe is high-protein.
                if(percentagePro*4 > (caloriePerDish/3)){
                    if(!dietLabelslist.contains("High-Protein")){
                        dietLabelslist.add("High-Protein");

                        recipeHitsDetail.dietLabels = dietLabelslist;
                    }
                    //protein rich recipe

                    recipeHitsDetail.is_high_protein = "true";
                } else {

                    // Fallback uses the total protein, not the per-serving figure. Protein 60,
                    // yield 4 and calories 2000 fail the check above (60 > 166 is false), yet pass
                    // here because 60 > 20.
                    if(protToCal>20){
                        recipeHitsDetail.is_high_protein = "true";
                        if(!dietLabelslist.contains("High-Protein")){
                            dietLabelslist.add("High-Protein");
                            recipeHitsDetail.dietLabels = dietLabelslist;
                        }
                    }
                }
            }

            // Builds the searchable tag list from meal types, diet labels (including any just
            // added), health labels, cuisine and dish types.
            List<String> query_array = new ArrayList<>();
            query_array.addAll(recipeHitsDetail.getMealType());
            query_array.addAll(recipeHitsDetail.getDietLabels());
            query_array.addAll(recipeHitsDetail.getHealthLabels());
            query_array.addAll(recipeHitsDetail.getCuisineType());
            query_array.addAll(recipeHitsDetail.getDishType());

            // Adds the ingredient-count bucket unless the recipe has more than 20 lines, which
            // yields "".
            String ingrSize = getIngrSize(recipeHitsDetail);
            if(!ingrSize.equals("")){
                query_array.add(ingrSize);
            }

            // Adds the per-serving calorie band unless it falls outside every band.
            String calSize = getCalorieTag(recipeHitsDetail);

            if(!calSize.equals("")){
                query_array.add(calSize);
            }

            // Lowercases every entry in place through the iterator. "High-Protein" becomes
            // "high-protein".
            ListIterator<String> iterator = query_array.listIterator();
            while (iterator.hasNext()) {
                iterator.set(iterator.next().toLowerCase());
            }
            recipeHitsDetail.query_array = query_array;
            // Takes the id from the snapshot at the same index. The update helpers need it to
            // address the document they overwrite.
            recipeHitsDetail.document_id = snapshots.get(i).getId();

            // Recipes that already have bengali_steps are only counted. The others are counted as
            // missing and their steps are sent for translation.
            if(recipeHitsDetail.bengali_steps!=null){
                System.out.println("steps recipes "+recipeHitsDetail.getLabel());

                counter = counter+1;
                System.out.println("count is "+counter);
            } else {
                System.out.println("missing steps recipes "+recipeHitsDetail.getLabel());
                missingCounter = missingCounter+1;
                System.out.println("missing count is "+missingCounter);
                updateHindiInstruction(recipeHitsDetail);
            }
            // Missing ingredient translations are only logged here.
            if (recipeHitsDetail.bengali_ingr==null){
                System.out.println("missing hindi ingr recipes "+recipeHitsDetail.getLabel());
            }
        }
    }

    /**
     * Does nothing when the recipe has no English steps. Otherwise it asks for an English-to-"bn"
     * translation and stores the result in bengali_steps.
     */
    private void updateHindiInstruction(RecipeHitsDetail recipeHitsDetail) {
        if(recipeHitsDetail.steps!=null){
            TastyServiceAPI api = TastyService.getApiInterface();
            MediaType mediaType = MediaType.parse("text/plain");
            List<String> listSteps = recipeHitsDetail.steps;

            // Form fields name the source and target languages. Every step is added below as a
            // repeated "q" field.
            FormBody.Builder formBuilder = new FormBody.Builder()
                    .add("target","bn")
                    .add("source","en");
            //loop through stringlist to add stringvalues
            for(int i=0 ; i < listSteps.size() ; i++) {
                // One "q" field per step, in step order, so three steps produce three
                // translations.
                formBuilder.add("q" , listSteps.get(i));
            }

            // Create the request body with the complete data
            RequestBody formBody = formBuilder.build();

            // The request runs on the io scheduler and the result is handled on the Android main
            // thread. Errors only print a stack trace.
            api.getTranslationDetail("YOUR_RAPIDAPI_KEY", "google-translate1.p.rapidapi.com", formBody).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Response<TranslationResponse>>() {
                        @Override
                        public void call(Response<TranslationResponse> translationResponseResponse) {
                            // A response with no body leaves the recipe unchanged and writes
                            // nothing.
                            if (translationResponseResponse.body() == null) {
                                return;
                            }

                            List<String> hindiList = new ArrayList<>();
                            // Translations are collected in response order, which lines them up
                            // with the "q" fields sent.
                            for(int i=0; i<translationResponseResponse.body().getData().getTranslations().size();i++){
                                hindiList.add(translationResponseResponse.body().getData().getTranslations().get(i).getTranslatedText());
                            }
                            recipeHitsDetail.bengali_steps = hindiList;
                            FirebaseFirestore db = FirebaseFirestore.getInstance();

                            // set() replaces the whole document with the current object. Every
                            // field derived in updateData, such as query_array, diet and
                            // document_id, is written along with bengali_steps.
                            db.collection("pcos_indian")
                                    .document(recipeHitsDetail.document_id)
                                    .set(recipeHitsDetail)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            Toast.makeText(getApplicationContext(),"Document Updated",Toast.LENGTH_LONG).show();
                                        }
                                    });

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            e.printStackTrace();
                        }
                    });

        }
    }

    /**
     * Same request-then-overwrite flow as updateHindiInstruction, applied to ingredientLines and
     * stored in bengali_ingr. One "q" field is sent per ingredient line.
     */
    private void updateHindiIngr(RecipeHitsDetail recipeHitsDetail) {
        TastyServiceAPI api = TastyService.getApiInterface();
        MediaType mediaType = MediaType.parse("text/plain");
        List<String> listSteps = recipeHitsDetail.ingredientLines;

        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("target","bn")
                .add("source","en");
        //loop through stringlist to add stringvalues
        for(int i=0 ; i < listSteps.size() ; i++) {
            formBuilder.add("q" , listSteps.get(i));
        }

        // Create the request body with the complete data
        RequestBody formBody = formBuilder.build();

        api.getTranslationDetail("YOUR_RAPIDAPI_KEY", "google-translate1.p.rapidapi.com", formBody).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<TranslationResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(Response<TranslationResponse> response) {
                        List<String> hindiList = new ArrayList<>();
                        for(int i = 0; i< response.body().getData().getTranslations().size(); i++){
                            hindiList.add(response.body().getData().getTranslations().get(i).getTranslatedText());
                        }
                        recipeHitsDetail.bengali_ingr = hindiList;
                        FirebaseFirestore db = FirebaseFirestore.getInstance();

                        db.collection("pcos_indian")
                                .document(recipeHitsDetail.document_id)
                                .set(recipeHitsDetail)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        Toast.makeText(getApplicationContext(),"Document Updated",Toast.LENGTH_LONG).show();
                                    }
                                });

                    }

                    @Override
                    public void onCompleted() {

                    }

                });

    }

    /**
     * Sends only the recipe label for translation and keeps the first returned text as
     * bengali_name before overwriting the document.
     */
    private void updateHindiLabel(RecipeHitsDetail recipeHitsDetail) {
        TastyServiceAPI api = TastyService.getApiInterface();
        MediaType mediaType = MediaType.parse("text/plain");
        List<String> listSteps = recipeHitsDetail.ingredientLines;

        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("target","bn")
                .add("source","en");

        formBuilder.add("q" , recipeHitsDetail.getLabel());


        // Create the request body with the complete data
        RequestBody formBody = formBuilder.build();

        api.getTranslationDetail("YOUR_RAPIDAPI_KEY", "google-translate1.p.rapidapi.com", formBody).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<TranslationResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(Response<TranslationResponse> response) {
                        String new_label = response.body().getData().getTranslations().get(0).getTranslatedText();
                        recipeHitsDetail.bengali_name = new_label;
                        FirebaseFirestore db = FirebaseFirestore.getInstance();

                        db.collection("pcos_indian")
                                .document(recipeHitsDetail.document_id)
                                .set(recipeHitsDetail)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        Toast.makeText(getApplicationContext(),"Document Updated",Toast.LENGTH_LONG).show();
                                    }
                                });

                    }

                    @Override
                    public void onCompleted() {

                    }

                });

    }

    /**
     * Posts the recipe's source URL as a plain-text body to the cookbook service. The steps it
     * returns are stored in steps and the document is overwritten.
     */
    private void updateInstruction(RecipeHitsDetail recipeHitsDetail) {
        TastyServiceAPI api = TastyService.getApiInterface();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody url = RequestBody.create(mediaType, recipeHitsDetail.getUrl());

        api.getRecipeDetail("YOUR_RAPIDAPI_KEY", "mycookbook-io1.p.rapidapi.com", url).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<CookBookResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Response<List<CookBookResponse>> listResponse) {
                        // Writes only when the response has at least one item whose original
                        // instructions list is present. Otherwise it logs the label.
                        if(listResponse!=null && listResponse.body()!=null && listResponse.body().size()>0 && listResponse.body().get(0).getOriginalInstructions()!=null) {

                            // Only the first response item and its first instruction block are
                            // used.
                            OriginalInstructionsItem originalInstructionsItem = listResponse.body().get(0).getOriginalInstructions().get(0);
                            List<String> original_steps = originalInstructionsItem.getSteps();

                            recipeHitsDetail.steps = original_steps;
                            FirebaseFirestore db = FirebaseFirestore.getInstance();

                            db.collection("pcos_indian")
                                    .document(recipeHitsDetail.document_id)
                                    .set(recipeHitsDetail)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            Toast.makeText(getApplicationContext(), "Document Updated", Toast.LENGTH_LONG).show();
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                        } else {
                            System.out.println("Steps Not Found "+recipeHitsDetail.getLabel());
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                });

    }

    /**
     * Buckets calories per serving, with the first matching range winning. For example, 150 gives
     * "100-200", 450 falls past "200-400" (which needs < 400) into "300-500", and 600 gives
     * "400-800". A value of 0 or below, or 800 and up, gives "".
     */
    private String getCalorieTag(RecipeHitsDetail recipeDetailList) {
        String tag = "";

        int cal = (int) recipeDetailList.getCalories();
        float yield = (recipeDetailList.getYield());

        int caloriePerDish = (int) (cal / yield);

        if (caloriePerDish > 0 && caloriePerDish <= 100 ){
            tag = "0-100";
        } else if (caloriePerDish > 100 && caloriePerDish <= 200 ){
            tag = "100-200";
        } else if (caloriePerDish > 200 && caloriePerDish < 400 ){
            tag = "200-400";
        } else if (caloriePerDish > 300 && caloriePerDish < 500 ){
            tag = "300-500";
        } else if (caloriePerDish > 400 && caloriePerDish < 800 ){
            tag = "400-800";
        }

        return tag;
    }

    /**
     * Buckets the ingredient-line count. An empty list gives "0-5", 12 lines give "10-15", and
     * more than 20 lines give "".
     */
    private String getIngrSize(RecipeHitsDetail recipeDetailList) {

        String tag = "";

        List<String> ingr = recipeDetailList.getIngredientLines();

        if(ingr.size()<=5 ){
            tag = "0-5";
        } else if(ingr.size()>5 && ingr.size() <=10){
            tag = "5-10";
        } else if(ingr.size()>10 && ingr.size() <=15){
            tag = "10-15";
        } else if(ingr.size()>15 && ingr.size() <=20){
            tag = "15-20";
        }

        return tag;
    }

    /**
     * Sets up the green title bar and enables the up arrow that onCreate wires to finish().
     */
    private void setToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.all_recipes));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.green_dark));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean isFilter;
    private GridLayoutManager gridLayoutManager;
    private boolean mPaginationEnabled = false;
    /**
     * Installs a two-column grid and stores it in gridLayoutManager for the scroll listener. It
     * also adds vertical dividers and the default item animator.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {

        recyclerView.setHasFixedSize(false);
        gridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * These strings match the bands produced by getCalorieTag.
     */
    private String[] mKclArray = {"0-100","100-200","200-400","300-500","400-800"};
    private String[] mIngredArray = {"0-5","5-10","10-15","10-20"};
    private String[] mTimeArray = {"0-10","0-20","0-30","0-40","0-50","0-60"};


    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard again each time the screen comes to the foreground, when a
        // focused view exists.
        View view = this.getCurrentFocus();
        // check if any view that holds focus exists.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Wraps the base context with ViewPump, so views inflated by this activity pass through
     * ViewPump's inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}

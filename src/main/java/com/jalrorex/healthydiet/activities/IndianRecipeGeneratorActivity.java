/*
 * Shows a two-column grid of recipes read from the Firestore collection "sugar_indian", plus
 * helpers that derive, fetch and write back per-recipe fields in that collection. onCreate binds
 * the views, attaches a SeeMoreAdapter over mRecipeList, installs the grid layout manager and then
 * starts the Firestore query. Its success callback wraps each document in a RecipeHitsForFragment,
 * appends it to mRecipeList, sets the item click handler, refreshes the adapter and passes the
 * same documents to updateData. updateData fills meal, diet, tag, protein flags, document_id and a
 * lowercased query_array, using getIngrSize and getCalorieTag for bucket terms. updateInstruction
 * and deleteIndianRecipes address documents through the document_id that updateData assigns.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.AllRecipeRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.MealGridViewAdapter;
import com.jalrorex.healthydiet.adapters.SeeMoreAdapter;
import com.jalrorex.healthydiet.api.TastyService;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.cookbook.CookBookResponse;
import com.jalrorex.healthydiet.model.cookbook.OriginalInstructionsItem;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.SeeMorePresenter;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen that lists the recipes of one Firestore collection. It also holds the state for scroll
 * pagination and meal-type selection.
 */
public class IndianRecipeGeneratorActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private ProgressBar mProgressBar;
    private EditText mSearchFoodEditText;
    private LinearLayout mPlaceHolderLayout;

    private RecyclerView mRecyclerViewAllRecipe;
    @Inject
    public SnackBarHandler mSnackBarHandler;

    @Inject
    ProgressDialogHandler mProgressDialogHandler;

    @Inject
    SeeMorePresenter mAllRecipePresenter;

    private Button mButtonLoadMore;


    /**
     * Labels that deleteIndianRecipes matches against; a recipe whose label appears here has its
     * document deleted.
     */
    private List<String> mRecipesNameList;

    private String type;
    private String mFoodType;

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Backing list that the SeeMoreAdapter displays. The Firestore callback appends to it and the
     * click handler indexes into it by adapter position, so both must see the same order.
     */
    private List<RecipeHitsForFragment> mRecipeList = new ArrayList<>();
    private AllRecipeRecyclerViewAdapter mRecyclerViewAdapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager staggeredGridLayoutManager;
    private String mMealType;
    private String hrefLink;
    /**
     * Guard for the scroll listener: a page request is made only while this is false, and it is
     * set to true as soon as a request starts.
     */
    private boolean loading = true;
    /**
     * Scratch values refreshed on each downward scroll from gridLayoutManager to detect when the
     * last item has become visible.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private int mPage = 0;
    private Integer mFrom = 0;
    private Integer mTo = 100;
    private SeeMoreAdapter recyclerViewAdapter;
    private List<RecipeHitsForFragment> list;
    private List<String> listIngrd;
    private boolean isFilter;
    /**
     * Running tallies of recipes with and without steps, incremented in updateData and printed to
     * the console.
     */
    private int counter=0;
    private int missingCounter=0;
    /**
     * When false, the scroll listener never requests further pages, however far the list is
     * scrolled.
     */
    private boolean mPaginationEnabled = false;
    /**
     * Indexed by the position tapped in the meal-type grid, so its order must match the order
     * MealGridViewAdapter shows.
     */
    private String[] mMealTypeArray = {"Breakfast", "Lunch", "Snacks", "Dinner"};
    private List<String> mNotFoundImages=new ArrayList<>();
    /**
     * Calorie-per-serving bucket labels; these are the same strings getCalorieTag returns.
     */
    private String[] mKclArray = {"0-100", "100-200", "200-400", "300-500", "400-800"};
    /**
     * Labels for ingredient-count ranges.
     */
    private String[] mIngredArray = {"0-5", "5-10", "10-15", "10-20"};
    private String[] mTimeArray = {"0-10", "0-20", "0-30", "0-40", "0-50", "0-60"};




    /**
     * Builds the screen and starts loading. The order matters: setContentView must precede every
     * findViewById, and setToolbar must run before mToolbar gets its navigation listener.
     * setUpRecyclerView assigns gridLayoutManager, which the scroll listener reads. The injected
     * handlers are used here, so they must already be populated when this runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first so that it covers everything that follows.
        MyExceptionHandler.applyException(IndianRecipeGeneratorActivity.this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        setContentView(R.layout.all_recipe_layout_new);
        mNotFoundImages.add("a332121eaa60a84c93174a5ee54e06b2.jpg");
        mNotFoundImages.add("a7597722707859125691b1b7e5b88759.jpg");
        mNotFoundImages.add("4eb6605a116f1ff98bd8cf22237e24e0.jpg");
        mNotFoundImages.add("b630d1d3813d76cc1ff97e96d8dab602.jpg");
        mNotFoundImages.add("fe91e54771717b4aed8e279237b46b11.png");
        mNotFoundImages.add("323e10a433ca706efb4b22b9d8c2814e.jpg");
        mNotFoundImages.add("9ab36b10a753a45f3055fc69cd991820.jpg");
        mNotFoundImages.add("af467fd7aeafd38e36f8e9afa78e8e9e.jpg");

        // Hides the soft keyboard if some view already holds focus; getCurrentFocus returns null
        // when none does, hence the check.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }




        setToolbar();

        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinate_layout);
        mSnackBarHandler.snackBarSetUp(coordinatorLayout);

        mProgressBar = findViewById(R.id.progressBar);
        mSearchFoodEditText = findViewById(R.id.search_food_edittext);
        mPlaceHolderLayout = findViewById(R.id.place_holder_layout);

        mRecyclerViewAllRecipe = findViewById(R.id.all_recipe_recycler_view);
        mButtonLoadMore = findViewById(R.id.load_more);



        // Read from the launching intent; the same intent object is later reused to open the
        // detail screen.
        type = getIntent().getStringExtra("type_of_recipe");
        mFoodType = Prefs.getFoodType(IndianRecipeGeneratorActivity.this);

        // The adapter gets the live mRecipeList, so later appends only need notifyDataSetChanged
        // to show up.
        recyclerViewAdapter = new SeeMoreAdapter(this, mRecipeList);
        mRecyclerViewAllRecipe.setAdapter(recyclerViewAdapter);
        setUpRecyclerView(mRecyclerViewAllRecipe, IndianRecipeGeneratorActivity.this);
        AppLocaleHandler.isIndian(getApplicationContext());


        mToolbar.setNavigationOnClickListener(view1 -> IndianRecipeGeneratorActivity.this.finish());
        mSearchFoodEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mRecyclerViewAllRecipe.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can reach the end of the list, so upward
                // scrolls are ignored.
                if (dy > 0) { //check for scroll down
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                    if (mPaginationEnabled) {
                        if (!loading) {
                            // True once the first visible index plus the number of visible
                            // children covers every item. For example, with 20 items, 6 visible
                            // children and first visible index 14, 6 + 14 = 20 >= 20, so the next
                            // page is requested through the presenter with hrefLink.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                loading = true;
                                mPage = 1;
                                if (hrefLink != null) {

                                    mAllRecipePresenter.fetchFromRemoteWithUrl(hrefLink);


                                }

                            }
                        }
                    }
                }
            }
        });

        GridView dietTypeGridView = (GridView) findViewById(R.id.diet_type_listview);
        MealGridViewAdapter adapter = new MealGridViewAdapter(this, mMealTypeArray);
        dietTypeGridView.setAdapter(adapter);
        // Stores the chosen meal name and tells the adapter which index to highlight; nothing is
        // reloaded here.
        dietTypeGridView.setOnItemClickListener((adapterView, view1, i, l) -> {
            mMealType = mMealTypeArray[i];
            adapter.setIndexArray(i);
        });

        // Access a Cloud Firestore instance from your Activity
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();

        List<String> dietLabelList = new ArrayList<>();
        dietLabelList.add("Balanced");
        dietLabelList.add("High-Fiber");

        // Reads the whole collection in one request. Both callbacks run on the main thread, so the
        // adapter can be updated directly inside them.
        firestore.collection("sugar_indian")
                .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                // Converts every document into a RecipeHitsDetail. The resulting list follows the
                // same order as getDocuments(), which updateData relies on to pair each recipe
                // with its document id by index.
                List<RecipeHitsDetail> mFilterList = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                Toast.makeText(IndianRecipeGeneratorActivity.this, "Size is " + mFilterList.size(), Toast.LENGTH_SHORT).show();
                List<DocumentSnapshot> documents = queryDocumentSnapshots.getDocuments();
                Toast.makeText(getApplicationContext(), "size is " + mFilterList.size(), Toast.LENGTH_SHORT).show();


                for (int i = 0; i < mFilterList.size(); i++) {
                    RecipeHitsForFragment mRecipeHitsForFragment = new RecipeHitsForFragment();
                    mRecipeHitsForFragment.setRecipe(mFilterList.get(i));
                    mRecipeList.add(mRecipeHitsForFragment);
                }

                // Switches the adapter into its local mode before the refresh, for items that come
                // from Firestore.
                recyclerViewAdapter.setIsLocal(true);

                recyclerViewAdapter.setClickListener(new ClickListener() {
                    @Override
                    public void itemClicked(View view, int position, ImageView imageView) {
                        // Points list at mRecipeList so that position from the adapter indexes the
                        // same items that are shown.
                        list = mRecipeList;

                        FireBaseAnalyticsHandler.logEvent("recipe_item_clicked", "");
                        Bundle bundle = new Bundle();


                        // Converts between model types by round-tripping through JSON. The wrapper
                        // becomes Hits and the inner recipe becomes RecipeResponseNew, so only
                        // fields whose JSON names match carry over.
                        Gson gson = new Gson();
                        String result = gson.toJson(list.get(position));
                        String result1 = gson.toJson(list.get(position).getRecipe());
                        RecipeResponseNew recipeResponseNew = gson.fromJson(result1, RecipeResponseNew.class);
                        Hits mHits = gson.fromJson(result, Hits.class);

                        bundle.putSerializable("recipe", recipeResponseNew);
                        bundle.putSerializable("hits", mHits);
                        bundle.putBoolean("is_pro_recipe", false);
                        bundle.putString("tag", getIntent().getStringExtra("tag"));
                        bundle.putString("Image_name", ViewCompat.getTransitionName(imageView));
                        // Reuses this activity's own intent, retargeted to
                        // RecipeDetailNewActivity. Extras from the original launch, such as
                        // "type_of_recipe" and "tag", therefore travel along with the new bundle.
                        getIntent().setClass(getApplicationContext(), RecipeDetailNewActivity.class);
                        getIntent().putExtras(bundle);
                        // Shared-element transition keyed by the tapped image's transition name,
                        // the same name passed in the "Image_name" extra.
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(IndianRecipeGeneratorActivity.this, imageView, ViewCompat.getTransitionName(imageView));
                        startActivity(getIntent(), options.toBundle());
                    }
                });
                recyclerViewAdapter.notifyDataSetChanged();

                // Runs after the adapter refresh and changes the same RecipeHitsDetail objects in
                // place; it writes nothing to Firestore.
                updateData(mFilterList, documents);
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
                Toast.makeText(IndianRecipeGeneratorActivity.this, "Could not load recipes", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Deletes every document in the collection whose recipe label is in mRecipesNameList. Deletion
     * uses document_id, so updateData must have set it first. Each delete is asynchronous, and a
     * toast appears only on success.
     */
    private void deleteIndianRecipes(List<RecipeHitsDetail> mRecipeListHits) {
        for (int i = 0; i < mRecipeListHits.size(); i++) {

            RecipeHitsDetail recipeHitsDetail = mRecipeListHits.get(i);
            String name = recipeHitsDetail.getLabel();

            if (mRecipesNameList.contains(name)) {
                System.out.println("Name is " + name);
                FirebaseFirestore.getInstance().collection("sugar_indian").document(recipeHitsDetail.document_id).delete()
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Toast.makeText(IndianRecipeGeneratorActivity.this, "Document deleted " + recipeHitsDetail.getLabel(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }

    }

    /**
     * Unwraps each RecipeHitsForFragment into its RecipeHitsDetail, keeping the order; an empty
     * input gives an empty list.
     */
    private List<RecipeHitsDetail> getRecipeHitsDetail(List<RecipeHitsForFragment> mRecipeList) {
        List<RecipeHitsDetail> mRecipeHitsDetail = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            mRecipeHitsDetail.add(mRecipeList.get(i).getRecipe());
        }
        return mRecipeHitsDetail;

    }

    /**
     * Collects each recipe's label in list order. Duplicate labels are kept.
     */
    private List<String> getRecipesname(List<RecipeHitsForFragment> mRecipeList) {
        List<String> mRecipeListNames = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            mRecipeListNames.add(mRecipeList.get(i).getRecipe().getLabel());
        }
        return mRecipeListNames;

    }

    // Derives meal, diet, tag and search fields for each recipe from its labels and nutrients
    private void updateData(List<RecipeHitsDetail> mRecipeListHits, List<DocumentSnapshot> list) {

        // Declared but not read anywhere below.
        List<String> mealTypeList = new ArrayList<>();
        mealTypeList.add("LUNCH");
        mealTypeList.add("DINNER");

        for (int i = 0; i < mRecipeListHits.size(); i++) {

            RecipeHitsDetail recipeHitsDetail = mRecipeListHits.get(i);
            List<String> mMealTypeList = recipeHitsDetail.mealType;

            // Only one meal is stored, with the priority lunch/dinner, then breakfast, then snack.
            // A recipe tagged both "breakfast" and "snack" gets meal BREAKFAST, yet the two flags
            // below set both is_breakfast and is_snack.
            if (mMealTypeList.contains("lunch/dinner")) {
                recipeHitsDetail.meal = "LUNCH";
            } else if (mMealTypeList.contains("breakfast")) {
                recipeHitsDetail.meal = "BREAKFAST";
            } else if (mMealTypeList.contains("snack")) {
                recipeHitsDetail.meal = "SNACK";
            }


            if (mMealTypeList.contains("snack")) {
                recipeHitsDetail.is_snack = "true";
                System.out.println("is_snack");
            }
            if (mMealTypeList.contains("breakfast")) {
                recipeHitsDetail.is_breakfast = "true";
            }


            // Only the first match wins: Balanced, then Low-Carb, then High-Fiber, then
            // High-Protein. Labels added to this list reach query_array later, because each add
            // also stores the list back into dietLabels.
            List<String> mDietLabels = recipeHitsDetail.getDietLabels();
            if (mDietLabels.contains("Balanced")) {
                recipeHitsDetail.diet = "BALANCED";
            } else if (mDietLabels.contains("Low-Carb")) {
                recipeHitsDetail.diet = "LOW_CARB";
            } else if (mDietLabels.contains("High-Fiber")) {
                // This branch runs only when Balanced is absent, so Balanced is appended here
                // while diet stays HIGH_FIBER.
                if(!mDietLabels.contains("Balanced")){
                    mDietLabels.add("Balanced");
                    recipeHitsDetail.dietLabels=mDietLabels;
                }
                recipeHitsDetail.diet = "HIGH_FIBER";
            } else if (mDietLabels.contains("High-Protein")) {
                recipeHitsDetail.diet = "HIGH_PROTEIN";
            }


            // Picks a single tag in the priority Sugar-Conscious, then Keto-Friendly, then
            // Mediterranean. If none is present, the tag is left unchanged.
            List<String> mSugarLabels = recipeHitsDetail.healthLabels;
            if (mSugarLabels.contains("Sugar-Conscious")) {
                recipeHitsDetail.tag = "SUGAR";

            } else if (mSugarLabels.contains("Keto-Friendly")) {
                recipeHitsDetail.tag = "KETO";
            } else if (mSugarLabels.contains("Mediterranean")) {
                recipeHitsDetail.tag = "MEDITERRANEAN";
            }
            // Worked case: a protein quantity of 30.7 is truncated to 30. With yield 2 and 700
            // calories, cal = 350 and proteinCount = 15. Then 15 * 4 = 60 is not above 350 / 3 =
            // 116 (integer division). The else branch fires since 30 > 20, so the recipe is
            // flagged high-protein and gains the label. The high-protein steps are skipped
            // whenever protein is null.
            if (recipeHitsDetail.getTotalNutrients().getProtien() != null) {
                float protein = (int) recipeHitsDetail.getTotalNutrients().getProtien().getQuantity();
                float supply = recipeHitsDetail.yield;
                int calroeisCount = (int) recipeHitsDetail.getCalories();
                int cal = (int) (calroeisCount / supply);
                float proteinCount = protein / supply;
                float value = 4f;


                // Keeps recipes that already carry the label flagged, even when the two numeric
                // tests below both fail.
                if (recipeHitsDetail.dietLabels.contains("High-Protein")) {
                    recipeHitsDetail.is_high_protein = "true";
                }

                // Protein calories per serving above a third of the serving's calories
                if (proteinCount * value > cal / 3) {
                    if(!mDietLabels.contains("High-Protein")){
                        mDietLabels.add("High-Protein");
                        recipeHitsDetail.dietLabels=mDietLabels;
                    }
                    recipeHitsDetail.is_high_protein = "true";

                }

                else if(protein>20){
                    recipeHitsDetail.is_high_protein = "true";
                    if(!mDietLabels.contains("High-Protein")){
                        mDietLabels.add("High-Protein");
                        recipeHitsDetail.dietLabels=mDietLabels;
                    }

                }
            }


            // The search terms combine meal, diet, health, cuisine and dish labels with the
            // ingredient-count and calorie buckets; empty bucket strings are left out.
            List<String> query_array = new ArrayList<>();
            query_array.addAll(recipeHitsDetail.getMealType());
            query_array.addAll(recipeHitsDetail.dietLabels);
            query_array.addAll(recipeHitsDetail.healthLabels);
            query_array.addAll(recipeHitsDetail.cuisineType);
            query_array.addAll(recipeHitsDetail.getDishType());
            String mIngrQueryArray=getIngrSize(recipeHitsDetail);
             if(!mIngrQueryArray.equals("")){
                 query_array.add(mIngrQueryArray);
             }
             String calorieString=getCalorieTag(recipeHitsDetail);
                if(!calorieString.equals("")){
                    query_array.add(calorieString);
            }


            // Lowercases in place: set replaces the element that next just returned, so "Low-Carb"
            // becomes "low-carb".
            ListIterator listIterator = query_array.listIterator();
            while (listIterator.hasNext()) {
                listIterator.set(((String) listIterator.next()).toLowerCase());
            }


            recipeHitsDetail.query_array = query_array;


            // Pairs recipe i with snapshot document i. This is correct only because both lists
            // come from the same QuerySnapshot in the same order.
            recipeHitsDetail.document_id = list.get(i).getId();

            // Counts recipes by whether they already have cooking steps; it only prints the
            // totals.
            if(recipeHitsDetail.steps == null){
                System.out.println("missing steps recipes "+recipeHitsDetail.getLabel());
                missingCounter++;
                System.out.println("missing count is "+missingCounter);
            }
            else {
                System.out.println("steps recipes "+recipeHitsDetail.getLabel());
                counter++;
                System.out.println("count is "+counter);
            }

        }



    }





    /**
     * Posts the recipe's source URL as a text/plain body to the recipe API. The request runs on
     * the io scheduler and the result arrives on the main thread. When the response holds at least
     * one result with instructions, the steps of the first instruction block are stored on the
     * recipe, and the whole object is written over its Firestore document, so document_id must
     * already be set.
     */
    private void updateInstruction(RecipeHitsDetail recipeHitsDetail) {
        TastyService.getApiInterface().getRecipeDetail(
                "YOUR_RAPIDAPI_KEY",
                "mycookbook-io1.p.rapidapi.com",
                RequestBody.create(MediaType.parse("text/plain"), recipeHitsDetail.getUrl()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<CookBookResponse>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Response<List<CookBookResponse>> listResponse) {
                        // Any missing layer, whether no response, no body, an empty list or no
                        // instructions, is reported on the console and nothing is written.
                        if (listResponse == null || listResponse.body() == null || listResponse.body().size() <= 0  || listResponse.body().get(0).getOriginalInstructions() == null) {
                            System.out.println("Steps Not Found " + recipeHitsDetail.getLabel());
                        } else {
                            List<String> mInstructionsList;
                            CookBookResponse mCookBookResponse = listResponse.body().get(0);
                            OriginalInstructionsItem originalInstructionsItem = mCookBookResponse.getOriginalInstructions().get(0);
                            mInstructionsList = originalInstructionsItem.getSteps();
                            recipeHitsDetail.steps = mInstructionsList;

                            // set replaces the whole document with the serialized recipe, so every
                            // field updateData derived is saved along with the steps.
                            FirebaseFirestore.getInstance().collection("sugar_indian").document(recipeHitsDetail.document_id).set(recipeHitsDetail)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            Toast.makeText(getApplicationContext(), "Document Updated", Toast.LENGTH_LONG).show();
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                        }

                    }
                });
    }

    /**
     * Buckets calories per serving, which is total calories truncated to int and divided by yield,
     * then truncated again. For example, 1200 calories with yield 4 gives 300, which falls in
     * "200-400". A value of 0 or less, or 800 and above, returns the empty string, and updateData
     * then leaves it out.
     */
    private String getCalorieTag(RecipeHitsDetail recipeHitsDetail) {
        int cal;
        float yield=recipeHitsDetail.getYield();
        int calroeisCount = (int) recipeHitsDetail.getCalories();
         cal = (int) (calroeisCount / yield);

        if (cal > 0 && cal <= 100)
            return "0-100";
        else if (cal > 100 && cal <= 200)
            return "100-200";
        else if (cal > 200 && cal < 400)
            return "200-400";
        else if (cal > 300 && cal < 500)
            return  "300-500";
        else if (cal > 400 && cal < 800)
            return "400-800";
        else
            return "";

    }

    /**
     * Buckets the ingredient line count; for example, 12 lines gives "10-15". An empty list lands
     * in "0-5", and more than 20 lines returns the empty string.
     */
    private String getIngrSize(RecipeHitsDetail recipeHitsDetail) {
        List<String> lines = recipeHitsDetail.getIngredientLines();

        if (lines.size() <= 5)
            return "0-5";

        else if (lines.size() > 5 && lines.size() <= 10)
            return "5-10";

        else if (lines.size() > 10 && lines.size() <=15)
            return "10-15";

        else if (lines.size() > 15 && lines.size() <=20)
            return "15-20";

        return "";
    }

    /**
     * Must run after setContentView, because it looks up the toolbar and installs it as the
     * support action bar. The up arrow enabled here is handled by the navigation listener set in
     * onCreate.
     */
    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.all_recipes));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.green_dark));

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Assigns the gridLayoutManager field that the scroll listener reads, so this must run before
     * any scrolling. The grid has two columns, with divider lines between rows.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Hides the keyboard again each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


    }

    /**
     * Reads the whole "indian_sugar_conscious.json" asset into a buffer sized by available() and
     * decodes it as UTF-8. It returns null if opening or reading throws.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = this.getAssets().open("indian_sugar_conscious.json");
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();

            return null;

        }

        return json;

    }

    /**
     * Wraps the base context with ViewPump so that views inflated by this activity pass through
     * its inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}

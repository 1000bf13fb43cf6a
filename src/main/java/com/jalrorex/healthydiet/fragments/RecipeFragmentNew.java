/*
 * Builds a recipe home screen with four horizontal segments for breakfast, lunch, snacks and
 * dinner, each filled from a Firestore collection. onCreateView reads preferences and fragment
 * arguments and pushes the meal type, host activity, tag, day, date and diet type into each
 * RecyclerViewSegmentView. It then starts the four queries and wires buttons that open other
 * activities. Each query maps its documents into RecipeHitsForFragment wrappers on an io thread
 * and hands the list to its segment on the main thread, but only while the fragment is still
 * added. The queries are independent, so segments can fill in any order.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.FavoriteRecipeActivity;
import com.jalrorex.healthydiet.activities.NewRecipeActivity;
import com.jalrorex.healthydiet.activities.SearchRecipeActivity;
import com.jalrorex.healthydiet.activities.ShoppingListActivity;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.RecyclerViewSegmentView;
import com.jalrorex.healthydiet.helpers.ScreenTrace;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeFragmentNew extends Fragment implements Injectable {

    /**
     * Meal-type strings handed to the segments through setMealType and setDataForRecyclerView, and
     * sent as the "type_of_recipe" extra.
     */
    public static final String WEIGHT_LOSS_SNACS ="snack";
    public static final String WEIGHT_LOSS_BREAKFAST ="breakfast";
    public static final String WEIGHT_LOSS_DINNER ="dinner";
    public static final String WEIGHT_LOSS_LUNCH ="lunch";
    public static final String WEIGHT_LOSS_DIET ="high protein";
    /**
     * Food type read from Prefs; onCreateView replaces an empty stored value with "vegetarian",
     * while a null value stays null.
     */
    private String mFoodType;
    /**
     * Host activity, set through onAttach(Activity); the click handlers build their intents from
     * it.
     */
    private Activity mActivity;
    private List<RecipeHitsForFragment> mListRecipes = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    /**
     * The placeholder is visible until a successful breakfast query hides it and shows the content
     * layout.
     */
    private LinearLayout mPlaceHolderlayout, mContentLayout;
    private View rootView;
    /**
     * Passed to every segment and to the launched activities; it comes from the "tag" argument, or
     * else defaults to today's date followed by "$Breakfast".
     */
    private String tag;

    private LinkedHashMap<String, String> mMapOfDiets = new LinkedHashMap<>();
    private ArrayList<String> mSelectedItemList = new ArrayList<>();

    /**
     * The lunch and dinner queries require this label in a document's dietLabels array; it starts
     * as "Balanced" and may be replaced in onCreateView from the stored macros index.
     */
    private String mSelectedDietLabel = "Balanced";
    /**
     * Per the setMealType calls below, this segment shows breakfast, ViewLowFat shows lunch,
     * ViewHighFibor shows snacks and ViewLowCarb shows dinner.
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentHelpProtien;
    private RecyclerViewSegmentView mRecyclerViewSegmentViewHighFibor;
    private RecyclerViewSegmentView mRecyclerViewSegmentViewLowFat;
    private RecyclerViewSegmentView mRecyclerViewSegmentViewLowCarb;
    /**
     * Created in onAttach and read in onDetach; it records and sends only when
     * isScreenTraceSupported returns true.
     */
    private ScreenTrace screenTrace;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is already available here because super.onAttach has run and set the host.
        screenTrace = new ScreenTrace(getActivity(),"RecipeFragmentNew");
        if(screenTrace.isScreenTraceSupported())
            screenTrace.recordScreenTrace();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Sends the trace started in onAttach under the same support check, so each start and send
        // stay paired.
        if(screenTrace.isScreenTraceSupported())
            screenTrace.sendScreenTrace();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * The args are read in onCreateView for "tag", "selected_day", "diet_type" and
     * "selected_date"; getArguments() is dereferenced directly for the last three, so a non-null
     * Bundle is expected.
     */
    public static RecipeFragmentNew newInstance(Bundle args) {
        RecipeFragmentNew fragment = new RecipeFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached here and the framework adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.recipe_fragment, null);
        MyExceptionHandler.applyException(getActivity());
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));
        FireBaseAnalyticsHandler.logEvent("recipe_fragment","recipe_fragment");
        requireActivity().setTheme(R.style.AppThemeRed);
        mFoodType = Prefs.getFoodType(requireActivity());


        // The macros index maps to a diet label: 0 gives "Balanced", 2 gives "High-Protein", and
        // 3, 4 or 5 give "Low-Carb"; any other value, such as 1, keeps the field's initial
        // "Balanced".
        int index = Prefs.getMacrosIndex(requireActivity());

        if (index == 0) {
            mSelectedDietLabel = "Balanced";
        } else if (index == 2) {
            mSelectedDietLabel = "High-Protein";
        } else if (index == 3) {
            mSelectedDietLabel = "Low-Carb";
        } else if (index == 4) {
            mSelectedDietLabel = "Low-Carb";
        } else if (index == 5) {
            mSelectedDietLabel = "Low-Carb";
        }

        // Only an empty string is replaced; a null food type skips the equals call and stays null.
        if (mFoodType != null && mFoodType.equals("")) {
            mFoodType = "vegetarian";
        }


        // Each segment gets its meal type and the host activity before any data arrives, because
        // setDataForRecyclerView is called later from the query callbacks.
        mRecyclerViewSegmentHelpProtien = (RecyclerViewSegmentView) rootView.findViewById(R.id.horizontal_segment_view_protein);
        mRecyclerViewSegmentHelpProtien.setMealType(WEIGHT_LOSS_BREAKFAST);

        mRecyclerViewSegmentViewLowFat = (RecyclerViewSegmentView) rootView.findViewById(R.id.horizontal_segment_view_low_fat);
        mRecyclerViewSegmentViewLowFat.setMealType(WEIGHT_LOSS_LUNCH);

        mRecyclerViewSegmentViewHighFibor = (RecyclerViewSegmentView) rootView.findViewById(R.id.horizontal_segment_view_high_fibor);
        mRecyclerViewSegmentViewHighFibor.setMealType(WEIGHT_LOSS_SNACS);

        mRecyclerViewSegmentViewLowCarb = (RecyclerViewSegmentView) rootView.findViewById(R.id.horizontal_segment_view_low_carb);
        mRecyclerViewSegmentViewLowCarb.setMealType(WEIGHT_LOSS_DINNER);

        mRecyclerViewSegmentHelpProtien.setActivity(getActivity());
        mRecyclerViewSegmentViewHighFibor.setActivity(getActivity());
        mRecyclerViewSegmentViewLowFat.setActivity(getActivity());
        mRecyclerViewSegmentViewLowCarb.setActivity(getActivity());
        mPlaceHolderlayout = (LinearLayout) rootView.findViewById(R.id.place_holder_layout);
        mContentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);

        // "tag" is read only when arguments exist and hold a non-null string; otherwise tag stays
        // null and gets the default below.
        if (getArguments() != null) {
            if (getArguments().getString("tag") != null) {
                tag = getArguments().getString("tag");
            }
        }

        if (tag == null) {
            // Default tag: the current date formatted as yyyy-MM-dd in the device's default locale
            // and time zone, followed by "$Breakfast".
            tag = new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"$Breakfast";
        }

        mRecyclerViewSegmentHelpProtien.setTag(tag);
        mRecyclerViewSegmentViewLowFat.setTag(tag);
        mRecyclerViewSegmentViewHighFibor.setTag(tag);
        mRecyclerViewSegmentViewLowCarb.setTag(tag);

        // The favorites, search and see-all buttons reuse the host activity's own Intent from
        // getIntent(). Extras the host was started with travel along, and setClass and putExtra
        // change that same Intent object.
        rootView.findViewById(R.id.fav_recipe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requireActivity() throws rather than returning null, so only the getIntent()
                // check can skip the launch.
                if (requireActivity() != null && requireActivity().getIntent() != null) {
                    Intent intent = requireActivity().getIntent();
                    intent.setClass(getActivity(),FavoriteRecipeActivity.class);
                    startActivity(intent);
                }
            }
        });

        rootView.findViewById(R.id.shopping_list_recipes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shopping list gets a fresh Intent with no extras, unlike the other buttons.
                Intent intent = new Intent(getActivity(), ShoppingListActivity.class);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.search_recipe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens with the lunch meal type and meal-type mode on, and with no query,
                // diet or filter.
                Intent searchIntent = mActivity.getIntent();
                searchIntent.setClass(mActivity,SearchRecipeActivity.class);
                searchIntent.putExtra("type_of_recipe", WEIGHT_LOSS_LUNCH);
                searchIntent.putExtra("tag", tag);
                searchIntent.putExtra("is_search_with_query", false);
                searchIntent.putExtra("is_meal_type", true);
                searchIntent.putExtra("is_diet",false);
                searchIntent.putExtra("is_filter",false);

                startActivity(searchIntent);
            }
        });



        // Day and diet type are forwarded only when selected_day is present; dietType may be null
        // and is passed as it is.
        String selectedDay = getArguments().getString("selected_day");
        String dietType = getArguments().getString("diet_type");
        if (selectedDay != null) {
            mRecyclerViewSegmentHelpProtien.setSelectedDay(selectedDay);
            mRecyclerViewSegmentHelpProtien.setDietType(dietType);

            mRecyclerViewSegmentViewLowFat.setSelectedDay(selectedDay);
            mRecyclerViewSegmentViewLowFat.setDietType(dietType);

            mRecyclerViewSegmentViewHighFibor.setSelectedDay(selectedDay);
            mRecyclerViewSegmentViewHighFibor.setDietType(dietType);

            mRecyclerViewSegmentViewLowCarb.setSelectedDay(selectedDay);
            mRecyclerViewSegmentViewLowCarb.setDietType(dietType);
        }


        // When selected_date is present, each segment gets the date and the same dietType again,
        // independently of the day block above.
        String selectedDate = getArguments().getString("selected_date");
        if (selectedDate != null) {
            mRecyclerViewSegmentHelpProtien.setSelectedDate(selectedDate);
            mRecyclerViewSegmentHelpProtien.setDietType(dietType);

            mRecyclerViewSegmentViewLowFat.setSelectedDate(selectedDate);
            mRecyclerViewSegmentViewLowFat.setDietType(dietType);

            mRecyclerViewSegmentViewHighFibor.setSelectedDate(selectedDate);
            mRecyclerViewSegmentViewHighFibor.setDietType(dietType);

            mRecyclerViewSegmentViewLowCarb.setSelectedDate(selectedDate);
            mRecyclerViewSegmentViewLowCarb.setDietType(dietType);
        }


        // Runs after every segment is configured; the Firestore callbacks arrive later on the main
        // thread, never inside this call.
        getDataFromFirebase();
        rootView.findViewById(R.id.see_all_breakfast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each see-all button logs its own analytics event, then opens NewRecipeActivity
                // with its meal type and the same flags that search uses.
                FireBaseAnalyticsHandler.logEvent("cardview_see_all_breakfast_clicked","");
                Intent intent = mActivity.getIntent();
                intent.setClass(mActivity,NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", WEIGHT_LOSS_BREAKFAST);
                intent.putExtra("tag", tag);
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet",false);
                intent.putExtra("is_filter",false);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.see_all_snacks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("cardview_snacs_clicked","");
                Intent intent = mActivity.getIntent();
                intent.setClass(mActivity,NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", WEIGHT_LOSS_SNACS);
                intent.putExtra("tag", tag);
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet",false);
                intent.putExtra("is_filter",false);
                startActivity(intent);

            }
        });

        rootView.findViewById(R.id.see_all_lunch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("cardview_see_all_lunch_clicked","");
                Intent intent = mActivity.getIntent();
                intent.setClass(mActivity,NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", WEIGHT_LOSS_LUNCH);
                intent.putExtra("tag", tag);
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet",false);
                intent.putExtra("is_filter",false);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.see_all_dinner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("cardview_see_all_dinner_clicked","");
                Intent intent = mActivity.getIntent();
                intent.setClass(mActivity,NewRecipeActivity.class);
                // Dinner's see-all passes the dinner meal type; NewRecipeActivity loads the same
                // lunch/dinner recipes that getDinner queries.
                intent.putExtra("type_of_recipe", WEIGHT_LOSS_DINNER);
                intent.putExtra("tag", tag);
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet",false);
                intent.putExtra("is_filter",false);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFragmentManager() can return null once the fragment is no longer associated;
                // the pop is skipped in that case.
                if(getFragmentManager() != null){
                    getFragmentManager().popBackStack();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the status bar turns green again after returning from any
        // of the activities started above.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));
    }

    /**
     * Sets up a horizontal list; the divider is built with VERTICAL orientation, and each call
     * adds one more decoration to the view.
     */
    public void setUpRecyclerViewHorizontal(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Firestore collection that all four queries read from.
     */
    private String collectionPath ="recipe_data_healthy_diet";
    /**
     * Fires the four queries without waiting on any of them; each callback updates only its own
     * segment, and only breakfast toggles the placeholder and content layouts.
     */
    private void getDataFromFirebase(){
        getBreakfast();
        getLunch();
        getSnacks();
        getDinner();
    }


    // Dinner uses the same query as lunch and shows the results in reverse order
    private void getDinner() {


        // Up to four documents where meal equals "LUNCH", dietLabels contains mSelectedDietLabel,
        // and is_healthy_eating is the string "true" rather than a boolean.
        FirebaseFirestore.getInstance().collection(collectionPath).limit(4).whereEqualTo("meal", "LUNCH")
                .whereArrayContains("dietLabels", mSelectedDietLabel).whereEqualTo("is_healthy_eating","true").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                // Drops the result if the fragment was detached before Firestore answered, since
                // the segments belong to a view that may be gone.
                if(isAdded()&&getActivity()!=null) {
                    // Maps each document to RecipeHitsDetail through Firestore's class mapping; an
                    // empty result gives an empty list, which still reaches the segment.
                    List<RecipeHitsDetail> mRecipeListHits = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);

                    // subscribeOn(io) runs convertRecipeIntoObj off the main thread, and
                    // observeOn(main) delivers onNext on the UI thread where the segment's views
                    // can be touched.
                    Single.fromCallable(new Callable<List<RecipeHitsForFragment>>() {
                        @Override
                        public List<RecipeHitsForFragment> call() throws Exception {
                            return convertRecipeIntoObj(mRecipeListHits);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<RecipeHitsForFragment>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<RecipeHitsForFragment> recipeHitsForFragments) {
                            // Checked again because the fragment can detach while the io work
                            // runs.
                            if(isAdded()&&getActivity()!=null) {
                                // Reverses the list in place: hits A, B, C, D from the query show
                                // in the dinner segment as D, C, B, A.
                                Collections.reverse(recipeHitsForFragments);
                                mRecyclerViewSegmentViewLowCarb.setDataForRecyclerView(recipeHitsForFragments, WEIGHT_LOSS_DINNER);
                            }
                        }
                    });
                }
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Logs the failure with the exception text as the event value.
                FireBaseAnalyticsHandler.logEvent("dinner_recipe_failed",e.toString());
                System.out.println("error");
            }
        });

    }

    private void getSnacks() {
        // Snacks: up to four documents with is_snack and is_healthy_eating both equal to the
        // string "true", with no diet-label filter.
        FirebaseFirestore.getInstance().collection(collectionPath).limit(4).whereEqualTo("is_snack", "true")
                .whereEqualTo("is_healthy_eating","true").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                if(isAdded()&&getActivity()!=null) {
                    List<RecipeHitsDetail> mRecipeListHits = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);

                    Single.fromCallable(new Callable<List<RecipeHitsForFragment>>() {
                        @Override
                        public List<RecipeHitsForFragment> call() throws Exception {
                            return convertRecipeIntoObj(mRecipeListHits);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<RecipeHitsForFragment>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<RecipeHitsForFragment> recipeHitsForFragments) {
                            if(isAdded()&&getActivity()!=null) {
                                mRecyclerViewSegmentViewHighFibor.setDataForRecyclerView(recipeHitsForFragments, WEIGHT_LOSS_SNACS);
                            }
                        }
                    });
                }
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                FireBaseAnalyticsHandler.logEvent("snack_recipe_failed",e.toString());
                System.out.println("error");
            }
        });
    }

    private void getBreakfast() {
        // Breakfast: up to four documents with is_breakfast and is_healthy_eating both equal to
        // the string "true".
        FirebaseFirestore.getInstance().collection(collectionPath).limit(4).whereEqualTo("is_breakfast", "true")
                .whereEqualTo("is_healthy_eating","true").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                if(isAdded()&&getActivity()!=null) {
                    List<RecipeHitsDetail> mRecipeListHits = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);


                    // Switched before conversion, so the content shows as soon as breakfast
                    // answers, even with zero hits; if the breakfast query fails, the placeholder
                    // stays visible.
                    mContentLayout.setVisibility(View.VISIBLE);
                    mPlaceHolderlayout.setVisibility(View.GONE);

                    Single.fromCallable(new Callable<List<RecipeHitsForFragment>>() {
                        @Override
                        public List<RecipeHitsForFragment> call() throws Exception {
                            return convertRecipeIntoObj(mRecipeListHits);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<RecipeHitsForFragment>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<RecipeHitsForFragment> recipeHitsForFragments) {
                            if(isAdded()&&getActivity()!=null) {
                                mRecyclerViewSegmentHelpProtien.setDataForRecyclerView(recipeHitsForFragments, WEIGHT_LOSS_BREAKFAST);
                            }
                        }
                    });
                }
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                FireBaseAnalyticsHandler.logEvent("breakfast_recipe_failed",e.toString());
                System.out.println("error");
            }
        });
    }
    /**
     * Set by RecipeFragmentNew_MembersInjector; the field is package-private so that class, in the
     * same package, can assign it.
     */
    @Inject
    ProgressDialogHandler mProgressDialogHandler;
    /**
     * Wraps each RecipeHitsDetail in a new RecipeHitsForFragment, keeping order and size; an empty
     * input gives an empty list.
     */
    private List<RecipeHitsForFragment> convertRecipeIntoObj(List<RecipeHitsDetail> mRecipeListHits) {
        List<RecipeHitsForFragment> mListOfRecipes = new ArrayList<>();

        for(int i=0;i<mRecipeListHits.size();i++){
            RecipeHitsForFragment obj = new RecipeHitsForFragment();
            obj.setRecipe(mRecipeListHits.get(i));
            mListOfRecipes.add(obj);
        }
        return mListOfRecipes;
    }

    private void getLunch() {
        // Fills the lunch segment in query order with up to four hits matching the meal, diet
        // label and healthy-eating filters.
        FirebaseFirestore.getInstance().collection(collectionPath).limit(4).whereEqualTo("meal", "LUNCH")
                .whereArrayContains("dietLabels", mSelectedDietLabel).whereEqualTo("is_healthy_eating","true").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                if(isAdded()&&getActivity()!=null) {
                    List<RecipeHitsDetail> mRecipeListHits = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);

                    Single.fromCallable(new Callable<List<RecipeHitsForFragment>>() {
                        @Override
                        public List<RecipeHitsForFragment> call() throws Exception {
                            return convertRecipeIntoObj(mRecipeListHits);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<RecipeHitsForFragment>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<RecipeHitsForFragment> recipeHitsForFragments) {
                            if(isAdded()&&getActivity()!=null) {
                                mRecyclerViewSegmentViewLowFat.setDataForRecyclerView(recipeHitsForFragments, WEIGHT_LOSS_LUNCH);
                            }
                        }
                    });
                }
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only prints; unlike the other three queries, no analytics event is logged when
                // lunch fails.
                System.out.println("error");
            }
        });
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {

    }
    /**
     * Two-column grid; the layout manager is built from mActivity and kept in gridLayoutManager,
     * while context is used only for the divider.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into options-menu callbacks, which then reach onPrepareOptionsMenu.
        setHasOptionsMenu(true);
        // Also called in onCreateView; here getActivity() is already set by the attach that runs
        // before onCreate.
        MyExceptionHandler.applyException(getActivity());

    }
}

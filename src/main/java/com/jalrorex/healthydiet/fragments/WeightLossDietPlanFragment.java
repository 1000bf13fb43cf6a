/*
 * Builds the weight-loss home screen: onCreateView inflates the layout, fills the banner texts,
 * wires the contact, purchase and profile buttons, and starts loaders whose results arrive later.
 * getTransFormationData shows success-story cards, either from a JSON copy cached in preferences
 * or from a Firestore query that then fills that cache. A second Firestore query feeds up to ten
 * Balanced recipes to the segment view, and a nested pager adapter shows six WeightLossItem cards.
 * Whether the countdown, call banner, language row and reviews show depends on stored preferences
 * (install date, nation, hide_banner) and on the purchase flag, read each time the view is built.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alexfu.countdownview.CountDownView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.activities.ProfileActivity;
import com.jalrorex.healthydiet.adapters.LanguageAdapter;
import com.jalrorex.healthydiet.adapters.TransformationAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.RecyclerViewSegmentView;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.firebase_transformation.FirebaseTransformation;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.widget.LanguageUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeightLossDietPlanFragment extends Fragment implements Injectable {

    /**
     * Root view kept in a field because getTransFormationData and the Firestore callbacks look up
     * child views through it after onCreateView returns. It must be assigned before
     * getTransFormationData runs.
     */
    private View view;
    private int mSelectedIndex = 0;
    /**
     * Assigned in onCreateView, then used by the recipe query callback and by the language click
     * listener.
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentViewBalanced;
    /**
     * Set in getTransFormationData and given its adapter either at once from the cache or when the
     * Firestore query succeeds.
     */
    private RecyclerView mTransFormationRecyclerView;
    private String welcomeMessage = "Hi \nI would like to know about how to control my medical condition with healthy diet\nPlease Help Me!\n";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // resolved against container.
        view = inflater.inflate(R.layout.weight_loss_fragment, null);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.amber));
        TextView diet_tag_label = (TextView) view.findViewById(R.id.diet_label);
        TextView diet_tag_line = (TextView) view.findViewById(R.id.diet_tags);
        ImageView banner_image = (ImageView) view.findViewById(R.id.medical_icon);
        banner_image.setBackgroundResource(R.drawable.weight_loss_icon);
        CountDownView countDownView = (CountDownView) view.findViewById(R.id.count_down);
        ViewPager mPager = (ViewPager) view.findViewById(R.id.pager);
        // Must come after the inflate above, since it reads the transformation views through the
        // view field.
        getTransFormationData();

        // Case-insensitive match on the stored nation; a missing value reads as an empty string
        // and fails the match. The same check near the end of this method decides the final
        // visibility.
        if (Prefs.getString("nation", "").toLowerCase().equals("india")) {
            view.findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
        }

        // On the install day, count down to the end of the day; otherwise hide the countdown
        String mInstallDate = Prefs.getString("install_date", null);
        if (mInstallDate != null) {
            // The dates are compared as strings, so install_date must be stored in the same
            // dd-MM-yyyy pattern; any other day or pattern hides the countdown.
            DateFormat dateFormat2 = new SimpleDateFormat("dd-MM-yyyy");
            String currentDate = dateFormat2.format(new Date());
            if (currentDate.equals(mInstallDate)) {
                Calendar midnight = Calendar.getInstance();
                // The target is 23:59:00 today, not midnight. At 22:30:00 the difference is 89
                // minutes, 5,340,000 ms; at 23:59:30 it is -30,000 ms and Math.max clamps it to 0.
                midnight.set(Calendar.HOUR_OF_DAY, 23);
                midnight.set(Calendar.MINUTE, 59);
                midnight.set(Calendar.SECOND, 0);
                Calendar rightNow = Calendar.getInstance();
                long millisToMidnight = midnight.getTimeInMillis() - rightNow.getTimeInMillis();
                System.out.println("duration " + millisToMidnight);
                countDownView.setStartDuration(Math.max(0, millisToMidnight));
                countDownView.start();
            } else {
                view.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
        }



        // The whole countdown area opens the purchase page; the listener is set even when the area
        // has been hidden above.
        view.findViewById(R.id.count_down_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent configuration = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                startActivity(configuration);
            }
        });

        view.findViewById(R.id.whats_app_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat link with a prefilled message; Uri.encode turns the spaces and
                // newlines into percent escapes so the text survives as one query parameter.
                String url = "https://api.whatsapp.com/send?phone=" + "910000000001" + "&text="
                        + Uri.encode("Hi \nI would like to know about how to Lose Weight/Eat Healthy/Gain Weight\nPlease Help Me!\n");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });

        view.findViewById(R.id.call_now_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before the dialer opens; ACTION_DIAL only fills in the number
                // and places no call.
                FireBaseAnalyticsHandler.logEvent("call_action","");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "00000000002"));
                startActivity(intent);
            }
        });

        String mMedicalCondition = Prefs.getString("medical", null);
        diet_tag_label.setText("Lose Weight Naturally");
        diet_tag_line.setText(getString(R.string.weight_loss_tags));
        TextView subHeading = (TextView) view.findViewById(R.id.sub_heading);
        subHeading.setVisibility(View.VISIBLE);
        boolean hide_banner = Prefs.getBoolean("hide_banner", false);

        TextView diet_help = (TextView) view.findViewById(R.id.dieticn_help);
        diet_help.setText(Html.fromHtml(getString(R.string.looking_weight_loss)));
        TextView banner_desc = (TextView) view.findViewById(R.id.banner_desc);
        banner_desc.setText(Html.fromHtml(getString(R.string.let_transform)));
        TextView banner_second_desc = (TextView) view.findViewById(R.id.banner_second_desc);
        banner_second_desc.setText(Html.fromHtml(getString(R.string.looking_weight_loss_desc)));

        // Purchase flag from the app's own prefs class, not the library Prefs used for the other
        // keys.
        boolean licenseValid = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
        TextView medical_condition_desc = (TextView) view.findViewById(R.id.medical_banner_desc);
        medical_condition_desc.setText(Html.fromHtml(getString(R.string.medical_condition)));
        int userAge = Prefs.getInt("user_age", 0);

        mRecyclerViewSegmentViewBalanced = (RecyclerViewSegmentView) view.findViewById(R.id.horizontal_segment_view_balenced);
        mRecyclerViewSegmentViewBalanced.setActivity(getActivity());

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = df.format(new Date());
        // Today's date as yyyy-MM-dd joined to the meal name by a dollar sign; the see-all handler
        // builds the same string, so both point at today's breakfast.
        String tag = currentDate + "$" + "Breakfast";
        mRecyclerViewSegmentViewBalanced.setTag(tag);

        // The banner starts visible for everyone who has not closed it, and is hidden further
        // down once the app is purchased.
        view.findViewById(R.id.request_a_call_layout).setVisibility(hide_banner ? View.GONE : View.VISIBLE);

        // The review pager and its tab indicators are set up only for users without a purchase in
        // the Indian locale; each tab gets empty text so only the indicator shows.
        if (!licenseValid) {
            if (AppLocaleHandler.isIndian(getActivity())) {
                view.findViewById(R.id.request_a_call_layout).setVisibility(hide_banner ? View.GONE : View.VISIBLE);
                ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.pager_home_weight_loss);
                viewPager.setAdapter(new ReviewSlider(getActivity()));
                TabLayout tabLayout = view.findViewById(R.id.tab_layout);
                new TabLayoutMediator(tabLayout, viewPager,
                        (tab, position) -> tab.setText("")
                ).attach();
            }

        }

        // Opens the profile screen marked as coming from the home banner with type diet.
        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent configuration = new Intent(getActivity(), ProfileActivity.class);
                configuration.putExtra("screen", "HomeBanner");
                configuration.putExtra("type", "diet");
                startActivity(configuration);
            }
        });

        view.findViewById(R.id.join_balanced_diet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at tap time, so a purchase made elsewhere takes effect
                // without rebuilding this view; once purchased, the tap does nothing.
                if (!com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity())) {
                    Intent configuration = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(configuration);
                }
            }
        });

        view.findViewById(R.id.book_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRequest("diet");
            }
        });

        view.findViewById(R.id.see_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is rebuilt at tap time, so a screen left open past midnight uses the new
                // day. RecipeFragmentNew is added on top of the container without a back stack
                // entry.
                Bundle bundle = new Bundle();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = df.format(new Date());
                String tag = currentDate + "$" + "Breakfast";
                bundle.putString("tag", tag);
                RecipeFragmentNew rfn = new RecipeFragmentNew();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                rfn.setArguments(bundle);
                transaction.add(R.id.container, rfn);
                transaction.commit();
            }
        });

        // A view keeps only its last click listener, so taps on request_call_btn reach
        // submitRequest with type diet.
        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRequest("diet");
            }
        });

        // Runs after the hide_banner setting above, so a purchase hides the banner whatever that
        // preference says.
        if (com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity())) {
            view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
        }

        view.findViewById(R.id.close_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persisted so the banner stays hidden each time this view is built again.
                Prefs.putBoolean("hide_banner", true);
                view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
            }
        });

        RecyclerView languageList = (RecyclerView) view.findViewById(R.id.language_list);
        setUpRecyclerViewHorizontal(languageList, getActivity());

        // This check decides the final state, also hiding the row when the nation is anything
        // other than india.
        if (Prefs.getString("nation", "").toLowerCase().equals("india")) {
            view.findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.lng_layout).setVisibility(View.GONE);
        }


        List<String> lngList = LanguageUtils.getLanguageList();
        LanguageAdapter adapter = new LanguageAdapter(LanguageUtils.getLanguageList());
        // indexOf gives -1 when the stored name is not in the list; English is assumed when
        // nothing is stored.
        int defaultPosition = lngList.indexOf(Prefs.getString("lng", "English"));
        adapter.setLanguageClickListener(new LanguageAdapter.LanguageClickListener() {
            @Override
            public void languageItemClicked(int position) {
                String mLng = lngList.get(position);
                // Saved under lng, which sets the default selection above the next time the view
                // is built.
                Prefs.putString("lng", mLng);
                FireBaseAnalyticsHandler.logEvent("lng_clicked",mLng);
                mRecyclerViewSegmentViewBalanced.isHindiEnabled(true);
            }
        });
        languageList.setAdapter(adapter);
        adapter.setSelectedIndex(defaultPosition);

        ViewPager mPagerBreakFirst = (ViewPager) view.findViewById(R.id.pager_plans);
        // 20 pixel gap between the plan cards.
        mPagerBreakFirst.setPageMargin(20);

        // The child fragment manager ties the card fragments to this fragment's lifecycle.
        ScreenSlidePagerAdapterPlans mPagerAdapterBreakfirst = new ScreenSlidePagerAdapterPlans(getChildFragmentManager());
        mPagerBreakFirst.setAdapter(mPagerAdapterBreakfirst);

        // At most ten recipes whose dietLabels array holds Balanced and whose is_healthy_eating
        // field equals the string true, not a boolean.
        FirebaseFirestore.getInstance()
                .collection("recipe_data_healthy_diet_indian")
                .limit(10)
                .whereArrayContains("dietLabels", "Balanced")
                .whereEqualTo("is_healthy_eating", "true")
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // Each document becomes a RecipeHitsDetail wrapped in a
                        // RecipeHitsForFragment, order kept; an empty result hands an empty list
                        // to the segment view.
                        List<RecipeHitsDetail> mChallengeModelList = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                        List<RecipeHitsForFragment> list = new ArrayList<>();
                        for (int i = 0; i < mChallengeModelList.size(); i++) {
                            RecipeHitsForFragment data = new RecipeHitsForFragment();
                            data.setRecipe(mChallengeModelList.get(i));
                            list.add(data);
                        }

                        mRecyclerViewSegmentViewBalanced.setDataForRecyclerView(list,"");
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed query only prints, leaving the segment view as it was.
                System.out.println("error");
            }
        });

        return view;
    }


    /**
     * Horizontal list with default item animations; the divider decoration is built with the
     * vertical orientation constant.
     */
    public void setUpRecyclerViewHorizontal(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Same setup as setUpRecyclerViewHorizontal, used here for the transformation list.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Stories show only when online and in the Indian locale; otherwise the card is hidden. The
     * first successful fetch is cached as JSON under trans_data, and while that key exists no
     * query runs and the list is rebuilt from it, so documents approved later appear only once the
     * key is cleared.
     */
    private void getTransFormationData() {
        mTransFormationRecyclerView = view.findViewById(R.id.transform_recyclerview);
        setUpRecyclerView(mTransFormationRecyclerView, getActivity());

        String transData = Prefs.getString("trans_data", null);
        boolean internetAvailable = NetworkHelper.isOnline(getActivity());

        if (internetAvailable && AppLocaleHandler.isIndian(getActivity())) {
            if (transData == null) {
                FirebaseFirestore.getInstance()
                        .collection("transformations")
                        .whereEqualTo("isApproved", "true")
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                List<FirebaseTransformation> mListTrasformations = queryDocumentSnapshots.toObjects(FirebaseTransformation.class);
                                TransformationAdapter mTransformationAdapter = new TransformationAdapter(getActivity(), mListTrasformations);
                                mTransFormationRecyclerView.setAdapter(mTransformationAdapter);
                                // Saved after the adapter is set, so the next build takes the
                                // cache branch.
                                Prefs.putString("trans_data", new Gson().toJson(mListTrasformations));
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("error");
                        // On failure nothing is cached, so the next build queries again.
                        view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
                    }
                });
            } else {
                // The TypeToken keeps the generic element type, so Gson builds
                // FirebaseTransformation objects rather than maps.
                Type typeListOfTrans = new TypeToken<List<FirebaseTransformation>>() {
                }.getType();
                List<FirebaseTransformation> mSavedList = new Gson().fromJson(transData, typeListOfTrans);
                TransformationAdapter mTransformationAdapter = new TransformationAdapter(getActivity(), mSavedList);
                mTransFormationRecyclerView.setAdapter(mTransformationAdapter);
            }
        } else {
            view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
        }
    }


    /**
     * Returns a new list holding, in order, the entries whose recipe dietLabels contains Balanced;
     * the input list is left unchanged.
     */
    private List<RecipeHitsForFragment> getBalancedDietRecipes(List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> mTempList = new ArrayList<>();
        for (int i = 0; i < mListRecipes.size(); i++) {
            RecipeHitsForFragment list = mListRecipes.get(i);
            if (list.getRecipe().dietLabels.contains("Balanced")) {
                mTempList.add(list);
            }
        }
        return mTempList;
    }


    /**
     * Each page takes half the pager width, so two cards show side by side; every page is a new
     * WeightLossItem for its position, and off-screen pages may be destroyed with only their state
     * kept.
     */
    private class ScreenSlidePagerAdapterPlans extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapterPlans(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return WeightLossItem.newInstance(position);
        }

        @Override
        public int getCount() {
            // Must match the positions WeightLossItem handles, 0 to 5.
            return 6;
        }

        @Override
        public float getPageWidth(int position) {
            return 0.50f;
        }
    }



    /**
     * The book_free and request_call_btn taps both arrive here; the screen extra is PCOS_HOME
     * whatever type is passed.
     */
    private void submitRequest(String type) {
        Intent configuration = new Intent(getActivity(), ProfileActivity.class);
        configuration.putExtra("type", type);
        configuration.putExtra("screen", "PCOS_HOME");
        startActivity(configuration);
    }

    /**
     * Reads indian_recipes.json from assets into a buffer sized by available() and decodes it as
     * UTF-8; on IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset() {
        String mMedicalCondition = Prefs.getString("medical", null);
        String json = null;
        try {
            AssetManager am = getActivity().getAssets();
            InputStream is = am.open("indian_recipes.json");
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
}

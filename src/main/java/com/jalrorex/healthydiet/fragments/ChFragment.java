/*
 * Builds a cholesterol-focused diet home screen: onCreateView inflates the layout, fills its
 * labels and wires each button to an activity, the dialer or a fragment transaction. Several
 * sections depend on stored preferences such as hide_banner, nation, install_date, lng and
 * trans_data, and on whether the diet app is purchased and the locale is Indian. Two Firestore
 * reads fill the screen asynchronously: healthy-eating recipes go into the segment view, and
 * approved transformations go into a horizontal list that is cached as JSON in preferences after
 * the first fetch. A horizontal pager shows six half-width plan cards built by ChFragmentItem.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChFragment extends Fragment implements Injectable {

    /**
     * Root view from onCreateView; getTransFormationData and the click listeners look up children
     * through it, so it must be set before either runs.
     */
    private View view;
    private RecyclerView mTransFormationRecyclerView;
    private int mSelectedIndex = 0;
    /**
     * Shared by the recipe query callback, which gives it data, and the language listener, which
     * switches its Hindi mode.
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentViewBalanced;

    public ChFragment() {

    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the host activity to the app's exception handler when the fragment is created,
        // before any view exists.
        MyExceptionHandler.applyException(getActivity());

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.ch_fragment, null);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));

        TextView mdieticnLabel = (TextView) view.findViewById(R.id.diet_label);
        TextView tagLabel = (TextView) view.findViewById(R.id.diet_tags);
        ImageView medicalIcon = (ImageView) view.findViewById(R.id.medical_icon);
        medicalIcon.setBackgroundResource(R.drawable.cholesterol_icon);
        mdieticnLabel.setText("Control Cholesterol Level");
        tagLabel.setText(getString(R.string.cholesteol_tags));

        boolean hideBanner = Prefs.getBoolean("hide_banner", false);

        TextView dietixHelp = (TextView) view.findViewById(R.id.dieticn_help);
        dietixHelp.setText(Html.fromHtml(getString(R.string.looking_weight_loss)));

        TextView txtBannerDesc = (TextView) view.findViewById(R.id.banner_desc);
        txtBannerDesc.setText(Html.fromHtml(getString(R.string.let_transform)));

        TextView txtBannerSecondDesc = (TextView) view.findViewById(R.id.banner_second_desc);
        txtBannerSecondDesc.setText(Html.fromHtml(getString(R.string.looking_weight_loss_desc)));

        boolean isDietAppPurchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
        TextView month = view.findViewById(R.id.medical_banner_desc);

        ViewPager mPager = (ViewPager) view.findViewById(R.id.pager);

        // Must run after view is assigned above, because it finds the transformation list and card
        // through that field.
        getTransFormationData();

        String nation = Prefs.getString("nation", "");
        // Only "india", compared in lower case, shows the language row; the default empty string
        // fails this test.
        if (nation.toLowerCase().equals("india")) {
            view.findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.whats_app_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a chat URL from a fixed number and a URI-encoded greeting, then opens it
                // with ACTION_VIEW so whichever app handles the link takes over.
                String url = "https://api.whatsapp.com/send?phone=" + "910000000000" + "&text=" + Uri.encode("Hi \nI would like to know about how to control my medical condition with healthy diet\nPlease Help Me!" + "\n");
                Uri uri = Uri.parse(url);Intent sendIntent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(sendIntent);
            }
        });

        month.setText(Html.fromHtml(getString(R.string.medical_condition)));

        int age = Prefs.getInt("user_age", 0);


        mRecyclerViewSegmentViewBalanced = (RecyclerViewSegmentView) view.findViewById(R.id.horizontal_segment_view_balenced);
        mRecyclerViewSegmentViewBalanced.setActivity(getActivity());
        // The tag is today's date as year-month-day, a dollar sign, then Breakfast; the see_all
        // handler rebuilds the same string for RecipeFragmentNew.
        String tagStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "$" + "Breakfast";
        mRecyclerViewSegmentViewBalanced.setTag(tagStr);

        CountDownView countDownView = view.findViewById(R.id.count_down);
        String installDate = Prefs.getString("install_date", null);

        // The countdown appears only on the day stored in install_date, compared as dd-MM-yyyy
        // text; on any other day, or with no stored date, its layout is hidden.
        if (installDate != null) {
            String dateStr = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            if (dateStr.equals(installDate)) {
                // Counts down to 23:59:00 today. At 22:00:00 the diff is 1 h 59 min, or 7,140,000
                // ms; between 23:59:00 and midnight the diff is negative, so Math.max starts the
                // timer at zero.
                Calendar calEnd = Calendar.getInstance();
                calEnd.set(Calendar.HOUR_OF_DAY, 23);
                calEnd.set(Calendar.MINUTE, 59);
                calEnd.set(Calendar.SECOND, 00);
                Calendar cal = Calendar.getInstance();
                long endTime = calEnd.getTimeInMillis();
                long currentTime = cal.getTimeInMillis();
                long diff = endTime - currentTime;
                System.out.println("duration " + diff);
                countDownView.setStartDuration(Math.max(0, diff));
                countDownView.start();
            }else {
                view.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
        }

        view.findViewById(R.id.count_down_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
            }
        });

        // Runs only for users who have not bought the diet plan and whose locale is Indian. Even
        // then the request-call banner stays hidden once hide_banner is true, and the review pager
        // gets tab indicators with empty labels.
        if (!isDietAppPurchased && AppLocaleHandler.isIndian(getActivity())) {
            view.findViewById(R.id.request_a_call_layout).setVisibility(hideBanner ? View.GONE : View.VISIBLE);
            ViewPager2 viewPager = view.findViewById(R.id.pager_home);
            ReviewSlider adapter = new ReviewSlider(getActivity());
            viewPager.setAdapter(adapter);

            TabLayout tabLayout = view.findViewById(R.id.tab_layout);
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                    (tab, position) -> tab.setText(""));
            tabLayoutMediator.attach();
        }

        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profileActivity = new Intent(getActivity(), ProfileActivity.class);
                profileActivity.putExtra("screen", "HomeBanner");
                profileActivity.putExtra("type", "diet");
                startActivity(profileActivity);
            }
        });

        view.findViewById(R.id.join_balanced_diet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the purchase flag again at tap time, so a purchase made after the view was
                // built stops this from opening the buy page.
                boolean isDietAppPurchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
                if (!isDietAppPurchased) {
                    Intent homeIntent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(homeIntent);
                }
            }
        });

        view.findViewById(R.id.book_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest("diet");
            }
        });

        view.findViewById(R.id.call_now_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs call_action before opening the dialer with ACTION_DIAL, which fills in the
                // number without placing the call.
                FireBaseAnalyticsHandler.logEvent("call_action", "");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "00000000000"));
                startActivity(intent);
            }
        });

        RecyclerView languageList = (RecyclerView) view.findViewById(R.id.language_list);

        setUpRecyclerViewHorizontal(languageList, getActivity());

        // Sets visibility in both directions, so any other nation, or none, hides the language
        // row.
        if (nation.toLowerCase().equals("india")) {
            view.findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.lng_layout).setVisibility(View.GONE);
        }

        // The saved language is looked up to preselect it, with English when none was saved;
        // indexOf gives -1 when the saved name is not in the list.
        final List<String> lngList = LanguageUtils.getLanguageList();
        LanguageAdapter languageAdapter = new LanguageAdapter(LanguageUtils.getLanguageList());
        String lng = Prefs.getString("lng", "English");
        int index = lngList.indexOf(lng);
        languageAdapter.setLanguageClickListener(new LanguageAdapter.LanguageClickListener() {
            @Override
            public void languageItemClicked(int index) {
                // Maps a tap back through lngList, which has the same order the adapter was given.
                // Any pick stores the name under lng, logs it and passes true to the segment
                // view's Hindi switch.
                String lng = lngList.get(index);
                Prefs.putString("lng", lng);
                FireBaseAnalyticsHandler.logEvent("lng_clicked", lng);
                mRecyclerViewSegmentViewBalanced.isHindiEnabled(true);
            }
        });
        languageList.setAdapter(languageAdapter);

        languageAdapter.setSelectedIndex(index);


        view.findViewById(R.id.see_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                String tagStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "$" + "Breakfast";
                bundle.putString("tag", tagStr);
                FragmentTransaction ft;
                // Adds RecipeFragmentNew on top of whatever is in R.id.container instead of
                // replacing it, with a tag argument naming today's breakfast.
                RecipeFragmentNew rfn = new RecipeFragmentNew();
                ft = getActivity().getSupportFragmentManager().beginTransaction();
                rfn.setArguments(bundle);
                ft.add(R.id.container, rfn);
                ft.commit();
            }
        });

        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest("diet");
            }
        });



        // A purchase hides the request-call banner whatever hide_banner or the locale say.
        if (com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity()))
            view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);

        view.findViewById(R.id.close_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing hide_banner keeps the banner hidden on later visits, because
                // onCreateView reads it above.
                Prefs.putBoolean("hide_banner", true);
                view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
            }
        });

        ViewPager mPagerSlider = (ViewPager) view.findViewById(R.id.pager_plans);
        // ViewPager takes this margin in pixels, placed between plan cards.
        mPagerSlider.setPageMargin(20);
        mPagerSlider.setAdapter(new ScreenSlidePagerAdapterPlans(getChildFragmentManager()));

        // Fetches up to 40 documents from ch_indian whose is_healthy_eating field is the string
        // "true"; Firestore equality checks type, so a boolean true would not match. Each
        // RecipeHitsDetail is wrapped in a RecipeHitsForFragment, and the list goes to the segment
        // view with an empty second argument.
        FirebaseFirestore.getInstance().collection("ch_indian")
                .limit(40)
                .whereEqualTo("is_healthy_eating", "true")
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                        List<RecipeHitsDetail> recipeHitsDetails = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                        List<RecipeHitsForFragment> recipeHitsList = new ArrayList<>();

                        for (int i = 0; i < recipeHitsDetails.size(); i++) {
                            RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
                            recipeHitsForFragment.setRecipe(recipeHitsDetails.get(i));
                            recipeHitsList.add(recipeHitsForFragment);
                        }
                        mRecyclerViewSegmentViewBalanced.setDataForRecyclerView(recipeHitsList, "");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failure only prints to standard output, and the segment view gets no
                        // data from this query.
                        System.out.println("error");
                    }
                });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView and on every resume, so amber replaces the green set there.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.amber));
    }

    /**
     * The book_free and request_call_btn taps come here; the screen extra is always PCOS_HOME, and
     * only the type varies.
     */
    private void submitRequest(String type) {
        Intent profileActivity = new Intent(getActivity(), ProfileActivity.class);
        profileActivity.putExtra("type", type);
        profileActivity.putExtra("screen", "PCOS_HOME");
        startActivity(profileActivity);
    }

    /**
     * Gives the list a horizontal linear layout, non-fixed size, a DividerItemDecoration and
     * default item animations.
     */
    public void setUpRecyclerViewHorizontal(RecyclerView mRecyclerView, Context mContext) {
        mRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Configures the list the same way as setUpRecyclerViewHorizontal; getTransFormationData uses
     * this one.
     */
    public void setUpRecyclerView(RecyclerView mRecyclerView, Context mContext) {
        mRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Shows transformations only when the device is online and the locale is Indian; otherwise the
     * card is hidden, even when a cached copy exists.
     */
    private void getTransFormationData() {
        //Firebase Transformation
        setUpRecyclerView(mTransFormationRecyclerView = (RecyclerView) view.findViewById(R.id.transform_recyclerview), getActivity());
        String cachedTransData = Prefs.getString("trans_data", null);

        boolean indianApp = AppLocaleHandler.isIndian(getActivity());
        if(NetworkHelper.isOnline(getActivity()) && indianApp) {
            // With no cached copy, queries transformations whose isApproved is the string "true",
            // shows them and stores them as JSON. Once trans_data holds a copy, later calls read
            // it and skip the query.
            if (cachedTransData == null) {
                FirebaseFirestore.getInstance().collection("transformations").whereEqualTo("isApproved", "true").get()
                        .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                                List<FirebaseTransformation> transFormationDataList = queryDocumentSnapshots.toObjects(FirebaseTransformation.class);
                                TransformationAdapter transformationAdapter = new TransformationAdapter(getActivity(), transFormationDataList);
                                mTransFormationRecyclerView.setAdapter(transformationAdapter);

                                String transJson = new Gson().toJson(transFormationDataList);
                                Prefs.putString("trans_data", transJson);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                System.out.println("error");
                                // A failed query hides the whole transformation card instead of
                                // leaving it empty.
                                view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
                            }
                        });
            } else {
                // TypeToken keeps the List element type, so Gson rebuilds FirebaseTransformation
                // objects rather than generic maps.
                List<FirebaseTransformation> transFormationDataList = new Gson().fromJson(cachedTransData, new TypeToken<List<FirebaseTransformation>>(){}.getType());
                TransformationAdapter transformationAdapter = new TransformationAdapter(getActivity(), transFormationDataList);
                mTransFormationRecyclerView.setAdapter(transformationAdapter);
            }
        } else {
            view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
        }
    }

    /**
     * Reads indian_cholesterol.json from assets into a buffer sized by available() and decodes it
     * as UTF-8; returns null if opening or reading throws.
     */
    public String loadJSONFromAsset(){
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("indian_cholesterol.json");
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
     * Serves six plan cards, each half the pager's width so two show at once. Positions 0 to 5 go
     * to ChFragmentItem.newInstance, whose cases cover exactly those indices, so getCount and
     * those cases must change together.
     */
    private class ScreenSlidePagerAdapterPlans extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapterPlans(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ChFragmentItem.newInstance(position);
        }

        @Override
        public int getCount() {
            return 6;
        }

        public float getPageWidth(int position) {
            return (0.5f);
        }
    }

}

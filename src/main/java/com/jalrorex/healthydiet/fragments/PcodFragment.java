/*
 * Builds the PCOD/PCOS diet home screen: onCreateView inflates the layout, fills its texts and
 * wires buttons that open WhatsApp, the dialer, the purchase page or ProfileActivity. Two
 * Firestore reads fill parts of the screen later: getTransFormationData loads approved
 * transformation stories, cached as JSON in Prefs under trans_data, and a query on pcos_indian
 * feeds recipes into the segment view. Whether the offer countdown, request-a-call banner,
 * language picker and transformation card show depends on Prefs values, purchase state and
 * AppLocaleHandler.isIndian. The view field must be set before getTransFormationData runs, because
 * that method and the async callbacks find child views through it.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PcodFragment extends Fragment implements Injectable {

    /**
     * Horizontal list of transformation stories; assigned inside getTransFormationData and later
     * given its adapter, either at once from the cache or inside the Firestore success callback.
     */
    private RecyclerView mTransFormationRecyclerView;
    /**
     * Recipe strip filled by the pcos_indian query callback; the language click listener also
     * calls into it, so it must be assigned before either can fire.
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentViewBalanced;
    /**
     * Root view inflated in onCreateView; kept as a field so getTransFormationData, the
     * close-banner listener and the failure callbacks can reach child views after onCreateView
     * returns.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs with the host activity before any view is built, so it is in place for everything
        // onCreateView does.
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int mSelectedIndex;
        // The view field is assigned here first, because getTransFormationData further down reads
        // it.
        view = inflater.inflate(R.layout.pcod_fragment, null);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.amber));
        TextView labelTv = view.findViewById(R.id.diet_label);
        TextView tagsTv = view.findViewById(R.id.diet_tags);
        ImageView icon = view.findViewById(R.id.medical_icon);
        icon.setBackgroundResource(R.drawable.pcod);
        labelTv.setText("Control PCOD/PCOS");
        tagsTv.setText(getString(R.string.pcod_tags));
        boolean hideBanner = Prefs.getBoolean("hide_banner", false);
        TextView dietHelp = (TextView) view.findViewById(R.id.dieticn_help);
        dietHelp.setText(Html.fromHtml(getString(R.string.looking_weight_loss)));
        TextView bannerDesc = view.findViewById(R.id.banner_desc);
        bannerDesc.setText(Html.fromHtml(getString(R.string.let_transform)));
        TextView bannerSecondDesc = view.findViewById(R.id.banner_second_desc);
        bannerSecondDesc.setText(Html.fromHtml(getString(R.string.looking_weight_loss_desc)));
        // Purchase state captured once at creation; the join button listener re-reads it at tap
        // time instead of using this value.
        boolean isDietAppPurchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
        TextView mConsultDiet = view.findViewById(R.id.medical_banner_desc);
        // Starts the transformation load now; when no cache exists the adapter is attached later,
        // from the Firestore callback.
        getTransFormationData();
        String nation = Prefs.getString("nation", "");
        // An empty stored nation matches nothing here, so the language layout keeps its XML
        // visibility until the check further down sets it either way.
        if (nation.toLowerCase().equals("india")) {
            view.findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.whats_app_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed country code 91 is prepended to the number, and the WhatsApp send URL
                // expects a single digit string with no plus sign.
                String contact = "91" + "0000000000"; // use country code with your phone number
                // The message is URI-encoded so its spaces and newlines survive inside the query
                // string of the ACTION_VIEW link.
                String url = "https://api.whatsapp.com/send?phone=" + contact + "&text=" + Uri.encode("Hi \nI would like to know about how to control my medical condition with healthy diet\nPlease Help Me!\n");
                Uri uri = Uri.parse(url);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }
        });

        view.findViewById(R.id.call_now_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("call_action", "");
                String phoneNo = "00000000000";
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still has to press call.
                Intent i = new Intent(Intent.ACTION_DIAL);
                String p = "tel:" + phoneNo;
                i.setData(Uri.parse(p));
                startActivity(i);
            }

        });
        mConsultDiet.setText(Html.fromHtml(getString(R.string.medical_condition)));
        Prefs.getInt("user_age", 0);
        mRecyclerViewSegmentViewBalanced = view.findViewById(R.id.horizontal_segment_view_balenced);
        mRecyclerViewSegmentViewBalanced.setActivity(getActivity());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Tag has the form yyyy-MM-dd followed by $Breakfast, built from today's date in the
        // device's default time zone; the see_all listener builds the same form.
        String tag = simpleDateFormat.format(new Date()) + "$Breakfast";
        mRecyclerViewSegmentViewBalanced.setTag(tag);

        CountDownView countDownView = (CountDownView) view.findViewById(R.id.count_down);
        // The countdown shows only on the install day; the stored value must use the dd-MM-yyyy
        // form used below, or the string compare never matches.
        String installDate = Prefs.getString("install_date", null);
        if (installDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = sdf.format(new Date());
            if (formattedDate.equals(installDate)) {
                // Count down until 23:59 today
                Calendar endTime = Calendar.getInstance();
                endTime.set(Calendar.HOUR_OF_DAY, 23);
                endTime.set(Calendar.MINUTE, 59);
                endTime.set(Calendar.SECOND, 00);
                Calendar nowTimeFormated = Calendar.getInstance();
                // Example: at 22:00:00 the duration is 1 h 59 min, which is 7,140,000 ms.
                long durationS = endTime.getTimeInMillis() - nowTimeFormated.getTimeInMillis();
                System.out.println("duration " + durationS);
                // After 23:59:00 the difference is negative, and Math.max clamps it to 0 so the
                // timer starts already finished.
                countDownView.setStartDuration(Math.max(0, durationS));
                countDownView.start();
            } else {
                view.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
        }


        view.findViewById(R.id.count_down_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the countdown opens the purchase page even though the class name says
                // non-Indian.
                startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
            }
        });
        // The review slider and request-a-call banner are set up only for Indian users who have
        // not bought the diet app; the banner stays hidden once hide_banner is true.
        if (!isDietAppPurchased && AppLocaleHandler.isIndian(getActivity())) {
            view.findViewById(R.id.request_a_call_layout).setVisibility(hideBanner ? View.GONE : View.VISIBLE);
            final ViewPager2 pager_home = view.findViewById(R.id.pager_home);
            pager_home.setAdapter(new ReviewSlider(getActivity()));
            final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
            // Tabs get empty text, so the TabLayout works only as a dot indicator for the
            // ViewPager2 pages.
            new TabLayoutMediator(tabLayout, pager_home, (tab, position) -> tab.setText("")).attach();
        }

        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra("screen", "HomeBanner");
                intent.putExtra("type", "diet");
                startActivity(intent);
            }
        });

        view.findViewById(R.id.join_balanced_diet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Purchase state is read again at tap time, so a purchase made after the view was
                // built is respected; for buyers the tap does nothing.
                if (!com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity())) {
                    Intent intent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.book_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = "diet";
                submitRequest(type);
            }
        });

        RecyclerView mLanguageList = view.findViewById(R.id.language_list);
        setUpRecyclerViewHorizontal(mLanguageList, getActivity());
        if (Prefs.getString("nation", "").toLowerCase().equals("india")) {
            view.findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.lng_layout).setVisibility(View.GONE);
        }
        // The click listener indexes into this list, so its order must match the one the adapter
        // was built from in the next line.
        List<String> lngList = LanguageUtils.getLanguageList();
        LanguageAdapter languageAdapter = new LanguageAdapter(LanguageUtils.getLanguageList());
        // indexOf returns -1 when the stored language is not in the list, for example a value
        // saved from another list.
        mSelectedIndex = lngList.indexOf(Prefs.getString("lng", "English"));
        languageAdapter.setLanguageClickListener(new LanguageAdapter.LanguageClickListener() {
            @Override
            public void languageItemClicked(int pos) {
                String langKey = lngList.get(pos);
                // The chosen language is saved in Prefs and the recipe strip is told to switch to
                // Hindi mode whichever language was picked.
                Prefs.putString("lng", langKey);
                FireBaseAnalyticsHandler.logEvent("lng_clicked", langKey);
                mRecyclerViewSegmentViewBalanced.isHindiEnabled(true);
            }
        });

        mLanguageList.setAdapter(languageAdapter);
        languageAdapter.setSelectedIndex(mSelectedIndex);
        view.findViewById(R.id.see_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String tag = simpleDateFormat.format(new Date()) + "$Breakfast";
                bundle.putString("tag", tag);
                Fragment rfn = new RecipeFragmentNew();
                // add stacks RecipeFragmentNew on top of this fragment in R.id.container without
                // replacing it, and nothing is added to the back stack.
                FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                rfn.setArguments(bundle);
                fm.add(R.id.container, rfn);
                fm.commit();
            }
        });

        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = "diet";
                submitRequest(type);
            }
        });
        // Buyers never see the request-a-call banner, whichever branch above ran.
        if (com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity())) {
            view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
        }

        view.findViewById(R.id.close_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving hide_banner keeps the banner hidden on later creations of this screen,
                // not only for the current view.
                Prefs.putBoolean("hide_banner", true);
                view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
            }
        });

        ViewPager mPager = view.findViewById(R.id.pager_plans);
        // Page margin is in pixels, so the gap between tip cards changes with screen density.
        mPager.setPageMargin(20);
        PagerAdapter mPagerAdapter = new ScreenSlidePagerAdapterPlans(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("pcos_indian")
                .limit(40)
                .whereEqualTo("is_healthy_eating", "true")
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // Each document is mapped to RecipeHitsDetail and wrapped in a
                        // RecipeHitsForFragment, because the segment view takes the wrapper type.
                        List<RecipeHitsDetail> recipeHitsDetailList = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                        List<RecipeHitsForFragment> mRecipeHitsForFragment = new ArrayList<>();
                        for (int i = 0; i < recipeHitsDetailList.size(); i++) {
                            RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
                            recipeHitsForFragment.setRecipe(recipeHitsDetailList.get(i));
                            mRecipeHitsForFragment.add(recipeHitsForFragment);
                        }
                        // Runs on success even when no documents match, handing the segment view
                        // an empty list.
                        mRecyclerViewSegmentViewBalanced.setDataForRecyclerView(mRecipeHitsForFragment, "");
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On failure only a message is printed and the recipe strip is left without data.
                System.out.println("error");
            }
        });
        return view;
    }

    /**
     * Shows six medical-condition tips; FragmentStatePagerAdapter can destroy pages that are off
     * screen and create them again from getItem.
     */
    private class ScreenSlidePagerAdapterPlans extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapterPlans(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position from 0 to 5 is passed straight to newInstance.
            return MedicalConditionTipFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes half the pager width, so two tip cards show side by side.
            return (0.5f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The amber status bar color is set again on each resume, so it returns after coming back
        // from an activity started here.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.amber));
    }

    /**
     * Opens ProfileActivity tagged with screen PCOS_HOME and the given type; both buttons that
     * call this pass "diet".
     */
    private void submitRequest(String type) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("screen", "PCOS_HOME");
        startActivity(intent);
    }

    public void setUpRecyclerViewHorizontal(RecyclerView recyclerView, Context context) {
        // Applies a horizontal linear layout, a divider decoration and the default item animator
        // to the given list.
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void getTransFormationData() {
        // Needs the view field already set by onCreateView.
        mTransFormationRecyclerView = view.findViewById(R.id.transform_recyclerview);
        setUpRecyclerView(mTransFormationRecyclerView, getActivity());
        // A non-null cache means Firestore is not queried again; the stored list is shown as long
        // as the entry exists.
        String data = Prefs.getString("trans_data", null);
        // Offline or non-Indian users get the card hidden even when a cached list exists.
        if (NetworkHelper.isOnline(getActivity()) && AppLocaleHandler.isIndian(getActivity())) {

            if (data == null) {
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                db.collection("transformations")
                        .whereEqualTo("isApproved", "true")
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                List<FirebaseTransformation> data = queryDocumentSnapshots.toObjects(FirebaseTransformation.class);
                                TransformationAdapter transformationAdapter = new TransformationAdapter(getActivity(), data);
                                mTransFormationRecyclerView.setAdapter(transformationAdapter);
                                // Only a successful fetch writes the cache, so after a failed one
                                // the next creation queries Firestore again.
                                Prefs.putString("trans_data", (new Gson()).toJson(data));
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("error");
                        // On failure the whole transformation card is hidden, not only the list.
                        view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
                    }
                });
            } else {

                try {
                    // The anonymous TypeToken subclass keeps the generic type
                    // List<FirebaseTransformation>, so Gson rebuilds typed objects instead of
                    // maps.
                    Type listType = new TypeToken<List<FirebaseTransformation>>() {
                    }.getType();
                    List<FirebaseTransformation> mData = new Gson().fromJson(data, listType);
                    TransformationAdapter transformationAdapter = new TransformationAdapter(getActivity(), mData);
                    mTransFormationRecyclerView.setAdapter(transformationAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
                }
            }
        }else {
            view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
        }
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // Reads the whole asset into one buffer sized from available() and decodes it as
            // UTF-8; an IOException returns null.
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
}

/*
 * Builds a promotional screen for dietitian plans aimed at a medical condition. onCreateView
 * inflates the layout, fills its banners, feature lists, FAQ lists, a review pager and a language
 * picker, and wires buttons that open the purchase page, a profile form, the dialer, a browser,
 * WhatsApp or a share sheet. Three loaders fill the transformation carousels, either from JSON
 * cached in preferences or from a Firestore query whose result then becomes that cache. The plan
 * price and length live in mFreeTrialPrice and numberOfDays: onCreateView sets them to a fixed
 * paid plan, checkForOneRsPlan can overwrite them from Firestore, and the join buttons read them
 * when tapped.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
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
import com.jalrorex.healthydiet.adapters.BuyNowDietitianAdapter;
import com.jalrorex.healthydiet.adapters.FreqAskedQuestionsAdapter;
import com.jalrorex.healthydiet.adapters.LanguageAdapter;
import com.jalrorex.healthydiet.adapters.TransformationAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.RecyclerViewSegmentView;
import com.jalrorex.healthydiet.model.OneRsFreeTrial;
import com.jalrorex.healthydiet.model.firebase_transformation.FirebaseTransformation;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.FreqAskedUtil;
import com.jalrorex.healthydiet.widget.LanguageUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Fields hold views found once in onCreateView and reused by the helpers and listeners, plus the
 * plan price and length that the join buttons send to the purchase page.
 */
public class MedicalConditionHomeFragment extends Fragment implements Injectable {
    private View rootView;
    private RecyclerView mTransFormationRecyclerView;
    private RecyclerView mTransFormationRecyclerViewFreeTrial;
    private RecyclerView mTransFormationRecyclerViewFreeTrialPaid;
    private TextView mSubHeading, mHeading;
    /**
     * Seven icon resources, handed unchanged to both feature-list adapters together with their
     * string arrays.
     */
    private Integer[] drawableListFoodType = new Integer[]{R.drawable.social_care, R.drawable.week, R.drawable.report, R.drawable.phone_call, R.drawable.chat, R.drawable.chat, R.drawable.report};
    private RelativeLayout mCallNowLayout, mCallNowLayoutFree;
    private RecyclerViewSegmentView mRecyclerViewSegmentViewBalanced;
    private LinearLayout mPlPlanLayout, mOneDayFreeTrialLayout, mPaidPlanLayout;
    /**
     * Link shown underlined in both website labels and opened on tap; onCreateView may reassign it
     * for Indian users before it is displayed.
     */
    String url = "https://healthydiet.example/";
    /**
     * Plan price in hundredths of a rupee, e.g. ₹1299 is stored as 129900; sent to the purchase
     * page as the "price" extra.
     */
    private int mFreeTrialPrice;
    private int mSelectedIndex = 0;
    private ViewPager2 mPager;
    /**
     * Plan length sent as the "days" extra; starts at 28 and is reassigned in onCreateView and in
     * checkForOneRsPlan.
     */
    private int numberOfDays = 28;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs at fragment creation, before any view is built, and is given the host activity.
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root gets no parameters from container; rootView
        // is kept because every helper below finds its views through it.
        rootView = inflater.inflate(R.layout.medical_conditions_home, null);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));
        // The one-day trial and PL plan sections start hidden; later code chooses which plan
        // section to show.
        mOneDayFreeTrialLayout = rootView.findViewById(R.id.one_day_free_trial);
        mOneDayFreeTrialLayout.setVisibility(View.GONE);
        mPlPlanLayout = rootView.findViewById(R.id.pl_plan_layout);
        mPlPlanLayout.setVisibility(View.GONE);
        // Logged each time the view is created, not only the first time the screen opens.
        FireBaseAnalyticsHandler.logEvent("free_unlock_screen_viewed", "");
        TextView dietLabel = rootView.findViewById(R.id.diet_label);
        TextView dietTags = rootView.findViewById(R.id.diet_tags);
        ImageView medicalIcon = rootView.findViewById(R.id.medical_icon);
        mCallNowLayout = rootView.findViewById(R.id.call_now_layout);
        mCallNowLayoutFree = rootView.findViewById(R.id.call_now_layout_paid_plan);
        // Both call layouts open the dialer with the same number through startDialActivity.
        mCallNowLayoutFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialActivity("09000000000");
            }
        });
        mPaidPlanLayout = rootView.findViewById(R.id.paid_plans_layout);
        // Must run after mCallNowLayout is found above, since it sets that view's visibility.
        checkForCallNowAction();
        TextView website_label = rootView.findViewById(R.id.website_label);
        if (AppLocaleHandler.isIndian(getActivity())) {
            url = "https://healthydiet.example/";
        }
        // The underline span covers the whole text, from 0 to its length, so the full link looks
        // clickable.
        SpannableString content = new SpannableString(url);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        TextView website_label_paid = rootView.findViewById(R.id.website_label_paid);
        website_label_paid.setText(content);
        website_label.setText(content);
        website_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an https Uri lets the system pick a browser or another handler
                // for the link.
                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(newIntent);
            }
        });
        website_label_paid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(newIntent);
            }
        });
        String medicalCondition = Prefs.getString("medical", null);
        // The label text is fixed here and does not depend on the stored medical condition.
        dietLabel.setText("Reverse PCOD/PCOS Naturally");
        dietTags.setText(getString(R.string.pcod_tags));
        // Set to true by the close_banner listener, so a banner closed once stays hidden on later
        // visits.
        boolean hideBanner = Prefs.getBoolean("hide_banner", false);
        ((TextView) rootView.findViewById(R.id.dieticn_help)).setText(Html.fromHtml(getString(R.string.looking_weight_loss)));
        ((TextView) rootView.findViewById(R.id.banner_desc)).setText(Html.fromHtml(getString(R.string.let_transform)));
        ((TextView) rootView.findViewById(R.id.banner_second_desc)).setText(Html.fromHtml(getString(R.string.looking_weight_loss_desc)));
        // Read once for layout decisions; the click handlers read the flag again at tap time so a
        // purchase made later is seen.
        boolean buyDietApp = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
        TextView offerDesc = rootView.findViewById(R.id.medical_banner_desc);
        CountDownView countDown = rootView.findViewById(R.id.count_down);
        LinearLayout offerLayout = rootView.findViewById(R.id.offer_layout);
        // Expected in dd-MM-yyyy form, because it is compared as text with today's date formatted
        // the same way.
        String installDate = Prefs.getString("install_date", null);
        ViewPager pager = rootView.findViewById(R.id.pager);
        // Each loader reads the cache before any query has written it, so on a first visit with no
        // cache all three issue their own Firestore query.
        getTransFormationData();
        getTransFormationDataFreeTrial();
        getTransFormationDataFreeTrialPaid();
        RecyclerView buyNowFeatureRecyclerView = rootView.findViewById(R.id.buy_now_feature_recycler_view);
        // The free-trial and paid feature lists share the same icons but use different string
        // arrays.
        List<String> dieticianPlansFreeTrial = Arrays.asList(getResources().getStringArray(R.array.dietician_plan_array_buy_now_free_trial));
        buyNowFeatureRecyclerView.setAdapter(new BuyNowDietitianAdapter(dieticianPlansFreeTrial, drawableListFoodType));

        RecyclerView buyNowFeatureRecyclerViewPaid = rootView.findViewById(R.id.buy_now_feature_recycler_view_paid);
        List<String> dieticianPlansFreeTrialPaid = Arrays.asList(getResources().getStringArray(R.array.dietician_plan_array_buy_now));
        buyNowFeatureRecyclerViewPaid.setAdapter(new BuyNowDietitianAdapter(dieticianPlansFreeTrialPaid, drawableListFoodType));

        RecyclerView freqQuestionsRecyclerView = rootView.findViewById(R.id.freq_questions_recycler_view);
        LinkedHashMap<String, String> freqAskedQuestions = FreqAskedUtil.getFreqAskedQuestions();
        // A LinkedHashMap keeps insertion order, so the question list follows the order
        // FreqAskedUtil built; the map itself is passed too, for looking up answers.
        ArrayList<String> freqAskedQuestionsList = new ArrayList<>(freqAskedQuestions.keySet());
        freqQuestionsRecyclerView.setAdapter(new FreqAskedQuestionsAdapter(getActivity(), freqAskedQuestionsList, freqAskedQuestions));

        RecyclerView freqQuestionsRecyclerViewPaid = rootView.findViewById(R.id.freq_questions_recycler_view_paid);
        LinkedHashMap<String, String> freqAskedQuestionsPaid = FreqAskedUtil.getFreqAskedQuestionsPaid();
        ArrayList<String> freqAskedQuestionsListPaid = new ArrayList<>(freqAskedQuestionsPaid.keySet());
        freqQuestionsRecyclerViewPaid.setAdapter(new FreqAskedQuestionsAdapter(getActivity(), freqAskedQuestionsListPaid, freqAskedQuestionsPaid));

        rootView.findViewById(R.id.whats_app_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("whatsapp_icon_clicked_pl", "");
                String phoneNo = "910000000000";
                String textString = "Hi \nI would like to know about how to control my medical condition with healthy diet\nPlease Help Me!\n";
                // Uri.encode escapes the spaces and newlines in the message so it survives as the
                // text query parameter of the WhatsApp link.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + phoneNo + "&text=" + Uri.encode(textString));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Three cases: no install date hides the countdown section; install day shows a live
        // countdown; any later day hides the timer and offer but still shows the tappable section.
        if (installDate != null) {
            String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            if (currentDate.equals(installDate)) {
//Only show count down for day when user download app
                Calendar calendar = Calendar.getInstance();
                // The target is 23:59:00 today; e.g. at 18:30:00 the duration is 5h29m, 19,740,000
                // ms, counted down to the end of the day.
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 0);
                Calendar currentTimeSend = Calendar.getInstance();
                long duration = calendar.getTimeInMillis() - currentTimeSend.getTimeInMillis();
                System.out.println("duration " + duration);
                // After 23:59:00 the difference is negative, and Math.max clamps it to 0 so the
                // countdown starts at zero.
                countDown.setStartDuration(Math.max(0, duration));
                countDown.start();
            } else {
                countDown.setVisibility(View.GONE);
                offerLayout.setVisibility(View.GONE);
                rootView.findViewById(R.id.count_down_layout).setVisibility(View.VISIBLE);
            }
        } else {
            rootView.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
        }

        // These four entry points open the purchase page with no extras, unlike the join buttons
        // below, which pass price and days.
        rootView.findViewById(R.id.count_down_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
            }
        });

        rootView.findViewById(R.id.see_all_plans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
            }
        });

        rootView.findViewById(R.id.join_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
            }
        });

        rootView.findViewById(R.id.no_diatitain_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
            }
        });
        offerDesc.setText(Html.fromHtml(getString(R.string.medical_condition)));

        int age = Prefs.getInt("user_age", 0);


        // The segment view gets the activity, and a tag made of today's yyyy-MM-dd date, a "$" and
        // "Breakfast".
        mRecyclerViewSegmentViewBalanced = rootView.findViewById(R.id.horizontal_segment_view_balenced);
        mRecyclerViewSegmentViewBalanced.setActivity(getActivity());
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String tag = date + "$" + "Breakfast";

        mRecyclerViewSegmentViewBalanced.setTag(tag);


        // The request-a-call banner appears only for Indian users who have not bought the diet
        // app and have not closed it.
        if (!buyDietApp) {
            if (AppLocaleHandler.isIndian(getActivity())) {
                // Only Indian non-buyers have visibility set here; for everyone else the layout
                // keeps whatever visibility it was inflated with.
                rootView.findViewById(R.id.request_a_call_layout).setVisibility(hideBanner ? View.GONE : View.VISIBLE);
            }
        }

        rootView.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile form marked as coming from the home banner, for a diet
                // request.
                Intent detailIntent = new Intent(getActivity(), ProfileActivity.class);
                detailIntent.putExtra("screen", "HomeBanner");
                detailIntent.putExtra("type", "diet");
                startActivity(detailIntent);
            }
        });

        rootView.findViewById(R.id.book_consultation_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(getActivity(), ProfileActivity.class);
                detailIntent.putExtra("screen", "PLAN SCREEN");
                detailIntent.putExtra("type", "diet");
                startActivity(detailIntent);
            }
        });


        rootView.findViewById(R.id.join_balanced_diet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time; when the app is already bought the tap does nothing.
                boolean isPurchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
                if (!isPurchased) {
                    Intent intent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(intent);
                }
            }
        });

        rootView.findViewById(R.id.book_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through submitRequest, which tags the profile screen as PCOS_HOME.
                submitRequest("diet");
            }
        });
        rootView.findViewById(R.id.see_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is rebuilt at tap time, so it carries the current date even if the
                // screen stayed open past midnight.
                Bundle bundle = new Bundle();
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String tag = date + "$" + "Breakfast";
                bundle.putString("tag", tag);
                RecipeFragmentNew rfn = new RecipeFragmentNew();
                final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                rfn.setArguments(bundle);
                // add places RecipeFragmentNew in R.id.container on top of what is already there,
                // using the activity's manager rather than this fragment's child manager.
                transaction.add(R.id.container, rfn);
                transaction.commit();
            }
        });
        rootView.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest("diet");
            }
        });

        rootView.findViewById(R.id.raise_request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through submitRequestFreeTrial, which tags the profile screen as PLAN
                // SCREEN.
                submitRequestFreeTrial("diet");
            }
        });
        rootView.findViewById(R.id.why_hire_dietitian_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three "why hire" entry points show the same bottom sheet with "Dietician" in
                // this fragment's child manager.
                MedicalConditionBottomSheetFragment mReadMoreFragment = new MedicalConditionBottomSheetFragment("Dietician");
                mReadMoreFragment.show(getChildFragmentManager(), "");
            }
        });

        rootView.findViewById(R.id.learn_more_why_hire).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalConditionBottomSheetFragment mReadMoreFragment = new MedicalConditionBottomSheetFragment("Dietician");
                mReadMoreFragment.show(getChildFragmentManager(), "");
            }
        });
        rootView.findViewById(R.id.learn_more_why_hire_paid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalConditionBottomSheetFragment mReadMoreFragment = new MedicalConditionBottomSheetFragment("Dietician");
                mReadMoreFragment.show(getChildFragmentManager(), "");
            }
        });
        // Hides the banner for buyers whatever their locale, which the Indian-only check above did
        // not cover.
        if (com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity())) {
            rootView.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.close_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persisting the flag first means the banner stays hidden the next time
                // onCreateView runs.
                Prefs.putBoolean("hide_banner", true);
                rootView.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);


            }
        });

        rootView.findViewById(R.id.share_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("free_unlock_share_clicked", "");
                // Only the share_view subtree is captured, not the whole screen.
                takeScreenShot(rootView.findViewById(R.id.share_view));
            }
        });
        rootView.findViewById(R.id.share_this_offer_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("free_unlock_share_clicked", "");
                takeScreenShot(rootView.findViewById(R.id.share_view));
            }
        });
        ViewPager mPagerPlan = rootView.findViewById(R.id.pager_plans);
        // A 20 px page margin; the pager uses the child fragment manager, so its pages belong to
        // this fragment.
        mPagerPlan.setPageMargin(20);
        mPagerPlan.setAdapter(new ScreenSlidePagerAdapterPlans(getChildFragmentManager()));
        RecyclerView list = rootView.findViewById(R.id.language_list);
        setUpRecyclerViewHorizontal(list, getActivity());
        String nation = Prefs.getString("nation", "");
        if (nation.toLowerCase().equals("india")) {
            rootView.findViewById(R.id.lng_layout).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.lng_layout).setVisibility(View.GONE);
        }
        // indexOf gives -1 when the saved language is not in the list; that value is passed to the
        // adapter as is.
        List<String> lngList = LanguageUtils.getLanguageList();
        LanguageAdapter adapter = new LanguageAdapter(LanguageUtils.getLanguageList());
        int index = lngList.indexOf(com.pixplicity.easyprefs.library.Prefs.getString("lng", "English"));
        adapter.setLanguageClickListener(new LanguageAdapter.LanguageClickListener() {
            @Override
            public void languageItemClicked(int position) {
                // Saves the chosen language under "lng", the same key read above to set the
                // selected index.
                String selectedLng = lngList.get(position);
                Prefs.putString("lng", selectedLng);
                FireBaseAnalyticsHandler.logEvent("lng_clicked", selectedLng);
                mRecyclerViewSegmentViewBalanced.isHindiEnabled(true);
            }
        });
        // The adapter is attached before its selected index is set.
        list.setAdapter(adapter);
        adapter.setSelectedIndex(index);
        mCallNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialActivity("09000000000");
            }
        });
        rootView.findViewById(R.id.join_plan_free_trial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same check as the other join buttons: buyers get a toast, others go to the
                // purchase page with the current price and days, e.g. 129900 and 28 after
                // onCreateView.
                boolean isBought = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
                if (isBought) {
                    Toast.makeText(getActivity(), "Already Pro Member", Toast.LENGTH_LONG).show();
                } else {
                    FireBaseAnalyticsHandler.logEvent("join_now_free_trial_clicked", "");
                    Intent intent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    // Price and days are read when tapped, so values changed later by
                    // checkForOneRsPlan are used.
                    intent.putExtra("price", mFreeTrialPrice);
                    intent.putExtra("days", numberOfDays);
                    intent.putExtra("is_paid_plan", true);
                    startActivity(intent);
                }

            }
        });
        rootView.findViewById(R.id.join_plan_paid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isBought = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
                if (isBought) {
                    Toast.makeText(getActivity(), "Already Pro Member", Toast.LENGTH_LONG).show();
                } else {
                    FireBaseAnalyticsHandler.logEvent("join_now_free_trial_clicked", "");
                    Intent intent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    intent.putExtra("price", mFreeTrialPrice);
                    intent.putExtra("days", numberOfDays);
                    intent.putExtra("is_paid_plan", true);
                    startActivity(intent);
                }
            }
        });

        rootView.findViewById(R.id.join_plan_free_trial_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isBought = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
                if (isBought) {
                    Toast.makeText(getActivity(), "Already Pro Member", Toast.LENGTH_LONG).show();
                } else {
                    FireBaseAnalyticsHandler.logEvent("join_now_free_trial_clicked", "");
                    Intent intent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    intent.putExtra("price", mFreeTrialPrice);
                    intent.putExtra("days", numberOfDays);
                    intent.putExtra("is_paid_plan", true);
                    startActivity(intent);
                }
            }
        });
        TextView headingPaid = rootView.findViewById(R.id.heading_paid);
        TextView subHeadingPaid = rootView.findViewById(R.id.subheading_paid);
        // The paid section is shown with a fixed ₹1299 for 28 days; 1299 × 100 gives the 129900
        // stored in mFreeTrialPrice.
        mOneDayFreeTrialLayout.setVisibility(View.GONE);
        mPaidPlanLayout.setVisibility(View.VISIBLE);

        ((Button) rootView.findViewById(R.id.join_plan_paid)).setText("JOIN PLAN IN JUST ₹ 1299");
        mFreeTrialPrice = 129900;
        numberOfDays = 28;
        headingPaid.setText("Unlock 28 Days Personalised Meal Plan In Just ₹1299");
        subHeadingPaid.setText("Let's start your fitness journey in just ₹1299");


        /*------- Review Pager ---- */

        mPager = rootView.findViewById(R.id.pager_review);
        // The review pager is a ViewPager2, separate from the ViewPager-based plan pager above.
        ReviewSlider sliderAdapter = new ReviewSlider(getActivity());
        mPager.setAdapter(sliderAdapter);

        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        // Tabs get empty text, so each page is shown only by its tab indicator; attach requires
        // the pager's adapter to be set already.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                tabLayout, mPager, (tab, position) ->
                tab.setText(""));
        tabLayoutMediator.attach();
        return rootView;
    }

    /**
     * Saves a bitmap of the given view into a FilShare folder under the app's external Pictures
     * directory, then hands the file to shareScreenShot; on IOException the trace is printed and
     * nothing is shared.
     */
    private void takeScreenShot(View view) {
        // The file name uses a 12-hour clock (hh), so names from the morning and the evening can
        // match.
        CharSequence date = DateFormat.format("MM-dd-yyyy_hh:mm:ss", new Date());
        try {
            File mainDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FilShare");
            if (!mainDir.exists()) {
                mainDir.mkdir();
            }
            String path = mainDir + "/" + "TrendOceans-" + date + ".jpeg";
            // The bitmap is copied from the drawing cache before the cache is turned off, so the
            // copy stays valid afterwards.
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            File imageFile = new File(path);
            int quality = 90;
            // try-with-resources closes the stream even when compress or flush throws.
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
                outputStream.flush();
            }
            shareScreenShot(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the image through a content Uri from FileProvider; the authority must match a
     * provider declared by the app, or getUriForFile throws.
     */
    private void shareScreenShot(File fileName) {
        Uri mImageUri = FileProvider.getUriForFile(getActivity(), "com.jalrorex.healthydiet.provider", fileName);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The share carries the free-trial text as well as the image stream.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.free_trial_desc));
        intent.putExtra(Intent.EXTRA_STREAM, mImageUri);
        try {
            startActivity(Intent.createChooser(intent, "Share With"));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; the analytics event is logged before it opens.
     */
    private void startDialActivity(String phone) {
        FireBaseAnalyticsHandler.logEvent("call_action", "");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Shown only to Indian users older than 25; e.g. age 30 shows it, age 25 hides it, and an
     * unset age reads as 0 and hides it.
     */
    private void checkForCallNowAction() {
        int age = Prefs.getInt("user_age", 0);
        if (AppLocaleHandler.isIndian(getActivity()) && age > 25) {
            mCallNowLayout.setVisibility(View.VISIBLE);
        } else {
            mCallNowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The same rule as checkForCallNowAction, for the paid-plan call layout; mCallNowLayoutFree
     * must already be found in onCreateView.
     */
    private void checkForCallNowActionFree() {
        int age = Prefs.getInt("user_age", 0);
        if (AppLocaleHandler.isIndian(getActivity()) && age > 25) {
            mCallNowLayoutFree.setVisibility(View.VISIBLE);
        } else {
            mCallNowLayoutFree.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a horizontal, non-reversed linear layout with a divider decoration and default
     * animations.
     */
    public void setUpRecyclerViewHorizontal(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Same setup as setUpRecyclerViewHorizontal; the transformation loaders use this one.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Single full-width page of plan tips. It uses the child fragment manager, not the activity's
     * manager.
     */
    private class ScreenSlidePagerAdapterPlans extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapterPlans(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With a count of 1 the pager only asks for position 0.
            return MedicalConditionTipFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public float getPageWidth(int position) {
            // A width of 1f makes the page fill the pager.
            return 1f;
        }
    }

    /**
     * Reads the first document of one_rs_free_trial and, when is_enabled is the string "true",
     * applies its trial price and days; otherwise it applies the paid price and days. It must run
     * after onCreateView, since it writes views found through rootView.
     */
    private void checkForOneRsPlan() {
        mHeading = rootView.findViewById(R.id.heading);
        mSubHeading = rootView.findViewById(R.id.subheading);
        FirebaseFirestore.getInstance().collection("one_rs_free_trial").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                // An empty collection leaves every view, price and day count unchanged.
                if (queryDocumentSnapshots.getDocuments().size() > 0) {
                    OneRsFreeTrial oneRsFreeTrial = queryDocumentSnapshots.toObjects(OneRsFreeTrial.class).get(0);
                    if (oneRsFreeTrial != null && (oneRsFreeTrial.getIs_enabled() != null) && oneRsFreeTrial.getIs_enabled().equals("true")) {
                        // Prices arrive in whole rupees and are multiplied by 100, e.g. 1 becomes
                        // 100 and 1299 becomes 129900.
                        mFreeTrialPrice = oneRsFreeTrial.getPrice() * 100;
                        numberOfDays = oneRsFreeTrial.getDays();

                        mHeading.setText("Unlock " + oneRsFreeTrial.getDays() + " Days Personalised Meal Plan In Just ₹" + oneRsFreeTrial.getPrice());
                        mSubHeading.setText("Let's start your fitness journey in just ₹" + oneRsFreeTrial.getPrice());
                        ((Button) rootView.findViewById(R.id.join_plan_free_trial)).setText("JOIN PLAN IN JUST ₹ " + oneRsFreeTrial.getPrice());
                        ((Button) rootView.findViewById(R.id.join_plan_free_trial_top)).setText("JOIN PLAN IN JUST ₹ " + oneRsFreeTrial.getPrice());
                        int age = Prefs.getInt("user_age", 0);
                        // Ages 1 to 24 get the paid plan values even while the trial is enabled;
                        // an unset age of 0, or 25 and over, gets the trial section.
                        if (age <= 24 && age != 0) {
                            TextView headingPaid = rootView.findViewById(R.id.heading_paid);
                            TextView subHeadingPaid = rootView.findViewById(R.id.subheading_paid);
                            mOneDayFreeTrialLayout.setVisibility(View.GONE);
                            mPaidPlanLayout.setVisibility(View.VISIBLE);
                            ((Button) rootView.findViewById(R.id.join_plan_paid)).setText("JOIN PLAN IN JUST ₹ " + oneRsFreeTrial.getPaid_price());
                            mFreeTrialPrice = oneRsFreeTrial.getPaid_price() * 100;
                            numberOfDays = oneRsFreeTrial.getPaid_days();
                            headingPaid.setText("Unlock " + oneRsFreeTrial.getPaid_days() + " Days Personalised Meal Plan In Just ₹" + oneRsFreeTrial.getPaid_price());
                            subHeadingPaid.setText("Let's start your fitness journey in just ₹" + oneRsFreeTrial.getPaid_price());
                        } else {
                            FireBaseAnalyticsHandler.logEvent("free_unlock_screen_appear", "");
                            mOneDayFreeTrialLayout.setVisibility(View.VISIBLE);
                            mPaidPlanLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // When the trial is not enabled, the document's paid price and days
                        // replace the fixed ₹1299 and 28 set in onCreateView.
                        TextView headingPaid = rootView.findViewById(R.id.heading_paid);
                        TextView subHeadingPaid = rootView.findViewById(R.id.subheading_paid);
                        mOneDayFreeTrialLayout.setVisibility(View.GONE);
                        mPaidPlanLayout.setVisibility(View.VISIBLE);
                        ((Button) rootView.findViewById(R.id.join_plan_paid)).setText("JOIN PLAN IN JUST ₹ " + oneRsFreeTrial.getPaid_price());
                        mFreeTrialPrice = oneRsFreeTrial.getPaid_price() * 100;
                        numberOfDays = oneRsFreeTrial.getPaid_days();
                        headingPaid.setText("Unlock " + oneRsFreeTrial.getPaid_days() + " Days Personalised Meal Plan In Just ₹" + oneRsFreeTrial.getPaid_price());
                        subHeadingPaid.setText("Let's start your fitness journey in just ₹" + oneRsFreeTrial.getPaid_price());
                    }
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }

    /**
     * Fills the main transformation carousel; it needs a connection and an Indian locale,
     * otherwise the card is hidden. Cached JSON under "trans_data" is used when present, so the
     * query only runs when that key is empty.
     */
    private void getTransFormationData() {
        mTransFormationRecyclerView = rootView.findViewById(R.id.transform_recyclerview);
        setUpRecyclerView(mTransFormationRecyclerView, getActivity());
        String transData = Prefs.getString("trans_data", null);
        if (NetworkHelper.isOnline(getActivity()) && AppLocaleHandler.isIndian(getActivity())) {
            if (transData == null) {
                // Only documents whose isApproved field equals the string "true" are loaded.
                FirebaseFirestore.getInstance().collection("transformations").whereEqualTo("isApproved", "true").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot documentSnapshots) {
                        List<FirebaseTransformation> transformationList = documentSnapshots.toObjects(FirebaseTransformation.class);
                        TransformationAdapter adapter = new TransformationAdapter(getActivity(), transformationList);
                        mTransFormationRecyclerView.setAdapter(adapter);
                        // The list is saved as JSON under the key the three loaders share, so
                        // later visits skip the query.
                        Prefs.putString("trans_data", new Gson().toJson(transformationList));
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("error");
                        rootView.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
                    }
                });
            } else {
                // The TypeToken subclass keeps the generic element type that erasure would drop,
                // so Gson builds FirebaseTransformation objects rather than plain maps.
                Type listType = new TypeToken<List<FirebaseTransformation>>() {
                }.getType();
                List<FirebaseTransformation> transformationList = new Gson().fromJson(transData, listType);
                TransformationAdapter adapter = new TransformationAdapter(getActivity(), transformationList);
                mTransFormationRecyclerView.setAdapter(adapter);
            }
        } else {
            rootView.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as getTransFormationData, for the free-trial carousel and its card.
     */
    private void getTransFormationDataFreeTrial() {
        mTransFormationRecyclerViewFreeTrial = rootView.findViewById(R.id.transform_recyclerview_free);
        setUpRecyclerView(mTransFormationRecyclerViewFreeTrial, getActivity());
        String transData = Prefs.getString("trans_data", null);
        if (NetworkHelper.isOnline(getActivity()) && AppLocaleHandler.isIndian(getActivity())) {
            if (transData == null) {
                FirebaseFirestore.getInstance().collection("transformations").whereEqualTo("isApproved", "true").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot documentSnapshots) {
                        List<FirebaseTransformation> transformationList = documentSnapshots.toObjects(FirebaseTransformation.class);
                        TransformationAdapter adapter = new TransformationAdapter(getActivity(), transformationList);
                        mTransFormationRecyclerViewFreeTrial.setAdapter(adapter);
                        Prefs.putString("trans_data", new Gson().toJson(transformationList));
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("error");
                        rootView.findViewById(R.id.transformation_cardview_free).setVisibility(View.GONE);
                    }
                });
            } else {
                Type listType = new TypeToken<List<FirebaseTransformation>>() {
                }.getType();
                List<FirebaseTransformation> transformationList = new Gson().fromJson(transData, listType);
                TransformationAdapter adapter = new TransformationAdapter(getActivity(), transformationList);
                mTransFormationRecyclerViewFreeTrial.setAdapter(adapter);
            }
        } else {
            rootView.findViewById(R.id.transformation_cardview_free).setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as getTransFormationData, for the carousel in the paid-plan section.
     */
    private void getTransFormationDataFreeTrialPaid() {
        mTransFormationRecyclerViewFreeTrialPaid = rootView.findViewById(R.id.transform_recyclerview_free_paid);
        setUpRecyclerView(mTransFormationRecyclerViewFreeTrialPaid, getActivity());
        String transData = Prefs.getString("trans_data", null);
        if (NetworkHelper.isOnline(getActivity()) && AppLocaleHandler.isIndian(getActivity())) {
            if (transData == null) {
                FirebaseFirestore.getInstance().collection("transformations").whereEqualTo("isApproved", "true").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot documentSnapshots) {
                        List<FirebaseTransformation> transformationList = documentSnapshots.toObjects(FirebaseTransformation.class);
                        TransformationAdapter adapter = new TransformationAdapter(getActivity(), transformationList);
                        mTransFormationRecyclerViewFreeTrialPaid.setAdapter(adapter);
                        Prefs.putString("trans_data", new Gson().toJson(transformationList));
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("error");
                        rootView.findViewById(R.id.transformation_cardview_free).setVisibility(View.GONE);
                    }
                });
            } else {
                Type listType = new TypeToken<List<FirebaseTransformation>>() {
                }.getType();
                List<FirebaseTransformation> transformationList = new Gson().fromJson(transData, listType);
                TransformationAdapter adapter = new TransformationAdapter(getActivity(), transformationList);
                mTransFormationRecyclerViewFreeTrialPaid.setAdapter(adapter);
            }
        } else {
            rootView.findViewById(R.id.transformation_cardview_free).setVisibility(View.GONE);
        }
    }

    /**
     * Differs from submitRequest only in the screen extra, PLAN SCREEN instead of PCOS_HOME.
     */
    private void submitRequestFreeTrial(String type) {
        Intent dietIntent = new Intent(getActivity(), ProfileActivity.class);
        dietIntent.putExtra("type", type);
        dietIntent.putExtra("screen", "PLAN SCREEN");
        startActivity(dietIntent);
    }

    private void submitRequest(String type) {
        Intent dietIntent = new Intent(getActivity(), ProfileActivity.class);
        dietIntent.putExtra("type", type);
        dietIntent.putExtra("screen", "PCOS_HOME");
        startActivity(dietIntent);
    }

    /**
     * Returns the chosen asset file's text as UTF-8, or null when reading fails. Indian users
     * whose "medical" value mentions PCOD/PCOS or Thyroid get pcos_indian.json; everyone else,
     * including a null value, gets indian_recipes.json.
     */
    public String loadJSONFromAsset() {
        String medical = Prefs.getString("medical", null);
        String json = null;
        String file = "indian_recipes.json";
        if (AppLocaleHandler.isIndian(getActivity()) && medical != null && medical.contains("PCOD/PCOS")) {
            file = "pcos_indian.json";
        } else if (AppLocaleHandler.isIndian(getActivity()) && medical != null && !medical.contains("PCOD/PCOS") && medical.contains("Thyroid")) {
            file = "pcos_indian.json";
        } else {
            file = "indian_recipes.json";
        }
        try {
            InputStream is = getActivity().getAssets().open(file);
            // The buffer is sized from available(), and one read call fills it before the stream
            // is closed.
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

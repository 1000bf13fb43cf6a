/*
 * Builds the thyroid diet home screen: onCreateView inflates one layout into the shared view
 * field, fills its labels, and wires buttons that open WhatsApp, the dialer, purchase, profile and
 * recipe screens. Flags in the shared preferences decide what is shown. The purchase flag hides
 * the call-request banner, hide_banner keeps the banner closed once dismissed, and install_date
 * limits a countdown to the install day. getTransFormationData reads the view field, so it must
 * run after inflation; it fills the transformation list from a cached JSON copy or from Firestore.
 * A pager managed by this fragment's child fragment manager shows six ThyroidFragmentItem cards,
 * two at a time.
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
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.activities.ProfileActivity;
import com.jalrorex.healthydiet.adapters.TransformationAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.RecyclerViewSegmentView;
import com.jalrorex.healthydiet.model.firebase_transformation.FirebaseTransformation;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ThyroidFragment extends Fragment implements Injectable {

    private int mSelectedIndex = 0;

    private RecyclerView mTransFormationRecyclerView;
    private RecyclerViewSegmentView mRecyclerViewSegmentViewBalanced;
    /**
     * Root of the inflated layout, kept as a field so getTransFormationData and the close-banner
     * listener can look up views after onCreateView returns.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.thyroid_item, null);

        // Sets the status bar to amber while this screen is built; onResume applies the same
        // colour again.
        getActivity().getWindow().setStatusBarColor(this.getResources().getColor(R.color.amber));
        TextView dietName = (TextView) view.findViewById(R.id.diet_label);
        TextView dietTags = (TextView) view.findViewById(R.id.diet_tags);
        ImageView medicalCondtion = (ImageView) view.findViewById(R.id.medical_icon);
        medicalCondtion.setBackgroundResource(R.drawable.thyroid_icon);
        dietName.setText("Control Thyroid Naturally");
        dietTags.setText(getString(R.string.thyroid_tags));


        // Set to true by the close_banner listener and read once here to decide whether the banner
        // starts visible.
        boolean hideBanner = Prefs.getBoolean("hide_banner", false);

        TextView pacBannerHeader = view.findViewById(R.id.dieticn_help);
        pacBannerHeader.setText(Html.fromHtml(getString(R.string.looking_weight_loss)));

        TextView pacBannerDesc = view.findViewById(R.id.banner_desc);
        pacBannerDesc.setText(Html.fromHtml(getString(R.string.let_transform)));
        TextView pacBannerSecondDesc = view.findViewById(R.id.banner_second_desc);
        pacBannerSecondDesc.setText(Html.fromHtml(getString(R.string.looking_weight_loss_desc)));


        // Read once for the banner decisions below; the join button reads the flag again on each
        // click.
        boolean isPlanPurchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
        TextView mDescriptionLabel = (TextView) view.findViewById(R.id.medical_banner_desc);
        CountDownView mCountDownView = (CountDownView) view.findViewById(R.id.count_down);

        // Stored as dd-MM-yyyy text and compared with today's date formatted the same way, so a
        // value in any other format never matches and the countdown stays hidden.
        String installDate = Prefs.getString("install_date", null);
        ViewPager pager = (ViewPager)view.findViewById(R.id.pager);

        // Must come after the view field is assigned, since it looks up the transformation list
        // and card inside it.
        getTransFormationData();


        view.findViewById(R.id.whats_app_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textVal = "Hi \nI would like to know about how to control my medical condition with healthy diet\n" +
                        "Please Help Me!\n";

                String mPhoneNu = "910000000000";

                // The message is URL-encoded so its spaces and newlines survive as query text;
                // ACTION_VIEW lets the WhatsApp app or a browser handle the link.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + mPhoneNu +"&text=" + Uri.encode(textVal));
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }
        });

        view.findViewById(R.id.call_now_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("call_action", "");
                String callNumber = "0000000000";
                // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so
                // no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+callNumber));
                startActivity(intent);
            }}
        );


        // On the install day, count down to the end of that day
        if(installDate !=null) {
            // Uses the same pattern as the stored install date, so string equality means today is
            // the install day.
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String currentDate = df.format(new Date());
            if (currentDate.equals(installDate)) {
                Calendar cal = Calendar.getInstance();
                // The target is 23:59:00 today, keeping the milliseconds of the current time. At
                // 22:00:00 the difference is 1 h 59 min, which is 7,140,000 ms.
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 00);
                Calendar c = Calendar.getInstance();
                long duration = cal.getTimeInMillis() - c.getTimeInMillis();
                System.out.println("duration " + duration);
                // Between 23:59:00 and midnight the difference is negative, so it is clamped to 0
                // instead of being passed as a negative start.
                mCountDownView.setStartDuration(Math.max(0, duration));
                mCountDownView.start();

            } else {
                // Not the install day, so the countdown banner is removed from the layout.
                view.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
            }

        } else {
            // With no install date stored, the countdown banner is removed as well.
            view.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
        }

        view.findViewById(R.id.count_down_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the countdown opens the purchase page; the listener is set even when the
                // layout is hidden.
                Intent payActivity = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                startActivity(payActivity);
            }
        });

        mDescriptionLabel.setText(Html.fromHtml(getString(R.string.medical_condition)));

        Prefs.getInt("user_age", 0);


        mRecyclerViewSegmentViewBalanced = (RecyclerViewSegmentView) view.findViewById(R.id.horizontal_segment_view_balenced);
        mRecyclerViewSegmentViewBalanced.setActivity(getActivity());

        // The tag is today's date as yyyy-MM-dd followed by "$Breakfast"; the see-all listener
        // builds the same string at click time for RecipeFragmentNew.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String dateToAdd = df.format(new Date()) + "$Breakfast";
        mRecyclerViewSegmentViewBalanced.setTag(dateToAdd);

        // The call banner and review slider are set up only for users without a purchase in an
        // Indian locale; for everyone else this block leaves those views untouched.
        if(!isPlanPurchased) {
            if(AppLocaleHandler.isIndian(getActivity())) {
                view.findViewById(R.id.request_a_call_layout).setVisibility(hideBanner ? View.GONE : View.VISIBLE);

                ViewPager2 pager2 = view.findViewById(R.id.pager_home);

                ReviewSlider pagerAdapter = new ReviewSlider(getActivity());
                pager2.setAdapter(pagerAdapter);
                TabLayout mTabLayout = view.findViewById(R.id.tab_layout);
                // Each page gets a tab with empty text, so the tab row only marks how many pages
                // there are and which one is current.
                new TabLayoutMediator(mTabLayout, pager2, (tab, position) -> tab.setText("")).attach();

            }
        }

        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent profileAccivity = new Intent(getActivity(), ProfileActivity.class);
                profileAccivity.putExtra("screen", "HomeBanner");
                profileAccivity.putExtra("type", "diet");
                startActivity(profileAccivity);
            }
        });

        view.findViewById(R.id.join_balanced_diet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time so that a purchase made after the view was built is taken
                // into account; purchased users get no action.
                boolean isPurchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());

                if(!isPurchased) {
                    Intent payAccivity = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(payAccivity);
                }

            }
        });

        view.findViewById(R.id.book_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest("diet");
            }
        });

        view.findViewById(R.id.see_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String dateToAdd = df.format(new Date()) + "$Breakfast";

                bundle.putString("tag",  dateToAdd);

                // add places the recipe fragment over whatever R.id.container already holds
                // instead of replacing it; the tag argument carries the date-and-meal string.
                RecipeFragmentNew rfn = new RecipeFragmentNew();

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                rfn.setArguments(bundle);
                ft.add(R.id.container,rfn);
                ft.commit();
            }
        });

        // A view keeps only one click listener, so this replaces the ProfileActivity listener set
        // earlier on request_call_btn; taps end in submitRequest("diet").
        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest("diet");
            }
        });


        // Purchased users never see the call-request banner, whatever hide_banner and the locale
        // say.
        if (com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity())) {
            view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
        }
        view.findViewById(R.id.close_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Persisting the flag keeps the banner hidden the next time this screen is built.
                // The listener's parameter shadows the view field, hence the qualified
                // ThyroidFragment.this.view below.
                Prefs.putBoolean("hide_banner", true);
                ThyroidFragment.this.view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);

            }
        });


        ViewPager pager1 = (ViewPager)view.findViewById(R.id.pager_plans);
        // The margin between neighbouring plan cards is given in pixels.
        pager1.setPageMargin(20);

        // The plan pages are held by this fragment's child manager, not the activity's fragment
        // manager.
        ScreenSlidePagerAdapterPlans pagerAdapter1 = new ScreenSlidePagerAdapterPlans(getChildFragmentManager());
        pager1.setAdapter(pagerAdapter1);

        return view;


    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the amber status bar each time this screen returns to the foreground.
        getActivity().getWindow().setStatusBarColor(this.getResources().getColor(R.color.amber));
    }

    /**
     * Turns the given list into a horizontal list with the app's divider decoration; decorations
     * accumulate, so calling it twice on one list adds a second divider.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Transformations are shown only to users who are online and in an Indian locale; everyone
     * else gets the card hidden. The first successful Firestore load is cached as JSON under
     * trans_data. Later calls build the adapter from that cache without querying again, so new
     * approvals appear only after the cache is cleared.
     */
    private void getTransFormationData() {
        mTransFormationRecyclerView = (RecyclerView) view.findViewById(R.id.transform_recyclerview);
        setUpRecyclerView(mTransFormationRecyclerView, getActivity());
        String jsonStr = Prefs.getString("trans_data", null);
        if(NetworkHelper.isOnline(getActivity()) && AppLocaleHandler.isIndian(getActivity())) {
            if(jsonStr == null) {
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                CollectionReference collectionReference = db.collection("transformations");
                // isApproved is matched against the string "true", and Firestore equality is
                // type-sensitive, so documents that store a boolean true do not match.
                collectionReference.whereEqualTo("isApproved", "true")
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                // An empty result still builds an empty adapter and caches "[]",
                                // which later calls then reuse as a non-null cache.
                                List<FirebaseTransformation> firebaseTransformations = queryDocumentSnapshots.toObjects(FirebaseTransformation.class);
                                TransformationAdapter transformationAdapter = new TransformationAdapter(getActivity(), firebaseTransformations);
                                mTransFormationRecyclerView.setAdapter(transformationAdapter);
                                Prefs.putString("trans_data", new Gson().toJson(firebaseTransformations));
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("error");
                        // On failure the card is hidden and nothing is cached, so the next build
                        // queries Firestore again.
                        view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
                    }
                });
            } else {
                // The TypeToken keeps the List element type, which a plain class literal would
                // lose to erasure.
                List<FirebaseTransformation> firebaseTransformations = new Gson().fromJson(jsonStr, new TypeToken<List<FirebaseTransformation>>() {}.getType());
                TransformationAdapter transformationAdapter = new TransformationAdapter(getActivity(), firebaseTransformations);
                mTransFormationRecyclerView.setAdapter(transformationAdapter);
            }
        } else {
            view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
        }
    }


    /**
     * Pages are created on demand from their position, and FragmentStatePagerAdapter may destroy
     * and save off-screen pages, so each page's content comes only from its index.
     */
    private class ScreenSlidePagerAdapterPlans extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapterPlans(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ThyroidFragmentItem.newInstance(position);

        }

        @Override
        public int getCount() {
            // Six pages, matching positions 0 to 5, which ThyroidFragmentItem fills with content.
            return 6;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes half the pager width, so two cards are visible side by side.
            return(0.5f);
        }
    }

    /**
     * Opens the profile screen with the request type; the screen extra is the same for every
     * caller.
     */
    private void submitRequest(String type) {
        Intent profileIntent = new Intent(getActivity(), ProfileActivity.class);
        profileIntent.putExtra("type", type);
        profileIntent.putExtra("screen", "PCOS_HOME");
        startActivity(profileIntent);
    }


    /**
     * Picks pcos_indian.json for an Indian locale when the stored medical string mentions
     * "PCOD/PCOS" or, failing that, "Thyroid". It picks indian_recipes.json in every other case,
     * including when no value is stored. Returns the asset text decoded as UTF-8, or null if the
     * asset cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String jsonStr = Prefs.getString("medical", null);

        String fileName = "indian_recipes.json";
        if(AppLocaleHandler.isIndian(getActivity()) && jsonStr!=null && jsonStr.contains("PCOD/PCOS")) {
            fileName = "pcos_indian.json";
        } else if(AppLocaleHandler.isIndian(getActivity()) && jsonStr!=null && !jsonStr.contains("PCOD/PCOS") && jsonStr.contains("Thyroid")) {
            fileName = "pcos_indian.json";
        }
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open(fileName);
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

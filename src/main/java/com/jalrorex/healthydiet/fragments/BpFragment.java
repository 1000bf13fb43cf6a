/*
 * Builds the blood-pressure diet home screen. onCreateView inflates the layout, fills banners and
 * labels, and wires each button to an activity, the dialer, a chat link or a sub-fragment. Several
 * sections depend on saved preferences that are read once when the view is created: nation,
 * purchase flag, install date, the hidden-banner flag and the chosen language. Two Firestore reads
 * finish after the view is returned. Recipes from the bp_indian collection feed the segment view,
 * and getTransFormationData fills the transformation list, caching it as JSON in preferences so
 * later views skip the network. A nested pager adapter shows six BpFragmentItem cards, two per
 * screen width.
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
import androidx.annotation.Nullable;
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

public class BpFragment extends Fragment implements Injectable {

    /**
     * Root of the inflated layout. It is assigned in onCreateView and read later by
     * getTransFormationData and the async callbacks, so it must be set before either of them runs.
     */
    private View view;
    private int mSelectedIndex = 0;
    /**
     * Recipe strip that the Firestore success callback fills and that the language list updates
     * when a language is tapped.
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentViewBalanced;
    /**
     * Kept as a field so the transformation query's success callback can attach its adapter after
     * getTransFormationData has returned.
     */
    private RecyclerView mTransFormationRecyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root here.
        view = inflater.inflate(R.layout.bp_fragment, null);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.amber));
        TextView title = view.findViewById(R.id.diet_label);
        TextView tags = view.findViewById(R.id.diet_tags);
        ImageView mMedicalConditionImageView = view.findViewById(R.id.medical_icon);
        mMedicalConditionImageView.setBackgroundResource(R.drawable.bp_icon);
        String medical = Prefs.getString("medical", null);
        title.setText("Control High Blood Pressure Naturally");
        tags.setText(getString(R.string.bp_tags));
        ViewPager pager = view.findViewById(R.id.pager);
        String nation = Prefs.getString("nation", "");
        // The language row is shown only when the saved nation equals India, ignoring case. The
        // empty default never matches, so the row stays hidden when no nation is saved.
        if (nation.toLowerCase().equals("india")) {
            view.findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
        }

        // Must come after view is assigned, because the method looks up the transformation list
        // through view.
        getTransFormationData();
        boolean hideBanner = Prefs.getBoolean("hide_banner", false);

        TextView nutritionscomment = view.findViewById(R.id.dieticn_help);
        nutritionscomment.setText(Html.fromHtml(getString(R.string.looking_weight_loss)));
        TextView bannerTitle = view.findViewById(R.id.banner_desc);
        bannerTitle.setText(Html.fromHtml(getString(R.string.let_transform)));

        TextView bannerSecondDesc = view.findViewById(R.id.banner_second_desc);
        bannerSecondDesc.setText(Html.fromHtml(getString(R.string.looking_weight_loss_desc)));

        boolean isDietAppPurchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());

        TextView medicalCondition = view.findViewById(R.id.medical_banner_desc);
        medicalCondition.setText(Html.fromHtml(getString(R.string.medical_condition)));

        int age = Prefs.getInt("user_age", 0);

        mRecyclerViewSegmentViewBalanced = view.findViewById(R.id.horizontal_segment_view_balenced);

        mRecyclerViewSegmentViewBalanced.setActivity(getActivity());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date());
        // The tag is today's date in yyyy-MM-dd format, followed by $ and the meal, e.g. a date
        // then $Breakfast. The see_all handler builds the same tag.
        String mealTag = date + "$" + "Breakfast";
        mRecyclerViewSegmentViewBalanced.setTag(mealTag);

        // The review slider and the request-a-call banner appear only for Indian users who have
        // not purchased. Even then, the banner stays hidden once the close button has stored
        // hide_banner.
        if (!isDietAppPurchased && AppLocaleHandler.isIndian(getActivity())) {
            view.findViewById(R.id.request_a_call_layout).setVisibility(hideBanner ? View.GONE : View.VISIBLE);
            ViewPager2 viewPager2 = view.findViewById(R.id.pager_home);
            ReviewSlider adapter = new ReviewSlider(getActivity());
            viewPager2.setAdapter(adapter);

            TabLayout tabLayout = view.findViewById(R.id.tab_layout);
            // Every tab gets empty text, so the tab row only marks which review page is showing.
            final TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                    tabLayout, viewPager2, (tab, position) -> tab.setText("")
            );
            tabLayoutMediator.attach();
        }
        CountDownView mCvCountdownView = view.findViewById(R.id.count_down);

        String installDate = Prefs.getString("install_date", null);

        // The countdown appears only on the install day. install_date is compared with today
        // formatted as dd-MM-yyyy, and a missing date or any other day hides the layout.
        if (installDate != null) {
            SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
            String todayDate = format1.format(new Date());
            if (todayDate.equals(installDate)) {
                Calendar giveCal = Calendar.getInstance();
                giveCal.set(Calendar.HOUR_OF_DAY, 23);
                giveCal.set(Calendar.MINUTE, 59);
                giveCal.set(Calendar.SECOND, 0);
                Calendar calendar = Calendar.getInstance();
                // Milliseconds left until 23:59:00 today. At 22:00:00 that is 1 h 59 min, or
                // 7,140,000 ms. After 23:59:00 the difference is negative, so Math.max starts the
                // timer at 0.
                long durationInMillis = giveCal.getTimeInMillis() - calendar.getTimeInMillis();
                System.out.println("duration " + durationInMillis);
                mCvCountdownView.setStartDuration(Math.max(0, durationInMillis));
                mCvCountdownView.start();
            } else {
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

        // A view keeps only one click listener, so the listener set on request_call_btn further
        // down replaces this one.
        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), ProfileActivity.class);
                mIntent.putExtra("screen", "HomeBanner");
                mIntent.putExtra("type", "diet");
                startActivity(mIntent);
            }

        });

        view.findViewById(R.id.join_balanced_diet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase flag is read again at click time, so a purchase made after the view
                // was built stops the redirect.
                boolean isDietPurchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
                if (!isDietPurchased) {
                    Intent mIntent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(mIntent);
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
            public void onClick(View v) {
                // Adds RecipeFragmentNew over the container with a freshly computed breakfast tag.
                // Because add is used rather than replace, this fragment stays underneath, and
                // nothing is put on the back stack.
                Bundle args = new Bundle();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String date = format.format(new Date());
                String mealTag = date + "$" + "Breakfast";
                args.putString("tag", mealTag);
                RecipeFragmentNew rfn = new RecipeFragmentNew();

                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                rfn.setArguments(args);
                fragmentTransaction.add(R.id.container, rfn);
                fragmentTransaction.commit();
            }
        });

        view.findViewById(R.id.call_now_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the event before opening the dialer. ACTION_DIAL only fills in the number;
                // the user still places the call.
                FireBaseAnalyticsHandler.logEvent("call_action", "");
                String uri = "tel:" + "00000000000";
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            }
        });


        RecyclerView languageList = view.findViewById(R.id.language_list);
        setUpRecyclerViewHorizontal(languageList, getActivity());
        // Sets the language row explicitly visible or gone for each nation, overriding the earlier
        // choice.
        if (nation.toLowerCase().equals("india")) {
            view.findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.lng_layout).setVisibility(View.GONE);
        }

        List<String> lngList = LanguageUtils.getLanguageList();

        LanguageAdapter adapter = new LanguageAdapter(LanguageUtils.getLanguageList());

        // indexOf returns -1 when the saved language is not in the list. The English default
        // applies only when no language has been saved.
        int selectedLngIndex = lngList.indexOf(Prefs.getString("lng", "English"));

        adapter.setLanguageClickListener(new LanguageAdapter.LanguageClickListener() {
            @Override
            public void languageItemClicked(int position) {
                // Saves the tapped language, logs it, and passes true to the recipe strip for
                // every selection.
                String selectedLanguage = lngList.get(position);
                Prefs.putString("lng", selectedLanguage);
                FireBaseAnalyticsHandler.logEvent("lng_clicked", selectedLanguage);
                mRecyclerViewSegmentViewBalanced.isHindiEnabled(true);
            }
        });

        languageList.setAdapter(adapter);
        // The selection is applied after the adapter is attached, using the index computed above.
        adapter.setSelectedIndex(selectedLngIndex);

        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest("diet");
            }
        });

        // Purchased users never see the banner, whatever the earlier branch set.
        if (com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity())) {
            view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
        }

        view.findViewById(R.id.whats_app_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = "910000000000";
                String message = "Hi \n" +
                        "I would like to know about how to control my medical condition with healthy diet\n" +
                        "Please Help Me!\n";

                // The message is URL-encoded so its spaces and newlines survive in the text query
                // parameter.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + phone +
                        "&text=" + Uri.encode(message));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.close_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persisted so the condition near the top keeps the banner hidden on later views.
                Prefs.putBoolean("hide_banner", true);
                view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
            }
        });

        ViewPager plansPager = view.findViewById(R.id.pager_plans);
        // A 20 px gap between pages. Together with the adapter's half-width pages, this fits two
        // plan cards on screen.
        plansPager.setPageMargin(20);
        plansPager.setAdapter(new BpFragment.ScreenSlidePagerAdapterPlans(getChildFragmentManager()));

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        CollectionReference docRef = db.collection("bp_indian");
        // Fetches at most 40 documents whose is_healthy_eating field equals the string true. A
        // boolean field would not match this string comparison.
        docRef.limit(40).whereEqualTo("is_healthy_eating", "true").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(final QuerySnapshot queryDocumentSnapshots) {
                // Each document is mapped to RecipeHitsDetail and wrapped in a
                // RecipeHitsForFragment, the shape the segment view takes. An empty result passes
                // an empty list.
                List<RecipeHitsDetail> list = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                List<RecipeHitsForFragment> recipeHitsForFragments = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
                    recipeHitsForFragment.setRecipe(list.get(i));
                    recipeHitsForFragments.add(recipeHitsForFragment);
                }

                mRecyclerViewSegmentViewBalanced.setDataForRecyclerView(recipeHitsForFragments, "");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On failure only a line is printed, and the recipe strip keeps whatever it
                // already showed.
                System.out.println("error");
            }
        });

        return view;
    }

    /**
     * Configures a horizontal linear list with the divider decoration and the default animator.
     * getTransFormationData uses it for the transformation list.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Same configuration as setUpRecyclerView; used for the language list.
     */
    public void setUpRecyclerViewHorizontal(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied each time the fragment resumes, not only when its view is created.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.amber));
    }

    /**
     * Supplies six pages, passing each index to BpFragmentItem.newInstance. The count must match
     * the positions that item handles, 0 to 5.
     */
    private class ScreenSlidePagerAdapterPlans extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapterPlans(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return BpFragmentItem.newInstance(position);

        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes half the pager width, so two cards show side by side.
            return (0.50f);
        }
    }

    /**
     * Shows stories from the transformations collection, using the JSON cached under trans_data
     * when present and a Firestore query otherwise.
     */
    private void getTransFormationData() {
        RecyclerView recyclerView = view.findViewById(R.id.transform_recyclerview);
        mTransFormationRecyclerView = recyclerView;
        setUpRecyclerView(recyclerView, getActivity());
        String data = Prefs.getString("trans_data", null);
        // Offline or non-Indian users get the card hidden, even when a cached copy exists.
        if (NetworkHelper.isOnline(getActivity()) && AppLocaleHandler.isIndian(getActivity())) {
            // With no cached JSON, approved transformations are queried, shown, and then cached.
            // Once the cache exists, this query is not repeated here.
            if (data == null) {
                FirebaseFirestore.getInstance().collection("transformations").whereEqualTo("isApproved", "true").get()
                        .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(final QuerySnapshot queryDocumentSnapshots) {
                                List<FirebaseTransformation> list = queryDocumentSnapshots.toObjects(FirebaseTransformation.class);
                                TransformationAdapter adapter = new TransformationAdapter(getActivity(), list);
                                mTransFormationRecyclerView.setAdapter(adapter);
                                // Serialised with Gson after being shown, so the cache branch
                                // below can rebuild the same list.
                                Prefs.putString("trans_data", new Gson().toJson(list));
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("error");
                        // The card is hidden and nothing is cached, so the next view creation
                        // tries the query again.
                        view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
                    }
                });
            } else {
                // The TypeToken keeps the element type, so Gson builds FirebaseTransformation
                // objects rather than generic maps.
                List<FirebaseTransformation> list = new Gson().fromJson(data, new TypeToken<List<FirebaseTransformation>>() {
                }.getType());
                TransformationAdapter adapter = new TransformationAdapter(getActivity(), list);
                mTransFormationRecyclerView.setAdapter(adapter);
            }
        } else {
            view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
        }
    }

    /**
     * Opens the profile screen with the given request type and a fixed screen marker. The
     * book_free and request_call_btn buttons both call it with diet.
     */
    private void submitRequest(String type) {
        Intent mIntent = new Intent(getActivity(), ProfileActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("screen", "PCOS_HOME");
        startActivity(mIntent);
    }

    /**
     * Reads the whole indian_bp.json asset into memory as UTF-8 text. The buffer is sized from
     * available() and filled with a single read. Returns null if opening or reading throws.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("indian_bp.json");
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

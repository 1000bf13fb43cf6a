/*
 * Builds the diabetes diet home screen: it inflates a layout, fills its texts and wires buttons
 * that open purchase, profile, dialer, WhatsApp and recipe screens. Most state lives in the
 * easyprefs store, keyed by strings such as nation, hide_banner, install_date, lng and trans_data,
 * alongside the app's own purchase flag. Two Firestore queries fill the screen asynchronously:
 * sugar-conscious recipes for the segment view and approved transformation stories, the latter
 * cached as JSON under trans_data. A six-page plans pager shows child fragments built by
 * DiabetesFragmentItem. The fields view and mRecyclerViewSegmentViewBalanced are set in
 * onCreateView and read later by click and Firestore callbacks, so those callbacks rely on
 * onCreateView having run first.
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

public class DiabetesFragment extends Fragment implements Injectable {
    /**
     * Holds the transformation list so the Firestore success callback in getTransFormationData can
     * attach an adapter after the query returns.
     */
    private RecyclerView mTransFormationRecyclerView;
    /**
     * Root of the inflated layout; kept as a field because getTransFormationData and click
     * listeners look up views through it after onCreateView returns.
     */
    private View view;
    private RecyclerViewSegmentView mRecyclerViewSegmentViewBalanced;
    private int mSelectedIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's own root attributes are applied without a
        // parent to measure against.
        view = inflater.inflate(R.layout.diabetes_fragment, null);
        // The amber status bar is set here and again in onResume, so coming back to this fragment
        // restores the color another screen may have changed.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.amber));
        TextView dietLabel = view.findViewById(R.id.diet_label);
        TextView dietTags = view.findViewById(R.id.diet_tags);

        ImageView medical_icon = view.findViewById(R.id.medical_icon);
        medical_icon.setBackgroundResource(R.drawable.diabetes_icon);
        dietLabel.setText("Control Diabetes Naturally");
        dietTags.setText(getString(R.string.diabetes_tags));


        // Read once here; the close_banner button writes true under the same key, so the
        // request-a-call banner stays hidden on later visits.
        boolean hideBanner = Prefs.getBoolean("hide_banner", false);
        TextView help = ((TextView) view.findViewById(R.id.dieticn_help));
        help.setText(Html.fromHtml(getString(R.string.looking_weight_loss)));

        TextView banner_desc = view.findViewById(R.id.banner_desc);
        banner_desc.setText(Html.fromHtml(getString(R.string.let_transform)));

        TextView banner_second_desc = view.findViewById(R.id.banner_second_desc);
        banner_second_desc.setText(Html.fromHtml(getString(R.string.looking_weight_loss_desc)));
        // Purchase flag from the app's own Prefs class, distinct from the easyprefs Prefs used for
        // the other keys.
        boolean isDietPurchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
        TextView landing_screen_heading = view.findViewById(R.id.medical_banner_desc);

        ViewPager viewPager = view.findViewById(R.id.pager);
        // The nation check is case-insensitive because of toLowerCase; with no stored nation the
        // empty default fails the match.
        if (Prefs.getString("nation", "").toLowerCase().equals("india")) {
            view.findViewById(R.id.lng_layout).setVisibility(View.GONE);
        }
        // Runs before the rest of the setup because it only needs the view field, which is already
        // assigned above.
        getTransFormationData();
        view.findViewById(R.id.whats_app_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a WhatsApp send link whose text parameter is passed through Uri.encode so
                // spaces and the newlines become percent-escapes inside the query string.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?" +
                        "phone=" + "910000000000" + "&text=" + Uri.encode("Hi " + "\n" +
                        "I would like to know about how to control my medical condition with healthy diet" + "\n" +
                        "Please Help Me!" + "\n")
                );
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }
        });

        landing_screen_heading.setText(Html.fromHtml(getString(R.string.medical_condition)));

        int user_age = Prefs.getInt("user_age", 0);

        mRecyclerViewSegmentViewBalanced = view.findViewById(R.id.horizontal_segment_view_balenced);
        mRecyclerViewSegmentViewBalanced.setActivity(getActivity());
        // Tag is today's date in year-month-day form followed by $Breakfast; the see_all button
        // builds the same string for RecipeFragmentNew's arguments.
        String tag = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date()) + "$Breakfast";

        mRecyclerViewSegmentViewBalanced.setTag(tag);

        // The testimonial pager and the banner are set up only for users who have not bought the
        // diet and whose locale AppLocaleHandler reports as Indian; otherwise the layout's default
        // visibility applies.
        if (!isDietPurchased && AppLocaleHandler.isIndian(getActivity())) {
            view.findViewById(R.id.request_a_call_layout).setVisibility(hideBanner ? View.GONE : View.VISIBLE);
            ViewPager2 viewPagerTesimonial = view.findViewById(R.id.pager_home);
            viewPagerTesimonial.setAdapter(new ReviewSlider(getActivity()));
            TabLayout tabLayout = view.findViewById(R.id.tab_layout);
            // The mediator links tabs to pager pages one to one, and each tab gets empty text, so
            // the tabs show no labels.
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPagerTesimonial, (tab, tabPosition) -> tab.setText(""));
            tabLayoutMediator.attach();
        }


        // On the install day, count down to the end of the day
        CountDownView countDownView = view.findViewById(R.id.count_down);
        // Both the stored install date and today's date must be in day-month-year form for the
        // equality check to match.
        String install_date = Prefs.getString("install_date", null);
        if (install_date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String todays_date = dateFormat.format(new Date());
            if (todays_date.equals(install_date)) {
                // Target is 23:59:00 today. If it is now 22:59:00 then millisLeft is 3,600,000 ms,
                // one hour; at 23:59:30 it is -30,000 and Math.max clamps it to 0.
                Calendar mideNight = Calendar.getInstance();
                mideNight.set(Calendar.HOUR_OF_DAY, 23);
                mideNight.set(Calendar.MINUTE, 59);
                mideNight.set(Calendar.SECOND, 00);
                long end = mideNight.getTimeInMillis();
                Calendar now = Calendar.getInstance();
                long millisLeft = end - now.getTimeInMillis();
                long duration = (millisLeft);

                System.out.println("duration " + duration);
                countDownView.setStartDuration(Math.max(0, duration));
                countDownView.start();
            } else {
                // On any day but the install day, and when no install date is stored, the
                // countdown section is hidden rather than left at zero.
                view.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.count_down_layout).setVisibility(View.GONE);
        }

        view.findViewById(R.id.call_now_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("call_action", "");
                String mobile = "00000000000";
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobile));
                startActivity(intent);
            }
        });

        // Tapping anywhere on the countdown section opens the purchase page unconditionally,
        // unlike join_balanced_diet, which checks the purchase flag first.
        view.findViewById(R.id.count_down_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });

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
                // Read again at click time so a purchase made after the view was built stops the
                // purchase page from opening.
                boolean id_diet_purchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
                if (!id_diet_purchased) {
                    Intent intent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(intent);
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
                String tag = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date()) + "$Breakfast";

                bundle.putString("tag",tag);
                RecipeFragmentNew fragment = new RecipeFragmentNew();
                // The recipe fragment is added, not replaced, into R.id.container without a
                // back-stack entry, so it is drawn over whatever already sits in that container.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment);
                fragmentTransaction.commit();
            }
        });
        view.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest("diet");
            }
        });
        // Re-reads the purchase flag and hides the request-a-call banner for buyers, whatever
        // hide_banner says.
        isDietPurchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());
        if (isDietPurchased) {
            view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
        }

        RecyclerView recyclerViewLanguage = view.findViewById(R.id.language_list);
        setUpRecyclerViewHorizontal(recyclerViewLanguage, getActivity());
        // This later check decides the final visibility of the language row: shown only for a
        // stored nation of india in any letter case.
        if (Prefs.getString("nation", "").toLowerCase().equals("india")) {
            view.findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.lng_layout).setVisibility(View.GONE);
        }

        List<String> lngList = LanguageUtils.getLanguageList();
        LanguageAdapter adapter = new LanguageAdapter(LanguageUtils.getLanguageList());
        // indexOf returns -1 when the stored language is not in the list; with no stored value the
        // default English is looked up.
        int index = lngList.indexOf(Prefs.getString("lng", "English"));
        adapter.setLanguageClickListener(new LanguageAdapter.LanguageClickListener() {
            @Override
            public void languageItemClicked(int position) {
                // The chosen language is stored under lng, so the next creation of this screen
                // preselects it through the indexOf lookup above.
                String language = lngList.get(position);
                Prefs.putString("lng", language);
                FireBaseAnalyticsHandler.logEvent("lng_clicked", language);
                // Called with true whatever language was picked.
                mRecyclerViewSegmentViewBalanced.isHindiEnabled(true);
            }
        });
        recyclerViewLanguage.setAdapter(adapter);
        adapter.setSelectedIndex(index);

        view.findViewById(R.id.close_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.putBoolean("hide_banner", true);
                // Qualified with DiabetesFragment.this because the click parameter named view
                // hides the fragment's view field.
                DiabetesFragment.this.view.findViewById(R.id.request_a_call_layout).setVisibility(View.GONE);
            }
        });

        ViewPager viewPagerPlans = view.findViewById(R.id.pager_plans);
        // Pages are each half the pager's width (see getPageWidth), so two plan cards show side by
        // side with a 20-pixel gap.
        viewPagerPlans.setPageMargin(20);
        ScreenSlidePagerAdapterPlans screenSlidePagerAdapterPlans = new ScreenSlidePagerAdapterPlans(getChildFragmentManager());
        viewPagerPlans.setAdapter(screenSlidePagerAdapterPlans);


        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Asks for at most 20 documents whose query_array field contains the exact string
        // sugar-conscious; the match is case-sensitive.
        db.collection("recipe_data_healthy_diet_indian")
                .whereArrayContains("query_array", "sugar-conscious")
                .limit(20)
                .get()
                            .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // Each document is mapped to a RecipeHitsDetail and wrapped in a
                        // RecipeHitsForFragment, the type the segment view expects, keeping
                        // Firestore's result order.
                        List<RecipeHitsDetail> recipe = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                        List<RecipeHitsForFragment> list = new ArrayList<>();
                        for (int i = 0; i < recipe.size(); i++) {
                            RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
                            recipeHitsForFragment.setRecipe(recipe.get(i));
                            list.add(recipeHitsForFragment);
                        }
                        mRecyclerViewSegmentViewBalanced.setDataForRecyclerView(list, "");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure only a message is printed, so the recipe segment keeps
                        // whatever it showed before.
                        System.out.println("error");
                    }
                });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.amber));
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {

        // Vertical-looking name aside, both setup methods lay items out horizontally with a
        // divider decoration; this one is used for the transformation list.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setUpRecyclerViewHorizontal(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Serves six plan pages from DiabetesFragmentItem.newInstance, passing positions 0 to 5.
     */
    private class ScreenSlidePagerAdapterPlans extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapterPlans(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return DiabetesFragmentItem.newInstance(position);
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public float getPageWidth(int position) {
            // 0.5 makes each page take half the pager width, which is what lets two pages show at
            // once.
            return 0.5f;
        }

    }

    private void getTransFormationData() {
        mTransFormationRecyclerView = view.findViewById(R.id.transform_recyclerview);
        setUpRecyclerView(mTransFormationRecyclerView, getActivity());
        // Cached JSON list of transformations, written after the first successful query below.
        String trans_data = Prefs.getString("trans_data", null);

        // Both network availability and the Indian-locale check must hold even when a cache
        // exists; otherwise the whole transformation card is hidden.
        if (NetworkHelper.isOnline(getActivity()) && AppLocaleHandler.isIndian(getActivity())) {
            if (trans_data == null) {
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                // isApproved is compared with the string "true", so documents storing a boolean
                // true do not match.
                db.collection("transformations")
                        .whereEqualTo("isApproved", "true")
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                List<FirebaseTransformation> firebaseTransformations = queryDocumentSnapshots.toObjects(FirebaseTransformation.class);
                                TransformationAdapter transformationAdapter = new TransformationAdapter(getActivity(), firebaseTransformations);
                                mTransFormationRecyclerView.setAdapter(transformationAdapter);
                                // Caches the fetched list as JSON; once this key is set, this
                                // method reads the cache and makes no further query.
                                Prefs.putString("trans_data", new Gson().toJson(firebaseTransformations));
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                System.out.println("error");
                                // On failure the card is hidden, and nothing is cached, so the
                                // query is tried again the next time the view is built.
                                view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
                            }
                        });
            } else {
                // TypeToken keeps the List element type so Gson can rebuild FirebaseTransformation
                // objects rather than generic maps.
                Type type = new TypeToken<List<FirebaseTransformation>>() {
                }.getType();
                List<FirebaseTransformation> firebaseTransformations = new Gson().fromJson(trans_data, type);
                TransformationAdapter transformationAdapter = new TransformationAdapter(getActivity(), firebaseTransformations);
                mTransFormationRecyclerView.setAdapter(transformationAdapter);
            }
        } else {
            view.findViewById(R.id.transformation_cardview).setVisibility(View.GONE);
        }
    }

    /**
     * Keeps only the entries whose recipe health labels contain Sugar-Conscious with that exact
     * casing, preserving input order; an empty input gives an empty list.
     */
    private List<RecipeHitsForFragment> filterSugarConsiosRecipes(List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> listRecipesSugar = new ArrayList<>();
        for (int i = 0; i < mListRecipes.size(); i++) {
            RecipeHitsForFragment recipeHitsForFragment = mListRecipes.get(i);
            if (recipeHitsForFragment.getRecipe().getHealthLabels().contains("Sugar-Conscious")) {
                listRecipesSugar.add(recipeHitsForFragment);
            }
        }
        return listRecipesSugar;
    }

    /**
     * Opens the profile screen tagged with the PCOS_HOME screen name and the given request type;
     * both the book_free and the request_call_btn buttons pass diet.
     */
    private void submitRequest(String type) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("screen", "PCOS_HOME");
        startActivity(intent);
    }


    /**
     * Reads the whole indian_recipes.json asset into a UTF-8 string, sizing the buffer from
     * available(); on an IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("indian_recipes.json");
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

/*
 * Builds the recipe home screen as a fragment. onCreateView inflates the layout, labels the user's
 * current diet from the stored meal plan index, and wires each card to open MyRecipeListActivity
 * with one filter extra: type, calorie, chronic or dish. Every card also carries the fragment's
 * own arguments. The search box sends the typed text the same way as extra "q", and other icons
 * open the shopping list or favorites, or pop the back stack. Each time the fragment resumes,
 * onResume sends the user to MyDieteryPreferenceActivity until the diet_prefs flag is set and a
 * nationality is stored.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Hosted by an activity with a support fragment manager. Its arguments bundle is forwarded into
 * almost every intent it starts.
 */
public class MyRecipeActivity extends Fragment {

    /**
     * Search box. It is read inside the editor action listener when the user submits a search.
     */
    private EditText mSearchRecipeEditText;
    /**
     * Banner text that shows which diet the stored meal plan index maps to.
     */
    private TextView mImageLabel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root is not attached here; the fragment manager
        // attaches the returned view.
        View view = inflater.inflate(R.layout.my_recipe_new_activity, null);
        // Changes the host activity's window, not only this fragment's view.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
        mSearchRecipeEditText = view.findViewById(R.id.search_edittext);
        mImageLabel = view.findViewById(R.id.image_label);

        // Defaults to -1 when nothing is stored. That matches none of the branches below, so the
        // label keeps its layout text.
        int selectedDietPosition = Prefs.getInt("meal_plan_index", -1);

        // Example: an index of 4 shows "Balanced Diet" and writes no preferences. The same holds
        // for 0, 1 and 8.
        if (selectedDietPosition == 0 || selectedDietPosition == 1 || selectedDietPosition == 4 || selectedDietPosition == 8) {
            mImageLabel.setText("You are on Balanced Diet");
        }
        if (selectedDietPosition == 3) {
            mImageLabel.setText("You are on Low Carb diet");
            // Indices 3 and 2 also overwrite selected_diet and pass null for allergies_array. They
            // do this each time the view is created, not only when the plan changes.
            Prefs.putString("selected_diet", "low-carb");
            Prefs.putStringSet("allergies_array", null);
        }
        if (selectedDietPosition == 2) {
            mImageLabel.setText("You are on High Protein diet");
            Prefs.putString("selected_diet", "high-protein");
            Prefs.putStringSet("allergies_array", null);
        }
        // Index 5 only changes the label. Any other value, such as 6 or 7, leaves the label
        // unchanged.
        if (selectedDietPosition == 5) {
            mImageLabel.setText("You are on Keto diet");
        }


        view.findViewById(R.id.breakfast_cardview_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_breakfast_card_clicked", "");

                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("type", "Breakfast");
                // This handler checks the arguments for null before copying them.
                Bundle args = getArguments();
                if (args != null) {
                    // putExtras merges the arguments into the intent, so a "type" key in the
                    // arguments would replace the one set just above.
                    intent.putExtras(args);
                }
                startActivity(intent);
            }
        });

        view.findViewById(R.id.lunch_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_lunch_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("type", "Lunch");
                // The fragment's arguments are copied after the meal type, the same way as in the
                // breakfast handler.
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.snack_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_snack_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("type", "Snack");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.dinner_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_dinner_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("type", "Dinner");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.item_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_cfirst_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                // Calorie filters are passed as "low-high" range strings. The eight cards cover 50
                // to 1000 in adjacent buckets.
                intent.putExtra("calorie", "50-100");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.item_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_csecond_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("calorie", "100-200");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.item_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_cthird_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("calorie", "200-300");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.item_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_cfourth_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("calorie", "300-400");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.item_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_cfifth_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("calorie", "400-500");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.item_six).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_csixth_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("calorie", "500-600");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.item_seven).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_cseventh_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("calorie", "600-700");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.item_eight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_ceight_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                // The last bucket is wider than the others, spanning 700 to 1000 instead of 100.
                intent.putExtra("calorie", "700-1000");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });
        view.findViewById(R.id.pcos_cardview_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_pcos_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                // This card sits inside the chronic condition section, which is only visible when
                // the locale and gender check near the end of this method passes.
                intent.putExtra("chronic", "pcos");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.diet_prefernces).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyDieteryPreferenceActivity.class);
                // The preference screen receives the same "type" extra that onResume sends when it
                // opens this screen automatically.
                intent.putExtra("type", "Dinner");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.salad_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_salad_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                // Dish cards pass a "dish" extra instead of "type" or "calorie", so each list
                // request carries one kind of filter plus the forwarded arguments.
                intent.putExtra("dish", "Salad");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });
        view.findViewById(R.id.egg_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_egg_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("dish", "Egg");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });


        view.findViewById(R.id.cereals_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other dish cards, this one and the next two log no analytics event
                // before opening the list.
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("dish", "Cereals");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.prep_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("dish", "Preps");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.drink_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("dish", "Drinks");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.starter_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("recipe_starter_card_clicked", "");
                Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                intent.putExtra("dish", "Starter");
                intent.putExtras(getArguments());
                startActivity(intent);
            }
        });

        mSearchRecipeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Other actions return false so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = mSearchRecipeEditText.getText().toString();

                    FireBaseAnalyticsHandler.logEvent("recipe_searched", search);

                    Bundle bundle = new Bundle();
                    bundle.putString("nation", AppLocaleHandler.getCountryName((getActivity())).trim().toLowerCase());
                    bundle.putString("recipe_query", search.toLowerCase());

                    Intent intent = new Intent(getActivity(), MyRecipeListActivity.class);
                    // The raw typed text is sent, without lowercasing or trimming, and an empty
                    // query is passed through as well.
                    intent.putExtra("q", search);
                    intent.putExtras(getArguments());
                    startActivity(intent);
                    // Returning true consumes the action, so the keyboard does not process it
                    // again.
                    return true;
                }
                return false;
            }
        });

        view.findViewById(R.id.shopping_list_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("my_shopping_recipe_clicked", "");
                Intent intent = new Intent(getActivity(), ShoppingListActivity.class);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the host activity's fragment back stack instead of finishing the activity.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        view.findViewById(R.id.favorite_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("my_fav_recipe_clicked", "");
                // Reuses the host activity's own intent object. Any extras already on it travel to
                // FavoriteRecipeActivity together with "tag", and setClass redirects it there.
                Intent intent = getActivity().getIntent();
                // Reads the arguments without a null check, so this path expects the fragment to
                // have been given arguments.
                intent.putExtra("tag", getArguments().getString("tag"));
                intent.setClass(getActivity(), FavoriteRecipeActivity.class);
                startActivity(intent);
            }
        });

        // The chronic condition section shows only when the locale is Indian and the stored flag
        // says female. An unset flag defaults to false, which hides it.
        boolean isFemale = Prefs.getBoolean("is_female", false);
        if (AppLocaleHandler.isIndian(getActivity()) && isFemale) {
            view.findViewById(R.id.chronic_condition_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.chronic_condition_layout).setVisibility(View.GONE);
        }

        // Only Indian locales get this hint; all others keep the hint from the layout.
        if(AppLocaleHandler.isIndian(getActivity())) {
            mSearchRecipeEditText.setHint("Search recipe e.g idli, rajma, paneer, dosa etc");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nationality comes from the app's own Prefs class, which is distinct from the easyprefs
        // Prefs imported above.
        String nation = com.jalrorex.healthydiet.prefs.Prefs.getNationality(getActivity());
        boolean showDietryPreferences = Prefs.getBoolean("diet_prefs",false);
        // Example: while diet_prefs is false, every resume opens the preference screen. Returning
        // from that screen resumes this fragment again, so it keeps reopening until the flag is
        // saved and the nationality is non-empty.
        if(!showDietryPreferences || nation.equals("")){
            Intent intent = new Intent(getActivity(), MyDieteryPreferenceActivity.class);
            intent.putExtra("type", "Dinner");
            // Null-checked here, unlike most card handlers.
            Bundle args = getArguments();
            if (args != null) {
                intent.putExtras(args);
            }
            startActivity(intent);
        }
    }
}

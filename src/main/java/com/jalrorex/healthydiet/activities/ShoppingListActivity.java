/*
 * Displays the saved grocery list through an injected ShoppingListPresenter, whose view callbacks
 * are allItems and deleted. onCreate registers this activity as the presenter's view, then starts
 * fetchAll behind a progress dialog. allItems builds the row adapter and wires the update, delete
 * and open-recipe actions. For users whose stored nation is India, a horizontal language picker
 * also writes the chosen language to preferences and redraws the rows.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.LanguageAdapter;
import com.jalrorex.healthydiet.adapters.ShoppingListAdapter;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.ShoppingListModel;
import com.jalrorex.healthydiet.presentar.ShoppingListPresenter;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.jalrorex.healthydiet.widget.LanguageUtils;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ShoppingListActivity extends AppCompatActivity
    implements ShoppingListPresenter.ShoppingListView {

  @Inject ShoppingListPresenter mShoppingListPresenter;
  private RecyclerView mShoppingListRecyclerView;
  private ShoppingListAdapter shoppingListAdapter;
  @Inject public ProgressDialogHandler mProgressDialogHandler;
  private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shopping_list_activity);
    MyExceptionHandler.applyException(this);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

    toolbar.setTitle(getString(R.string.grocery_list));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    RecyclerView languageListRecyclerView = (RecyclerView) findViewById(R.id.language_list);
    setUpRecyclerViewHorizontal(languageListRecyclerView,ShoppingListActivity.this);
    // This Prefs is the easyprefs library and not the app's own Prefs class. The nation check
    // ignores case.
    if (Prefs.getString("nation", "").toLowerCase().equals("india")) {
      findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.lng_layout).setVisibility(View.GONE);
    }
    // The list and the adapter come from two separate getLanguageList calls. Click positions are
    // looked up in list, so both calls must return the same order.
    List<String> list = LanguageUtils.getLanguageList();
    LanguageAdapter languageAdapter = new LanguageAdapter(LanguageUtils.getLanguageList());
    // If the stored language is not in the list, indexOf gives -1 and that value is passed to
    // setSelectedIndex.
    int currentlySelectedLanguageIndex =
        list.indexOf(Prefs.getString("lng", "English"));
    languageAdapter.setLanguageClickListener(new LanguageAdapter.LanguageClickListener() {
      @Override public void languageItemClicked(int selectedLanguageIndex) {
        String selectedLanguage = list.get(selectedLanguageIndex);
        Prefs.putString("lng", selectedLanguage);

        // This relies on allItems having already created shoppingListAdapter, so the rows redraw
        // with the newly stored language.
        shoppingListAdapter.notifyDataSetChanged();
        FireBaseAnalyticsHandler.logEvent("lng_clicked", selectedLanguage);
      }
    });
    languageListRecyclerView.setAdapter(languageAdapter);
    languageAdapter.setSelectedIndex(currentlySelectedLanguageIndex);

    toolbar.setNavigationOnClickListener(view -> finish());

    // The view is registered before fetchAll so the presenter has a target for its allItems
    // callback.
    mShoppingListPresenter.setShoppingListView(this);

    mShoppingListRecyclerView = (RecyclerView) findViewById(R.id.shopping_list);
    // The dialog is dismissed in allItems once the data arrives.
    mProgressDialogHandler.showProgressDialog(this);
    mShoppingListPresenter.fetchAll(this);
    if (Prefs.getString("nation", "").toLowerCase().equals("india")) {
      findViewById(R.id.lng_layout).setVisibility(View.VISIBLE);
    }
  }

  public void setUpRecyclerViewHorizontal(RecyclerView recyclerView, Context context) {
    recyclerView.setHasFixedSize(false);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  @Override public void allItems(List<ShoppingListModel> shoppingListModels) {
    mProgressDialogHandler.dismissDialog();
    // On an empty list the placeholder is shown, but an adapter is still built and attached below.
    if(shoppingListModels.size() == 0) {
      View placeHolder = findViewById(R.id.place_holder_layout);
      placeHolder.setVisibility(View.VISIBLE);
    }
    shoppingListAdapter = new ShoppingListAdapter(this, shoppingListModels);
    shoppingListAdapter.setmRecyclerViewEventListener(new ShoppingListAdapter.RecyclerViewEventListener() {
      // A delete is not sent to the presenter at once; it first goes through the confirmation
      // dialog.
      @Override public void delete(int deleteId) {
        raiseDialogForDelete(deleteId);
      }

      @Override public void update(ShoppingListModel shoppingListModel) {
        mShoppingListPresenter.update(shoppingListModel);
      }

      @Override public void clickItem(int positon, ImageView view) {
        Bundle bundle = new Bundle();

        CalendarUtils.DateOnlyCalendar.today();

        SimpleDateFormat toDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        final String todayDate = toDateFormat.format(new Date());
        // The detail screen receives the row's recipe and hits objects, marked as coming from the
        // shopping list and not as a pro recipe. "Image_name" carries the thumbnail's transition
        // name.
        bundle.putSerializable("recipe",shoppingListModels.get(positon).getHits().getRecipe());
        bundle.putSerializable("hits",shoppingListModels.get(positon).getHits());
        bundle.putBoolean("is_pro_recipe", false);
        bundle.putBoolean("is_from_shopping", true);
        bundle.putString("Image_name", ViewCompat.getTransitionName(view));
        final Intent intent = new Intent(getApplicationContext(), RecipeDetailNewActivity.class);
        intent.putExtras(bundle);

        // Pairing the tapped image with its transition name lets the detail screen animate the
        // shared element.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            ShoppingListActivity.this,
            view,
            ViewCompat.getTransitionName(view));

        startActivity(intent, options.toBundle());
      }
    });

    mShoppingListRecyclerView.setAdapter(shoppingListAdapter);
  }

  /**
   * After a delete, the screen restarts a fresh instance of itself and finishes, which reloads the
   * list through onCreate.
   */
  @Override public void deleted() {
    Intent intent = new Intent(getApplicationContext(),ShoppingListActivity.class);
    startActivity(intent);
    finish();
  }

  /**
   * The custom dialog calls the presenter's delete only on its delete button, then dismisses. The
   * presenter's deleted callback later restarts the screen.
   */
  private void raiseDialogForDelete(int deleteId) {
    AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingListActivity.this);

    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View dialogView = inflater.inflate(R.layout.shopping_list_delete_dialog, null);
    final Button delete = (Button) dialogView.findViewById(R.id.delete);
    final Button no = (Button) dialogView.findViewById(R.id.no);
    builder.setView(dialogView);
    final AlertDialog dialog = builder.create();
    delete.setOnClickListener(view -> {
      mShoppingListPresenter.delete(deleteId);
      dialog.dismiss();
    });

    no.setOnClickListener(view1 -> {
      dialog.dismiss();
    });
    dialog.show();
  }

  /**
   * Lets ViewPump intercept view inflation for this screen.
   */
  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }
}

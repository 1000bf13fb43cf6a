package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import compat.ContextHelper;
import events.DataCollectionListener;

/**
 * Holds the data collection setting. The value is read from the SharedPreferences under the
 * "com.google.firebase.common.prefs:" namespace, falling back to the manifest meta-data.
 */
public class DataCollectionConfig {
  // Keys for user preferences
  private static final String DATA_COLLECTION_DEFAULT_ENABLED =
      "firebase_data_collection_default_enabled";
  /**
   * All fields are set once in the constructor except dataCollectionEnabled, which is assigned
   * from getInitialDataCollectionState and not re-read afterwards.
   */
  public final Context context;
  public final SharedPreferences prefs;
  public final DataCollectionListener callbacks;
  public boolean dataCollectionEnabled;

  /**
   * Creates the config and reads the initial data collection state.
   *
   * @param context that object is created in
   */
  public DataCollectionConfig(Context context, String persistenceKey, DataCollectionListener callbacks) {
    Object lock = ContextHelper.LOCK;
    this.context = ContextHelper.ContextProvider.getContext(context);

    // The persistenceKey is part of the preferences file name, so each key keeps its own stored
    // setting.
    prefs =
        this.context.getSharedPreferences("com.google.firebase.common.prefs:"+persistenceKey, Context.MODE_PRIVATE);
    this.callbacks = callbacks;
    dataCollectionEnabled = getInitialDataCollectionState();
  }

  /**
   * Get the initial value of dataCollectionDefaultEnabled.
   *
   * <p>Get the initial value of dataCollectionDefaultEnabled by checking for local value. If there
   * is no local value, then check the global manifest value. If there is none, then the default
   * return value is true, enabling data collection on init.
   *
   * @return true if data collection is enabled
   */
  private boolean getInitialDataCollectionState() {
    // Stays true when neither a stored value nor a manifest entry exists.
    boolean initialDataCollectionState = true;
    // Checking contains first lets a stored value, true or false, take precedence over the
    // manifest.
    if (prefs.contains(DATA_COLLECTION_DEFAULT_ENABLED)) {
      // If there is a saved value on initialization, use that
      initialDataCollectionState = prefs.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED, true);
    } else {
      // If there is no saved state then check the manifest meta-data. If the package can't be
      // found, silently keep the default.
      try {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
          ApplicationInfo ai =
              pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          // metaData is null when the application declares no meta-data at all.
          if (ai != null
              && ai.metaData != null
              && ai.metaData.containsKey(DATA_COLLECTION_DEFAULT_ENABLED)) {
            // Bundle.getBoolean yields false if the entry is not a boolean.
            initialDataCollectionState = ai.metaData.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED);
          }
        }
      } catch (PackageManager.NameNotFoundException ignored) {
      }
    }
    return initialDataCollectionState;
  }
}

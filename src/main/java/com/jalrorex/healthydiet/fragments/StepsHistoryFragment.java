/*
 * Shows a scrolling day-by-day history of steps and workout calories, with steps from Google Fit
 * or Fitbit and workout entries from the injected WorkoutHistoryPresenter. onCreateView picks the
 * step source from Prefs and asks the presenter for a batch of days, and the presenter answers
 * through workoutHistory. For Google Fit, getSteps steps mCalendar back one day per History API
 * read, and printData stores each day's total and starts the next read until one total exists for
 * each day of the batch. Fitbit instead returns a month of steps in a single response.
 * updateAdapter turns steps and workout lists into rows, and the scroll listener asks for five
 * more days at the end of the list, guarded by the loading flag.
 */
package com.jalrorex.healthydiet.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.fasting.ui.tips.StepsTimeLineFragment;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddGoalActivity;
import com.jalrorex.healthydiet.adapters.StepsTrackerRecyclerViewAdapter;
import com.jalrorex.healthydiet.api.AccessToken;
import com.jalrorex.healthydiet.api.LoginService;
import com.jalrorex.healthydiet.api.ServiceGenerator;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.StepsAndWorkoutHistoryData;
import com.jalrorex.healthydiet.model.fitbit.ActivitiesStepsItem;
import com.jalrorex.healthydiet.model.fitbit.FitBitResponse;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.WorkoutHistoryPresenter;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.DateUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the presenter's view interface so that batches of per-day workout lists arrive in
 * workoutHistory. The fields belong to the fragment rather than its view, so they keep their
 * contents when the view is rebuilt; that is why onCreateView clears the lists before fetching.
 */
public class StepsHistoryFragment extends Fragment implements Injectable,
    WorkoutHistoryPresenter.WorkoutHistoryPresenterView {

  @Inject
  public WorkoutHistoryPresenter mWorkoutHistoryPresenter;

  /**
   * Captured in onAttach and used as the Context for Prefs, the Fitness clients and the adapter.
   */
  private Activity mActivity;

  private RecyclerView mStepsHistoryRecyclerView;

  /**
   * Day cursor for Google Fit reads. It starts at tomorrow and moves back mStspeIndex days before
   * each read, and it carries on from where the previous batch stopped.
   */
  private Calendar mCalendar;

  @Inject
  public ProgressDialogHandler mProgressBarDialogHandler;

  /**
   * Request code passed to GoogleSignIn.requestPermissions; the permission result is delivered
   * back to this fragment under this code.
   */
  private static final int REQUEST_OAUTH_REQUEST_CODE = 0x1001;

  public static final String TAG = "StepCounter";

  private GoogleApiClient mGoogleApiClient;

  private TextView mConnectedInfo;

  private TextView mLoadingDataTextView;

  private TextView mStepsAndWorkoutGoalValueTextView;

  private TextView mKclLabelTextView;

  private Button mAddWorkoutGoalButton;

  private TextView mWorkoutAndStepsInfoTextView;

  private TextView mGraphsWillNotShownTextView;

  private StepsTrackerRecyclerViewAdapter stepsTrackerRecyclerViewAdapter;

  private Button mConnectionButton;

  /**
   * Loaded from Prefs in onCreateView and set to false by the disconnect branch of the connection
   * button.
   */
  private boolean mIsConnectedToFit;

  private LinearLayout mLinearLayout;

  /**
   * Rows shown by the adapter; updateAdapter only appends to this list and never removes rows.
   */
  private ArrayList<StepsAndWorkoutHistoryData> stepsAndWorkoutHistoryDataList;

  /**
   * Step totals for the batch being read, one per day, added in read order (newest day first).
   * printData compares its size with mUpdateDataList to decide when the batch is complete.
   */
  private List<Integer> mStepsList = new ArrayList<>();

  /**
   * Ninety day labels filled by getDaysList. The scroll listener also uses its size as the limit
   * on how many days may be loaded.
   */
  private List<String> mDateList = new ArrayList<>();

  /**
   * Running step sum for the single day whose response printData is handling; it is reset at the
   * start of each call.
   */
  private int total = 0;

  private LinearLayoutManager mLinearLayoutManager;

  /**
   * Scratch values for the end-of-list check in the scroll listener.
   */
  int visibleItemCount, totalItemCount, pastVisiblesItems;

  /**
   * True from the moment a scroll triggers a load until printData has a total for every day of the
   * new batch. While it is true, further scrolls don't request more data.
   */
  private boolean loading = false;

  /**
   * Workout lists for every day loaded so far, added batch by batch. Index i is paired with row i.
   */
  private List<List<StepsAndExerciseData>> mListOfStepsExerciseData = new ArrayList<>();

  /**
   * Only the latest batch from the presenter; its size sets how many Google Fit day reads make up
   * one batch.
   */
  private List<List<StepsAndExerciseData>> mUpdateDataList = new ArrayList<>();

  /**
   * Number of days mCalendar moves back before each Google Fit read.
   */
  private int mStspeIndex = 1;

  /**
   * The ACTIVITY_RECOGNITION runtime permission only has to be requested on Android 10 (Q) and
   * later.
   */
  private boolean runningQOrLater =
      android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.mActivity = activity;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    requireActivity().setTheme(R.style.AppThemeRed);

    // Inflated without a parent, so layout_ attributes on the layout's root element are not
    // applied.
    View view = inflater.inflate(R.layout.steps_history, null);

    // Log screen view to analytics
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
    FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    // Dismissed here on entry; updateAdapter dismisses it again once rows are built.
    mProgressBarDialogHandler.dismissDialog();
    // Must be registered before any fetchData call, because the presenter delivers its results
    // through this fragment's workoutHistory.
    mWorkoutHistoryPresenter.setWorkoutHistoryPresenterView(this);

    mStepsHistoryRecyclerView = (RecyclerView) view.findViewById(R.id.steps_tracker_recyclerview);
    mLoadingDataTextView = (TextView) view.findViewById(R.id.loading_data);
    mLoadingDataTextView.setVisibility(View.GONE);
    // Must run before the scroll listener is added, because that listener reads
    // mLinearLayoutManager.
    setUpRecyclerView(mStepsHistoryRecyclerView, mActivity);

    Toolbar toolbar = view.findViewById(R.id.toolbar);
    toolbar.setBackgroundResource(R.color.new_intermi_blue);
    toolbar.setTitle("My Activity Timeline");
    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (getActivity() != null) {
          getActivity().getSupportFragmentManager().popBackStack();
        }
      }
    });

    stepsAndWorkoutHistoryDataList = new ArrayList<>();

    mCalendar = Calendar.getInstance();
    // Starts at tomorrow because getSteps moves back one day before each read, so the first read
    // is today, the next yesterday, and so on.
    mCalendar.add(Calendar.DAY_OF_YEAR, 1);
    mConnectedInfo = (TextView) view.findViewById(R.id.connected_with);
    mConnectionButton = (Button) view.findViewById(R.id.connect_to_fit);
    mLinearLayout = (LinearLayout) view.findViewById(R.id.place_holder);

    mWorkoutAndStepsInfoTextView = (TextView) view.findViewById(R.id.steps_and_workout_goal_info);
    mStepsAndWorkoutGoalValueTextView = (TextView) view.findViewById(R.id.workout_goal);
    mAddWorkoutGoalButton = (Button) view.findViewById(R.id.add_workout_goal);
    mKclLabelTextView = (TextView) view.findViewById(R.id.kcl_label);
    String calUnit =CalUtils.getCalUnit(mActivity);
    mKclLabelTextView.setText(calUnit);
    mGraphsWillNotShownTextView = (TextView) view.findViewById(R.id.graphs_will_not_shown);

    // With Google Fit connected, the connection is renewed (after the permission check on Q and
    // later) and the presenter is asked for workout data; its reply in workoutHistory then starts
    // the day-by-day step reads.
    mIsConnectedToFit = Prefs.getIsGoogleFitConnected(mActivity);
    if (mIsConnectedToFit) {

      mConnectionButton.setText(getString(R.string.connect));
      mConnectedInfo.setText(getString(R.string.conected_with_fit));

      if (runningQOrLater) {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
          // Dexter asks for the permission, and only a grant goes on to connectToGoogleFit.
          Dexter.withContext(getActivity())
              .withPermission(Manifest.permission.ACTIVITY_RECOGNITION)
              .withListener(new PermissionListener() {
                @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                  connectToGoogleFit();
                }

                // After a denial there is no Google Fit subscription, but the presenter fetch
                // below still runs.
                @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                  Toast.makeText(getActivity(), "Permission Denied, Without permission you can not track steps", Toast.LENGTH_LONG).show();

                }

                // The token isn't used here, so the user only sees the toast and the request goes
                // no further.
                @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                  Toast.makeText(getActivity(), "Go to app setting and allow Physical Activity Permission", Toast.LENGTH_LONG).show();
                }
              }).check();
        } else {
          connectToGoogleFit();
        }
      } else {
        connectToGoogleFit();
      }

      // Call Step API
      mWorkoutHistoryPresenter.clearList();
      mListOfStepsExerciseData.clear();
      mStepsList.clear();
      mDateList.clear();
      total = 0;
      mWorkoutHistoryPresenter.fetchData(mCalendar.getTime());
    } else if (Prefs.getIsFitBITEnabled(mActivity)) {
      // The Fitbit path hides the placeholder at once; on the Google Fit path getSteps hides it
      // when the reads begin.
      mLinearLayout.setVisibility(View.GONE);
      //Call FitBit API
      mWorkoutHistoryPresenter.clearList();
      mListOfStepsExerciseData.clear();
      mStepsList.clear();
      mDateList.clear();
      total = 0;
      mWorkoutHistoryPresenter.fetchData(mCalendar.getTime());
    } else {
      // With no step source, workoutHistory gets the presenter's data but reads no steps, so
      // updateAdapter is never reached and no rows appear.
      mWorkoutHistoryPresenter.fetchData(mCalendar.getTime());
      mProgressBarDialogHandler.dismissDialog();
      mConnectionButton.setText(getString(R.string.connect));
      mConnectedInfo.setText(getString(R.string.conected_with_fit));
    }

    // When connected, disconnects by disabling Fit for the last signed-in account and clearing the
    // stored flag. Otherwise it runs the same permission-and-subscribe flow as on entry.
    mConnectionButton.setOnClickListener(clickedView -> {
      if (mIsConnectedToFit) {

        GoogleSignInAccount account =
            GoogleSignIn.getLastSignedInAccount(mActivity);
        Fitness.getConfigClient(mActivity, account).disableFit();
        mIsConnectedToFit = false;
        mConnectionButton.setText(getString(R.string.connect));
        mConnectedInfo.setText(getString(R.string.conected_with_fit));
        Prefs.setIsGoogleFitConnected(mActivity,false);
      } else {
        connectToGoogleFit();
      }
    });

    // Converts the step goal to calories at 0.045 per step and adds the workout goal, truncating
    // the sum to int. For example, 8000 steps gives 360, and with a workout goal of 150 the total
    // is 510.
    double kclValue = Prefs.getDailyStepsGoalValue(mActivity) * 0.045;

    int stepsAndWorkoutTotalValue = (int) (kclValue + Prefs.getDailyWorkoutGoalValue(mActivity));

    // A total of 0 means neither goal is set, so the button to add goals is shown instead of a
    // value.
    if (stepsAndWorkoutTotalValue == 0) {
      mAddWorkoutGoalButton.setVisibility(View.VISIBLE);
      mWorkoutAndStepsInfoTextView.setText(
          "You have not added your steps and workout goal");

      mKclLabelTextView.setVisibility(View.GONE);

      mStepsAndWorkoutGoalValueTextView.setVisibility(View.GONE);
    } else {

      mGraphsWillNotShownTextView.setVisibility(View.GONE);

      // The stored total is converted to the unit shown in mKclLabelTextView before it is
      // displayed.
      int convertedCalorie = CalUtils.getConvertedCalorie(mActivity, stepsAndWorkoutTotalValue);
      mStepsAndWorkoutGoalValueTextView.setText(String.valueOf(convertedCalorie));
      mWorkoutAndStepsInfoTextView.setText("Your Steps and workout goal");
      mAddWorkoutGoalButton.setVisibility(View.GONE);
      mStepsAndWorkoutGoalValueTextView.setVisibility(View.VISIBLE);
      mKclLabelTextView.setVisibility(View.VISIBLE);
    }

    mAddWorkoutGoalButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(mActivity, AddGoalActivity.class);
        startActivity(intent);
      }
    });
    mStepsHistoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls are checked; upward scrolls never start a load.
        if (dy > 0) //check for scroll down
        {
          visibleItemCount = mLinearLayoutManager.getChildCount();
          totalItemCount = mLinearLayoutManager.getItemCount();
          pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

          if (!loading) {
            // Fires when the last adapter item is visible. For example, with 10 items and 4
            // visible starting at position 6, 4 + 6 >= 10 starts a load.
            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
              loading = true;
              // Both batch lists are emptied before the new batch arrives; otherwise printData
              // would count totals from the previous batch toward the new one.
              mUpdateDataList.clear();
              mStepsList.clear();
              // The presenter adds the next five days, and workoutHistory reads their steps. Fitbit
              // answers its whole month at once, and the day labels end at 90 days, so neither
              // asks for more.
              if (!Prefs.getIsFitBITEnabled(mActivity)
                  && mListOfStepsExerciseData.size() + 5 <= mDateList.size()) {
                mWorkoutHistoryPresenter.loadNextFive();
              }
            }
          }
        }
      }
    });

    // The button is only hidden when the view is built; its click handler is attached either way.
    if (!mIsConnectedToFit) {
      view.findViewById(R.id.change_goal_button).setVisibility(View.GONE);
    }

    view.findViewById(R.id.change_goal_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The timeline is added on top of this fragment in R.id.container and put on the back
        // stack, so Back returns here.
        StepsTimeLineFragment fragment = new StepsTimeLineFragment();

        FragmentTransaction fm = requireActivity().getSupportFragmentManager().beginTransaction();
        fm.add(R.id.container, fragment);
        fm.addToBackStack(null);
        fm.commit();
      }
    });

    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Set on every resume, so the colour is restored whenever the fragment returns to the
    // foreground.
    requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.new_intermi_blue));
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(false);

    //Apply exception handler
    MyExceptionHandler.applyException(getActivity());
  }

  /**
   * Reads Fitbit's month of daily steps on the io scheduler and handles the reply on the main
   * thread. A 200 reply goes straight to updateAdapter, and a 401 starts refreshToken, which calls
   * this method again once it has a new token. Other status codes and errors are only printed or
   * ignored.
   */
  private void getFitBitSteps() {

    String fitbitUserId = Prefs.getFitbitUserId(mActivity);

    System.out.println("User Id : " + fitbitUserId);
    LoginService apiService =
        ServiceGenerator.createServiceForSteps(LoginService.class, Prefs.getFitBitToken(mActivity));

    // The user id is read from Prefs again here, so a refresh that has just stored a new id is
    // picked up on the retry.
    apiService.getFitBitStepsForMonth(Prefs.getFitbitUserId(mActivity))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Response <FitBitResponse>>() {
          @Override public void onError(Throwable e) {
            e.printStackTrace();
          }

          @Override public void onNext(Response <FitBitResponse> fitBitResponseResponse) {

            // body() is only read after a 200; for a 401 the body is not read at all.
            if(fitBitResponseResponse.code() == 200) {
              List<ActivitiesStepsItem> activitiesSteps = fitBitResponseResponse.body().getActivitiesSteps();
              updateAdapter(activitiesSteps);
            }else if(fitBitResponseResponse.code() == 401){//Unauthorized
              //Refresh Token
              refreshToken();
            }
          }

          @Override public void onCompleted() {

          }
        });
  }

  private void refreshToken(){
    LoginService loginService =
        ServiceGenerator.createService(LoginService.class,
            "YOUR_FITBIT_CLIENT_ID",
            "YOUR_FITBIT_CLIENT_SECRET");
    // Exchanges the stored refresh token for a new access token using the refresh_token grant.
    Observable<Response<AccessToken>> token =  loginService.refreshToken("refresh_token",Prefs.getFitBitRefreshToken(mActivity));
    token.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Response<AccessToken>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            System.out.println("gfdg");
          }

          @Override public void onNext(Response<AccessToken> accessTokenResponse) {
                  // On success the new token and user id are stored, Fitbit is marked as the
                  // active source, Google Fit is marked off, and the steps request is retried. A
                  // failed refresh leaves Prefs unchanged and makes no retry.
                  if(accessTokenResponse.code() == 200){
                    Prefs.setFitbitToken(mActivity.getApplicationContext(), accessTokenResponse.body().getAccess_token());
                    Prefs.setFitbitUserId(mActivity.getApplicationContext(), accessTokenResponse.body().getUser_id());
                    Prefs.setIsFitBitConnect(mActivity.getApplicationContext(), true);
                    Prefs.setIsGoogleFitConnected(mActivity.getApplicationContext(), false);
                    getFitBitSteps();
                  }
          }
        });
  }

  /**
   * Keeps the LinearLayoutManager in mLinearLayoutManager because the scroll listener needs its
   * item counts and first visible position.
   */
  public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
    recyclerView.setHasFixedSize(false);
    mLinearLayoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(mLinearLayoutManager);
    // Only drawing is suppressed; getItemOffsets is not overridden, so the decoration's item
    // offsets still apply.
    recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

      @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers are not drawn
      }
    });

    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  /**
   * Nothing happens when no Google account has signed in. Otherwise, missing Fitness permissions
   * for step-count deltas are requested; if they are already granted, it goes straight to
   * subscribe.
   */
  private void connectToGoogleFit() {

    if (GoogleSignIn.getLastSignedInAccount(requireActivity()) != null) {
      FitnessOptions fitnessOptions =
          FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_DELTA, 0).build();
      if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(requireActivity()), fitnessOptions)) {
        GoogleSignIn.requestPermissions(this, REQUEST_OAUTH_REQUEST_CODE,
            GoogleSignIn.getLastSignedInAccount(mActivity), fitnessOptions);
      } else {
        subscribe();
      }
    }
  }

  /**
   * Subscribes the signed-in account to cumulative step recording. Only a successful subscription
   * stores the connected flag in Prefs and updates the labels; a failure is only logged.
   */
  public void subscribe() {
    if (GoogleSignIn.getLastSignedInAccount(requireActivity()) != null) {
      Fitness.getRecordingClient(mActivity,
          GoogleSignIn.getLastSignedInAccount(requireActivity()))
          .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
          .addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
              Log.i(TAG, "Successfully subscribed!");
              Prefs.setIsGoogleFitConnected(mActivity,true);
              mConnectionButton.setText(mActivity.getString(R.string.connect));
              mConnectedInfo.setText(mActivity.getString(R.string.conected_with_fit));
            } else {
              Log.w(TAG, "There was a problem subscribing.", task.getException());
            }
          });
    }
  }

  /**
   * Callback used by printData to start reading the next day.
   */
  public interface StepsListener {
    void stepFetched();
  }

  /**
   * Moves mCalendar back one day and reads that day. The listener calls getSteps again after each
   * result, so reads run one at a time until printData stops the chain.
   */
  private void getSteps() {

    mLinearLayout.setVisibility(View.GONE);

    mCalendar.add(Calendar.DAY_OF_YEAR, -mStspeIndex);
    readHistoryData(mCalendar.getTime(), new StepsListener() {

      @Override public void stepFetched() {
        getSteps();
      }
    });
  }

  /**
   * The returned Task is not used by getSteps; results are handled in the listeners. A failed read
   * is only logged, so stepFetched is not called, the chain stops and loading stays true.
   */
  private Task<DataReadResponse> readHistoryData(Date date, StepsListener stepsLitener) {

    // Begin by creating the query.
    DataReadRequest readRequest = queryFitnessData(date);

    // Invoke the History API to fetch the data with the query
    return Fitness.getHistoryClient(mActivity,
        GoogleSignIn.getLastSignedInAccount(mActivity))
        .readData(readRequest)
        .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
          @Override public void onSuccess(DataReadResponse dataReadResponse) {
            printData(dataReadResponse, stepsLitener);
          }
        })
        .addOnFailureListener(new OnFailureListener() {
          @Override public void onFailure(Exception e) {
            Log.e(TAG, "There was a problem reading the data.", e);
          }
        });
  }

  /**
   * Return a {@link DataReadRequest} for the estimated step count changes on the given day.
   */
  public static DataReadRequest queryFitnessData(Date date) {

    // The window runs from 00:01:00.000 to 23:50:55.999 of the given date in the device's time
    // zone, so steps in the first minute and the last nine minutes or so of the day fall outside
    // it.
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 1);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    long startTime =cal.getTimeInMillis();

    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 50);
    cal.set(Calendar.SECOND, 55);
    cal.set(Calendar.MILLISECOND, 999);
    long endTime = cal.getTimeInMillis();

    // Step deltas are aggregated from the derived estimated_steps stream of Google Play services,
    // instead of from any single device source.
    DataSource ESTIMATED_STEP_DELTAS =
        new DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .setAppPackageName("com.google.android.gms")
            .build();

    // Buckets by activity segment with a minimum length of 1 ms, so the day is split into several
    // buckets that printData adds together.
    DataReadRequest readRequest = new DataReadRequest.Builder().aggregate(ESTIMATED_STEP_DELTAS,
        DataType.AGGREGATE_STEP_COUNT_DELTA)
        .bucketByActivitySegment(1, TimeUnit.MILLISECONDS)
        .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
        .build();

    return readRequest;
  }

  /**
   * Appends 90 labels, from today back to 89 days ago, and returns mDateList itself. The list is
   * never cleared here, so each call adds 90 more. It is only called when the adapter is first
   * created.
   */
  private List<String> getDaysList() {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_YEAR, 1);
    for (int i = 0; i < 90; i++) {
      calendar.add(Calendar.DAY_OF_YEAR, -1);
      mDateList.add(DateUtils.dateFormat(calendar.getTime()));
    }

    return mDateList;
  }


  /**
   * Adds up one day's steps and decides whether the batch is finished. For a batch of 5 days, the
   * first four calls find fewer totals than days and start the next read; the fifth makes the
   * sizes equal, clears loading and builds rows.
   */
  public void printData(DataReadResponse dataReadResult, StepsListener stepsLitener) {

    // If the DataReadRequest object specified aggregated data, dataReadResult will be returned
    // as buckets containing DataSets, instead of just DataSets.

    total = 0;
    // A response with no buckets (no activity that day) counts as a day of 0 steps.
    if (dataReadResult.getBuckets().size() > 0) {
      Log.i(TAG, "Number of returned buckets of DataSets is: " + dataReadResult.getBuckets().size());

      for (Bucket bucket : dataReadResult.getBuckets()) {
        List<DataSet> dataSets = bucket.getDataSets();
        for (DataSet dataSet : dataSets) {
          // Only datasets whose type name is the step-count delta are counted, and from each only
          // its first data point's steps.
          if (dataSet.getDataType().getName().equals("com.google.step_count.delta")) {
            if (dataSet.getDataPoints().size() > 0) {

              int dpSteps = dataSet.getDataPoints()
                  .get(0)
                  .getValue(Field.FIELD_STEPS).asInt();
              total = total + dpSteps;
            }
          }
        }
      }
    }

    mStepsList.add(total);
    if (mStepsList.size() == mUpdateDataList.size()) {

      // Stops once one step total exists for each day of the presenter's latest batch. Clearing
      // loading here lets the scroll listener react again.
      loading = false;
      updateAdapter(null);
    } else {
      // The next day is read only after this day's result has arrived.
      stepsLitener.stepFetched();
    }
  }

  /**
   * With a Fitbit list, rows come from the reversed list, and row i uses workout list i of all
   * loaded days, so there must be at least as many workout lists as Fitbit days. With null, rows
   * come from mStepsList and mUpdateDataList for the latest Google Fit batch. Steps become
   * calories at 0.045 per step, truncated: 8000 steps gives 360.
   */
  private void updateAdapter(List<ActivitiesStepsItem> activitiesSteps) {

    mLoadingDataTextView.setVisibility(View.GONE);

    if(activitiesSteps !=null){
      // Reverses the caller's list in place.
      Collections.reverse(activitiesSteps);
      for (int i = 0; i < activitiesSteps.size(); i++) {
        StepsAndWorkoutHistoryData stepsAndWorkoutHistoryData = new StepsAndWorkoutHistoryData();

        stepsAndWorkoutHistoryData.setSteps(Integer.parseInt(activitiesSteps.get(i).getValue()));

        int stepsCalorie = (int) (Integer.parseInt(activitiesSteps.get(i).getValue()) * 0.045);

        List<StepsAndExerciseData> stepsAndExerciseDataList = mListOfStepsExerciseData.get(i);

        int calorieBurned = calculateCalorieBurned(stepsAndExerciseDataList);

        int workoutDuration = calculateWorkoutDuration(stepsAndExerciseDataList);

        stepsAndWorkoutHistoryData.setWorkoutCalorieBurned(calorieBurned);

        stepsAndWorkoutHistoryData.setWorkoutDuration(workoutDuration);

        stepsAndWorkoutHistoryData.setStepsCalorieBurned(stepsCalorie);

        stepsAndWorkoutHistoryDataList.add(stepsAndWorkoutHistoryData);
      }
    }else {
      for (int i = 0; i < mUpdateDataList.size(); i++) {
        StepsAndWorkoutHistoryData stepsAndWorkoutHistoryData = new StepsAndWorkoutHistoryData();

        stepsAndWorkoutHistoryData.setSteps(mStepsList.get(i));

        int stepsCalorie = (int) (mStepsList.get(i) * 0.045);

        List<StepsAndExerciseData> stepsAndExerciseDataList = mUpdateDataList.get(i);

        int calorieBurned = calculateCalorieBurned(stepsAndExerciseDataList);

        int workoutDuration = calculateWorkoutDuration(stepsAndExerciseDataList);

        stepsAndWorkoutHistoryData.setWorkoutCalorieBurned(calorieBurned);

        stepsAndWorkoutHistoryData.setWorkoutDuration(workoutDuration);

        stepsAndWorkoutHistoryData.setStepsCalorieBurned(stepsCalorie);

        stepsAndWorkoutHistoryDataList.add(stepsAndWorkoutHistoryData);
      }
    }

    mProgressBarDialogHandler.dismissDialog();

    // The first call creates the adapter with the row list, the 90 day labels and all workout
    // lists. Later calls only tell the existing adapter that its data changed.
    if (stepsTrackerRecyclerViewAdapter == null) {
      stepsTrackerRecyclerViewAdapter =
          new StepsTrackerRecyclerViewAdapter(mActivity, stepsAndWorkoutHistoryDataList,
              getDaysList(),
              mListOfStepsExerciseData);
      mStepsHistoryRecyclerView.setAdapter(stepsTrackerRecyclerViewAdapter);
    } else {
      // Posting defers the notifications to the view's message queue, outside any layout or scroll
      // already in progress.
      mStepsHistoryRecyclerView.post(new Runnable() {
        @Override public void run() {
          stepsTrackerRecyclerViewAdapter.notifyItemInserted(stepsAndWorkoutHistoryDataList.size() - 1);
          stepsTrackerRecyclerViewAdapter.notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * Returns 0 for an empty list. If getCalorie returns fractions, the int cast truncates the
   * running sum after each addition, so 1.6 plus 1.6 gives 2.
   */
  private int calculateCalorieBurned(List<StepsAndExerciseData> stepsAndExerciseDataList) {
    int totalcal = 0;
    for (int i = 0; i < stepsAndExerciseDataList.size(); i++) {
      totalcal = (int) (totalcal + stepsAndExerciseDataList.get(i).getCalorie());
    }

    return totalcal;
  }

  /**
   * Returns 0 for an empty list; each entry's duration is added with +=.
   */
  private int calculateWorkoutDuration(List<StepsAndExerciseData> stepsAndExerciseDataList) {
    int totalDuration = 0;
    for (int i = 0; i < stepsAndExerciseDataList.size(); i++) {
      totalDuration += stepsAndExerciseDataList.get(i).getDuration();
    }

    return totalDuration;
  }

  /**
   * Besides logging, it appends each field's integer value to mStepsList. A call while a batch is
   * being read would change the count that printData compares with mUpdateDataList.
   */
  private void dumpDataSet(DataSet dataSet) {
    Log.i(TAG, "Data returned for Data type: " + dataSet.getDataType().getName());
    DateFormat dateFormat = DateFormat.getTimeInstance();

    for (DataPoint dp : dataSet.getDataPoints()) {
      Log.i(TAG, "Data point:");
      Log.i(TAG, "\tType: " + dp.getDataType().getName());
      Log.i(TAG, "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
      Log.i(TAG, "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
      for(Field field : dp.getDataType().getFields()) {
        mStepsList.add(dp.getValue(field).asInt());
        Log.i(TAG, "\tField: " + field.getName() + " Value: " + dp.getValue(field));
      }
    }
  }

  /**
   * Receives each batch of per-day workout lists from the presenter. It adds the batch to the
   * running list, keeps the batch as mUpdateDataList, and then reads steps from Fitbit when Fitbit
   * is enabled, or otherwise from Google Fit when that is connected. Fitbit is checked first.
   */
  @Override public void workoutHistory(List<List<StepsAndExerciseData>> listOfStepsAndExerciseData) {
    mListOfStepsExerciseData.addAll(listOfStepsAndExerciseData);
    this.mUpdateDataList = listOfStepsAndExerciseData;
    if (Prefs.getIsFitBITEnabled(mActivity)) {
      getFitBitSteps();
    }else if (Prefs.getIsGoogleFitConnected(mActivity)){
      getSteps();
    }
  }
}

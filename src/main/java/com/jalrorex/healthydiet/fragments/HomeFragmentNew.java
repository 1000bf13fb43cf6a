/*
 * Builds the home screen from preferences: a greeting from the saved user detail, and the choice
 * of visible condition chips and of the child fragment that fills medical_container. Some users
 * get condition chips: those for whom AppLocaleHandler reports an Indian locale and whose stored
 * conditions name at least one of the five known ones. For them the first match is selected and
 * opened. Every other user gets all chips hidden and a weight-loss plan instead. Chip taps later
 * swap the child fragment, restyle the chips through the *Clicked helpers and play a circular
 * reveal, and the WhatsApp icon opens a prefilled chat.
 */
package com.jalrorex.healthydiet.fragments;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.ContactDetail;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

public class HomeFragmentNew extends Fragment implements Injectable {


    private Button mPcosBtn;
    private Button mDiabetesBtn;
    private Button mChBtn;
    private Button mBpBtn;
    private Button mThyBtn;
    private ImageView mWhatsApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_new,null);
        mPcosBtn = view.findViewById(R.id.pcod_btn);
        mDiabetesBtn = view.findViewById(R.id.diabetes_btn);
        mChBtn = view.findViewById(R.id.cholesterol_btn);
        mBpBtn = view.findViewById(R.id.bp_btn);
        mThyBtn = view.findViewById(R.id.thyroid_btn);
        mWhatsApp = view.findViewById(R.id.whatsapp);
        TextView mHiLabel = view.findViewById(R.id.hi_label);

        // The user detail is stored as a JSON string under "user_detail" with an empty default,
        // and it is parsed into ContactDetail with Gson only when non-empty.
        String userDetail = Prefs.getString("user_detail","");
        boolean isUserExisit = userDetail!=null;

        if (!userDetail.equals("") & isUserExisit){
            ContactDetail contactDetail = new Gson().fromJson(userDetail, ContactDetail.class);
            // The greeting is set only when the parsed object and both names are present;
            // otherwise the label keeps the layout's text. Example: first name A and last name B
            // give "Hi A B".
            if (contactDetail!=null&&contactDetail.getFirstName()!=null&&contactDetail.getLastName()!=null){
                String name = contactDetail.getFirstName() + " " + contactDetail.getLastName();
                mHiLabel.setText("Hi "+name);
            }

        }

        // "medical" holds the user's conditions as one string, and every check below is a
        // case-sensitive substring test, so "PCOD/PCOS, BP" matches both PCOD/PCOS and BP.
        String triggered_medicine = Prefs.getString("medical",null);
        Prefs.getString("purpose",null);

        if (AppLocaleHandler.isIndian(getActivity())){

            // Enters the chip branch only when the string names at least one of the five
            // conditions; a null value or no match falls through to the weight-loss plan.
            if (triggered_medicine!=null&&(triggered_medicine.contains("PCOD/PCOS")||triggered_medicine.contains("Thyroid")||triggered_medicine.contains("BP")||triggered_medicine.contains("Diabetes")||triggered_medicine.contains("Cholesterol"))){

                // The five checks run in the order PCOD/PCOS, Thyroid, Diabetes, Cholesterol, BP.
                // isFragmentOpened lets only the first match open its fragment, later matches keep
                // their chip visible but unselected, and non-matches are hidden. Example:
                // "Thyroid, BP" hides PCOS, Diabetes and Cholesterol, selects Thyroid and opens
                // ThyroidFragment, and leaves BP shown without opening it.
                if (triggered_medicine.contains("PCOD/PCOS")){
                    // isFragmentOpened is an instance field that nothing resets, so if this view
                    // is built again on the same fragment instance, no chip is opened
                    // automatically.
                    if (!isFragmentOpened){
                        pcosBtnClicked();
                        navigateToMedicalConditionsFragment();
                        isFragmentOpened = true;
                    }
                }  else {
                    mPcosBtn.setVisibility(View.GONE);
                }

                if (triggered_medicine.contains("Thyroid")){

                    if (!isFragmentOpened){
                        thyoidClicked();
                        navigateToThyroidFragment();
                        isFragmentOpened = true;
                    }

                } else {
                    mThyBtn.setVisibility(View.GONE);
                }

                if (triggered_medicine.contains("Diabetes")){

                    if (!isFragmentOpened){
                        diaClicked();
                        navigateToDiabetesFragment();
                        isFragmentOpened = true;
                    }

                } else {
                    mDiabetesBtn.setVisibility(View.GONE);
                }

                if (triggered_medicine.contains("Cholesterol")){

                    if (!isFragmentOpened) {
                        chClicked();
                        navigateToTCholesterolFragment();
                        isFragmentOpened = true;
                    }


                }  else {
                    mChBtn.setVisibility(View.GONE);
                }


                if (triggered_medicine.contains("BP")){
                    if (!isFragmentOpened) {
                        bpClicked();
                        navigateToBpFragment();
                        isFragmentOpened = true;
                    }
                } else {
                    mBpBtn.setVisibility(View.GONE);
                }

            } else {
                mPcosBtn.setVisibility(View.GONE);
                mThyBtn.setVisibility(View.GONE);
                mDiabetesBtn.setVisibility(View.GONE);
                mChBtn.setVisibility(View.GONE);
                mBpBtn.setVisibility(View.GONE);

                // No stored condition matched, so every chip is hidden and a
                // WeightLossDietPlanFragment with empty arguments fills the container.
                Bundle bundle = new Bundle();
                WeightLossDietPlanFragment pcodFragment = new WeightLossDietPlanFragment();
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                pcodFragment.setArguments(bundle);
                ft.replace(R.id.medical_container, pcodFragment);
                ft.commit();
            }

        } else {
            // A non-Indian locale gives the same result as the no-match case, whatever conditions
            // are stored.
            mPcosBtn.setVisibility(View.GONE);
            mThyBtn.setVisibility(View.GONE);
            mDiabetesBtn.setVisibility(View.GONE);
            mChBtn.setVisibility(View.GONE);
            mBpBtn.setVisibility(View.GONE);

            Bundle bundle = new Bundle();
            WeightLossDietPlanFragment pcodFragment = new WeightLossDietPlanFragment();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            pcodFragment.setArguments(bundle);
            ft.replace(R.id.medical_container, pcodFragment);
            ft.commit();

        }


        // Tapping a chip replaces the child fragment, restyles the chips and plays the reveal over
        // the whole home view; each chip listener below does the same three steps for its own
        // condition.
        view.findViewById(R.id.pcod_btn).setOnClickListener(v -> {
            HomeFragmentNew.this.navigateToMedicalConditionsFragment();
            HomeFragmentNew.this.createCustomRevealWholeView(view);
            pcosBtnClicked();
        });

        // The pro icon opens BuyNowPageNonIndianActivity, and it is hidden just below once the
        // purchase flag is set.
        view.findViewById(R.id.pro_icon_dashboard).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
            startActivity(intent);
        });

        // Purchase state comes from the app's own Prefs class, not the easyprefs Prefs used above
        // for the user detail and conditions.
        boolean purchased = com.jalrorex.healthydiet.prefs.Prefs.getIsDietAppPurchased(getActivity());

        if (purchased){
            view.findViewById(R.id.pro_icon_dashboard).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.pro_icon_dashboard).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.diabetes_btn).setOnClickListener(v -> {
            HomeFragmentNew.this.navigateToDiabetesFragment();
            diaClicked();
            createCustomRevealWholeView(view);
        });

        view.findViewById(R.id.cholesterol_btn).setOnClickListener(v -> {

            HomeFragmentNew.this.navigateToTCholesterolFragment();
            HomeFragmentNew.this.chClicked();
            createCustomRevealWholeView(view);
        });

        view.findViewById(R.id.bp_btn).setOnClickListener(v -> {

            HomeFragmentNew.this.navigateToBpFragment();
            HomeFragmentNew.this.createCustomRevealWholeView(view);
            HomeFragmentNew.this.bpClicked();
        });

        view.findViewById(R.id.thyroid_btn).setOnClickListener(v -> {
            HomeFragmentNew.this.navigateToThyroidFragment();
            HomeFragmentNew.this.thyoidClicked();
            createCustomRevealWholeView(view);
        });

        // Builds a WhatsApp link whose text parameter is welcomeMessage, URL-encoded so its spaces
        // and line breaks survive in the query, and opens it with a VIEW intent.
        mWhatsApp.setOnClickListener( v -> {
            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=910000000000"+"&text="+Uri.encode(welcomeMessage) );
            Intent sendIntent =new Intent("android.intent.action.VIEW",uri);
            startActivity(sendIntent);
        });

        return view;
    }

    /**
     * Prefilled chat text sent through the WhatsApp link, where each \n starts a new line of the
     * message.
     */
    private String welcomeMessage = "Hi \nI would like to know about how to control my medical condition with healthy diet\nPlease Help Me!\n";

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar turns amber whenever this fragment becomes
        // active again.
        getActivity().getWindow().setStatusBarColor(this.getResources().getColor(R.color.amber));
    }

    /**
     * Only the automatic opening in onCreateView sets this flag; chip taps neither read nor change
     * it.
     */
    private boolean isFragmentOpened = false; // flag to track if fragment is open or not

    /**
     * Each *Clicked helper gives one chip the filled background with black text and resets the
     * other four to the hollow background with white text, so one chip looks selected after any
     * call. Chips already set to GONE are restyled too but stay hidden.
     */
    private void diaClicked(){
        mDiabetesBtn.setBackgroundResource(R.drawable.filled_chip);
        mDiabetesBtn.setTextColor(Color.BLACK);

        mPcosBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mPcosBtn.setTextColor(Color.WHITE);

        mChBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mChBtn.setTextColor(Color.WHITE);

        mBpBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mBpBtn.setTextColor(Color.WHITE);

        mThyBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mThyBtn.setTextColor(Color.WHITE);
    }

    private void chClicked(){
        mChBtn.setBackgroundResource(R.drawable.filled_chip);
        mChBtn.setTextColor(Color.BLACK);

        mPcosBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mPcosBtn.setTextColor(Color.WHITE);

        mDiabetesBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mDiabetesBtn.setTextColor(Color.WHITE);

        mBpBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mBpBtn.setTextColor(Color.WHITE);

        mThyBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mThyBtn.setTextColor(Color.WHITE);
    }

    private void bpClicked(){
        mBpBtn.setBackgroundResource(R.drawable.filled_chip);
        mBpBtn.setTextColor(Color.BLACK);

        mPcosBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mPcosBtn.setTextColor(Color.WHITE);

        mChBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mChBtn.setTextColor(Color.WHITE);

        mDiabetesBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mDiabetesBtn.setTextColor(Color.WHITE);

        mThyBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mThyBtn.setTextColor(Color.WHITE);
    }

    private void thyoidClicked(){
        mThyBtn.setBackgroundResource(R.drawable.filled_chip);
        mThyBtn.setTextColor(Color.BLACK);

        mPcosBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mPcosBtn.setTextColor(Color.WHITE);

        mChBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mChBtn.setTextColor(Color.WHITE);

        mBpBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mBpBtn.setTextColor(Color.WHITE);

        mDiabetesBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mDiabetesBtn.setTextColor(Color.WHITE);
    }


    private void pcosBtnClicked(){
        mPcosBtn.setBackgroundResource(R.drawable.filled_chip);
        mPcosBtn.setTextColor(Color.BLACK);

        mDiabetesBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mDiabetesBtn.setTextColor(Color.WHITE);

        mChBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mChBtn.setTextColor(Color.WHITE);

        mBpBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mBpBtn.setTextColor(Color.WHITE);

        mThyBtn.setBackgroundResource(R.drawable.filled_chip_hollow);
        mThyBtn.setTextColor(Color.WHITE);
    }

    /**
     * Runs a circular reveal centred on the view, growing from radius 0 to the distance from the
     * centre to a corner, so the circle ends up covering the whole view. Example: a 1080 by 1920
     * view gives cx 540, cy 960 and a final radius of about 1101.4.
     */
    private void createCustomRevealWholeView(View myCustomView)
    {
        int cx = myCustomView.getWidth() / 2;
        int cy = myCustomView.getHeight() / 2;

        float finalRadius = (float) Math.hypot(cx, cy);
        Animator anim = ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);
        myCustomView.setVisibility(View.VISIBLE);
        anim.start();
    }

    /**
     * Each navigate method replaces whatever fragment is in medical_container with a new instance
     * carrying an empty Bundle. The transaction is not added to the back stack, so Back does not
     * return to the previous condition. This one opens PcodFragment.
     */
    public void navigateToMedicalConditionsFragment(){
        Bundle bundle = new Bundle();
        PcodFragment pcodFragment = new PcodFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        pcodFragment.setArguments(bundle);
        ft.replace(R.id.medical_container, pcodFragment);
        ft.commit();
    }

    /**
     * Opens ThyroidFragment in the same container, the same way.
     */
    public void navigateToThyroidFragment(){
        Bundle bundle = new Bundle();
        ThyroidFragment pcodFragment = new ThyroidFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        pcodFragment.setArguments(bundle);
        ft.replace(R.id.medical_container, pcodFragment);
        ft.commit();
    }

    /**
     * Opens ChFragment in the same container, the same way.
     */
    public void navigateToTCholesterolFragment(){
        Bundle bundle = new Bundle();
        ChFragment pcodFragment = new ChFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        pcodFragment.setArguments(bundle);
        ft.replace(R.id.medical_container, pcodFragment);
        ft.commit();
    }

    /**
     * Opens DiabetesFragment in the same container, the same way.
     */
    public void navigateToDiabetesFragment(){
        Bundle bundle = new Bundle();
        DiabetesFragment pcodFragment = new DiabetesFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        pcodFragment.setArguments(bundle);
        ft.replace(R.id.medical_container, pcodFragment);
        ft.commit();
    }

    /**
     * Opens BpFragment in the same container, the same way.
     */
    public void navigateToBpFragment(){
        Bundle bundle = new Bundle();
        BpFragment pcodFragment = new BpFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        pcodFragment.setArguments(bundle);
        ft.replace(R.id.medical_container, pcodFragment);
        ft.commit();
    }
}

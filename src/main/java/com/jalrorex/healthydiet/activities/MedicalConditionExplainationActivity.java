/*
 * Shows a fixed explanation layout with its own status bar colour. It hosts fragments, which get
 * their dependencies through the injected dispatcher that supportFragmentInjector returns.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class MedicalConditionExplainationActivity extends AppCompatActivity implements
        HasSupportFragmentInjector {

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Assigned by MedicalConditionExplainationActivity_MembersInjector, which is why the field is
     * package-private.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_condition_explaination_activity);

        MyExceptionHandler.applyException(this);

        getWindow().setStatusBarColor(getResources().getColor(R.color.new_intermi_blue));

    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

/*
 * Shows the OTP login layout with the app's exception handler applied, and routes layout inflation
 * through ViewPump.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LoginWithOtpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_with_otp_layout);
        MyExceptionHandler.applyException(this);

    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wrapping the base context makes ViewPump take part in inflating this layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }
}

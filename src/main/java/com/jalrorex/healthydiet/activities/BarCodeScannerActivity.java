/*
 * Runs a camera barcode scanner inside content_frame and forwards a decoded code to
 * BarCodeScanFoodResultActivity. onCreate requests the CAMERA permission if it is missing and
 * starts the camera. onRequestPermissionsResult restarts the camera on grant or swaps in a
 * settings placeholder on denial. onPause releases the camera and its handler thread by clearing
 * BaseScannerView fields, and onResume restarts the camera when that thread field is null, so both
 * sides depend on cameraHandlerThread being cleared on release.
 */
package com.jalrorex.healthydiet.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import cameraview.BaseScannerView;
import cameraview.CameraPreview;
import app.click.ClickRouter;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import scanner.BarCodeScannerView;

import java.util.ArrayList;
import java.util.List;

public class BarCodeScannerActivity extends base.BaseActivity
        implements BarCodeScannerView.ResultHandler {
    public static final int UNSET_VALUE = 0;
    public BarCodeScannerView scannerView;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bar_code_scanner);
        ErrorReporter.installUncaughtHandler(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.cfast_orange));
        getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
        toolbar.setTitle(getString(R.string.scan_food_with_bar_code));
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ClickRouter(this, 4));
        // content_frame hosts the scanner view and is swapped for the settings placeholder when
        // the permission is denied.
        contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        scannerView = new BarCodeScannerView(this);
        contentFrame.addView(scannerView);
        // Opens this app's system details page, where a user who denied the camera can grant it.
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        // Camera permission
        int writeStoragePermisson = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        // Only a missing CAMERA grant is requested; code 899 is the one onRequestPermissionsResult
        // matches.
        if (writeStoragePermisson != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {

            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    899);
        }

        // The camera is started here even while the permission request is still pending; a grant
        // makes the result handler start it again.
        scannerView.setResultHandler(this);
        scannerView.setAspectTolerance(0.2f);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Release the camera and its handler thread
        BaseScannerView baseView = scannerView;
        // The preview is stopped and detached from the camera before the camera is released, and
        // the wrapper is cleared so a later pause skips this block.
        if (baseView.cameraWrapper != null) {
            baseView.preview.stopCameraPreview();
            CameraPreview preview = baseView.preview;
            preview.cameraWrapper = null;
            preview.previewCallback = null;
            baseView.cameraWrapper.camera.release();
            baseView.cameraWrapper = null;
        }
        // Clearing cameraHandlerThread is what lets onResume see the camera as stopped and start
        // it again.
        HandlerThread handlerThread = baseView.cameraHandlerThread;
        if (handlerThread != null) {
            handlerThread.quit();
            baseView.cameraHandlerThread = null;
        }
    }

    /**
     * Limits the placeholder swap to the first denial in this activity's lifetime; later denials
     * return without touching the views.
     */
    public boolean permissionDeniedShown = false;
    public ViewGroup contentFrame;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 899:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    contentFrame.setVisibility(View.VISIBLE);
                    findViewById(R.id.setting_place_holder).setVisibility(View.GONE);

                    scannerView.setResultHandler(this);
                    scannerView.setAspectTolerance(0.2f);
                    scannerView.startCamera();
                } else {
                    if(!permissionDeniedShown){
                        permissionDeniedShown = true;
                        contentFrame.setVisibility(View.GONE);
                        findViewById(R.id.setting_place_holder).setVisibility(View.VISIBLE);
                    }
                    return;
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start the camera again after onPause released it
        BaseScannerView baseView = scannerView;
        // Starts the camera only when cameraHandlerThread is null, as onPause leaves it after
        // releasing; otherwise the running camera is left alone.
        if (baseView.cameraHandlerThread == null) {
            scannerView.startCamera();
        }
    }

    /**
     * A scanned code goes on to the UPC lookup screen with every extra this screen was started
     * with (meal tag, is_meal, selected_day).
     */
    @Override
    public void handleResult(String barcode) {
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), BarCodeScanFoodResultActivity.class);
        intent.putExtra("upc_code", barcode);
        startActivity(intent);
        // Finishing keeps the scanner out of the back stack, so back from the result screen skips
        // it.
        finish();
    }



}

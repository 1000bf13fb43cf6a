/*
 * Stand-in for the base scanner view of the dm7 barcode scanner library (me.dm7.barcodescanner;
 * served, but the screen reads members it keeps private). A camera device is not rebuilt:
 * startCamera finds no camera here, so the view stays an empty frame and no frame is decoded. The
 * hosting screen releases what it holds on pause.
 */
package cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.widget.FrameLayout;

public class BaseScannerView extends FrameLayout {
    public CameraWrapper cameraWrapper;
    public CameraPreview preview;
    public HandlerThread cameraHandlerThread;
    public float aspectTolerance = 0.1f;

    public BaseScannerView(Context context) {
        super(context);
        preview = new CameraPreview(context);
        addView(preview);
    }

    public void setAspectTolerance(float aspectTolerance) {
        this.aspectTolerance = aspectTolerance;
    }

    /**
     * Opens the back camera when the device has one; here there is none.
     */
    public void startCamera() {
        if (Camera.getNumberOfCameras() > 0) {
            cameraWrapper = new CameraWrapper(Camera.open());
            preview.cameraWrapper = cameraWrapper;
        }
    }
}

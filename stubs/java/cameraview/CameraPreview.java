/*
 * Stand-in for the camera preview surface of the dm7 barcode scanner library
 * (me.dm7.barcodescanner; served, but the screen reads members it keeps private). It holds the
 * camera and frame callback the scanner hands it; with no camera it shows nothing.
 */
package cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.view.View;

public class CameraPreview extends View {
    public CameraWrapper cameraWrapper;
    public Camera.PreviewCallback previewCallback;

    public CameraPreview(Context context) {
        super(context);
    }

    public void stopCameraPreview() {
        if (cameraWrapper != null && cameraWrapper.camera != null) {
            cameraWrapper.camera.stopPreview();
        }
    }
}

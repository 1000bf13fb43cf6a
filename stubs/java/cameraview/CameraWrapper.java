/*
 * Stand-in for the camera holder of the dm7 barcode scanner library (me.dm7.barcodescanner; served,
 * but the screen reads members it keeps private): wraps the opened device camera. No camera exists
 * here, so none is ever opened.
 */
package cameraview;

import android.hardware.Camera;

public class CameraWrapper {
    public final Camera camera;

    public CameraWrapper(Camera camera) {
        this.camera = camera;
    }
}

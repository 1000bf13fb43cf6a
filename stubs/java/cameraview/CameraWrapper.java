/*
 * Stand-in for the camera holder of the barcode scanner view library (not served by any registry):
 * wraps the opened device camera. No camera exists here, so none is ever opened.
 */
package cameraview;

import android.hardware.Camera;

public class CameraWrapper {
    public final Camera camera;

    public CameraWrapper(Camera camera) {
        this.camera = camera;
    }
}

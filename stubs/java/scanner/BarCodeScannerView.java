/*
 * Stand-in for the barcode scanner view of the barcode scanner view library (not served by any
 * registry). It hands each decoded code to its ResultHandler; with no camera here no code is
 * decoded, so a code is handed to the screen's handleResult directly.
 */
package scanner;

import android.content.Context;

import cameraview.BaseScannerView;

public class BarCodeScannerView extends BaseScannerView {

    public interface ResultHandler {
        void handleResult(String barcode);
    }

    public ResultHandler resultHandler;

    public BarCodeScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }
}

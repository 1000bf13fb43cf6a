/*
 * Stand-in for the barcode scanner view of the dm7 barcode scanner library (me.dm7.barcodescanner;
 * served, but the screen reads members it keeps private). It hands each decoded code to its
 * ResultHandler; with no camera here no code is decoded, so a code is handed to the screen's
 * handleResult directly.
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

package com.jalrorex.healthydiet.activities

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.os.Bundle
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * request camera permission
 * init our camera executor
 * set up our preview
 */
class BarcodeScanActivity : AppCompatActivity() {
    private lateinit var previewView: PreviewView
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var barcodeBoxView: BarcodeBoxView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_scanner)
        MyExceptionHandler.applyException(this)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        previewView = findViewById<PreviewView>(R.id.preview_view)
        // A single background thread runs the analyzer so frame processing stays off the main
        // thread. It is shut down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = getString(R.string.scan_food_with_bar_code)
        toolbar.title = title
        toolbar.setBackgroundColor(resources.getColor(R.color.protien_color))
        setSupportActionBar(toolbar)
        // The toolbar was set as the action bar on the line above, so supportActionBar is non-null
        // here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(View.OnClickListener { finish() })
        barcodeBoxView = BarcodeBoxView(this)
        // Added full screen after the layout, so the box view sits on top of the camera preview.
        addContentView(
            barcodeBoxView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The camera is not started here. It starts from the permission result, or from the
        // fallback check if the request throws.
        checkCameraPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every request code leads to a re-check, since this activity asks for only one
        // permission.
        checkIfCameraPermissionIsGranted()
    }

    /**
     * request the camera permission; if the request fails, check the current state directly
     */
    private fun checkCameraPermission() {
        try {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            ActivityCompat.requestPermissions(this, permissions, 0)
        } catch (e: IllegalArgumentException) {
            checkIfCameraPermissionIsGranted()
        }
    }

    private fun checkIfCameraPermissionIsGranted() {
        // While permission is denied, a dialog either sends the user back to the request or closes
        // this screen. The camera never starts until permission is granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val dialog = AlertDialog.Builder(this)
                .setTitle("Permission required")
                .setMessage("This application needs to access the camera to process barcodes")
                .setPositiveButton("Ok") { _, _ -> checkCameraPermission() }
                .setNegativeButton("Cancel") { _, _ -> finish() }
                .setCancelable(false)
                .create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } else {
            startCamera()
        }
    }

    /**
     * Launch the camera
     * - create a ProcessCameraProvider from CameraX that is a singleton that binds
     * the lifecycle of our camera to the lifecycle owner.
     *
     * - bind the Preview class to our PreviewView, so we can display it in our UI
     *
     * - create a preview to get the image from the camera
     *
     * - select the back camera as the default
     *
     * - remove the previous bindings before binding our new use cases
     *
     * - This is where we utilize the Lifecycle being passed through so we don't have to manage the camera
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The provider arrives asynchronously. Running the listener on the main executor keeps the
        // binding on the UI thread.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            // KEEP_ONLY_LATEST drops frames while the analyzer is busy, so images never queue up
            // behind a slow analysis.
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            imageAnalysis.setAnalyzer(
                cameraExecutor, QrCodeAnalyzer(
                    this, barcodeBoxView,
                    previewView.width.toFloat(), previewView.height.toFloat()
                )
            )
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            try {
                // Must unbind the use-cases before rebinding them.
                cameraProvider.unbindAll()
                // Binding to this activity lets CameraX open and close the camera with the
                // activity lifecycle.
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))
    }
}

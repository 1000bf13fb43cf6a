/*
 * Decodes retail barcodes from camera frames and hands the first hit to the results screen. Each
 * frame's luminance plane becomes a ZXing source and is decoded; a miss clears the drawn box. The
 * first success sets found, and the UI thread then draws the box, retargets the scanner's own
 * intent and finishes the scanner. Every frame is closed whatever happens.
 */
package com.jalrorex.healthydiet.activities

import android.app.Activity
import android.graphics.RectF
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Reads product barcodes (EAN/UPC) from the camera frames of BarcodeScanActivity. The box of a
 * found code is drawn on barcodeBoxView, scaled from the frame to the preview size, and the code
 * goes to BarCodeResultsNonUsaActivity as "upc_code" with the extras the scanner was opened with.
 */
class QrCodeAnalyzer(
    private val activity: Activity,
    private val barcodeBoxView: BarcodeBoxView,
    private val previewViewWidth: Float,
    private val previewViewHeight: Float
) : ImageAnalysis.Analyzer {

    /**
     * The hints limit the search to these four formats, so other symbologies are not decoded.
     */
    private val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E
                )
            )
        )
    }
    private var found = false

    override fun analyze(image: ImageProxy) {
        try {
            // Frames keep arriving until finish takes effect; this flag starts only one results
            // screen.
            if (found) return
            val plane = image.planes[0]
            val buffer = plane.buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            // rowStride is the data width and the crop is the image width, because rows may be
            // padded: a 640-wide frame with stride 704 keeps the first 640 bytes of each row.
            val source = PlanarYUVLuminanceSource(
                bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val result = try {
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: NotFoundException) {
                null
            } finally {
                // The reader keeps state between decodeWithState calls; resetting after each
                // attempt keeps frames independent.
                reader.reset()
            }
            if (result == null) {
                activity.runOnUiThread { barcodeBoxView.setRect(RectF()) }
                return
            }
            found = true
            // Maps frame coordinates to preview coordinates: a 640-pixel frame on a 1080-pixel
            // preview gives scaleX 1.6875.
            val scaleX = previewViewWidth / image.width
            val scaleY = previewViewHeight / image.height
            val points = result.resultPoints.orEmpty()
            val box = RectF(
                (points.minOfOrNull { it.x } ?: 0f) * scaleX, (points.minOfOrNull { it.y } ?: 0f) * scaleY,
                (points.maxOfOrNull { it.x } ?: 0f) * scaleX, (points.maxOfOrNull { it.y } ?: 0f) * scaleY
            )
            activity.runOnUiThread {
                barcodeBoxView.setRect(box)
                val intent = activity.intent
                intent.setClass(activity.applicationContext, BarCodeResultsNonUsaActivity::class.java)
                intent.putExtra("upc_code", result.text)
                activity.startActivity(intent)
                activity.finish()
            }
        } finally {
            // CameraX delivers no further frames to the analyzer until this one is closed.
            image.close()
        }
    }
}

/*
 * Builds the camera preview and overlay in code, then starts scanning once both the camera
 * permission and the preview surface are in place. A granted permission leads to
 * createCameraSource, which passes the detector's results through a MultiProcessor to one tracker
 * per barcode and tries to start the camera. surfaceCreated tries the start again, so whichever of
 * the two comes last actually starts it. A tracker's first sighting calls onBarcodeDetected, which
 * finishes with the barcode on the UI thread. A failed start or a refused permission finishes with
 * ERROR or CANCELED instead.
 */
package dk.ralledex.app.ui.scanner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import dk.ralledex.app.ui.scanner.camera.GraphicOverlay;

/**
 * Scans a barcode with the back camera: the preview with the found barcodes drawn over it. The
 * first barcode found is returned under "Barcode" (a Barcode) with CommonStatusCodes.SUCCESS.
 * Extras: "AutoFocus" (boolean); "UseFlash" is read, but the served camera source has no flash
 * control.
 */
public class BarcodeCaptureActivity extends BaseBarcodeCaptureActivity implements SurfaceHolder.Callback {
    /**
     * onRequestPermissionsResult compares against this code to tell this camera request apart from
     * any other request.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 2;

    private GraphicOverlay<BarcodeGraphic> overlay;
    private SurfaceView preview;
    private CameraSource cameraSource;
    /** Takes the detector's barcodes of each camera frame and tracks each one (BarcodeTrackerFactory). */
    MultiProcessor<Barcode> processor;
    /**
     * Set and cleared by the surface callbacks; startCameraSource needs it true, so the camera is
     * only started onto a surface that exists.
     */
    private boolean surfaceReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new SurfaceView(this);
        overlay = new GraphicOverlay<>(this, null);
        FrameLayout root = new FrameLayout(this);
        root.addView(preview);
        // The overlay is added after the preview, so the FrameLayout draws it on top of the camera
        // image.
        root.addView(overlay);
        setContentView(root);
        // Registered before any camera source exists; if surfaceCreated comes first, it only marks
        // the surface ready.
        preview.getHolder().addCallback(this);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(getIntent().getBooleanExtra("AutoFocus", false));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    private void createCameraSource(boolean autoFocus) {
        BarcodeDetector detector = new BarcodeDetector.Builder(this).build();
        // Each barcode the detector reports gets its own tracker from the factory, which receives
        // the overlay and this activity so that it can call onBarcodeDetected.
        processor = new MultiProcessor.Builder<>(new BarcodeTrackerFactory(overlay, this)).build();
        detector.setProcessor(processor);
        cameraSource = new CameraSource.Builder(this, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(autoFocus)
                .build();
        startCameraSource();
    }

    private void startCameraSource() {
        // Either piece may still be missing, because the permission is not yet granted or the
        // surface is not yet created; the later of the two calls runs the start.
        if (cameraSource == null || !surfaceReady) return;
        try {
            cameraSource.start(preview.getHolder());
        } catch (IOException | RuntimeException e) {
            // The source is released and nulled, so surfaceDestroyed and onDestroy skip it, and
            // the screen closes with ERROR.
            cameraSource.release();
            cameraSource = null;
            setResult(CommonStatusCodes.ERROR);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) return;
        // An empty result array, as when the request is interrupted, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(getIntent().getBooleanExtra("AutoFocus", false));
        } else {
            setResult(CommonStatusCodes.CANCELED);
            finish();
        }
    }

    /** Called by a BarcodeTracker, on the detector's thread, for each barcode that comes into view. */
    void onBarcodeDetected(final Barcode barcode) {
        runOnUiThread(() -> {
            // Several trackers can report before finish takes effect; this check keeps the first
            // result and stops later ones from overwriting it.
            if (isFinishing()) return;
            setResult(CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
            finish();
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startCameraSource();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before stopping, so a later start waits for a new surface.
        surfaceReady = false;
        if (cameraSource != null) cameraSource.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) cameraSource.release();
    }
}

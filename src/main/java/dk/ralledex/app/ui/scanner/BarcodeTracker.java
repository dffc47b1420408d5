package dk.ralledex.app.ui.scanner;

import android.content.Context;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import dk.ralledex.app.ui.scanner.camera.GraphicOverlay;

/**
 * Follows one barcode across the camera frames: shows its graphic on the overlay while it is seen
 * and reports it to the capture screen (the context) when it first appears.
 */
class BarcodeTracker extends Tracker<Barcode> {
    private final GraphicOverlay<BarcodeGraphic> overlay;
    private final BarcodeGraphic graphic;
    private final Context context;

    BarcodeTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic, Context context) {
        this.overlay = overlay;
        this.graphic = graphic;
        this.context = context;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        graphic.setBarcodeId(id);
        if (context instanceof BarcodeCaptureActivity) {
            ((BarcodeCaptureActivity) context).onBarcodeDetected(item);
        }
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
        overlay.addGraphic(graphic);
        graphic.updateBarcode(item);
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detections) {
        overlay.removeGraphic(graphic);
    }

    @Override
    public void onDone() {
        overlay.removeGraphic(graphic);
    }
}

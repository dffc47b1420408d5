package dk.ralledex.app.ui.scanner;

import android.content.Context;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import dk.ralledex.app.ui.scanner.camera.GraphicOverlay;

/**
 * Factory for creating a tracker and associated graphic to be associated with a new barcode.  The
 * multi-processor uses this factory to create barcode trackers as needed -- one for each barcode.
 *
 */
class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
    private Context mContext;

    public BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> barcodeGraphicOverlay, Context context) {
        mGraphicOverlay = barcodeGraphicOverlay;
        this.mContext = context;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // Each new tracker gets its own graphic, and with it the next color in BarcodeGraphic's
        // cycle.
        BarcodeGraphic graphic = new BarcodeGraphic(mGraphicOverlay);
        return new BarcodeTracker(mGraphicOverlay, graphic, mContext);
    }
}

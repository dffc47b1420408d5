package dk.ralledex.app.ui.scanner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

import dk.ralledex.app.ui.scanner.camera.GraphicOverlay;

/**
 * Graphic instance for rendering barcode position, size, and value within an associated graphic
 * overlay view.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    private int barcodeId ;

    private static final int[] COLORS = new int[] {
            Color.BLUE,
            Color.CYAN,
            Color.GREEN
    };

    /**
     * Static, so every instance shares one counter, and each new graphic takes the next color in
     * COLORS.
     */
    private static int colorIndex = 0;

    private Paint outlinePaint;
    private Paint textPaint;

    /**
     * Volatile, so a barcode set by updateBarcode is seen by draw.
     */
    private volatile Barcode barcode;

    /**
     * Initializes {@link BarcodeGraphic}, cycling through the colors for each new instance.
     */
    BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);

        // The index advances before it is used: the first graphic gets CYAN (index 1), then GREEN,
        // then BLUE, and the cycle wraps modulo 3.
        colorIndex = (colorIndex+1) % COLORS.length;
        int color = COLORS[colorIndex];

        outlinePaint = new Paint();
        outlinePaint.setColor(color);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4.0f);

        textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setTextSize(36.0f);
    }

    /**
     * Updates the barcode instance from the detection of the most recent frame and requests a
     * redraw.
     */
    void updateBarcode(Barcode barcode) {
        this.barcode = barcode;
        invalidate();
    }

    /**
     * Draws the barcode's bounding box and raw value, if a barcode has been set.
     */
    @Override
    public void draw(Canvas canvas) {
        // Read once into a local, so the null check and the drawing use the same barcode.
        Barcode thisBarcode = barcode;
        if (thisBarcode == null) {
            return;
        }
        // Draw the barcode rectangle onto the canvas
        RectF rect = new RectF(thisBarcode.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, outlinePaint);

        // Draw the raw value of the barcode at the rectangle's bottom left corner
        canvas.drawText(thisBarcode.rawValue, rect.left, rect.bottom, textPaint);
    }

    public void setBarcodeId(int barcodeId) {
        this.barcodeId = barcodeId;
    }

    public Barcode getBarcode() {
        return barcode;
    }
}

package dk.ralledex.app.ui.scanner.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/** A view which renders a series of custom graphics to be overlayed on top of an associated preview (i.e., the camera preview). Graphics can be added and removed,
 * each change triggering a redraw of the view. */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
  /**
   * Guards the graphic set and the image info, which may change off the UI thread; that is also
   * why redraws use postInvalidate.
   */
  private final Object lock = new Object();
  private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
  /**
   * Preview-to-view factors stay at 1.0 until onDraw sees a non-zero image size.
   */
  private float widthScaleFactor = 1.0f;
  private float heightScaleFactor = 1.0f;
  private int imageWidth;
  private int imageHeight;

  /**
   * A set, so adding the same graphic twice keeps one copy.
   */
  private Set<T> graphics = new HashSet<>();

  /** Base class for a custom graphics object to be rendered within the graphic overlay. Subclass this and implement the {@link Graphic#draw(Canvas)} method to define the graphics element. */
  public static abstract class Graphic {
    private GraphicOverlay overlay;

    public Graphic(GraphicOverlay overlay) {
      this.overlay = overlay;
    }

    // Draws the graphic on the supplied canvas, using the transform methods below to convert to view coordinates.
    public abstract void draw(Canvas canvas);

    // Posts a request to redraw the graphics overlay.
    public void invalidate() { overlay.postInvalidate(); }

    // Adjusts a horizontal value of the supplied value from the preview scale to the view scale.
    public float scaleWidth(float horizontal) { return horizontal * overlay.widthScaleFactor; }

    // Adjusts a vertical value of the supplied value from the preview scale to the view scale.
    public float scaleHeight(float vertical) { return vertical * overlay.heightScaleFactor; }

    // Adjusts the x coordinate from the preview's coordinate system to the view coordinate system, mirroring it for the front camera.
    public float translateX(float x) {
      // The front preview is mirrored, so x is flipped against the view width. For example, width
      // 1080 and scaled x 100 give 980.
      if (overlay.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) return overlay.getWidth() - scaleWidth(x);
      return scaleWidth(x);
    }

    // Adjusts the y coordinate from the preview's coordinate system to the view coordinate system.
    public float translateY(float y) { return  scaleHeight(y); }
  }

  public GraphicOverlay(Context context, AttributeSet attrs) { super(context, attrs); }

  public void clearGraphics() {
    synchronized (lock) {
      graphics.clear();
    }
    // Called outside the lock; postInvalidate may be used from any thread.
    postInvalidate();
  }

  public void addGraphic(T graphic) {
    synchronized (lock) {
      graphics.add(graphic);
    }
    postInvalidate();
  }

  public void removeGraphic(T graphic) {
    synchronized (lock) {
      graphics.remove(graphic);
    }
    postInvalidate();
  }

  public List<T> getGraphics() {
    synchronized (lock) {
      // Returns a copy so callers can iterate without holding the lock. The order follows the hash
      // set, not the order of insertion.
      return new Vector<T>(graphics);
    }
  }

  public float getWidthScaleFactor() { return widthScaleFactor; }

  public float getHeightScaleFactor() { return heightScaleFactor; }

  // Sets the camera attributes for size and facing direction, which informs how to transform image coordinates later.
  public void setImageInfo(int imageWidth, int imageHeight, int facing) {
    synchronized (lock) {
      this.imageWidth = imageWidth;
      this.imageHeight = imageHeight;
      cameraFacing = facing;
    }
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    synchronized (lock) {
      // Without a non-zero size, the previous factors are kept and there is no division by zero.
      // For example, a canvas 1080 wide and an image 480 wide give 2.25.
      if ((imageWidth != 0) && (imageHeight != 0)) {
        widthScaleFactor = (float) canvas.getWidth() / (float) imageWidth;
        heightScaleFactor = (float) canvas.getHeight() / (float) imageHeight;
      }
      // Drawing holds the lock so that add, remove or clear cannot change the set during
      // iteration.
      for (Graphic graphic : graphics) {
        graphic.draw(canvas);
      }
    }
  }
}

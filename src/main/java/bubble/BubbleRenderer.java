/*
 * Renders a price marker as an Android bitmap: a white rounded box with a dark 2dp border and a
 * tail pointing down from its bottom centre, holding a time line above a bold price and a currency
 * suffix. createBubbleBitmap measures the strings, sizes the bitmap from those widths plus fixed
 * dp paddings, draws the outline, then draws the text. dpToPx and spToPx turn the dp and sp
 * constants into pixels.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;

public class BubbleRenderer {

    /**
     * Scales by densityDpi over the 160 dpi baseline without rounding, so 8dp at 320 dpi is
     * 16.0px.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Synchronized on the class, so concurrent calls run one at a time. time and price must be
     * non-null because their length() is read.
     */
    public static synchronized Bitmap createBubbleBitmap(Context context, String time, String price, String currency) {
        Paint paintTime = new Paint();
        paintTime.setColor(Color.parseColor("#21314d"));
        paintTime.setTextSize(spToPx(10, context));
        paintTime.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paintTime.setAntiAlias(true);

        Paint paintPrice = new Paint();
        paintPrice.setColor(Color.parseColor("#21314d"));
        paintPrice.setTextSize(spToPx(12, context));
        paintPrice.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paintPrice.setAntiAlias(true);

        Paint paintCurrency = new Paint();
        paintCurrency.setColor(Color.parseColor("#21314d"));
        paintCurrency.setTextSize(spToPx(12, context));
        paintCurrency.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paintCurrency.setAntiAlias(true);

        // getTextBounds gives the tight ink box of the glyphs, so these heights vary with the
        // characters drawn rather than following the font's line height.
        Rect timeBounds = new Rect();
        paintTime.getTextBounds(time, 0, time.length(), timeBounds);

        Rect priceBounds = new Rect();
        paintPrice.getTextBounds(price, 0, price.length(), priceBounds);

        float bubbleHorizontalMargin = dpToPx(8, context);
        float horizontalPadding = dpToPx(8, context);
        float bottomPadding = dpToPx(10, context);
        float verticalPadding = dpToPx(8, context);
        float tailSize = dpToPx(16, context);
        float cornerRadius = dpToPx(12, context);
        float pricePadding = dpToPx(4, context);

        // Price and currency sit on one line, so their widths add. Content width is the larger of
        // that line and the time: a 60px price plus a 40px currency against an 80px time gives
        // 100px.
        float textWidth = paintPrice.measureText(price) + paintCurrency.measureText(" " + currency);
        float contentWidth = textWidth;
        if (paintTime.measureText(time) > textWidth) {
            contentWidth = paintTime.measureText(time);
        }

        float textHeight = timeBounds.height() + priceBounds.height() + pricePadding;

        // The int casts truncate. At 320 dpi horizontalPadding is 16px, so 100px of content makes
        // a 132px-wide bubble.
        int bubbleWidth = (int) (contentWidth + horizontalPadding * 2);
        int bubbleHeight = (int) (textHeight + horizontalPadding + bottomPadding + verticalPadding);
        int totalWidth = bubbleWidth;
        // The bitmap adds bubbleHorizontalMargin of rows below bubbleHeight. Nothing is drawn
        // there, so those rows stay transparent.
        int totalHeight = (int) (bubbleHorizontalMargin + bubbleHeight);

        Bitmap bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));

        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#21314d"));
        float borderWidth = dpToPx(2, context);
        borderPaint.setStrokeWidth(borderWidth);

        RectF backgroundRect = new RectF(0, 0, bubbleWidth, bubbleHeight - tailSize);

        // Bubble outline with rounded corners and the tail at the bottom
        Path tailPath = new Path();
        // A stroke straddles its path, so every edge is inset by half the border width to keep the
        // whole line inside the bitmap. At 320 dpi the border is 4px and the inset is 2px.
        float halfBorder = borderWidth / 2;
        tailPath.setFillType(Path.FillType.EVEN_ODD);
        // The body's bottom edge sits verticalPadding above bubbleHeight. The contour runs right
        // to the tail's left base, down to the tip at bubbleHeight, and back up. It then turns
        // counter-clockwise on screen through the corners using negative sweeps.
        tailPath.moveTo(cornerRadius + halfBorder, bubbleHeight - verticalPadding - halfBorder);
        tailPath.lineTo(bubbleWidth / 2f - tailSize / 2 - halfBorder, bubbleHeight - verticalPadding - halfBorder);
        tailPath.lineTo(bubbleWidth / 2f, bubbleHeight - halfBorder);
        tailPath.lineTo(bubbleWidth / 2f + tailSize / 2 + halfBorder, bubbleHeight - verticalPadding - halfBorder);
        tailPath.lineTo(backgroundRect.width() - cornerRadius - halfBorder, bubbleHeight - verticalPadding - halfBorder);
        tailPath.arcTo(new RectF(backgroundRect.width() - cornerRadius - halfBorder, bubbleHeight - verticalPadding - cornerRadius - halfBorder, backgroundRect.width() - halfBorder, bubbleHeight - verticalPadding - halfBorder), 90, -90);
        tailPath.lineTo(backgroundRect.width() - halfBorder, cornerRadius);
        tailPath.arcTo(new RectF(backgroundRect.width() - cornerRadius - halfBorder, halfBorder, backgroundRect.width() - halfBorder, cornerRadius + halfBorder), 0, -90);
        tailPath.lineTo(cornerRadius + halfBorder, halfBorder);
        tailPath.arcTo(new RectF(halfBorder, halfBorder, cornerRadius + halfBorder, cornerRadius + halfBorder), 270, -90);
        tailPath.lineTo(halfBorder, bubbleHeight - verticalPadding - cornerRadius);
        tailPath.arcTo(new RectF(halfBorder, bubbleHeight - verticalPadding - cornerRadius - halfBorder, cornerRadius + halfBorder, bubbleHeight - verticalPadding - halfBorder), 180, -90);
        tailPath.close();

        canvas.drawPath(tailPath, backgroundPaint);
        canvas.drawPath(tailPath, borderPaint);

        // save/restore limits the half-turn to the text. Rotating 180 degrees about the bubble's
        // centre maps (x, y) to (bubbleWidth − x, bubbleHeight − y), so the text coordinates below
        // are in that turned frame.
        canvas.save();
        canvas.rotate(180f, bubbleWidth / 2f, bubbleHeight / 2f);

        canvas.drawText(time, bubbleWidth / 2f - paintTime.measureText(time) / 2, timeBounds.height() + verticalPadding + horizontalPadding, paintTime);
        // Price and currency share a baseline. The pair is centred as one unit using textWidth,
        // and the currency starts at the end of the price's advance width.
        canvas.drawText(price, bubbleWidth / 2f - textWidth / 2, timeBounds.height() + priceBounds.height() + verticalPadding + horizontalPadding + pricePadding, paintPrice);
        canvas.drawText(" " + currency, bubbleWidth / 2f - textWidth / 2 + paintPrice.measureText(price), timeBounds.height() + priceBounds.height() + verticalPadding + horizontalPadding + pricePadding, paintCurrency);

        canvas.restore();

        return bitmap;
    }

    /**
     * The sp unit also applies the system font scale, and the cast truncates: 10sp at a scaled
     * density of 2.75 gives 27px, not 27.5.
     */
    public static int spToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}

/*
 * Applies each animated integer value as the wrapped view's layout height and reassigns the params
 * so the view is laid out again; the view must already have layout params.
 */
package cvc.card;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public HeightUpdateListener(LinearLayout v) {
        this.view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = val;
        view.setLayoutParams(layoutParams);
    }
}

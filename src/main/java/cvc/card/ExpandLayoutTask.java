/*
 * Reveals the fragment's code box: makes it visible, measures its natural height with
 * unconstrained specs, and animates its height from 1 to that value through a
 * HeightUpdateListener. It touches views, so it must run on the main thread, where the fragment
 * posts it.
 */
package cvc.card;

import android.animation.ValueAnimator;
import android.view.View;

public final class ExpandLayoutTask implements Runnable {
    private final CvcFragment fragment;

    public ExpandLayoutTask(CvcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cvcLayout.setVisibility(View.VISIBLE);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        fragment.cvcLayout.measure(widthSpec, heightSpec);
        ValueAnimator mAnimator = ValueAnimator.ofInt(1, fragment.cvcLayout.getMeasuredHeight());
        mAnimator.addUpdateListener(new HeightUpdateListener(fragment.cvcLayout));
        mAnimator.start();
    }
}

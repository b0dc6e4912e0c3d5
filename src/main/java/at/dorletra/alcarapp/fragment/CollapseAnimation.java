/*
 * Animation that shrinks the owner's indicator from its measured height to zero over the
 * animation's run.
 */
package at.dorletra.alcarapp.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
    final ImageSliderBaseFragment owner;
    private int initialHeight;

    CollapseAnimation(ImageSliderBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With an initial height of 16, time 0.5 gives 16 - floor(8) = 8 and time 1 gives 0; max
        // keeps the result from going negative.
        owner.indicator.getLayoutParams().height = Math.max(initialHeight - (int) Math.floor(initialHeight * interpolatedTime), 0);
        // Before API 18 isInLayout is unavailable, so layout is always requested; from API 18 on,
        // the request is skipped while a layout pass runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !owner.indicator.isInLayout()) {
            owner.indicator.requestLayout();
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The height is captured at initialization, so the collapse starts from the size the
        // indicator has at that moment.
        this.initialHeight = owner.indicator.getHeight();
    }
}

/*
 * Animation that grows the owner's indicator height from 0 to 16 pixels.
 */
package at.dorletra.alcarapp.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
    final ImageSliderBaseFragment owner;

    ExpandAnimation(ImageSliderBaseFragment owner) {
        this.owner = owner;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The height rounds up, so time 0.3 gives ceil(4.8) = 5 and time 1 gives 16.
        owner.indicator.getLayoutParams().height = (int) Math.max(Math.ceil(16.0F * interpolatedTime), 0);
        // Layout is requested on each frame unless a layout pass is already running, which API 18
        // and later can detect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !owner.indicator.isInLayout()) {
            owner.indicator.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}

/*
 * Scroller that ignores the requested duration and always scrolls over 500 ms.
 */
package at.dorletra.alcarapp.fragment;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

// setting custom duration for animation
class FixedDurationScroller extends Scroller {
    final ImageSliderBaseFragment owner;

    FixedDurationScroller(ImageSliderBaseFragment owner, Context context, Interpolator interpolator) {
        super(context, interpolator);

        this.owner = owner;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Every scroll, long or short, takes 500 ms whatever duration is passed in.
        super.startScroll(startX, startY, dx, dy, 500);
    }
}

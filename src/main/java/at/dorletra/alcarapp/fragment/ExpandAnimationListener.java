/*
 * Listens to the expand animation on the indicator of an ImageSliderBaseFragment; the start and
 * repeat events are ignored, and only the end event calls back into the fragment it was built
 * with.
 */
package at.dorletra.alcarapp.fragment;

import android.view.animation.Animation;

/**
 * Ends the expand animation that pauseSlideshow starts: the indicator keeps its hidden-state height
 * and the pager its default scroller.
 */
class ExpandAnimationListener implements Animation.AnimationListener {
    final ImageSliderBaseFragment owner;

    ExpandAnimationListener(ImageSliderBaseFragment owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        owner.restoreIndicator(true);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}

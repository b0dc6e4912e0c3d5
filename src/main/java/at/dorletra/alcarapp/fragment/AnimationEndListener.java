/*
 * Animation listener that, once an animation finishes, restores the owner's indicator and then
 * runs the supplied callback; start and repeat events are ignored.
 */
package at.dorletra.alcarapp.fragment;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final ImageSliderBaseFragment owner;
    final Callback callback;

    // callback is called after animation
    AnimationEndListener(ImageSliderBaseFragment owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onAnimationEnd(Animation animation) {
        // Runs before the callback, so anything the callback starts comes after the indicator
        // change.
        owner.restoreIndicator(false);
        callback.onComplete();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}

/*
 * Timer task that advances the owning slider by one slide each time it runs.
 */
package at.dorletra.alcarapp.fragment;

import java.util.TimerTask;

class AutoSlideTask extends TimerTask {
    final ImageSliderBaseFragment owner;

    AutoSlideTask(ImageSliderBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.advanceSlide();
    }
}

package at.dorletra.alcarapp.fragment;

import java.util.TimerTask;

/**
 * Runs on a timer thread. ImageSliderFragment's advanceSlide posts the work to the main looper.
 */
class AutoSlideTask extends TimerTask {
    final ImageSliderFragment2 owner;

    AutoSlideTask(ImageSliderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.advanceSlide();
    }
}

/*
 * Touch listener that dims a pressed view to 70% opacity and restores full opacity when the touch
 * ends or is cancelled.
 */
package at.dorletra.alcarapp.fragment;

import android.view.MotionEvent;
import android.view.View;

class AlphaTouchListener implements View.OnTouchListener {
    final ImageSliderBaseFragment owner;

    AlphaTouchListener(ImageSliderBaseFragment owner) {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.7f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setAlpha(1.0f);
                break;
        }

        // Returning false leaves the event unconsumed, so click handling on the view still runs.
        return false;
    }
}

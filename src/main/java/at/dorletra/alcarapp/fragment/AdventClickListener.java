/*
 * Click listener that starts the advent calendar screen, using the owning slider fragment as the
 * starting context.
 */
package at.dorletra.alcarapp.fragment;

import android.view.View;

import at.dorletra.alcarapp.activity.AdventCalendarActivity_;

class AdventClickListener implements View.OnClickListener {
    final ImageSliderBaseFragment owner;

    AdventClickListener(ImageSliderBaseFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        AdventCalendarActivity_.starterFor(owner).start();
    }
}

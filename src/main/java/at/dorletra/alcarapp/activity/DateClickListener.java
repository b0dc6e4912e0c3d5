/*
 * Handles taps on the editor's date button by asking EditNoticeActivity to open its date picker.
 */
package at.dorletra.alcarapp.activity;

import android.view.View;

class DateClickListener implements View.OnClickListener
{
    final EditNoticeActivity activity;

    DateClickListener(EditNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }
}

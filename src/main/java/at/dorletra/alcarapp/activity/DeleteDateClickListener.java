package at.dorletra.alcarapp.activity;

import android.view.View;

class DeleteDateClickListener implements View.OnClickListener
{
    final EditNoticeActivity activity;

    DeleteDateClickListener(EditNoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears only the pending date, and the change is stored when Done is pressed.
     */
    @Override
    public void onClick(View v) {
        activity.clearDate();
    }
}

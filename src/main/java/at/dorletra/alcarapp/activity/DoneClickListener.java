package at.dorletra.alcarapp.activity;

import android.view.View;

class DoneClickListener implements View.OnClickListener
{
    final EditNoticeActivity activity;

    DoneClickListener(EditNoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves only if the text isn't empty, but finishes either way.
     */
    @Override
    public void onClick(View v) {
        activity.saveAndFinish();
    }
}

/*
 * Handles the editor's Cancel button: it shows a short "discarded" toast and finishes
 * EditNoticeActivity without writing the text or date into the notice.
 */
package at.dorletra.alcarapp.activity;

import android.view.View;
import android.widget.Toast;

import com.dotzmag.R;

class CancelClickListener implements View.OnClickListener
{
    final EditNoticeActivity activity;

    CancelClickListener(EditNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getApplicationContext(),
                       activity.getString(R.string.notice_discarded),
                       Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}

/*
 * Runnable posted by ARActivity.showToastText; when run it shows the text captured at construction
 * as a long-duration toast on that activity.
 */
package at.bravalia.alcar.unityplugin;

import android.widget.Toast;

class ShowToastTextRunnable implements Runnable {
    final ARActivity activity;
    final String text;

    ShowToastTextRunnable(ARActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}

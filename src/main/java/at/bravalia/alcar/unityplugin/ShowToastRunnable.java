/*
 * Runnable posted by ARActivity.showToast; when run it shows a fixed long-duration test toast on
 * that activity.
 */
package at.bravalia.alcar.unityplugin;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final ARActivity activity;

    ShowToastRunnable(ARActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "THIS IS A TEST", Toast.LENGTH_LONG).show();
    }
}

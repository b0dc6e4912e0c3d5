/*
 * Extends Unity's native player activity with public methods that show toasts, share plain text,
 * open a URL in a viewing app and close the activity, and it logs back-button and key events
 * before passing them to the superclass. Both toast methods hand the work to a runnable through
 * runOnUiThread, so the toast is created on the UI thread whatever thread calls them.
 */
package at.bravalia.alcar.unityplugin;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerNativeActivity;

public class ARActivity extends UnityPlayerNativeActivity {

    private static final String TAG = "XXX";

    public void showToast() {
        runOnUiThread(new ShowToastRunnable(this));
    }

    public void showToastText(String text) {
        runOnUiThread(new ShowToastTextRunnable(this, text));
    }

    public void shareText(String subj, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subj);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser makes the system show an app picker every time instead
        // of using a default share target.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public void showYoutube(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If no installed app can handle the parsed URI, startActivity throws
        // ActivityNotFoundException, which this method does not catch.
        startActivity(intent);
    }

    public void imageTargetFound(String name) {
    }

    public String getTranslation(String text) {
        return text;
    }

    public void backEvent() {
        Log.d(TAG, "backEvent() called with: ");
        // Closes the activity directly with finish, without going through onBackPressed.
        finish();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed() called with: ");
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Log.d(TAG, "onKeyDown() called with: i = [" + i + "], keyEvent = [" + keyEvent + "]");
        return super.onKeyDown(i, keyEvent);
    }
}

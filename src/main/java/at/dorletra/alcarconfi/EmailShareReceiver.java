/*
 * Handles the "sendPerEmail" local broadcast. It builds an ACTION_SEND intent from the broadcast's
 * image path and text plus two string resources and opens it through a chooser for a result. It
 * sets the activity's awaitingEmailResult flag so that AlcarConfiAndroid.onResume later broadcasts
 * "DidSendPerEmail". It then sends two analytics events.
 */
package at.dorletra.alcarconfi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.EasyTracker;

class EmailShareReceiver extends BroadcastReceiver {
    final AlcarConfiAndroid activity;

    EmailShareReceiver(AlcarConfiAndroid activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String imagePath = intent.getStringExtra("imagePath");
        String message = intent.getStringExtra("shareText");
        Log.d("receiver", " imagePath: " + imagePath);

        //Set awaitingEmailResult to true while we wait for the result
        activity.awaitingEmailResult = true;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("plain/text");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringRes.email_title));
        // Plain string concatenation: the broadcast text "Hi " becomes "Hi " followed by the
        // email_text resource, and a missing extra gives the prefix "null".
        shareIntent.putExtra(Intent.EXTRA_TEXT, message + activity.getString(StringRes.email_text));
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
        // Replaces the type set a few lines above, so the intent goes out as image/png.
        shareIntent.setType("image/png");
        // Request code 1; the result comes back through AlcarConfiAndroid.onActivityResult, which
        // passes it on to the Facebook sharer.
        activity.startActivityForResult(Intent.createChooser(shareIntent, "Share ..."), 1);

        EasyTracker.getInstance(activity).send(MapBuilder.createEvent("UI", "CONFI_DID_SHARE_EMAIL", null, null).build());
        EasyTracker.getInstance(activity).send(MapBuilder.createEvent("UI", "CONFI_DID_SHARE", null, null).build());
    }
}

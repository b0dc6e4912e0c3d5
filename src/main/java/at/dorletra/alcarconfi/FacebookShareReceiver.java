/*
 * Handles the "postImageToFacebook" local broadcast. It reads the image path and share text from
 * the intent and passes both to the activity's FacebookSharer.uploadImage. It then sends a
 * Facebook-specific analytics event and the generic CONFI_DID_SHARE event.
 */
package at.dorletra.alcarconfi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.EasyTracker;

class FacebookShareReceiver extends BroadcastReceiver {
    final AlcarConfiAndroid activity;

    FacebookShareReceiver(AlcarConfiAndroid activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either extra is null if the broadcast lacks it, and is passed on unchanged.
        String imagePath = intent.getStringExtra("imagePath");
        String message = intent.getStringExtra("shareText");
        Log.d("receiver", " imagePath: " + imagePath + ", message: " + message);

        activity.facebookWrapper.uploadImage(imagePath, message);

        EasyTracker.getInstance(activity).send(MapBuilder.createEvent("UI", "CONFI_DID_SHARE_FACEBOOK", null, null).build());
        EasyTracker.getInstance(activity).send(MapBuilder.createEvent("UI", "CONFI_DID_SHARE", null, null).build());
    }
}

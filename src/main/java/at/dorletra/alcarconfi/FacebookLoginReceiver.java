/*
 * Handles the "loginFacebook" local broadcast by calling authorize on the activity's shared
 * FacebookSharer; it reads nothing from the intent.
 */
package at.dorletra.alcarconfi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class FacebookLoginReceiver extends BroadcastReceiver {
    final AlcarConfiAndroid activity;

    FacebookLoginReceiver(AlcarConfiAndroid activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("receiver", "mFacebookWrapper.login()");
        activity.facebookWrapper.authorize();
    }
}

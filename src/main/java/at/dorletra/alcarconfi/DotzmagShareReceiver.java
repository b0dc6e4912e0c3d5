/*
 * Handles the "shareDotzmag" local broadcast by sending two analytics events and nothing else. The
 * intent's extras are ignored. The second event, CONFI_DID_SHARE, is also sent by the email and
 * Facebook share receivers, so it counts all share actions together.
 */
package at.dorletra.alcarconfi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.EasyTracker;

class DotzmagShareReceiver extends BroadcastReceiver {
    final AlcarConfiAndroid activity;

    DotzmagShareReceiver(AlcarConfiAndroid activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EasyTracker.getInstance(activity).send(MapBuilder.createEvent("UI", "CONFI_DID_SHARE_DOTZMAG", null, null).build());
        EasyTracker.getInstance(activity).send(MapBuilder.createEvent("UI", "CONFI_DID_SHARE", null, null).build());
    }
}

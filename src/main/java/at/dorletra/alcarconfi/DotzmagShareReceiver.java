package at.dorletra.alcarconfi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.a.a.a.au;
import com.google.a.a.a.p;

class DotzmagShareReceiver extends BroadcastReceiver {
    final AlcarConfiAndroid activity;

    DotzmagShareReceiver(AlcarConfiAndroid activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only records the Dotzmag and the generic share events. No sharing happens here.
        p.a((Context) activity).a(au.a("UI", "CONFI_DID_SHARE_DOTZMAG", null, null).a());
        p.a((Context) activity).a(au.a("UI", "CONFI_DID_SHARE", null, null).a());
    }
}

/*
 * Cocos2d-x activity that hosts the configurator and loads its native library. onCreate creates
 * the FacebookSharer, adds a hidden camera preview surface and registers four local broadcast
 * receivers. It then passes an entry point to Cocos2dxHelper. The receivers call back into this
 * activity through the package-visible facebookWrapper and awaitingEmailResult fields. onResume
 * turns a pending email share into a "DidSendPerEmail" broadcast, and onDestroy unregisters the
 * receivers and releases the sharer. The six-string a method returns the chosen wheel data as the
 * activity result.
 */
package at.dorletra.alcarconfi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.EasyTracker;

import at.dorletra.facebook.FacebookSharer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AlcarConfiAndroid extends Cocos2dxActivity {

    static {
        // Runs once when the class is initialised, before any instance exists; if the library
        // cannot be loaded, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("alcarconfi_android");
    }

    /**
     * Stays null until onCreate, yet the receivers and onActivityResult dereference it, so none of
     * them may run before onCreate.
     */
    FacebookSharer facebookWrapper;
    /**
     * EmailShareReceiver sets this just before launching the email chooser; onResume reads it and
     * clears it.
     */
    public boolean awaitingEmailResult = false;

    /**
     * These same instances are registered in onCreate and unregistered in onDestroy; unregistering
     * needs the identical objects. Each holds a reference to this activity.
     */
    private BroadcastReceiver loginReceiver = new FacebookLoginReceiver(this);
    private BroadcastReceiver facebookShareReceiver = new FacebookShareReceiver(this);
    private BroadcastReceiver emailShareReceiver = new EmailShareReceiver(this);
    private BroadcastReceiver dotzmagShareReceiver = new DotzmagShareReceiver(this);

    private void setupCameraPreviewSurface() {
        Log.d("AlcarConfiAndroid", "setupCameraPreviewSurface()");
        SurfaceView sv = new SurfaceView(this);
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        // The surface is created GONE with fill-parent size and is added to the content frame, so
        // it takes no visible space.
        sv.setVisibility(View.GONE);
        ((FrameLayout) findViewById(android.R.id.content)).addView(sv);
        // Makes the surface holder take its size from the view's layout rather than from a fixed
        // buffer size.
        sv.getHolder().setSizeFromLayout();
        Cocos2dxHelper.setCameraPreviewSurface(sv);
    }

    @Override
    public void a(int code, String first, String second, String third, String fourth) {
    }

    @Override
    public void a(String first, String second, String third, String fourth) {
    }

    // Hands the configured wheel and car picture back to the calling activity.
    @Override
    public void a(String name, String brand,
                  String text1, String text2, String text3, String carPicturePath) {
        Log.d("AlcarConfiAndroid", String.format(
                "sendDataFromConfigurator(%s, %s, %s, %s, %s, %s)",
                name,
                brand,
                text1,
                text2,
                text3,
                carPicturePath
        ));

        Intent intent = new Intent();
        intent.putExtra("WHEEL_NAME", name);
        intent.putExtra("WHEEL_BRAND", brand);
        intent.putExtra("WHEEL_TEXT_1", text1);
        intent.putExtra("WHEEL_TEXT_2", text2);
        intent.putExtra("WHEEL_TEXT_3", text3);
        intent.putExtra("CAR_PICTURE_PATH", carPicturePath);

        // The result has to be set before finish so that the caller gets RESULT_OK and the six
        // extras.
        setResult(Activity.RESULT_OK, intent);
        Log.d("AlcarConfiAndroid", "result set!");
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("SHARE", "AlcarConfiActivity onActivityResult()");
        // Forwards every activity result, including the email chooser started with request code 1,
        // to the sharer.
        this.facebookWrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("AlcarConfiAndroid", "onCreate()");
        super.onCreate(savedInstanceState);

        this.facebookWrapper = new FacebookSharer(this);
        setupCameraPreviewSurface();

        // Local broadcasts sent by the configurator
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // Each filter matches one exact action string; a broadcast with any other action reaches
        // none of these receivers.
        broadcastManager.registerReceiver(loginReceiver, new IntentFilter("loginFacebook"));
        broadcastManager.registerReceiver(facebookShareReceiver, new IntentFilter("postImageToFacebook"));
        broadcastManager.registerReceiver(emailShareReceiver, new IntentFilter("sendPerEmail"));
        broadcastManager.registerReceiver(dotzmagShareReceiver, new IntentFilter("shareDotzmag"));

        String entryPoint = getIntent().getStringExtra("EXTRA_ENTRY_POINT");
        // Calling equals on the constant handles a missing extra: both null and any other value,
        // such as "INIT_FOO", become "INIT_HOME".
        if (!"INIT_CONFIGURATOR".equals(entryPoint)) {
            entryPoint = "INIT_HOME";
        }

        EasyTracker.getInstance(this).send(MapBuilder.createEvent("UI", "CONFI_DID_START", null, null).build());

        Cocos2dxHelper.initConfiguratorWithTarget(entryPoint);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before broadcasting, so later resumes do not repeat the broadcast.
        // It fires on the first resume after the chooser, whatever the user did there.
        if (this.awaitingEmailResult) {
            this.awaitingEmailResult = false;
            //  We are returning from the email share chooser; report the email as sent
            Intent intent = new Intent("DidSendPerEmail");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.unregisterReceiver(loginReceiver);
        broadcastManager.unregisterReceiver(facebookShareReceiver);
        broadcastManager.unregisterReceiver(emailShareReceiver);
        broadcastManager.unregisterReceiver(dotzmagShareReceiver);
        // The sharer is released after the receivers are gone, so no broadcast can reach it after
        // release.
        facebookWrapper.release();
        super.onDestroy();
    }


}

/*
 * Robolectric tests that drive the AlcarConfiAndroid activity through its start extra and the
 * local broadcasts it listens for, then check what it gives back: an activity result, broadcasts,
 * a chooser intent, log lines and toasts. Each test builds the activity with open and registers a
 * collecting receiver with listen before it sends anything. It then pumps the main looper, using
 * settle when the answer comes back from request threads. Outcomes are read from Robolectric
 * shadows: ShadowLog by tag, ShadowToast, and ShadowActivity for results and started activities.
 */
package at.dorletra.alcarconfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import at.dorletra.facebook.LoginListeners;

import com.dotzmag.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Native graphics gives Bitmap real encoding and decoding, so the PNG written in the upload test
 * can be read back and re-encoded; the Facebook stub judges the upload only by its leading JPEG
 * bytes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlcarConfiAndroidTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled on the main thread by every receiver made with listen, in the order the broadcasts
     * are delivered; each test starts with a new, empty list.
     */
    private final List<Intent> received = new ArrayList<Intent>();

    /**
     * Runs before each test. Nulling the support library's private singleton field makes the next
     * LocalBroadcastManager.getInstance build a manager with no receivers, and the new empty list
     * drops the login listeners. Both depend on those private field names staying the same.
     */
    @Before
    public void freshBroadcastManager() {
        // receivers and login listeners of activities from earlier tests stay registered process-wide
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(LoginListeners.class, "loginListeners", new LinkedList());
    }

    /**
     * A null entryPoint still puts the extra, with a null value. setup() takes the activity
     * through create, start, postCreate, resume and visible, so its receivers are registered once
     * this returns.
     */
    private ActivityController<AlcarConfiAndroid> open(String entryPoint) {
        Intent intent = new Intent(app, AlcarConfiAndroid.class).putExtra("EXTRA_ENTRY_POINT", entryPoint);
        return Robolectric.buildActivity(AlcarConfiAndroid.class, intent).setup();
    }

    /**
     * Must come before the matching send, because LocalBroadcastManager keeps no past broadcasts
     * for receivers that register later.
     */
    private void listen(String action) {
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
    }

    /**
     * sendBroadcast only queues the intent; receivers run when the main looper is idled, which is
     * why every send is followed by idleMainLooper or settle.
     */
    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
    }

    /** Lets the request threads answer and their broadcasts arrive. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes the newest line for the tag; with no line logged, get(-1) throws instead of failing an
     * assertion.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void entryPointReachesTheEngineAndTheEngineResultFinishesWithTheWheel() {
        // This first activity stays open; the second one logs after it, so lastLog reads the
        // second one's line. An unknown entry point such as ANYTHING is expected to come out as
        // INIT_HOME.
        open("INIT_CONFIGURATOR");
        assertEquals("initConfiguratorWithTarget INIT_CONFIGURATOR", lastLog("Cocos2dxHelper"));
        AlcarConfiAndroid activity = open("ANYTHING").get();
        assertEquals("initConfiguratorWithTarget INIT_HOME", lastLog("Cocos2dxHelper"));

        activity.a("Revvo", "DOTZ", "18 inch", "from", "199", "/sdcard/car.png");

        ShadowActivity shadow = Shadow.extract(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent wheel = shadow.getResultIntent();
        assertEquals("Revvo", wheel.getStringExtra("WHEEL_NAME"));
        assertEquals("DOTZ", wheel.getStringExtra("WHEEL_BRAND"));
        assertEquals("18 inch", wheel.getStringExtra("WHEEL_TEXT_1"));
        assertEquals("from", wheel.getStringExtra("WHEEL_TEXT_2"));
        assertEquals("199", wheel.getStringExtra("WHEEL_TEXT_3"));
        assertEquals("/sdcard/car.png", wheel.getStringExtra("CAR_PICTURE_PATH"));
    }

    @Test
    public void loginSignsInAndBroadcastsTheUserInfo() throws Exception {
        // A null entry point is enough for the sharing tests, which only use the broadcast
        // receivers.
        open(null);
        listen("reciveFacebookResult");
        send(new Intent("loginFacebook"));
        settle();

        // Exactly one answer is expected. The result text is the Facebook stub's JSON echo of the
        // request, so "path":"me" shows the graph was asked for me.
        assertEquals(1, received.size());
        assertEquals("https://graph.facebook.com/me", received.get(0).getStringExtra("resultUrl"));
        assertTrue(received.get(0).getStringExtra("resultText").contains("\"path\":\"me\""));
    }

    @Test
    public void postedImageIsUploadedOnceAsJpegAfterSigningInAndMissingImagesSendNothing() throws Exception {
        // A first activity is run through to destroy. If it left receivers or login listeners
        // behind, the single post below would be uploaded twice, and uploads.size() would be 2.
        open(null).pause().stop().destroy();
        open(null);
        listen("reciveFacebookResult");
        // A real 40 by 30 PNG in the cache directory, so the third send below points at an
        // existing file.
        File image = new File(app.getCacheDir(), "car.png");
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // Neither the post without imagePath nor the one for a file that doesn't exist may produce
        // a result broadcast.
        send(new Intent("postImageToFacebook"));
        send(new Intent("postImageToFacebook").putExtra("imagePath", new File(app.getCacheDir(), "none.png").getPath()));
        settle();
        assertTrue(received.isEmpty());
        // the sign-in for the missing image is greeted by the open configurator only
        assertEquals(1, ShadowToast.shownToastCount());

        // Clearing the log means only uploads caused by the third send are counted below.
        ShadowLog.clear();
        send(new Intent("postImageToFacebook").putExtra("imagePath", image.getPath()).putExtra("shareText", "My wheels"));
        settle();
        List<ShadowLog.LogItem> uploads = new ArrayList<ShadowLog.LogItem>();
        // Each call that reaches the upload leaves this exact message under the SHARE tag, so
        // counting those lines counts uploads.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SHARE")) {
            if (item.msg.equals("private void uploadPhoto()")) {
                uploads.add(item);
            }
        }
        assertEquals(1, received.size());
        assertEquals(1, uploads.size());
        assertEquals("https://graph.facebook.com/me/photos", received.get(0).getStringExtra("resultUrl"));
        String answer = received.get(0).getStringExtra("resultText");
        // Passing the answer as the message prints the whole JSON when the check fails.
        assertTrue(answer, answer.contains("\"method\":\"POST\""));
        assertTrue(answer, answer.contains("\"message\":\"My wheels\""));
        // JSONObject.toString escapes "/" as "\/", hence the backslash in the literal. The stub
        // writes "image/jpeg, " only when the bytes start with FF D8, so this shows the PNG was
        // sent re-encoded as JPEG.
        assertTrue(answer, answer.contains("\"photo\":\"image\\/jpeg, "));
    }

    @Test
    public void emailOpensTheChooserAndTheNextResumeReportsItOnce() throws Exception {
        ActivityController<AlcarConfiAndroid> controller = open(null);
        listen("DidSendPerEmail");
        send(new Intent("sendPerEmail").putExtra("imagePath", "/sdcard/car.png").putExtra("shareText", "Look: "));
        ShadowLooper.idleMainLooper();

        // getNextStartedActivity removes the intent it returns; the mail intent sits inside the
        // chooser under EXTRA_INTENT.
        Intent chooser = ((ShadowActivity) Shadow.extract(controller.get())).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.email_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text comes first and the app's own email text is appended; "Look: " gives
        // "Look: " followed by email_text.
        assertEquals("Look: " + app.getString(R.string.email_text), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("file:///sdcard/car.png"), mail.getParcelableExtra(Intent.EXTRA_STREAM));

        // Two pause and resume rounds must still produce a single DidSendPerEmail broadcast: only
        // the first resume after the chooser reports.
        controller.pause().resume();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
    }

    @Test
    public void shareDotzmagOnlyRecordsItsEvents() {
        ActivityController<AlcarConfiAndroid> controller = open(null);
        send(new Intent("shareDotzmag"));
        ShadowLooper.idleMainLooper();

        // The EasyTracker stub logs each hit as a map's toString, so this string holds every sent
        // field.
        String events = ShadowLog.getLogsForTag("EasyTracker").toString();
        assertTrue(events.contains("CONFI_DID_SHARE_DOTZMAG"));
        // HashMap order varies, so the action is followed either by ", " or by the closing "}".
        // Requiring one of these keeps a longer action such as CONFI_DID_SHARE_DOTZMAG from
        // matching CONFI_DID_SHARE.
        assertTrue(events.contains("&ea=CONFI_DID_SHARE,") || events.contains("&ea=CONFI_DID_SHARE}"));
        // Sharing this way must not start any activity.
        assertNull(((ShadowActivity) Shadow.extract(controller.get())).getNextStartedActivity());
    }
}

/*
 * Calls the methods of one ExtendedARActivity instance in sequence and checks what each one
 * visibly does: translation lookups, toasts, started Intents and finishing. The Intents are read
 * in the order they were started, so the share check has to come before the video check.
 */
package at.dorletra.alcarapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dotzmag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtendedARActivityTest {

    @Test
    public void engineCallsGetTheirTranslationsToastsIntentsAndBack() {
        ExtendedARActivity activity = Robolectric.buildActivity(ExtendedARActivity.class).setup().get();
        ShadowActivity shadow = Shadow.extract(activity);

        // Two keys map to string resources, two return fixed English text, and an unknown key
        // comes back unchanged.
        assertEquals(activity.getString(R.string.ar_introduction_title), activity.getTranslation("INTRODUCTION_TITLE"));
        assertEquals(activity.getString(R.string.ar_introduction_caption), activity.getTranslation("INTRODUCTION_CAPTION"));
        assertEquals("No target at hand? Look for the DOTZ poster.", activity.getTranslation("INTRODUCTION_FOOTER"));
        assertEquals("DOTZ poster", activity.getTranslation("TARGET_NAME"));
        assertEquals("SCAN_HINT", activity.getTranslation("SCAN_HINT"));

        activity.showToast();
        // Idling the main looper lets any posted work run before the latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("THIS IS A TEST", ShadowToast.getTextOfLatestToast());
        activity.showToastText("Target found");
        ShadowLooper.idleMainLooper();
        assertEquals("Target found", ShadowToast.getTextOfLatestToast());

        activity.shareText("My wheels", "Look at these");
        // The started Intent is a chooser, and its EXTRA_INTENT holds the actual ACTION_SEND
        // Intent.
        Intent share = ((Intent) shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("My wheels", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Look at these", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.showYoutube("https://video.example/wheels");
        // getNextStartedActivity returns Intents in the order they were started, so after the
        // share chooser was taken this is the video one.
        Intent video = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse("https://video.example/wheels"), video.getData());

        activity.backEvent();
        assertTrue(activity.isFinishing());
    }
}

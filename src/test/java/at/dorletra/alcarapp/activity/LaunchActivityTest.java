/*
 * Checks the app's start path under Robolectric. The launcher activity finishes at once and hands
 * over to MainActivity_. MainActivity_ then either forwards to onboarding or shows its home
 * screen, depending on the ONBOARDING_DONE flag in the LOGIN preferences. The launch helper
 * replays the first hop and returns the captured intent, so each test can start MainActivity_ with
 * it as the system would.
 */
package at.dorletra.alcarapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import at.dorletra.alcarapp.fragment.ImageSliderFragment;

import com.dotzmag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Building only to onCreate is enough for the launcher to finish. The returned intent is the
     * very one the launcher sent, so MainActivity_ is started exactly as it would be on a device.
     */
    private Intent launch() {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).create().get();
        assertTrue(launcher.isFinishing());
        Intent main = ((ShadowActivity) Shadow.extract(launcher)).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        return main;
    }

    @Test
    public void firstRunOpensOnboarding() {
        // Only create is run, because on a first run the activity already finishes there; no
        // ONBOARDING_DONE flag has been stored yet, so it reads as false.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, launch()).create().get();

        assertTrue(main.isFinishing());
        assertEquals(OnboardingActivity.class.getName(),
                ((ShadowActivity) Shadow.extract(main)).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void runAfterOnboardingOpensMainScreenWithFirstSection() {
        // commit writes synchronously, so the flag is in place before the activity below is built
        // and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit()
                .putBoolean("ONBOARDING_DONE", true).commit();

        // setup runs the full lifecycle through resume, so the container already holds its first
        // fragment when it is checked.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, launch()).setup().get();

        assertTrue(!main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ImageSliderFragment);
    }
}

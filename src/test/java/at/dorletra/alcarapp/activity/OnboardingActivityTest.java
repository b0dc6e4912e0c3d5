/*
 * Checks the onboarding pager. next advances one page at a time through five pages; a press on the
 * last page ends onboarding, and so does skip on the first page. Either way the activity must
 * store ONBOARDING_DONE in the LOGIN preferences, which the launch path reads, start
 * MainActivity_, and finish.
 */
package at.dorletra.alcarapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.dotzmag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    /**
     * Shared end-state check. The default of false makes a missing flag fail the test.
     */
    private static void assertDoneAndMainStarted(OnboardingActivity activity) {
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSharedPreferences("LOGIN", Context.MODE_PRIVATE).getBoolean("ONBOARDING_DONE", false));
        assertEquals(MainActivity_.class.getName(),
                ((ShadowActivity) Shadow.extract(activity)).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextWalksThroughThePagesAndFinishesOnTheLast() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.getDelegate().findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());

        // Presses one to four move the pager from page 0 to pages 1 through 4 without finishing.
        // The fifth press, made on page index 4, is the one that finishes.
        for (int page = 1; page < 5; page++) {
            activity.getDelegate().findViewById(R.id.next).performClick();
            assertEquals(page, pager.getCurrentItem());
            assertFalse(activity.isFinishing());
        }
        activity.getDelegate().findViewById(R.id.next).performClick();
        assertDoneAndMainStarted(activity);
    }

    @Test
    public void skipFinishesFromTheFirstPage() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Skip on page 0 ends onboarding the same way the fifth next does, without visiting the
        // later pages.
        activity.getDelegate().findViewById(R.id.skip).performClick();
        assertDoneAndMainStarted(activity);
    }
}

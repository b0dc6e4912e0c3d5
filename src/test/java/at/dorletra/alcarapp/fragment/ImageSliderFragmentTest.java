/*
 * Tests the home screen's image slider and advent banner on a MainActivity_ opened for a returning
 * user. The slideshow test reads the real page count through InfinitePagerAdapter, pauses the show
 * with a touch, and runs AutoSlideTask by hand to step the pages. The banner test mocks
 * Calendar.getInstance to fix the device's day before building the activity, taps the banner's
 * middle, and follows the started intent into AdventCalendarActivity_.
 */
package at.dorletra.alcarapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import at.dorletra.alcarapp.activity.AdventCalendarActivity_;
import at.dorletra.alcarapp.activity.MainActivityTest;
import at.dorletra.alcarapp.activity.MainActivity_;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;
import com.dotzmag.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImageSliderFragmentTest {
    private MainActivity_ main;
    private ImageSliderFragment slider;

    @Before
    public void openMainScreen() {
        main = MainActivityTest.openAsReturningUser();
        slider = (ImageSliderFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the main screen with the device's calendar at the given day of 2026. */
    private static MainActivity_ openOn(final int month, final int day) {
        // CALLS_REAL_METHODS keeps every other Calendar static real; only getInstance is
        // redirected. Each call returns a new calendar, so callers never share one mutable
        // instance.
        MockedStatic<Calendar> calendar = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS);
        try {
            calendar.when(Calendar::getInstance).thenAnswer(invocation -> new GregorianCalendar(2026, month, day));
            // The activity is built inside the mock, so code that reads the date during setup sees
            // the chosen day.
            return Robolectric.buildActivity(MainActivity_.class).setup().get();
        } finally {
            // Closing in finally ends the static mock even if setup throws. A mock left open would
            // make the next mockStatic of Calendar on this thread fail.
            calendar.close();
        }
    }

    private static ImageSliderFragment slider(MainActivity_ activity) {
        return (ImageSliderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void showsSixRimsAdvancesByItselfAndTouchPausesTheSlideshow() {
        // getRealCount reports the wrapped adapter's count of 6, not the pager's own count.
        assertEquals(6, ((InfinitePagerAdapter) slider.viewPager.getAdapter()).getRealCount());
        Set<String> names = new HashSet<String>();
        // Only attached children are read. The names go into a set, so repeats from the wrap
        // collapse and order does not matter.
        for (int i = 0; i < slider.viewPager.getChildCount(); i++) {
            names.add(((TextView) slider.viewPager.getChildAt(i).findViewById(R.id.rimName)).getText().toString());
        }
        assertEquals(new HashSet<String>(java.util.Arrays.asList("DOTZ SP5 BLACK EDT.", "DOTZ CP5", "DOTZ SP5 DARK",
                "DOTZ REVVO BLACK EDT.", "DOTZ MUGELLO DARK", "DOTZ SHIFT PINSTRIPE RED")), names);

        long now = SystemClock.uptimeMillis();
        // A DOWN with no UP leaves the finger on the pager; one second later the indicator is
        // hidden.
        slider.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(slider.indicatorHidden);

        int page = slider.viewPager.getCurrentItem();
        // Runs the task directly instead of waiting for its schedule. Each run clears the hidden
        // flag and advances one page, so page p becomes p + 1 and then p + 2; the two-second idle
        // lets each page change finish.
        new AutoSlideTask(slider).run();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(slider.indicatorHidden);
        assertEquals(page + 1, slider.viewPager.getCurrentItem());

        new AutoSlideTask(slider).run();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(page + 2, slider.viewPager.getCurrentItem());
    }

    @Test
    public void adventBannerShowsUntilTwentyFourthOfDecemberAndATapOnItsMiddleOpensTheCalendar() {
        // Each openOn builds a separate activity. The banner is gone on the 25th of December and
        // still visible on the 24th.
        assertEquals(View.GONE, slider(openOn(Calendar.DECEMBER, 25)).adventContainer.getVisibility());
        MainActivity_ advent = openOn(Calendar.DECEMBER, 24);
        assertEquals(View.VISIBLE, slider(advent).adventContainer.getVisibility());

        // The tap is dispatched through the window at the banner container's centre.
        MainActivityTest.tap(advent, slider(advent).adventContainer);
        Intent calendar = ((ShadowActivity) Shadow.extract(advent)).getNextStartedActivity();
        assertEquals(AdventCalendarActivity_.class.getName(), calendar.getComponent().getClassName());

        AdventCalendarActivity_ activity = Robolectric.buildActivity(AdventCalendarActivity_.class, calendar).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webView);
        // The calendar activity loads its URL into its own webView.
        assertEquals("http://advent-calendar.example/", ((ShadowWebView) Shadow.extract(web)).getLastLoadedUrl());
    }
}

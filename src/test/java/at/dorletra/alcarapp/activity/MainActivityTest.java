/*
 * Drives the main screen for a returning user: section switching from the drawer, rows that start
 * other activities, the floating flag view, first-run drawer behaviour, back handling and the web
 * sections. openAsReturningUser and tap are public and static so other test classes reuse them.
 * select and settle run the main looper before anything is asserted. Each test starts from the
 * activity and drawer fragment captured in openMainScreen.
 */
package at.dorletra.alcarapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import at.dorletra.alcarapp.NavigationDrawerAdapter;
import at.dorletra.alcarapp.fragment.NavigationDrawerFragment;
import at.dorletra.alcarapp.fragment.WebFragment_;
import at.dorletra.alcarconfi.AlcarConfiAndroid;

import com.dotzmag.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Rebuilt before every test; the first-run test replaces both main and drawer with a freshly
     * built activity.
     */
    private MainActivity_ main;
    private NavigationDrawerFragment drawer;

    /** The main screen of a user who has finished the onboarding and has seen the drawer once. */
    public static MainActivity_ openAsReturningUser() {
        // The two flags live in different stores: the onboarding flag in the private LOGIN
        // preferences, the drawer flag in the default preferences. Setting both skips the
        // onboarding redirect and the drawer's first-run opening.
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit()
                .putBoolean("ONBOARDING_DONE", true).commit();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("navigation_drawer_learned", true).commit();
        return Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    @Before
    public void openMainScreen() {
        main = openAsReturningUser();
        drawer = (NavigationDrawerFragment) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    /** A finger's tap on the middle of the view, dispatched to the window as the screen does. */
    public static void tap(Activity activity, View view) {
        // Window coordinates match what the decor view's dispatch expects. For example, a view at
        // (100, 200) that is 96 wide and 48 high is tapped at (148, 224).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        // Both events share one downTime, which marks them as a single gesture. The UP follows 50
        // ms later, well short of a long press.
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click handling on ACTION_UP rather than running it inline, so the looper
        // is idled before the caller checks for started activities.
        ShadowLooper.idleMainLooper();
    }

    private Fragment select(int section) {
        // Idling lets any work posted by the selection run before the container is looked up.
        drawer.selectItem(section);
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static ShadowWebView web(Fragment fragment) {
        // Expects the fragment's view to contain R.id.webView. The shadow records the last URL or
        // HTML data loaded into it.
        return Shadow.extract((WebView) fragment.getView().findViewById(R.id.webView));
    }

    @Test
    public void drawerRowsShowTheirSectionOrStartTheirActivity() {
        ShadowActivity shadow = Shadow.extract(main);
        assertTrue(select(NavigationDrawerAdapter.SECTION_NEWS) instanceof WebFragment_);
        assertEquals(NavigationDrawerAdapter.SECTION_NEWS, drawer.getSelectedPosition());
        select(NavigationDrawerAdapter.SECTION_WHEELS);
        // Selecting a section logs under the tag CrashReporter. Only the newest entry is compared,
        // so log lines written during setup do not matter.
        assertEquals("Navigation drawer item 2 selected: MENU_WHEELS", ShadowLog.getLogsForTag("CrashReporter")
                .get(ShadowLog.getLogsForTag("CrashReporter").size() - 1).msg);

        // The configurator and augmented-reality rows start activities and leave the selected
        // position at the last section row, WHEELS, as the final assertion shows.
        select(NavigationDrawerAdapter.SECTION_CONFIGURATOR);
        assertEquals(AlcarConfiAndroid.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        select(NavigationDrawerAdapter.SECTION_AUGMENTED_REALITY);
        assertEquals(ExtendedARActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(NavigationDrawerAdapter.SECTION_WHEELS, drawer.getSelectedPosition());
    }

    /** Draws frames as the screen would, so that the drawer's slide runs to its end. */
    private void settle() {
        View decor = main.getWindow().getDecorView();
        // The bitmap is only a drawing target. The decor view must already be laid out, because
        // createBitmap throws on a zero width or height.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Forty steps of 50 ms cover two seconds of simulated time, with a frame drawn after each
        // step.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(frame));
        }
    }

    @Test
    public void drawerFlagKeepsItsSizeAndATapOnItStartsTheConfigurator() {
        // The flag is taken as the last child of activityHolder, so a view added after it would
        // change what gets measured and tapped.
        ViewGroup holder = (ViewGroup) main.getDelegate().findViewById(R.id.activityHolder);
        View flag = holder.getChildAt(holder.getChildCount() - 1);
        // 48 dp in pixels, rounded: 48 at density 1.0, 96 at density 2.0.
        assertEquals(Math.round(48 * main.getResources().getDisplayMetrics().density), flag.getWidth());
        assertFalse(drawer.isDrawerOpen());

        tap(main, flag);
        Intent started = ((ShadowActivity) Shadow.extract(main)).getNextStartedActivity();
        assertEquals(AlcarConfiAndroid.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firstRunShowsTheDrawerUntilTheDelayAndPickingASectionClosesTheOpenDrawer() {
        // Clearing the default preferences removes navigation_drawer_learned while the LOGIN flag
        // stays. The new activity therefore belongs to a user past onboarding who sees the drawer
        // for the first time.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        drawer = (NavigationDrawerFragment) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The drawer is open right after setup. settle spans the delay after which it closes by
        // itself and stores the learned flag.
        assertTrue(drawer.isDrawerOpen());
        settle();
        assertFalse(drawer.isDrawerOpen());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("navigation_drawer_learned", false));

        drawer.openDrawer();
        settle();
        // The drawer fragment's root view is the row list. After settle the rows are laid out and
        // unscrolled, so the child index equals the section position.
        ListView rows = (ListView) drawer.getView();
        rows.performItemClick(rows.getChildAt(NavigationDrawerAdapter.SECTION_NEWS), NavigationDrawerAdapter.SECTION_NEWS, 0);
        settle();
        assertFalse(drawer.isDrawerOpen());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WebFragment_);
    }

    @Test
    public void backClosesTheOpenDrawerAndLeavesOnceItIsClosed() {
        // With the drawer open, back only closes it. A second back, with the drawer closed,
        // finishes the activity immediately, so no settle is needed after it.
        drawer.openDrawer();
        settle();
        assertTrue(drawer.isDrawerOpen());

        main.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void webSectionLoadsItsUrlAndBackWalksItsHistory() {
        // WHEELS is reached from NEWS, so the web section under test has replaced another web
        // section.
        select(NavigationDrawerAdapter.SECTION_NEWS);
        WebView view = (WebView) select(NavigationDrawerAdapter.SECTION_WHEELS).getView().findViewById(R.id.webView);
        ShadowWebView wheels = Shadow.extract(view);
        assertEquals("https://wheels.example/", wheels.getLastLoadedUrl());

        // The shadow keeps no history of its own, so entries are pushed by hand. After both
        // pushes, back has the root URL to return to.
        wheels.pushEntryToHistory("https://wheels.example/");
        // Calling the client directly stands for a link tap inside the page. The section loads the
        // link into the same view.
        wheels.getWebViewClient().shouldOverrideUrlLoading(view, "https://wheels.example/rim");
        assertEquals("https://wheels.example/rim", wheels.getLastLoadedUrl());
        wheels.pushEntryToHistory("https://wheels.example/rim");
        // With history present, back steps the web view back one page instead of leaving the
        // activity.
        main.onBackPressed();
        assertEquals("https://wheels.example/", view.getUrl());
        assertFalse(main.isFinishing());
    }

    @Test
    public void tpmsAndImprintLoadTheirHtml() {
        // These sections load HTML through loadDataWithBaseURL. The android_asset base URL lets
        // relative references in the page resolve to bundled assets.
        ShadowWebView tpms = web(select(NavigationDrawerAdapter.SECTION_RDKS));
        assertTrue(tpms.getLastLoadDataWithBaseURL().data.contains("<h1>TPMS</h1>"));
        assertEquals("file:///android_asset/rdks", tpms.getLastLoadDataWithBaseURL().baseUrl);

        ShadowWebView imprint = web(select(NavigationDrawerAdapter.SECTION_IMPRINT));
        assertTrue(imprint.getLastLoadDataWithBaseURL().data.contains("<h1>Imprint</h1>"));
    }
}

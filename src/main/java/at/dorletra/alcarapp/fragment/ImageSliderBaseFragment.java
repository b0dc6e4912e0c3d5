/*
 * Runs an endless image pager that advances itself on a timer and pauses while touched. onStart
 * creates a Timer that runs an AutoSlideTask built with this fragment; handleTouch cancels that
 * timer on touch down and creates a new one on release. A touch down also marks the indicator
 * hidden and animates it, and advanceSlide, finding it hidden, animates it back before the page
 * moves. Every state change sets the indicator height and the pager's Scroller together, and the
 * Scroller is swapped into ViewPager by reflection.
 */
package at.dorletra.alcarapp.fragment;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import at.dorletra.alcarapp.view.UnderlinePageIndicator;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;
import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.dotzmag.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Timer;

public class ImageSliderBaseFragment extends BaseFragment {
  /**
   * These four views must be assigned before setupViews, which uses them without null checks.
   */
  protected InfiniteViewPager viewPager;
  protected UnderlinePageIndicator indicator;
  protected TextView adventText;
  protected ViewGroup adventContainer;

  /**
   * Set by pauseSlideshow on touch down and cleared by showIndicatorThen; setupViews reads it to
   * choose height and scroller, and advanceSlide reads it to decide whether the indicator comes
   * back before the page moves.
   */
  protected boolean indicatorHidden = false;
  /**
   * Replaced on every start; pauseSlideshow and onStop cancel only the one currently held.
   */
  private Timer slideTimer;

  /**
   * Does anything only when the indicator is hidden and the fragment is attached; otherwise no
   * animation starts and the callback is never handed on.
   */
  private void showIndicatorThen(final Callback callback) {
    if (indicatorHidden && isAdded()) {
      // Cleared before the animation starts, so a second call while it runs does not start another
      // one.
      indicatorHidden = false;

      // In this class the callback is always the NextPageCallback from advanceSlide;
      // AnimationEndListener receives it together with this fragment.
      Animation legendAnim = new CollapseAnimation(this);
      legendAnim.setDuration(getResources().getInteger(R.integer.imageFragmentIndicatorFadeDuration));
      legendAnim.setInterpolator(new AnticipateOvershootInterpolator());
      legendAnim.setAnimationListener(new AnimationEndListener(this, callback));

      indicator.startAnimation(legendAnim);
    }
  }

  /**
   * True installs a plain Scroller with the default duration; false installs
   * FixedDurationScroller. setupViews passes indicatorHidden, so a hidden indicator means the
   * plain scroller.
   */
  private void setPagerScroller(boolean resetDuration) {
    Scroller scroller = resetDuration ?
        new Scroller(getActivity(), new DecelerateInterpolator()) :
        new FixedDurationScroller(this, getActivity(), new AccelerateDecelerateInterpolator());

    // replaces the private scroller of the ViewPager via reflection
    try {
      // The field name "mScroller" must match the ViewPager class of the bundled support library. If
      // it is absent, the exception is printed and the pager keeps its current scroller.
      Field field = ViewPager.class.getDeclaredField("mScroller");
      field.setAccessible(true);
      field.set(viewPager, scroller);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  private void startSlideTimer() {
    Resources resources = getResources();

    // A cancelled Timer takes no new tasks, so every start creates a fresh one.
    slideTimer = new Timer("pageSwitchTimer");
    // AutoSlideTask runs on the timer thread, not the UI thread. It first runs after the initial
    // delay, then repeats at the slide delay.
    slideTimer.schedule(new AutoSlideTask(this), resources.getInteger(R.integer.imageFragmentInitialSlideDelay),
                        resources.getInteger(R.integer.imageFragmentSlideDelay));
  }

  private void pauseSlideshow() {
    // cancel stops further runs and purge drops the cancelled task from the queue; a run already
    // executing on the timer thread may still finish after this.
    slideTimer.cancel();
    slideTimer.purge();

    // Only the first touch down after the indicator was shown starts the animation; later ones
    // only cancel the timer.
    if (!indicatorHidden) {
      indicatorHidden = true;

      // Back to the default scroller while the user drives the pager by touch.
      setPagerScroller(true);
      // When this ends, ExpandAnimationListener calls restoreIndicator(true), which sets height 16
      // and calls setPagerScroller(true) a second time.
      Animation legendAnim = new ExpandAnimation(this);
      legendAnim.setDuration(getResources().getInteger(R.integer.imageFragmentIndicatorFadeDuration));
      legendAnim.setInterpolator(new AnticipateOvershootInterpolator());
      legendAnim.setAnimationListener(new ExpandAnimationListener(this));

      indicator.startAnimation(legendAnim);
      ((ViewGroup) indicator.getParent()).invalidate();
    }
  }

  /**
   * Called when an indicator animation ends: sets the height that state ends on (16 raw pixels
   * while hidden, 0 while shown) and the scroller that goes with it, as setupViews does.
   */
  void restoreIndicator(boolean hidden) {
    indicator.getLayoutParams().height = hidden ? 16 : 0;
    // requestLayout is needed because writing the LayoutParams height alone does not remeasure the
    // view.
    indicator.requestLayout();
    setPagerScroller(hidden);
  }

  protected void setupViews() {
    Calendar cal = Calendar.getInstance();
    // The advent banner shows from December 1 to 24 inclusive, by the device's local calendar.
    if (cal.get(Calendar.MONTH) == Calendar.DECEMBER && cal.get(Calendar.DAY_OF_MONTH) <= 24) {
      adventText.setText(Html.fromHtml(getString(R.string.advent_message)));
      adventText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.imageslider_rim_typeface)));

      adventContainer.setVisibility(View.VISIBLE);
      adventContainer.setOnClickListener(new AdventClickListener(this));
      adventContainer.setOnTouchListener(new AlphaTouchListener(this));
    } else {
      adventContainer.setVisibility(View.GONE);
    }

    // UnderlinePageIndicator reads the wrapper's real count, so its line is divided by the number
    // of real pages, not by the wrapper's count.
    viewPager.setAdapter(new InfinitePagerAdapter(new WinterWorldPagerAdapter()));
    // Keeps three pages on each side of the current one alive.
    viewPager.setOffscreenPageLimit(3);

    // setViewPager makes the indicator the pager's only page change listener, so
    // PageScrollListener is registered on the indicator, which forwards every event to it.
    indicator.setViewPager(viewPager);
    indicator.setOnPageChangeListener(new PageScrollListener(this));

    if (indicatorHidden) {
      // Restores the collapsed height (16 raw pixels, not dp) when the indicator was already
      // hidden before the views were set up.
      indicator.getLayoutParams().height = 16;
      indicator.requestLayout();
    }

    // Runs after the adapter is set, and matches the scroller to the height chosen just above.
    setPagerScroller(indicatorHidden);
  }

  /**
   * Touching pauses the slideshow; lifting or cancelling restarts the timer. Returning false lets
   * the pager still receive the event.
   */
  protected boolean handleTouch(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        pauseSlideshow();
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // After a touch down the old Timer is already cancelled, so each release starts over with
        // the initial delay.
        startSlideTimer();
        break;
    }

    return false;
  }

  protected void advanceSlide() {
    // A hidden indicator is first expanded; the page advance then runs from the callback.
    if (indicatorHidden) {
      showIndicatorThen(new NextPageCallback(this));
    } else {
      viewPager.setCurrentItemToNext(true);
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    startSlideTimer();
  }

  @Override
  public void onStop() {
    super.onStop();

    // onStart always creates the timer, so there is one here to cancel.
    slideTimer.cancel();
    slideTimer.purge();
  }
}

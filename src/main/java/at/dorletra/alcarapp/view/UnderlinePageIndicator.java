/*
 * Draws a bar under a ViewPager that marks the slot of the current page. setViewPager registers
 * this view as the pager's page change listener. Each scroll or selection then updates currentPage
 * and positionOffset, makes the line opaque, redraws, and passes the event on to the single
 * listener set through setOnPageChangeListener. fades, paint and fadeStep are package-private, and
 * the two fade runnables are built with this view.
 */
package at.dorletra.alcarapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;
import com.dotzmag.R;

/**
 * Underlines the current page below a pager and follows its scrolling. After the pager has moved,
 * the line stays opaque for a moment and then fades out in fadeStep steps.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
  /**
   * Delay in milliseconds from the last scroll or selection until redrawRunnable runs.
   */
  private static final int FADE_DELAY = 300;

  boolean fades = true;
  final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  int fadeStep = 51;
  final Runnable fadeRunnable = new IndicatorFadeRunnable(this);
  private final Runnable redrawRunnable = new IndicatorRedrawRunnable(this);

  private ViewPager viewPager;
  /**
   * Only one listener is kept; a later call replaces it.
   */
  private ViewPager.OnPageChangeListener listener;
  private int currentPage;
  private float positionOffset;

  public UnderlinePageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(context.getResources().getColor(R.color.accent_color));
  }

  public void setViewPager(ViewPager pager) {
    viewPager = pager;
    // This replaces any page change listener the pager already had, so other listeners must go
    // through setOnPageChangeListener.
    viewPager.setOnPageChangeListener(this);
    currentPage = viewPager.getCurrentItem();
    invalidate();
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    this.listener = listener;
  }

  /**
   * Pages of an endless pager repeat, so its real page count divides the line.
   */
  private int getPageCount() {
    // With no pager or no adapter the count is 0, and onDraw then draws nothing.
    PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
    if (adapter instanceof InfinitePagerAdapter) {
      return ((InfinitePagerAdapter) adapter).getRealCount();
    }
    return adapter == null ? 0 : adapter.getCount();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final int count = getPageCount();
    if (count == 0) {
      return;
    }
    // Padding is subtracted from the width first, so the slots of all pages together fill the
    // inner width.
    final float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
    // Example: width 300, no padding, 3 real pages gives pageWidth 100; on page 4 with offset 0.5,
    // left = 100 * (4 % 3 + 0.5) = 150, so the bar spans 150 to 250.
    final float left = getPaddingLeft() + pageWidth * ((currentPage % count) + positionOffset);
    canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
  }

  /**
   * Shows the line at full opacity and starts the countdown to the fade again.
   */
  private void showLine() {
    // With fades off, the alpha stays as it is and only a redraw happens.
    if (fades) {
      // Removing both runnables first restarts the delay, so a fade in progress stops and the line
      // stays opaque while scrolling continues.
      removeCallbacks(redrawRunnable);
      removeCallbacks(fadeRunnable);
      paint.setAlpha(255);
      postDelayed(redrawRunnable, FADE_DELAY);
    }
    invalidate();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    currentPage = position;
    this.positionOffset = positionOffset;
    showLine();
    if (listener != null) {
      listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  @Override
  public void onPageSelected(int position) {
    currentPage = position;
    // A selection snaps the bar to the page's own slot and drops any partial offset.
    positionOffset = 0;
    showLine();
    if (listener != null) {
      listener.onPageSelected(position);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Scroll state changes only pass through; the bar does not redraw for them.
    if (listener != null) {
      listener.onPageScrollStateChanged(state);
    }
  }
}

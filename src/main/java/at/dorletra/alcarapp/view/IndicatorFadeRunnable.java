/*
 * While fading is on, lowers the indicator paint's alpha by fadeStep every 30 ms and redraws after
 * each step, stopping once alpha reaches zero.
 */
package at.dorletra.alcarapp.view;

class IndicatorFadeRunnable implements Runnable {
  final UnderlinePageIndicator owner;

  IndicatorFadeRunnable(UnderlinePageIndicator owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.fades) {
      final int alpha = Math.max(owner.paint.getAlpha() - owner.fadeStep, 0);
      owner.paint.setAlpha(alpha);
      owner.invalidate();

      if (alpha > 0) {
        owner.postDelayed(this, 30);
      }
    }
  }
}

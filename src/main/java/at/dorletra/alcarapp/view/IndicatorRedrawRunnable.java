/*
 * If the indicator fades, posts its fade runnable to the view's message queue.
 */
package at.dorletra.alcarapp.view;

class IndicatorRedrawRunnable implements Runnable {
  final UnderlinePageIndicator owner;

  IndicatorRedrawRunnable(UnderlinePageIndicator owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.fades) {
      owner.post(owner.fadeRunnable);
    }
  }
}

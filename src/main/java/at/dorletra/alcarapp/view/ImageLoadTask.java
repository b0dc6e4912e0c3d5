/*
 * A background-executor task that runs the base view's bitmap decoding for one view at a stored
 * width and height. Any throwable goes to the default uncaught-exception handler instead of being
 * lost on the worker thread.
 */
package at.dorletra.alcarapp.view;

import org.androidannotations.api.BackgroundExecutor;

class ImageLoadTask extends BackgroundExecutor.Task {
  final ImageSliderItemView owner;
  final int width;
  final int height;

  ImageLoadTask(ImageSliderItemView owner, String id, int delay, String serial, int width, int height) {
    super(id, delay, serial);

    this.owner = owner;
    this.width = width;
    this.height = height;
  }

  @Override
  public void execute() {
    try {
      owner.superLoadImages(width, height);
    } catch (Throwable t) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
    }
  }
}

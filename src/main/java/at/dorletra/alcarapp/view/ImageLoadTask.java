package at.dorletra.alcarapp.view;

import org.androidannotations.api.BackgroundExecutor;

class ImageLoadTask extends BackgroundExecutor.Task {
  final ImageSliderItemView owner;
  final int width;
  final int height;

  ImageLoadTask(ImageSliderItemView owner, String arg0, int arg1, String arg2, int width, int height) {
    super(arg0, arg1, arg2);

    this.owner = owner;
    this.width = width;
    this.height = height;
  }

  @Override
  public void execute() {
    try {
      // Calls the base loader so decoding stays on this background thread instead of scheduling
      // another task.
      owner.superLoadImages(width, height);
    } catch (Throwable t) {
      // Failures go to the default handler, so a decode error is not swallowed by the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
    }
  }
}

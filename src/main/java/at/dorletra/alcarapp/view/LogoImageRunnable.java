package at.dorletra.alcarapp.view;

import android.graphics.Bitmap;

class LogoImageRunnable implements Runnable {
  final ImageSliderItemView owner;
  final Bitmap bitmap;

  /**
   * Posted to the main looper; calls the base setter so the bitmap is not posted again.
   */
  LogoImageRunnable(ImageSliderItemView thisOuter, Bitmap bitmap) { this.owner = thisOuter; this.bitmap = bitmap; }

  @Override
  public void run() {
    owner.superSetLogoBitmap(bitmap);
  }
}

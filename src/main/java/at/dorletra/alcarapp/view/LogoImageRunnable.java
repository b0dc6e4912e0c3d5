/*
 * Carries a decoded logo bitmap to the thread it is posted to and applies it through the base view
 * setter.
 */
package at.dorletra.alcarapp.view;

import android.graphics.Bitmap;

class LogoImageRunnable implements Runnable {
  final ImageSliderItemView owner;
  final Bitmap bitmap;

  LogoImageRunnable(ImageSliderItemView owner, Bitmap bitmap) { this.owner = owner; this.bitmap = bitmap; }

  @Override
  public void run() {
    owner.superSetLogoBitmap(bitmap);
  }
}

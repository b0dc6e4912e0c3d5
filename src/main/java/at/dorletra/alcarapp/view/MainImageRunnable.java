/*
 * Carries a decoded main bitmap to the thread it is posted to and applies it through the base view
 * setter.
 */
package at.dorletra.alcarapp.view;

import android.graphics.Bitmap;

class MainImageRunnable implements Runnable {
  final ImageSliderItemView owner;
  final Bitmap bitmap;

  MainImageRunnable(ImageSliderItemView owner, Bitmap bitmap) { this.owner = owner; this.bitmap = bitmap; }

  @Override
  public void run() {
    owner.superSetMainBitmap(bitmap);
  }
}

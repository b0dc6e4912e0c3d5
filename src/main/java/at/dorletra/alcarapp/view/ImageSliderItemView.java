/*
 * A concrete slider item that inflates its own layout and binds its child views through a
 * view-changed notifier. It also splits image work across threads: loadImages queues the decoding
 * on the background executor, and each decoded bitmap is posted back to the main looper before the
 * base setters touch the views. The package-level super methods let the helper tasks reach the
 * base behaviour without going through these overrides again.
 */
package at.dorletra.alcarapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dotzmag.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageSliderItemView extends ImageSliderBaseView implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();
  /**
   * The setters below may be called from the background decode, so they post to this main-looper
   * handler.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  public ImageSliderItemView(Context context) {
    super(context);

    init();
  }

  public static ImageSliderBaseView create(Context context) {
    ImageSliderItemView view = new ImageSliderItemView(context);
    view.onFinishInflate();

    return view;
  }

  /**
   * Registers this view as listener on its own view-changed notifier.
   */
  private void init() {
    // Registration goes to whichever notifier is current, so presenter is swapped in and the
    // previous one restored. This ties the listener to this view's own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(presenter);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void loadImages(int width, int height) {
    BackgroundExecutor.execute(new ImageLoadTask(this, "", 0, "", width, height));
  }

  @Override
  public void setMainBitmap(final Bitmap bitmap) {
    mainHandler.post(new MainImageRunnable(this, bitmap));
  }

  @Override
  public void onViewChanged(HasViews view) {
    imageView = (ImageView) view.findViewById(R.id.image);
    logoImageView = (ImageView) view.findViewById(R.id.logoImage);
    rimNameView = (TextView) view.findViewById(R.id.rimName);
    parallaxLayout = (ParallaxFrameLayout) view.findViewById(R.id.parallaxLayout);

    loadTypefaces();
  }

  @Override
  public void setLogoBitmap(Bitmap bitmap) {
    mainHandler.post(new LogoImageRunnable(this, bitmap));
  }

  @Override
  public void onFinishInflate() {
    // The flag makes inflation happen at most once, even when both create and the framework call
    // this method.
    if (!inflated) {
      inflated = true;

      inflate(getContext(), R.layout.view_imageslideritem, this);
      // This calls onViewChanged, which finds the child views and loads the typefaces before any
      // layout uses them.
      presenter.notifyViewChanged(this);
    }

    super.onFinishInflate();
  }

  // direct access to the base implementations for the helper tasks
  void superLoadImages(int width, int height) {
    super.loadImages(width, height);
  }

  void superSetMainBitmap(Bitmap bitmap) {
    super.setMainBitmap(bitmap);
  }

  void superSetLogoBitmap(Bitmap bitmap) {
    super.setLogoBitmap(bitmap);
  }
}

/*
 * A frame layout showing a rim image, an optional logo and a caption that mixes two typefaces.
 * Whenever onLayout reports a changed layout, both images are decoded again, scaled to the new
 * size. Subclasses must set the view fields before the first layout. The caption is rebuilt by
 * either text setter, but only once both brand text and rim name are set. The two typefaces are
 * static, so all instances share them, and each is loaded once on first need.
 */
package at.dorletra.alcarapp.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import at.dorletra.alcarapp.utils.CustomTypefaceSpan;

import com.dotzmag.R;

public class ImageSliderBaseView extends FrameLayout {
  private static Typeface rimTypeface = null;
  private static Typeface brandTypeface = null;

  private int rimImageRes;
  /**
   * A value of -1 means no logo, and loadImages then skips the logo decode.
   */
  private int logoImageRes = -1;
  private String rimName;
  private String brandText;

  protected ParallaxFrameLayout parallaxLayout;
  protected ImageView imageView;
  protected ImageView logoImageView;
  protected TextView rimNameView;

  public ImageSliderBaseView(Context context) {
    super(context);
  }

  private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;

    int inSampleSize = 1;

    // This finds the largest power of two that keeps both halved sizes above the request. For a
    // 2000x1000 source with a 500x250 request, the halves are 1000x500; at 1 both exceed the
    // request, so the value becomes 2; 500/2 is not above 250, so 2 is returned, giving a 1000x500
    // bitmap.
    if (height > reqHeight || width > reqWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      while ((halfHeight / inSampleSize) > reqHeight &&
          (halfWidth / inSampleSize) > reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  private Bitmap decodeSampledBitmap(int resId, int reqWidth, int reqHeight) {
    final Resources res = getResources();

    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // This pass only fills outWidth and outHeight and allocates no pixels. inScaled=false keeps
    // density scaling from changing the sizes used below.
    options.inJustDecodeBounds = true;
    options.inScaled = false;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    BitmapFactory.decodeResource(res, resId, options);

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeResource(res, resId, options);
  }

  /**
   * Updates the brand text.
   */
  private void updateBrandText() {
    // If either part is still null, the rim name view keeps its previous text.
    if (rimName != null && brandText != null) {
      SpannableString ss = new SpannableString(String.format("%s %s", brandText, rimName));

      // The brand span also covers the separating space. For example, brand "ABC" and rim "X1"
      // give "ABC X1", with the brand span over 0–4 and the rim span over 4–6.
      ss.setSpan(new CustomTypefaceSpan("brandText", brandTypeface), 0, brandText.length() + 1,
                 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ss.setSpan(new CustomTypefaceSpan("rimText", rimTypeface), brandText.length() + 1, ss.length(),
                 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      rimNameView.setText(ss);
    }
  }

  protected void loadTypefaces() {
    // Each static typeface is loaded only while it is null, so later instances reuse the first
    // one.
    if (brandTypeface == null)
      brandTypeface = Typeface.createFromAsset(getContext().getAssets(),
                                               getContext().getString(R.string.imageslider_brand_typeface));

    if (rimTypeface == null)
      rimTypeface = Typeface.createFromAsset(getContext().getAssets(),
                                             getContext().getString(R.string.imageslider_rim_typeface));
  }

  protected void loadImages(int width, int height) {
    setMainBitmap(decodeSampledBitmap(rimImageRes, width, height));
    if (logoImageRes != -1) {
      // The logo is always decoded for a 200x100 target, whatever the view's size.
      setLogoBitmap(decodeSampledBitmap(logoImageRes, 200, 100));
    }
  }

  protected void setMainBitmap(Bitmap bitmap) {
    imageView.setImageBitmap(bitmap);
  }

  public void invalidateParallax() {
    parallaxLayout.invalidate();
  }

  protected void setLogoBitmap(Bitmap bitmap) {
    logoImageView.setImageBitmap(bitmap);
    logoImageView.setVisibility(VISIBLE);
  }

  /**
   * ~from FrameLayout~
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // changed is false when the bounds are the same as before, so repeated layouts do not decode
    // again.
    if (changed) {
      loadImages(right - left, bottom - top);
    }
  }

  //
  // public functions
  //

  public void setBrandText(String text) {
    brandText = text;
    updateBrandText();
  }

  public void setLogoImage(int resId) {
    // The resource is only stored here; it is shown at the next layout that reports a change.
    logoImageRes = resId;
  }

  public void setRimImage(int resId) {
    rimImageRes = resId;
  }

  public void setRimName(String name) {
    rimName = name;
    updateBrandText();
  }
}

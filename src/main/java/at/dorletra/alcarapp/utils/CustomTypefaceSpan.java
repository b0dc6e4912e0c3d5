/*
 * A text span that draws and measures with a given Typeface object instead of a family name. When
 * the paint's previous typeface had bold or italic that the new one lacks, the span fakes that
 * style.
 */
package at.dorletra.alcarapp.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
  private final Typeface typeface;

  public CustomTypefaceSpan(String family, Typeface typeface) {
    super(family);

    this.typeface = typeface;
  }

  private static void applyTypeface(Paint paint, Typeface tf) {
    int oldStyle;

    Typeface old = paint.getTypeface();
    if (old == null)
      oldStyle = 0;
    else
      oldStyle = old.getStyle();

    // These are the style bits the old typeface had and the new one lacks. For example, an old
    // BOLD_ITALIC (3) over a plain new typeface (0) gives fake 3, so both fake bold and the skew
    // are applied.
    int fake = oldStyle & ~tf.getStyle();
    if ((fake & Typeface.BOLD) != 0)
      paint.setFakeBoldText(true);

    if ((fake & Typeface.ITALIC) != 0)
      paint.setTextSkewX(-0.25f);

    paint.setTypeface(tf);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    applyTypeface(ds, typeface);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    applyTypeface(paint, typeface);
  }
}

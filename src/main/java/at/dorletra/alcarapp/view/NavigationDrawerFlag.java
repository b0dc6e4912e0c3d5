/*
 * Fills a flag outline in a single color, read from the android color attribute and white by
 * default.
 */
package at.dorletra.alcarapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a flag shape for the navigation drawer.
 */
public class NavigationDrawerFlag extends View {
  private Paint paint;
  private Path path;
  private int color = Color.WHITE;

  /**
   * Reads no attributes, so the color stays white.
   */
  public NavigationDrawerFlag(Context context) {
    super(context);
  }

  public NavigationDrawerFlag(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public NavigationDrawerFlag(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color});
    // Index 0 is the only requested attribute, android:color.
    color = array.getColor(0, Color.WHITE);
    array.recycle();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    final float width = getWidth();
    final float height = getHeight();
    final float hHeight = height / 2;

    // The paint and path are built only on the first draw, so the outline keeps the width and
    // height of that draw.
    if (paint == null) {
      paint = new Paint();
      paint.setColor(color);

      path = new Path();
      // For a 40x100 view the points are (0,0), (40,0), (0,50), (40,100) and (0,100). Filling
      // closes the outline back to the top-left, giving two triangles that meet at the left edge's
      // midpoint.
      path.moveTo(0, 0);
      path.lineTo(width, 0);
      path.lineTo(0, hHeight);
      path.lineTo(width, height);
      path.lineTo(0, height);
    }

    canvas.drawPath(path, paint);
  }
}

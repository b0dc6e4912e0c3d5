package at.dorletra.alcarapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Provides a FrameLayout implementation that draws its contents relative to the
 * viewport, and not the parent view.
 */
public class ParallaxFrameLayout extends FrameLayout {
  public ParallaxFrameLayout(Context context) {
    super(context);
  }

  public ParallaxFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ParallaxFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int offset[] = new int[2];
    getLocationOnScreen(offset);

    // Shifts the drawing back by the view's horizontal screen position only; at screen x = -120
    // everything drawn here moves by +120. The vertical position is ignored.
    canvas.translate(-offset[0], 0);
    super.onDraw(canvas);
  }
}

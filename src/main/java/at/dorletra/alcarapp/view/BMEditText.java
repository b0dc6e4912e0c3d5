package at.dorletra.alcarapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Provides a custom EditText implementation that supports blurring when the
 * software keyboard is closed. Use setBlurOnImeClose to control whether
 * this behaviour is active.
 */
public class BMEditText extends EditText {
  private boolean blurOnImeClose = false;

  public BMEditText(Context context) {
    super(context);
  }

  public BMEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Sees every key event before the IME. With the flag set, the release of back, which closes the
   * soft keyboard, clears focus. The event still goes to super, so the IME closes as usual.
   */
  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (blurOnImeClose && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
      clearFocus();

    return super.onKeyPreIme(keyCode, event);
  }

  public void setBlurOnImeClose(boolean value) {
    blurOnImeClose = value;
  }
}

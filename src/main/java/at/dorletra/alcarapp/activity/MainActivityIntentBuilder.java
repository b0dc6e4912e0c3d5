package at.dorletra.alcarapp.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

/**
 * Picks the most specific starter available: support fragment, then platform fragment, then an
 * Activity context, then a plain context. Below API 16 the options bundle is dropped, since the
 * overloads taking it start there. A plain context cannot return a result, so requestCode is not
 * used in that case.
 */
public class MainActivityIntentBuilder extends org.a.a.a.a_2 {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainActivityIntentBuilder(Context context) {
        super(context, MainActivity_.class);
    }

    // Inherited: c is the intent, a the start options, b the context
    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                fragment.startActivityForResult(c, requestCode, a);
            } else {
                fragment.startActivityForResult(c, requestCode);
            }
        } else if (b instanceof Activity) {
            android.support.v4.app.a_2.a((Activity) b, c, requestCode, a);
        } else {
            if (Build.VERSION.SDK_INT >= 16) {
                b.startActivity(c, a);
            } else {
                b.startActivity(c);
            }
        }
    }
}

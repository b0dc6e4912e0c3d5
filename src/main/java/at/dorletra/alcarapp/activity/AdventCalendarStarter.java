package at.dorletra.alcarapp.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

/**
 * Starts AdventCalendarActivity_ from a support fragment, so the result comes back to that
 * fragment.
 */
public class AdventCalendarStarter
    extends org.a.a.a.a_2
{

    private android.support.v4.app.Fragment supportFragment;
    private Fragment frameworkFragment;

    public AdventCalendarStarter(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), AdventCalendarActivity_.class);
        this.supportFragment = fragment;
    }

    @Override
    public void a(int requestCode) {
        // Tries the support fragment, then the framework fragment, then an Activity, then a plain
        // start. The extra argument a is passed only on Jelly Bean or later.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (frameworkFragment!= null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    frameworkFragment.startActivityForResult(c, requestCode, a);
                } else {
                    frameworkFragment.startActivityForResult(c, requestCode);
                }
            } else {
                if (b instanceof Activity) {
                    android.support.v4.app.a_2.a(((Activity) b), c, requestCode, a);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        b.startActivity(c, a);
                    } else {
                        b.startActivity(c);
                    }
                }
            }
        }
    }

}

/*
 * Builds an intent for AdventCalendarActivity_ from a support fragment, using that fragment's
 * activity as the context. startForResult picks the launch route from whichever source is set,
 * passing the intent and lastOptions held by the ActivityIntentBuilder base class. The only
 * constructor sets supportFragment, so frameworkFragment stays null within this class.
 */
package at.dorletra.alcarapp.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

public class AdventCalendarStarter
    extends org.androidannotations.api.builder.ActivityIntentBuilder
{

    private android.support.v4.app.Fragment supportFragment;
    private Fragment frameworkFragment;

    public AdventCalendarStarter(android.support.v4.app.Fragment fragment) {
        // The fragment's activity serves as the context the base builder needs to resolve the
        // target class.
        super(fragment.getActivity(), AdventCalendarActivity_.class);
        this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // Tries the support fragment, then the framework fragment, then an Activity, then a plain
        // start. The lastOptions argument is passed only on Jelly Bean or later.
        if (supportFragment!= null) {
            // Starting through the support fragment sends the result back to that fragment's
            // onActivityResult rather than the activity's.
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (frameworkFragment!= null) {
                // Launch options are passed only from Jelly Bean on, the first level whose
                // startActivityForResult overload takes a Bundle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    frameworkFragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    // ActivityCompat decides by platform level whether the options bundle can be
                    // used.
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}

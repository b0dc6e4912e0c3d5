/*
 * Builds intents for MainActivity_ and starts them for a result from whichever starter is
 * available.
 */
package at.dorletra.alcarapp.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

public class MainActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainActivityIntentBuilder(Context context) {
        super(context, MainActivity_.class);
    }

    // Inherited: intent, lastOptions (the start options) and context
    @Override
    public void startForResult(int requestCode) {
        // Starter priority: support fragment, then framework fragment, then an Activity context; a
        // plain context starts the activity without a request code, so no result returns. Start
        // options reach framework calls only on API 16 and up.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }
}

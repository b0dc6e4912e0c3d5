/*
 * Supplies the AR screen with localized strings and logs found image targets. getTranslation maps
 * four fixed keys to string resources, formatting the footer with the target name; any other key
 * is returned unchanged. imageTargetFound only writes a debug log line.
 */
package at.dorletra.alcarapp.activity;

import android.util.Log;

import at.bravalia.alcar.unityplugin.ARActivity;

import com.dotzmag.R;

public class ExtendedARActivity extends ARActivity
{

    private static final String TAG = "AR Actiivty";

    @Override
    public String getTranslation(String s) {
        Log.d("TRANS", "requested translation for" + s);
        switch (s) {
        case "INTRODUCTION_TITLE":
            return getString(R.string.ar_introduction_title);
        case "INTRODUCTION_CAPTION":
            return getString(R.string.ar_introduction_caption);
        case "INTRODUCTION_FOOTER":
            // The footer resource is a format string whose argument is filled with the target
            // name.
            return getString(R.string.ar_introduction_footer,
                             getString(R.string.target_name));
        case "TARGET_NAME":
            return getString(R.string.target_name);
        }
        // Unknown keys come back as the key itself, so the caller always gets a non-null string.
        return s;
    }

    @Override
    public void imageTargetFound(String s) {
        Log.d(TAG, "imageTargetFound() called with: " + "s = [" + s + "]");
    }
}

/*
 * Each loop step builds the activity named by the previous step's Intent, so the walk ends only
 * when an activity starts nothing more. An activity that finishes during onCreate is neither shown
 * nor captured, but any Intent it started is still followed.
 */
package at.dorletra.alcarapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import at.dorletra.alcarapp.activity.LaunchActivity;
import at.dorletra.alcarapp.activity.OnboardingActivity;

import com.dotzmag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (README): runs the launcher activity, follows each activity it
 * starts, finishes the onboarding with Skip as a person would, and writes a PNG of every screen it
 * reaches into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent next = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LaunchActivity.class);
        for (int step = 1; next != null; step++) {
            // The class is loaded by name from the Intent's component, so only explicit Intents
            // can be followed; an Intent without a component fails here.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).create();
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                controller.start().postCreate(null).resume().visible();
                // Runs the main-looper tasks due within one second, so posted and delayed work
                // settles before the capture.
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                // Example: the launcher at step 1 is written as 1-LaunchActivity.png.
                File png = new File(screens, step + "-" + type.getSimpleName() + ".png");
                write(activity.getWindow().getDecorView(), png);
                System.out.println("screen: " + png);
                if (activity instanceof OnboardingActivity) {
                    // The click has to start the next activity, otherwise the loop ends after this
                    // screen.
                    activity.findViewById(R.id.skip).performClick();
                }
            }
            // getNextStartedActivity removes the Intent it returns, so each started activity is
            // followed only once.
            next = ((ShadowActivity) Shadow.extract(activity)).getNextStartedActivity();
        }
    }

    private static void write(View root, File file) throws Exception {
        // A view with zero width or height makes createBitmap throw, so the decor view must be
        // laid out by now; visible() and the idled looper give it its size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closed in finally, so a failed compress does not leave the file open.
            out.close();
        }
    }
}

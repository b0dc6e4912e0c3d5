/*
 * Starts MainActivity_ and finishes at once, so this activity does not stay on the back stack and
 * Back from the main screen does not return to it.
 */
package at.dorletra.alcarapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LaunchActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent mainActivityIntent = new Intent(this, MainActivity_.class);
        startActivity(mainActivityIntent);

        finish();
    }
}

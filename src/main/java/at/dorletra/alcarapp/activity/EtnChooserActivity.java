/*
 * Shows the ETNs passed in extra_numbers as a list and returns the tapped one to the caller.
 */
package at.dorletra.alcarapp.activity;

import android.content.Intent;
import android.os.Bundle;

import at.dorletra.alcarapp.data.ETN;
import at.dorletra.alcarapp.fragment.NumberListFragment;
import at.dorletra.alcarapp.fragment.NumberSelectedCallback;

import com.dotzmag.R;

import java.util.ArrayList;

/**
 * Activity for showing all ETNs to choose from.
 */
public class EtnChooserActivity extends android.support.v7.app.AppCompatActivity implements NumberSelectedCallback {
    @Override
    public void onNumberSelected(ETN etn) {
        // The chosen ETN goes back under extra_chosen_etn with RESULT_OK, and finish delivers it
        // to the starting activity's onActivityResult.
        Intent i = new Intent();
        i.putExtra("extra_chosen_etn", etn);
        setResult(RESULT_OK, i);
        finish();
    }

    protected void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ETN> items = getIntent().getParcelableArrayListExtra("extra_numbers");
        setContentView(R.layout.activity_etn_chooser);

        // On recreation the fragment manager restores the list itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, NumberListFragment.newInstance(items))
                    .commit();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}

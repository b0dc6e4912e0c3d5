package at.dorletra.alcarapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import at.dorletra.alcarapp.data.LocationItem;
import at.dorletra.alcarapp.fragment.DealerMapCallbacks;
import at.dorletra.alcarapp.fragment.DealerMapFragment;
import at.dorletra.alcarapp.fragment.LocationUpdateListener;

import com.dotzmag.R;

/**
 * Map screen that returns the selected dealer to its caller and then closes.
 */
public class DealerChooserActivity extends android.support.v7.app.AppCompatActivity implements DealerMapCallbacks
{
    /**
     * The dealer goes back with RESULT_OK under the EXTRA_CHOSEN_DEALER key, which the caller has
     * to read.
     */
    @Override
    public void onDealerSelected(LocationItem dealer) {
        Intent result = new Intent();
        result.putExtra("at.dorletra.alcarapp.EXTRA_CHOSEN_DEALER", dealer);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Does nothing, so listeners registered here never receive updates.
     */
    @Override
    public void registerLocationListener(LocationUpdateListener listener) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_dealer_chooser);

        DealerMapFragment fragment = DealerMapFragment.newInstance(true);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without setting a result, so the caller gets RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}

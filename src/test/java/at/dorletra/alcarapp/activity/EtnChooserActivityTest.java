/*
 * Opens EtnChooserActivity_ with three numbers in an Intent extra and checks both the list it
 * shows and the result it returns. The numbers are built by writing three strings into a Parcel
 * and reading them back through ETN.CREATOR, because ETN's constructor is package-private. The
 * list mixes String header rows with ETN rows, so the positions used in the test count both kinds.
 */
package at.dorletra.alcarapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.ListFragment;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;

import at.dorletra.alcarapp.data.ETN;

import com.dotzmag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EtnChooserActivityTest {

    private static ETN etn(String code, String organization, String number) {
        // The strings are written in the order ETN's parcel constructor reads them: code,
        // organization, number.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(code);
        parcel.writeString(organization);
        parcel.writeString(number);
        // Rewinding to position 0 is needed, otherwise reading would start after the written data.
        parcel.setDataPosition(0);
        return (ETN) ETN.CREATOR.createFromParcel(parcel);
    }

    private static EtnChooserActivity_ open() {
        ArrayList<ETN> numbers = new ArrayList<ETN>();
        numbers.add(etn("DE", "Pannenhilfe", "0800 111"));
        numbers.add(etn("AT", "Notruf", "120"));
        numbers.add(etn("DE", "Polizei", "110"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EtnChooserActivity_.class)
                .putParcelableArrayListExtra("extra_numbers", numbers);
        return Robolectric.buildActivity(EtnChooserActivity_.class, intent).setup().get();
    }

    @Test
    public void showsSortedCodeHeadersWithTheirNumbersAndReturnsTheTappedOne() {
        EtnChooserActivity_ chooser = open();
        ListView list = ((ListFragment) chooser.getSupportFragmentManager().findFragmentById(R.id.container)).getListView();
        ListAdapter rows = list.getAdapter();

        // Three numbers under two codes give 5 rows: the AT header, 120, the DE header, 0800 111
        // and 110.
        assertEquals(5, rows.getCount());
        assertEquals("AT", rows.getItem(0));
        assertEquals("120", ((ETN) rows.getItem(1)).getNumber());
        // AT sorts before DE even though a DE number came first in the input; inside DE, 0800 111
        // before 110 matches both the input order and string order.
        assertEquals("DE", rows.getItem(2));
        assertEquals("0800 111", ((ETN) rows.getItem(3)).getNumber());
        assertEquals("110", ((ETN) rows.getItem(4)).getNumber());

        // Position 2 is the DE header; tapping it must not finish the chooser.
        list.performItemClick(null, 2, 0);
        assertTrue(!chooser.isFinishing());
        // Position 4 is the Polizei number, which is the one returned.
        list.performItemClick(null, 4, 0);

        ShadowActivity shadow = Shadow.extract(chooser);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The chosen entry comes back under extra_chosen_etn with its organization and number
        // intact after parceling.
        ETN chosen = shadow.getResultIntent().getParcelableExtra("extra_chosen_etn");
        assertEquals("Polizei", chosen.getOrganization());
        assertEquals("110", chosen.getNumber());
    }

    @Test
    public void homeCloses() {
        EtnChooserActivity_ chooser = open();
        // A menu item with android.R.id.home is what the Up button in the action bar delivers.
        MenuItem home = new RoboMenuItem(android.R.id.home);
        // true means the activity handled the item itself.
        assertTrue(chooser.onOptionsItemSelected(home));
        assertTrue(chooser.isFinishing());
    }
}

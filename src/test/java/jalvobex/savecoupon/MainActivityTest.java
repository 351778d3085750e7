/*
 * Robolectric tests for the coupon list: that it shows stored names, that a tap sends the whole
 * row to ShowData, and that the add and delete-all menu items act. Rows are written before the
 * activity is built, because MainActivity reads the table only in onCreate.
 */
package jalvobex.savecoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Inserts SHOP and then MART, so the list is expected to show them in that order at positions
     * 0 and 1.
     */
    private MainActivity startWithTwoCoupons() {
        DBlogic md = new DBlogic(RuntimeEnvironment.getApplication());
        md.insertdata("SHOP", "SAVE10", "05-03-2027", "500", "shop.example", "once");
        md.insertdata("MART", "MART20", "06-04-2027", "800", "mart.example", "twice");
        md.close();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void listShowsStoredNamesAndIsEmptyWithNone() {
        // Runs before any insert, so this first activity sees an empty table and shows an empty
        // list.
        assertEquals(0, Robolectric.buildActivity(MainActivity.class).setup().get().lvcoupons.getCount());
        ListView lv = startWithTwoCoupons().lvcoupons;
        assertEquals(2, lv.getCount());
        assertEquals("SHOP", lv.getItemAtPosition(0));
        assertEquals("MART", lv.getItemAtPosition(1));
    }

    @Test
    public void tapOpensShowDataWithTheRow() {
        MainActivity a = startWithTwoCoupons();
        // Position 1 is MART, so all six extras must carry MART's values rather than SHOP's.
        a.lvcoupons.performItemClick(null, 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowData.class.getName(), i.getComponent().getClassName());
        assertEquals("MART", i.getStringExtra("keyname"));
        assertEquals("MART20", i.getStringExtra("keycoupon"));
        assertEquals("06-04-2027", i.getStringExtra("keyvalidity"));
        assertEquals("800", i.getStringExtra("keyminpurchase"));
        assertEquals("mart.example", i.getStringExtra("keywebsite"));
        assertEquals("twice", i.getStringExtra("keynotes"));
    }

    @Test
    public void addStartsTheForm() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.action_add);
        assertEquals(addCoupon.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAllWithYesEmptiesTableAndList() {
        MainActivity a = startWithTwoCoupons();
        shadowOf(a).clickMenuItem(R.id.action_delete_all);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the dialog's click handler finish before the list and the
        // table are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.lvcoupons.getCount());
        DBlogic md = new DBlogic(a);
        md.open();
        assertEquals(0, md.getALLdata().getCount());
    }
}

/*
 * Robolectric tests for ShowData, the screen that shows one coupon and lets it be edited or
 * deleted. Every test stores a SHOP row and then launches ShowData with that row's values as
 * extras, the way MainActivity does after a tap. Checks then read the table through the shared
 * DBlogic field, and for save and delete they also confirm a toast, a restart of MainActivity and
 * the screen finishing.
 */
package jalvobex.savecoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowDataTest {

    private final DBlogic md = new DBlogic(RuntimeEnvironment.getApplication());

    /**
     * Only the name extra varies, so a test can pass a lowercase name while the stored row stays
     * SHOP. The looper is idled so that work posted during setup finishes first.
     */
    private ShowData start(String name) {
        md.insertdata("SHOP", "SAVE10", "05-03-2027", "500", "shop.example", "once");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowData.class)
                .putExtra("keyname", name).putExtra("keycoupon", "SAVE10").putExtra("keyvalidity", "05-03-2027")
                .putExtra("keyminpurchase", "500").putExtra("keywebsite", "shop.example").putExtra("keynotes", "once");
        ShowData a = Robolectric.buildActivity(ShowData.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void assertReturnedToList(ShowData a, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void showsTheValuesAndUpperCaseTitle() {
        ShowData a = start("shop");
        // The title shows SHOP although the extra was shop, so ShowData upper-cases the name.
        assertEquals("SHOP", a.toolbar.getTitle().toString());
        assertEquals("SAVE10", a.tvcoupon.getText().toString());
        assertEquals("05-03-2027", a.tvvalidity.getText().toString());
        assertEquals("500", a.tvmini.getText().toString());
        assertEquals("shop.example", a.tvwebsite.getText().toString());
        assertEquals("once", a.tvnotes.getText().toString());
    }

    @Test
    public void editThenSaveUpdatesTheRow() {
        ShowData a = start("SHOP");
        // Edit swaps each TextView for an EditText filled with the same value and replaces the
        // edit menu item with save.
        shadowOf(a).clickMenuItem(R.id.action_edit);
        assertEquals(View.VISIBLE, a.etcoupon.getVisibility());
        assertEquals(View.GONE, a.tvcoupon.getVisibility());
        assertEquals("SAVE10", a.etcoupon.getText().toString());
        assertFalse(a.itemedit.isVisible());
        assertTrue(a.itemsave.isVisible());

        a.etcoupon.requestFocus();
        // Emptying the coupon and moving focus away sets the error. The later SAVE20 entry shows
        // that a save still goes through once the field is filled again.
        a.etcoupon.setText("");
        a.etvalidity.requestFocus();
        assertEquals("Enter Coupon Code", a.etcoupon.getError());
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so day 9 becomes 09-01-2028 in the expiry field.
        d.updateDate(2028, 0, 9);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.etcoupon.setText("SAVE20");
        shadowOf(a).clickMenuItem(R.id.action_save);

        md.open();
        Cursor cr = md.getdata("SHOP");
        assertEquals("SAVE20", cr.getString(1));
        assertEquals("09-01-2028", cr.getString(2));
        assertReturnedToList(a, "Update Successful :) ");
    }

    @Test
    public void deleteAsksThenNoKeepsAndYesRemovesTheRow() {
        ShowData a = start("SHOP");
        shadowOf(a).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hey! Are You Sure?", shadowOf(dialog).getTitle().toString());
        // No must leave the row in place. The same open DBlogic is reused below to see Yes remove
        // it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        md.open();
        assertEquals(1, md.checkdata("SHOP").getCount());

        shadowOf(a).clickMenuItem(R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, md.checkdata("SHOP").getCount());
        assertReturnedToList(a, "Coupon Deleted");
    }

    @Test
    public void upReturnsToTheList() {
        ShowData a = start("SHOP");
        addCoupon b = Robolectric.buildActivity(addCoupon.class).setup().get();
        // Both screens handle the home item themselves, returning true, and name MainActivity as
        // their parent.
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertTrue(shadowOf(b).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), a.getSupportParentActivityIntent().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), b.getSupportParentActivityIntent().getComponent().getClassName());
    }
}

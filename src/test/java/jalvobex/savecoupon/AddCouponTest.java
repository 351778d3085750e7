/*
 * Robolectric tests for the addCoupon form: saving through the menu, the empty-field checks, the
 * duplicate-name check when focus leaves the name field, and the date picker on the expiry field.
 * Each test gets its own activity from the field initializer and checks the stored rows through a
 * separate DBlogic.
 */
package jalvobex.savecoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddCouponTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts with a fresh,
     * fully set up form.
     */
    private final addCoupon a = Robolectric.buildActivity(addCoupon.class).setup().get();

    /**
     * Counts the rows checkdata finds for the name; the tests use 0 to show that nothing was
     * saved.
     */
    private int rowsNamed(String name) {
        DBlogic md = new DBlogic(a);
        md.open();
        return md.checkdata(name).getCount();
    }

    @Test
    public void doneStoresUpperCaseNameAndReturnsToList() {
        a.editTextName.setText("shop");
        a.editTextCoupon.setText("SAVE10");
        a.editTextValidity.setText("05-03-2027");
        a.editTextMinPurchase.setText("500");
        a.editTextLink.setText("shop.example");
        a.editTextNotes.setText("once");
        // action_settings is the item that saves the form. The lowercase name is expected back as
        // SHOP, so saving upper-cases it.
        shadowOf(a).clickMenuItem(R.id.action_settings);

        DBlogic md = new DBlogic(a);
        md.open();
        Cursor cr = md.getdata("SHOP");
        assertEquals(1, cr.getCount());
        assertEquals("SAVE10", cr.getString(1));
        assertEquals("once", cr.getString(5));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyNameOrCodeSavesNothing() {
        a.editTextCoupon.setText("SAVE10");
        // Focus is put on the coupon field first, so the next assertion shows that the failed save
        // moves focus to the name field.
        a.editTextCoupon.requestFocus();
        shadowOf(a).clickMenuItem(R.id.action_settings);
        assertEquals("Enter Brand Name", a.editTextName.getError());
        assertTrue(a.editTextName.hasFocus());

        a.editTextName.setText("shop");
        a.editTextCoupon.setText("");
        shadowOf(a).clickMenuItem(R.id.action_settings);
        assertEquals("Enter Coupon Code", a.editTextCoupon.getError());
        assertEquals(0, rowsNamed("SHOP"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void leavingNameFlagsEmptyOrStoredName() {
        // A stored SHOP lets the later lowercase entry hit the duplicate check, which therefore
        // does not depend on case. Each move of focus away from the name field runs the check.
        new DBlogic(a).insertdata("SHOP", "SAVE10", "", "", "", "");
        a.editTextName.requestFocus();
        a.editTextCoupon.requestFocus();
        assertEquals("Enter Brand Name", a.editTextName.getError());

        a.editTextName.setText("shop");
        a.editTextName.requestFocus();
        a.editTextCoupon.requestFocus();
        assertEquals("Name Already Exists", a.editTextName.getError());

        a.editTextName.setText("mart");
        a.editTextName.requestFocus();
        a.editTextCoupon.requestFocus();
        assertNull(a.editTextName.getError());
    }

    @Test
    public void expiryFieldOpensPickerWritingDdMmYyyy() {
        a.editTextValidity.requestFocus();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Months are zero-based here, so month 2 is March, and the field reads 05-03-2027, day
        // first with zero padding.
        d.updateDate(2027, 2, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05-03-2027", a.editTextValidity.getText().toString());
    }
}

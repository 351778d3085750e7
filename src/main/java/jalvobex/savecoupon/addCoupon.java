package jalvobex.savecoupon;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Form for a new coupon. Names are stored in upper case, and a duplicate name is flagged when the
 * name field loses focus.
 */
public class addCoupon extends ActionBarActivity {

    //table fields initialise
    String strname;
    Toolbar toolbar;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    EditText editTextName,editTextCoupon,editTextValidity,editTextMinPurchase,editTextLink,editTextNotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupon);

        //BEGIN :Code for Toolbar
        toolbar = (Toolbar) findViewById(R.id.app_bar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //END :Code for Toolbar

        //BEGIN : CODE for Ads
        AdView madView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        madView.loadAd(adRequest);
        //END : CODE for Ads

        editTextName = (EditText) findViewById(R.id.etName);
        editTextCoupon = (EditText) findViewById(R.id.etCouponCode);
        editTextValidity = (EditText) findViewById(R.id.etExpiryDate);
        editTextMinPurchase = (EditText) findViewById(R.id.etMinPurchase);
        editTextLink = (EditText) findViewById(R.id.etUrl);
        editTextNotes = (EditText) findViewById(R.id.etNotes);

        //If edittext loses focus while empty an error icon is shown
            //also check for duplicate name
        editTextName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus)
                {
                    //checking for duplicate name in db and setting error for it also
                    DBlogic md = new DBlogic(addCoupon.this);
                    md.open();

                    //names are stored in upper case
                    Cursor cr=md.checkdata(editTextName.getText().toString().toUpperCase());

                    // A duplicate takes precedence. The empty-name message is reached only when no
                    // stored row matches.
                    if(cr.getCount()>0)
                    {
                        editTextName.setError("Name Already Exists");

                    }
                    else {
                        //if no edittext is left empty - setting error
                        editTextName.setError(null);

                        if (editTextName.getText().length() == 0) {
                            editTextName.setError("Enter Brand Name");
                        } else {
                            editTextName.setError(null);
                        }
                    }
                    cr.close();
                    md.close();
                }
            }
        }); //focus change end


        //If edittext loses focus while empty an error icon is shown
        editTextCoupon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus)
                {
                    if (editTextCoupon.getText().length() == 0) {
                        editTextCoupon.setError("Enter Coupon Code");
                    } else {
                        editTextCoupon.setError(null);
                    }

                }
            }
        }); //focus change end

        //date picker configuration
        //date picker for expiry date
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        //disable the keyboard
        editTextValidity.setInputType(InputType.TYPE_NULL);

        // The picker opens on the date taken at onCreate.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar expects. The text is written as
                // dd-MM-yyyy.
                newDate.set(year, monthOfYear, dayOfMonth);
                editTextValidity.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        //code for date picker focus
        editTextValidity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus)
                {
                    // Opens only when focus arrives, since typing into this field is off.
                    fromDatePickerDialog.show();
                }

            }
        }); //focus change end
        //date picker code ends
    }//on create end

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_coupon, menu);

        return true;
    }

    //on click of the done button in the add_coupon activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {

            //name and coupon code are required
            if (editTextName.getText().length() == 0) {

                editTextName.setError("Enter Brand Name");
                // Moving focus to the name field brings the user back to the first missing value.
                editTextName.requestFocus();
                return true;
            }
            else
            {
                editTextName.setError(null);
            }

            if (editTextCoupon.getText().length() == 0)
            {
                editTextCoupon.setError("Enter Coupon Code");
                // Returns without saving until a coupon code is entered.
                return true;
            }
            else
            {
                editTextCoupon.setError(null);
            }

            // insertdata opens the database itself, so open() is not called here.
            DBlogic dBlogic=new DBlogic(this);

            //for making the whole brand name upper case
            String strnameEditText = editTextName.getText().toString();

            // Upper case keeps stored names matching the duplicate check and the later name
            // lookups.
            String upperCaseName = strnameEditText.toUpperCase();


            // Only the empty checks above block this insert. A "Name Already Exists" error from
            // the focus listener does not.
            dBlogic.insertdata(upperCaseName,editTextCoupon.getText().toString(),editTextValidity.getText().toString(),editTextMinPurchase.getText().toString(),editTextLink.getText().toString(),editTextNotes.getText().toString());
            dBlogic.close();

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            // Finishing keeps back from returning to this form after saving.
            finish();
        }

        // Any item other than done, including up, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}

package jalvobex.savecoupon;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows one coupon passed in through the launching intent. Delete and save act on the row whose
 * name equals strname.
 */
public class ShowData extends ActionBarActivity {

    String strname, strcoupon, strvalidity, strminpurchase,strlink, strnotes;
    TextView tvbrandname, tvcoupon, tvvalidity, tvmini,tvwebsite,tvnotes;
    EditText etcoupon,etvalidity,etminpurchase,etwebsite,etnotes;
    Toolbar toolbar;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    MenuItem itemedit, itemsave;
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_data);

        //get the coupon values passed in with the intent
        Bundle extras = getIntent().getExtras();
	 	// The extras must be present and carry keyname, because a null name fails at toUpperCase
	 	// below.
	 	strname = extras.getString("keyname");
	 	strcoupon = extras.getString("keycoupon");
	 	strvalidity = extras.getString("keyvalidity");
	 	strminpurchase = extras.getString("keyminpurchase");
	 	strlink = extras.getString("keywebsite");
	 	strnotes = extras.getString("keynotes");
	 	 
	 	//BEGIN :Code for Toolbar
        toolbar = (Toolbar) findViewById(R.id.app_bar);

        //to make upper case of brand name
        String nameuppercase = strname.toUpperCase();

        //to set the title of the toolbar as the nameuppercase
        toolbar.setTitle(nameuppercase);

        //to implement the toolbar instance by default
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar, so this must
        // come after that call.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //END :Code for Toolbar

        //BEGIN : CODE for Ads
        AdView madView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        madView.loadAd(adRequest);
        //END : CODE for Ads

        //Setting for textview
        tvcoupon = (TextView) findViewById(R.id.TvDPCouponCode);
        tvvalidity = (TextView) findViewById(R.id.TvDPValidity);
        tvmini = (TextView) findViewById(R.id.TvDPmini);
        tvwebsite = (TextView) findViewById(R.id.TvDPwebsite);
        tvnotes = (TextView) findViewById(R.id.TvDPNotes);

        //setting the text to textview
        tvcoupon.setText(strcoupon);
        tvvalidity.setText(strvalidity);
        tvmini.setText(strminpurchase);
        tvwebsite.setText(strlink);
        tvnotes.setText(strnotes);

        //Setting for EditText of all fields
        etcoupon = (EditText) findViewById(R.id.etDPCC);
        etvalidity = (EditText) findViewById(R.id.etDPvalidity);
        etminpurchase = (EditText) findViewById(R.id.etDPmin);
        etwebsite = (EditText) findViewById(R.id.etDPwebsite);
        etnotes = (EditText) findViewById(R.id.etDPNote);

        //If edittext loses focus while empty an error icon is shown
        etcoupon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the field loses focus. The error is cleared as soon as the field
                // holds text.
                if (!hasFocus)
                {
                    if (etcoupon.getText().length() == 0) {
                        etcoupon.setError("Enter Coupon Code");
                    } else {
                        etcoupon.setError(null);
                    }
                }
            }
        });



        //date picker for expiry date
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        //disable the keyboard
        etvalidity.setInputType(InputType.TYPE_NULL);

        // The picker opens on the date taken at onCreate, not the date when it is shown.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar expects. Day 5 with month index 2 is
                // written as 05-03 followed by the year, because of dd-MM-yyyy.
                newDate.set(year, monthOfYear, dayOfMonth);
                etvalidity.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        etvalidity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Opens only when focus arrives, since the keyboard is off and the picker is
                    // the only way to set the date.
                    fromDatePickerDialog.show();
                }

            }
        });
        //DatePicker code ends

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_data, menu);

        // Kept so edit mode can hide edit and show save. This relies on the menu being created
        // before any item is selected.
        itemedit = menu.findItem(R.id.action_edit);
        itemsave = menu.findItem(R.id.action_save);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //code for delete button in the db
        if (id == R.id.action_delete) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            alertDialogBuilder.setTitle("Hey! Are You Sure?");

            // Not cancelable, so back does not dismiss it; the user must choose Yes or No.
            alertDialogBuilder
                    .setMessage("Touch Yes To Delete. ")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // deletedata does not open the database itself, so open() must come
                            // before it.
                            DBlogic md = new DBlogic(ShowData.this);
                            md.open();
                            // Removes every row with this name.
                            md.deletedata(strname);
                            md.close();

                            // MainActivity is started and this screen finished, so back does not
                            // return to the deleted coupon.
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);

                            Toast.makeText(getApplication(), "Coupon Deleted", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            return true;
        }

        //code for edit button
        else if (id == R.id.action_edit) {
            // Edit mode swaps each text view for its edit field. Nothing here swaps them back; the
            // screen is left on save.
            etcoupon.setVisibility(View.VISIBLE);
            etvalidity.setVisibility(View.VISIBLE);
            etminpurchase.setVisibility(View.VISIBLE);
            etwebsite.setVisibility(View.VISIBLE);
            etnotes.setVisibility(View.VISIBLE);

            tvcoupon.setVisibility(View.GONE);
            tvvalidity.setVisibility(View.GONE);
            tvmini.setVisibility(View.GONE);
            tvwebsite.setVisibility(View.GONE);
            tvnotes.setVisibility(View.GONE);

            // to put the existing values in the edit fields
            etcoupon.setText(strcoupon);
            etvalidity.setText(strvalidity);
            etminpurchase.setText(strminpurchase);
            etwebsite.setText(strlink);
            etnotes.setText(strnotes);

            itemedit.setVisible(false);
            itemsave.setVisible(true);

            return true;
        }



        //code for save button for updating the data
        else if (id == R.id.action_save) {
            //getting the value from edit text and assigning in a new String
            String scoupon = etcoupon.getText().toString();
            String svalidity = etvalidity.getText().toString();
            String smin = etminpurchase.getText().toString();
            String swebs = etwebsite.getText().toString();
            String snotes = etnotes.getText().toString();

            //Uses to update the data in couponsdatabase database
            DBlogic md = new DBlogic(ShowData.this);
            md.open();

            //the name itself is not updated; it identifies the row to update
            md.updatedata(strname,scoupon,svalidity,smin,swebs,snotes);
            md.close();

            //to go back to the MainActivity after the update
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            Toast.makeText(getApplication(), "Update Successful :) ", Toast.LENGTH_LONG).show();
            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

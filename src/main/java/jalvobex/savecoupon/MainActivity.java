/*
 * Shows every stored coupon name in a list, read from DBlogic once in onCreate, and sends the user
 * on from there. Tapping a row looks the name up again with getdata and passes that row's six
 * columns to ShowData as string extras. The add menu item opens addCoupon, and the delete-all item
 * asks for confirmation before wiping the table through DBlogic and clearing the adapter. Each
 * database use opens its own DBlogic and closes it before leaving, so no connection is kept
 * between calls.
 */
package jalvobex.savecoupon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Launcher screen: lists the name of every stored coupon. Tapping a name opens it in ShowData.
 */
public class MainActivity extends ActionBarActivity {

    Toolbar toolbar;
    ListView lvcoupons;
    ArrayAdapter<String> adapter;
    /**
     * Holds the activity itself, which the delete-all dialog builder in onOptionsItemSelected
     * needs in order to show a dialog.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //BEGIN :Code for Toolbar
        toolbar = (Toolbar) findViewById(R.id.app_bar);

        setSupportActionBar(toolbar);
        //END :Code for Toolbar

        //getALLdata holds only the name column, so the names are read into a list
        ArrayList<String> names = new ArrayList<String>();
        // The list is filled only here, so new rows appear only when this activity is created
        // again, as after addCoupon saves. An empty table gives an empty list.
        DBlogic md = new DBlogic(this);
        md.open();
        Cursor cr = md.getALLdata();
        while (cr.moveToNext()) {
            names.add(cr.getString(0));
        }
        cr.close();
        md.close();

        lvcoupons = (ListView) findViewById(R.id.lvCoupons);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        lvcoupons.setAdapter(adapter);

        //on tap the whole row is read and handed to ShowData
        lvcoupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBlogic md = new DBlogic(MainActivity.this);
                md.open();
                // The tapped row's text is the stored name and serves as the lookup key. The
                // cursor is read without a move call, so getdata has to return it already on the
                // matching row.
                Cursor cr = md.getdata(adapter.getItem(position));

                Intent intent = new Intent(getApplicationContext(), ShowData.class);
                // The column order is name, coupon, validity, minimum purchase, website and notes,
                // and ShowData reads the values back under these same keys.
                intent.putExtra("keyname", cr.getString(0));
                intent.putExtra("keycoupon", cr.getString(1));
                intent.putExtra("keyvalidity", cr.getString(2));
                intent.putExtra("keyminpurchase", cr.getString(3));
                intent.putExtra("keywebsite", cr.getString(4));
                intent.putExtra("keynotes", cr.getString(5));
                // The values are copied into the intent before the cursor and database are closed,
                // because a closed cursor can no longer be read.
                cr.close();
                md.close();
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add) {
            Intent intent = new Intent(getApplicationContext(), addCoupon.class);
            startActivity(intent);
            return true;
        }

        //code for deleting all coupons
        else if (id == R.id.action_delete_all) {
            // Because of setCancelable(false) below, back or an outside tap cannot dismiss the
            // dialog; only Yes or No closes it.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            alertDialogBuilder.setTitle("Hey! Are You Sure?");

            alertDialogBuilder
                    .setMessage("Touch Yes To Delete All. ")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // deletedatabase does not open the database itself
                            DBlogic md = new DBlogic(MainActivity.this);
                            md.open();
                            md.deletedatabase();
                            md.close();
                            // Clearing the adapter empties the visible list at once, without
                            // rereading the now empty table.
                            adapter.clear();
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
        return super.onOptionsItemSelected(item);
    }
}

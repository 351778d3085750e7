/*
 * DBlogic keeps coupons in one SQLite table, where each row holds a name plus code, validity,
 * minimum purchase, link and notes, all as text. Lookups, updates and deletes match rows by the
 * name column, not by _id. insertdata and updatedata call open() themselves. The other queries use
 * sqlDbObj as an earlier open() left it, so callers must open first, and close() closes that same
 * handle.
 */
package jalvobex.savecoupon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBlogic extends SQLiteOpenHelper{

   private static final String DATABASE_NAME = "couponsdatabase.sqlDbObj";
   private static final String DATABASE_TABLE = "coupons";
   private static final int DATABASE_VERSION = 1;
   
   public static final String COLUMN_ID = "_id";
   public static final String KEY_NAME = "name";
   public static final String KEY_CCODE = "ccode";
   public static final String KEY_VALIDITY ="validity";
   public static final String KEY_MINPURCHASE ="minpurchase";
   public static final String KEY_LINK ="link";
   public static final String KEY_NOTES ="notes";
   
   long rowid;
   
   /**
    * Shared handle for every query method, assigned only in open().
    */
   SQLiteDatabase sqlDbObj;
   
   public DBlogic(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
      
   }
   
   @Override
   public void onCreate(SQLiteDatabase db) {
      // Column names here must match the KEY_ constants, since the queries build their column
      // lists and WHERE clauses from those constants.
      db.execSQL("CREATE TABLE coupons(_id INTEGER PRIMARY KEY,name TEXT,ccode TEXT,validity TEXT,minpurchase TEXT,link TEXT,notes TEXT)");
      Log.i("logg","created");
   }
   
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Raising DATABASE_VERSION drops the table and recreates it empty, so all stored coupons are
      // lost.
      db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
      onCreate(db);
   }
   
   
   public void open() throws SQLException {
		sqlDbObj = getWritableDatabase();
   }
   
   @Override
   public void close() {
      sqlDbObj.close();
   }
   //Function for inserting a new coupon into the sqlite database
   public long insertdata(String sname, String sccode, String svalidity, String sminpurchase, String slink, String snotes){
      this.open();
      ContentValues cv=new ContentValues();
      cv.put(KEY_NAME,sname);
      cv.put(KEY_CCODE,sccode);
      cv.put(KEY_VALIDITY,svalidity);
      cv.put(KEY_MINPURCHASE,sminpurchase);
      cv.put(KEY_LINK,slink);
      cv.put(KEY_NOTES,snotes);
      // Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
      return sqlDbObj.insert(DATABASE_TABLE,null,cv);
   }
   
   public Cursor getALLdata(){ 
	   	// Only the name column is fetched, so the cursor can list coupons but not show their
	   	// details.
	   	final String[] columns = new String[] {KEY_NAME};
	  	return sqlDbObj.query(DATABASE_TABLE,columns, null, null, null, null, null,null);
   }
   
   public Cursor getdata(String name) {
	    final String[] columns = new String[] {KEY_NAME, KEY_CCODE, KEY_VALIDITY, KEY_MINPURCHASE, KEY_LINK, KEY_NOTES};
	    final String WHERE = KEY_NAME + "=?";
	    Cursor cr=sqlDbObj.query(DATABASE_TABLE, columns, WHERE, new String[] {name}, null, null, null, null);
	    // Moves to the first matching row so callers can read it directly. With no match, the
	    // cursor is empty and the false result of moveToFirst is ignored.
	    if (cr != null) {
		    cr.moveToFirst();
	            }
	    return cr;
	}
   
   //for checking duplicate name while inserting new data
   public Cursor checkdata(String name) {
	    final String[] columns = new String[] {KEY_NAME};
	    final String WHERE = KEY_NAME + "=?";
	    return sqlDbObj.query(DATABASE_TABLE, columns, WHERE, new String[] {name}, null, null, null, null);

   }
   
   //for updating data in the coupons db
   public long updatedata(String sname, String sccode, String svalidity, String sminpurchase, String slink, String snotes){
	     this.open();
	     ContentValues cv=new ContentValues();
	     // The name is left out of cv, so it only selects the rows and is never changed. The
	     // result is the number of rows updated, which is 0 if no name matches.
	     cv.put(KEY_CCODE,sccode);
	     cv.put(KEY_VALIDITY,svalidity);
	     cv.put(KEY_MINPURCHASE,sminpurchase);
	     cv.put(KEY_LINK,slink);
	     cv.put(KEY_NOTES,snotes);
	     String where = KEY_NAME + "=?";
	     return sqlDbObj.update(DATABASE_TABLE, cv, where, new String[] {sname});
   }
   
   //for deleting record row from the database
   public boolean deletedata(String name) {
	final String WHERE = KEY_NAME + "=?";
        // True if at least one row was removed. All rows sharing that name are deleted.
        return sqlDbObj.delete(DATABASE_TABLE, WHERE, new String[] {name}) > 0;
  }
   
   public void deletedatabase() {
         // A null WHERE clause removes every row but keeps the table.
         sqlDbObj.delete(DATABASE_TABLE, null,null);
 }
}

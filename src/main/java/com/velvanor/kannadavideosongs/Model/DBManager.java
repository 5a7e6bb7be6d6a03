/*
 * Wraps a writable database from DatabaseHelper for insert, query and delete on the Favorites
 * table. open() must run before any other method, because it is what assigns both the helper and
 * database fields. close() closes the helper, and a later call needs open() again.
 */
package com.velvanor.kannadavideosongs.Model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBManager {

    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    private Context context;

    public DBManager(Context c) {
        context = c;
    }

    /**
     * Returns this, so creation and opening can be chained as new DBManager(c).open().
     */
    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }
    public void close() {
        dbHelper.close();
    }

    /**
     * A repeated videoid breaks the UNIQUE constraint, and SQLiteDatabase.insert then returns -1
     * rather than throwing. The log line above runs either way.
     */
    public void insert(String videoid,String channelid,String category,String songname, String channelname,String imageurl,String position) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.VIDEOID, videoid);
        values.put(DatabaseHelper.CHANNELID, channelid);
        values.put(DatabaseHelper.CATEGORY, category);
        values.put(DatabaseHelper.SONGNAME, songname);
        values.put(DatabaseHelper.CHANNELNAME, channelname);
        values.put(DatabaseHelper.IMAGEURL, imageurl);
        values.put(DatabaseHelper.POSITION, position);
        Log.i("Inserted", "Inserted");
        database.insert(DatabaseHelper.TABLE_NAME, null, values);
    }

    public Cursor fetch() {
        // The pos column is left out of this projection.
        String[] columns = new String[]{ DatabaseHelper._ID, DatabaseHelper.VIDEOID,DatabaseHelper.CHANNELID,DatabaseHelper.CATEGORY ,DatabaseHelper.SONGNAME,DatabaseHelper.CHANNELNAME ,DatabaseHelper.IMAGEURL};
        Cursor cursor = database.query(DatabaseHelper.TABLE_NAME, columns, null, null, null, null, null);
        // On an empty table moveToFirst returns false and the cursor stays before the first row.
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }


    public void delete(long _id) {
        database.delete(DatabaseHelper.TABLE_NAME, DatabaseHelper._ID + "=" + _id, null);
    }

    public void deletebyId(String id){
        // The id is bound to ?, and the literal table name matches TABLE_NAME.
        String DELETE_SQL = "delete from Favorites where videoid=?";
        database.execSQL(DELETE_SQL, new Object[]{id});
    }

}

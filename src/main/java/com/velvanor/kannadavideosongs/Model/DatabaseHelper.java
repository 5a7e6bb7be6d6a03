/*
 * Keeps favourite songs in one SQLite table, Favorites, in FavoriteSong.DB. Each row holds a
 * required, unique video id plus channel id, category, title, channel name, image URL and a
 * position text. SQLiteOpenHelper creates the table on first open. When DB_VERSION exceeds the
 * stored version it drops and recreates the table, losing all saved rows. The list readers return
 * ListItem objects newest first by _id, and every method gets its database handle from the helper
 * on demand.
 */
package com.velvanor.kannadavideosongs.Model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Details
    static final String DB_NAME = "FavoriteSong.DB";
    // Database Version
    static final int DB_VERSION = 2;

    // Table Name
    public static final String TABLE_NAME = "Favorites";

    // Table columns
    public static final String _ID = "_id";
    public static final String VIDEOID = "videoid";
    public static final String CHANNELID = "channelid";
    public static final String CATEGORY = "category";
    public static final String SONGNAME = "songname";
    public static final String CHANNELNAME = "channelname";
    public static final String IMAGEURL = "imageurl";
    /**
     * The column is named "pos". This class's insert never sets it, so rows saved here hold null
     * there; only DBManager.insert writes it.
     */
    public static final String POSITION = "pos";

    /**
     * Reassigned by insert, fetch and delete. While the helper stays open, getWritableDatabase
     * hands back the same cached connection.
     */
    private SQLiteDatabase database;

    // Creating table query
    private static final String CREATE_TABLE = "create table " + TABLE_NAME + "(" + _ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ VIDEOID + " TEXT NOT NULL UNIQUE , "
            + CHANNELID + " TEXT, " + CATEGORY + " TEXT," + SONGNAME + " TEXT," + CHANNELNAME + " TEXT," + IMAGEURL + " TEXT, "
            + POSITION + " TEXT);";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("Table created","Table created");
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    /**
     * A duplicate videoid makes insert return -1 without throwing, leaving the existing row
     * unchanged.
     */
    public void insert(String videoid,String channelid,String category,String songname, String channelname,String imageurl) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.VIDEOID, videoid);
        values.put(DatabaseHelper.CHANNELID, channelid);
        values.put(DatabaseHelper.CATEGORY, category);
        values.put(DatabaseHelper.SONGNAME, songname);
        values.put(DatabaseHelper.CHANNELNAME, channelname);
        values.put(DatabaseHelper.IMAGEURL, imageurl);
        database = this.getWritableDatabase();
        database.insert(TABLE_NAME, null, values);
    }

    public int numberOfRows(){
        // queryNumEntries runs a COUNT(*) over the whole table, and the long result is narrowed to
        // int.
        return (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), TABLE_NAME);
    }

    public List<ListItem> getAllSongs(){
        List<ListItem> songList = new ArrayList<ListItem>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " ORDER BY _id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                ListItem listItem=new ListItem();
                listItem.setVideoid(c.getString(c.getColumnIndex(VIDEOID)));
                listItem.setChannelid(c.getString(c.getColumnIndex(CHANNELID)));
                listItem.setCategory(c.getString(c.getColumnIndex(CATEGORY)));
                listItem.setTitle(c.getString(c.getColumnIndex(SONGNAME)));
                listItem.setChanneltitle(c.getString(c.getColumnIndex(CHANNELNAME)));
                listItem.setUrl(c.getString(c.getColumnIndex(IMAGEURL)));
                listItem.setPosition(c.getString(c.getColumnIndex(POSITION)));
                Log.i("URL",c.getString(c.getColumnIndex(IMAGEURL)));

                // adding to list
                songList.add(listItem);
            } while (c.moveToNext());
        }
        // Closes the cursor, then the shared helper database.
        c.close();
        // Closing the connection here means later calls such as numberOfRows reopen it through the
        // helper.
        db.close();
        return songList;
    }

    public List<ListItem> getAllSongsId(){
        List<ListItem> idList = new ArrayList<ListItem>();
        // Only videoid is selected, so every other ListItem field stays unset.
        String selectQuery = "SELECT  "+VIDEOID+" FROM " + TABLE_NAME + " ORDER BY _id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                ListItem listItem=new ListItem();
                listItem.setVideoid(c.getString(c.getColumnIndex(VIDEOID)));
                idList.add(listItem);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return idList;
    }


    /**
     * Returns true when any row has exactly this video id. Because videoid is unique, at most one
     * row can match.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String value) {
        String Query = "Select * from Favorites where videoid = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        // a null id never matches a row
        if (value == null) {
            return false;
        }
        Cursor cursor = db.rawQuery(Query, new String[]{value});
        // getCount runs the query and reports matching rows; zero means the song is not saved.
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public Cursor fetch() {
        // Same projection as DBManager.fetch, again without pos. The returned cursor is left open
        // for the caller.
        String[] columns = new String[]{ DatabaseHelper._ID, DatabaseHelper.VIDEOID,DatabaseHelper.CHANNELID,DatabaseHelper.CATEGORY ,DatabaseHelper.SONGNAME,DatabaseHelper.CHANNELNAME ,DatabaseHelper.IMAGEURL};
        database = this.getWritableDatabase();
        Cursor cursor = database.query(DatabaseHelper.TABLE_NAME, columns, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }


    public void delete(long _id) {
        database = this.getWritableDatabase();
        // The numeric id is placed straight into the WHERE clause, so only the row with that
        // primary key is removed.
        database.delete(DatabaseHelper.TABLE_NAME, DatabaseHelper._ID + "=" + _id, null);
    }


}

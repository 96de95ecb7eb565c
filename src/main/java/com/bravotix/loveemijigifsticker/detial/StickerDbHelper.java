/*
 * Wraps one SQLite table, lovegif, whose rows record shared GIFs as an id, an identifier and an
 * image file name. getDatabase lazily builds one shared helper for lovesticker.db at version 1 and
 * hands out a readable or writable handle. insertGif and queryGifs take that handle as a
 * parameter. onCreate creates the table the first time a handle is opened.
 */
package com.bravotix.loveemijigifsticker.detial;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravotix.loveemijigifsticker.bean.GifSharePage;

import java.util.ArrayList;
import java.util.List;

public class StickerDbHelper extends SQLiteOpenHelper {
    public static StickerDbHelper instance;
    public StickerDbHelper(Context con, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(con,name,factory,version);
    }
    /**
     * 单例模式
     */
    public synchronized static SQLiteDatabase getDatabase(Context context, boolean isRead) {
        if (instance == null) {
            instance = new StickerDbHelper(context,"lovesticker.db",null,1);
        }
        if (isRead){
            return instance.getReadableDatabase();
        }else{
            return instance.getWritableDatabase();
        }
    }

    /**
     * Closes db after inserting, so each insert needs a fresh handle from getDatabase. Because id
     * is the primary key, a duplicate id makes insert return -1 without throwing, and no row is
     * added.
     */
    public static void insertGif(SQLiteDatabase db,String id,String identifier, String imageFileName) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("identifier", identifier);
        values.put("imageFileName", imageFileName);
        db.insert("lovegif", null, values);
        db.close();
    }

    /**
     * The shared GIFs, newest first (ids are the share times in milliseconds).
     */
    public static List<GifSharePage> queryGifs(SQLiteDatabase db) {
        List<GifSharePage> gifs = new ArrayList<>();
        // try-with-resources closes the cursor, but db is left open here, unlike in insertGif.
        try (Cursor cursor = db.query("lovegif", new String[]{"id", "identifier", "imageFileName"},
                null, null, null, null, "CAST(id AS INTEGER) DESC")) {
            while (cursor.moveToNext()) {
                gifs.add(new GifSharePage(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return gifs;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is a NOT NULL text primary key; identifier and imageFileName may be null.
        String CREATE_GIFS = "create table lovegif ("
                + "id text primary key not null,"
                + "identifier text,"
                + "imageFileName text)";
        db.execSQL(CREATE_GIFS);
    }

@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

/*
 * Opens the SQLite database "textDb_question" at schema version 1, holding one table of integer
 * ids and a text column named ID_for_Question. An upgrade discards the table and builds it again
 * empty.
 */
package com.game.wyr_full;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "textDb_question";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_CONTACTS = "textpl";
    public static final String KEY_ID = "_id";
    public static final String KEY_ID_for_Question = "ID_for_Question";


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The integer primary key is SQLite's row id, so an insert that leaves out _id gets the
        // next id automatically.
        String CREATE_CONTACTS_TABLE = "create table " + TABLE_CONTACTS + "(" +
                KEY_ID + " integer primary key," +
                KEY_ID_for_Question + " text" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when DATABASE_VERSION is raised above the stored version. The table is dropped
        // and created again, so all saved rows are lost.
        db.execSQL("drop table if exists " + TABLE_CONTACTS);
        onCreate(db);
    }


}

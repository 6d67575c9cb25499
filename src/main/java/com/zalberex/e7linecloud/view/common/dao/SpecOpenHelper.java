/*
 * Opens, creates and upgrades spec.db, whose only table takes its schema from
 * SpecDao.CREATE_TABLE, so the column positions SpecDao reads match the stored table. getDatabase
 * caches one writable connection in a static field and reopens it only when it is missing or
 * closed.
 */
package com.zalberex.e7linecloud.view.common.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Spec資料庫 Helper
 *
 */

public class SpecOpenHelper extends SQLiteOpenHelper {
    public final static String DATABASE_NAME = "spec.db";
    public final static int VERSION = 2;

    public SpecOpenHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private static SQLiteDatabase database;

    public static SQLiteDatabase getDatabase(Context context) {
        if (database == null || !database.isOpen()) {
            database = new SpecOpenHelper(context, DATABASE_NAME, null,
                    VERSION).getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 建立spec表格
        db.execSQL(SpecDao.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the spec table and rebuilds it empty from the current schema, with no
        // migration of the old rows.
        db.execSQL("DROP TABLE IF EXISTS spec");
        onCreate(db);
    }
}

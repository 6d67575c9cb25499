/*
 * Opens, creates and upgrades the goods.db SQLite file, which holds one goods table of text
 * columns keyed by an autoincrement _id. getDatabase keeps a single writable connection in a
 * static field and builds a new helper only when that field is empty or the connection has been
 * closed, so every caller shares one handle.
 */
package com.zalberex.e7linecloud.view.common.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 商品資料庫 Helper
 *
 */

public class GoodsOpenHelper extends SQLiteOpenHelper {

    public final static String DATABASE_NAME = "goods.db";
    /**
     * Raising VERSION makes onUpgrade run on devices that hold a file made at a lower version.
     */
    public final static int VERSION = 2;

    public GoodsOpenHelper(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private static SQLiteDatabase database;

    public static SQLiteDatabase getDatabase(Context context) {
        if (database == null || !database.isOpen()) {
            database = new GoodsOpenHelper(context, DATABASE_NAME, null,
                    VERSION).getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 增加商品使用欄位
        db.execSQL("create table if not exists goods ( "
                + "_id integer primary key autoincrement, "
                + "categoryId text, "
                + "productId text, "
                + "title text, "
                + "url text, "
                + "price text, "
                + "count text, "
                + "specId text, "
                + "carType text, "
                + "countArray text); ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade rebuilds the table instead of migrating it, so every stored goods row is
        // discarded before onCreate recreates the current schema.
        db.execSQL("DROP TABLE IF EXISTS goods");
        onCreate(db);
    }
}

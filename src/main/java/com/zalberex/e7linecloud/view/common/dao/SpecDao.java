/*
 * Reads and writes rows of the spec table, one row per spec of a product, keyed by category, car
 * type and product id, with the spec id and title. The constructor takes the shared writable
 * handle from SpecOpenHelper, so close() closes the connection that every other holder of that
 * handle is using; the next getDatabase call opens a new one. The queries build parameterised
 * where clauses, select all columns and read results by column position, so they depend on the
 * column order in CREATE_TABLE.
 */
package com.zalberex.e7linecloud.view.common.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.Spec;
import com.zalberex.e7linecloud.bean.impl.SpecImpl;
import com.zalberex.e7linecloud.tools.CategoryType;
import com.zalberex.e7linecloud.tools.WhichCar;

import java.util.ArrayList;

/**
 * Spec資料表操作物件
 *
 */

public class SpecDao {

    // 表格名稱
    public static final String TABLE_NAME = "spec";

    // 編號表格欄位名稱，固定不變
    public static final String ID = "_id";

    // 型號Id欄位
    public static final String categoryId = "categoryId";

    //車型資訊
    public static final String carType = "carType";

    // 產品Id欄位
    public static final String productId = "productId";

    //規格Id欄位
    public static final String specId = "specId";

    //規格標題欄位
    public static final String specTitle = "specTitle";

    // 建立表格的SQL指令
    public static final String CREATE_TABLE = "create table if not exists spec ( "
            + "_id integer primary key autoincrement, "
            + "categoryId text, "
            + "carType text, "
            + "productId text, "
            + "specId text, "
            + "specTitle text); ";

    //資料庫物件
    private SQLiteDatabase db;

    //建構子，一般的應用都不需要修改
    public SpecDao(Context context) {
        db = SpecOpenHelper.getDatabase(context);
    }

    //關閉資料庫，一般的應用都不需要修改
    public void close() {
        db.close();
    }

    // 新增資料
    public long insert(Product product) {
        // Returns 0 when the product has no specs. Otherwise each pass overwrites id, so the
        // result is the row id of the last insert, or -1 if that insert failed.
        long id = 0;
        for (Spec s : product.getSpecList()) {
            // 建立準備新增資料的ContentValues物件
            ContentValues cv = new ContentValues();
            // 加入ContentValues物件包裝的新增資料
            // 第一個參數是欄位名稱， 第二個參數是欄位的資料
            cv.put(categoryId, product.getCategory());
            cv.put(carType, product.getCarType());
            cv.put(productId, product.getProductID());
            cv.put(specId, s.getSpecID());
            cv.put(specTitle, s.getSpecTitle());

            // 執行新增並取得新增資料的編號
            id = db.insert(TABLE_NAME, null, cv);
        }

        return id;
    }

    // 讀取所有資料
    public Cursor select() {
        // 查詢資料表 TABLE_NAME
        // 查詢條件
        final String selection = null;
        // ? 號參數內容
        final String[] selectionArgs = null;
        // Group By 字串
        final String groupBy = null;
        // Having 字串
        final String having = null;
        // Order By 字串
        String orderBy = ID + " asc"; // 以ID遞增排序
        // 執行查詢
        return db.query(TABLE_NAME, null, selection, selectionArgs, groupBy, having, orderBy);
    }

    // 根據指定的條件查詢資料，回傳 Spec 物件陣列
    public ArrayList<Spec> selectByProductId(String categoryId, String productId, String carType) {
        // 設定選擇的欄位資料，此為選擇所有欄位的SQL簡寫法
        final String[] columns = null;
        // All three keys must match. String.valueOf sends a null key as the text "null" rather
        // than as SQL NULL, so it matches only rows that store that text.
        final String selection = SpecDao.categoryId + "=? and "
                + SpecDao.productId + "=? and "
                + SpecDao.carType + "=?";
        // ? 號參數內容
        final String[] selectionArgs = {String.valueOf(categoryId), String.valueOf(productId),
                String.valueOf(carType)};
        // Group By 字串
        final String groupBy = null;
        // Having 字串
        final String having = null;
        // Order By 字串
        String orderBy = ID + " asc"; // 以ID遞增排序
        // 執行查詢
        Cursor cursor = db.query(TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy);

        // When nothing matches, the list is empty rather than null.
        ArrayList<Spec> list = new ArrayList<>();

        // 取得所有查詢結果
        if (cursor.getCount() > 0) {
            // 將指標移到第一筆資料
            cursor.moveToFirst();
            // 直到沒有下一筆資料為止
            for (int i = 0; i < cursor.getCount(); i++) {
                Spec result = new SpecImpl();

                // Indexes follow CREATE_TABLE with all columns selected: 0 _id, 1 categoryId, 2
                // carType, 3 productId, 4 specId, 5 specTitle. Changing the column order of the
                // table shifts these reads.
                result.setSpecID(cursor.getString(4));
                result.setSpecTitle(cursor.getString(5));

                //新增產品
                list.add(result);

                // 移至下一筆資料
                cursor.moveToNext();
            }
        }

        cursor.close();

        return list;
    }

    // 根據指定的條件查詢資料，回傳規格標題
    public String selectBySpecId(String categoryId, String productId, String carType, String specId) {
        // 設定選擇的欄位資料，此為選擇所有欄位的SQL簡寫法
        final String[] columns = null;

        final String selection = SpecDao.categoryId + "=? and "
                + SpecDao.productId + "=? and "
                + SpecDao.carType + "=? and "
                + SpecDao.specId + "=?";

        // ? 號參數內容
        final String[] selectionArgs = {String.valueOf(categoryId), String.valueOf(productId),
                String.valueOf(carType), String.valueOf(specId)};
        // Group By 字串
        final String groupBy = null;
        // Having 字串
        final String having = null;
        // Order By 字串
        String orderBy = ID + " asc"; // 以ID遞增排序
        // 執行查詢
        Cursor cursor = db.query(TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy);

        ArrayList<Spec> list = new ArrayList<>();

        // Stays empty when no row matches. With several matches, only the title of the lowest _id
        // is returned because of the ascending order.
        String title = "";
        // 取得所有查詢結果
        if (cursor.getCount() > 0) {
            // 將指標移到第一筆資料
            cursor.moveToFirst();
            title = cursor.getString(5);
        }
        // 關閉連結
        cursor.close();

        return title;
    }

    // 依型號、車型與產品更新規格資料
    public void update(Product product) {
        // 建立準備修改資料的ContentValues物件
        for (Spec s : product.getSpecList()) {
            // specId is both written and matched, so in practice only the title changes. A spec
            // that has no row yet is not inserted, because the update then affects zero rows.
            ContentValues cv = new ContentValues();
            // 加入ContentValues物件包裝的修改資料
            // 第一個參數是欄位名稱， 第二個參數是欄位的資料
            cv.put(specId, s.getSpecID());
            cv.put(specTitle, s.getSpecTitle());

            //設定where條件
            final String whereClause = categoryId + "=? and "
                    + carType + "=? and "
                    + productId + "=? and "
                    + specId + "=?";

            // Arguments must follow the clause order: category, car type, product, spec. Each pass
            // rewrites only the row of its own spec.
            final String[] whereArgs = {product.getCategory(), product.getCarType(), product.getProductID(),
                    s.getSpecID()};

            // 執行修改資料
            db.update(TABLE_NAME, cv, whereClause, whereArgs);

        }
    }

    // 刪除指定專區與車型的資料
    public void deleteCar(WhichCar whichCar, String car) {
        // 依專區設定型號條件
        String whereClause = "";
        // 一般專區 removes rows whose category differs from the enterprise raw value, and 企業專區 removes
        // rows whose category equals it. In both cases whereArgs binds that raw value to the first
        // ? and car to the second.
        switch (whichCar) {
            case 一般專區:
                whereClause = categoryId + "!=?";
                break;
            case 企業專區:
                whereClause = categoryId + "=?";
                break;
        }
        whereClause += " and " + carType + "=?";
        final String[] whereArgs = {CategoryType.Enterprise.getRawValue(), car};
        // 刪除符合條件的資料
        db.delete(TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * A row is removed only when all four keys match.
     */
    public void deleteProduct(String category, String car, String product, String spec) {
        String whereClause = categoryId + "=? and "
                + carType + "=? and "
                + productId + "=? and "
                + specId + "=?";
        //沒有指定規格
        if (TextUtils.isEmpty(spec)) {
            // A missing spec is matched as the empty string, so rows whose specId is empty text
            // are deleted. A row whose specId is SQL NULL never equals '' and stays.
            spec = "";
        }
        final String[] whereArgs = {category, car, product, spec};
        // 刪除符合條件的資料
        db.delete(TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * A null where clause removes every row of the table.
     */
    public void deleteAll() {
        db.delete(TABLE_NAME, null, null);
    }
}

/*
 * Keeps a shopping cart in the SQLite table "goods", one row per product, spec and delivery type,
 * and turns those rows into Product objects for the cart screens. A row's cart is decided by its
 * categoryId: rows equal to CategoryType.Enterprise's raw value belong to 企業專區, all others to
 * 一般專區, while the carType column holds a DeliveryCode raw value. Readers filter on those two
 * columns, rebuild Product objects, and sum quantities or prices; spec titles and spec lists come
 * from E7lineApplication.specDao. Writers insert rows, rewrite counts, prices and the countArray
 * limit, or delete rows. All columns are text, so numbers are parsed on every read.
 */
package com.zalberex.e7linecloud.view.common.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.Spec;
import com.zalberex.e7linecloud.bean.impl.ProductImpl;
import com.zalberex.e7linecloud.tools.CategoryType;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.common.tools.DataBaseResult1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GoodsDao {

	public static final String TABLE_NAME = "goods";
	public static final String ID = "_id";
	public static final String categoryId = "categoryId";
	public static final String productId = "productId";
	public static final String title = "title";
	public static final String url = "url";
	public static final String price = "price";
	public static final String count = "count";
	public static final String specId = "specId";
	public static final String carType = "carType";
	public static final String countArray = "countArray";
	/**
	 * Every reader fetches columns by position, so this column order is part of the contract: 0
	 * _id, 1 categoryId, 2 productId, 3 title, 4 url, 5 price, 6 count, 7 specId, 8 carType, 9
	 * countArray. Adding or reordering columns would shift every getString index below.
	 */
	public static final String CREATE_TABLE = "create table if not exists " + TABLE_NAME + " "
			+ "( " + ID + " integer primary key autoincrement, " + "" + categoryId + " text, " + "" + productId
			+ " text, " + "" + title + " text, " + "" + url + " text, " + "" + price + " text, " + "" + count
			+ " text, " + "" + specId + " text, " + "" + carType + " text, " + "" + countArray + " text); ";

	private SQLiteDatabase db;

	public GoodsDao(Context context) {
		// Every method in this class runs on the handle obtained here.
		db = GoodsOpenHelper.getDatabase(context);
	}

	public void close() {
		// After this call the handle is closed, so no other method of this instance may be called.
		db.close();
	}

	public Cursor select() {
		// Returns the open cursor with all rows in insertion order; the caller owns it and must
		// close it.
		return db.query(TABLE_NAME, null, null, null, null, null, ID + " asc");
	}

	/**
	 * Counts every row in both carts and all delivery types, with each spec row counted
	 * separately.
	 */
	public int selectCount() {
		Cursor _cursor = db.query(TABLE_NAME, null, null, null, null, null, ID + " asc");
		int _count = _cursor.getCount();
		_cursor.close();
		return _count;
	}

	/**
	 * Reads one cart (general or enterprise) and splits its rows into four DataBaseResult1 buckets
	 * keyed by DeliveryCode. Each bucket gets its Product list, a running integer total of price
	 * times count, and a per-productId quantity sum in productChooseMax. All four keys are always
	 * present in the returned map, even when a bucket is empty.
	 */
	public HashMap<DeliveryCode, DataBaseResult1> selectByWhichCarAndCarType(
			WhichCar _nowCar) {

		HashMap<DeliveryCode, DataBaseResult1> _data = new HashMap<DeliveryCode, DataBaseResult1>();
		DataBaseResult1 homeDeliveryData = new DataBaseResult1();
		DataBaseResult1 enterpriseDeliveryData = new DataBaseResult1();
		DataBaseResult1 storeDeliveryData = new DataBaseResult1();
		DataBaseResult1 eTicketData = new DataBaseResult1();

		// The trailing semicolon added in each case ends the raw SQL statement; if _nowCar matched
		// neither case the where clause would be just "categoryId ".
		String varConditionStr = categoryId + " ";
		
		switch (_nowCar) {
		case 一般專區:
			// 不是
			varConditionStr = varConditionStr + "!='"
					+ CategoryType.Enterprise.getRawValue() + "';";
			break;
		case 企業專區:
			// 是
			varConditionStr = varConditionStr + "='"
					+ CategoryType.Enterprise.getRawValue() + "';";
			break;

		}
		String SelectAllSql = "select * from " + TABLE_NAME + " where "
				+ varConditionStr;

		Cursor _cursor = db.rawQuery(SelectAllSql, null);
		if (_cursor != null) {
			while (_cursor.moveToNext()) {
				String varCategoryId = _cursor.getString(1); // categoryId
				String varProductId = _cursor.getString(2); // productId

				String varCarType = _cursor.getString(8); // carType

				String _SmallPhoto = _cursor.getString(4);
				String _Title = _cursor.getString(3);
				String _ListPrice = _cursor.getString(5);
				String _Num = _cursor.getString(6);

				Product product = new ProductImpl();
				product.setSmallPhoto(_SmallPhoto);
				product.setTitle(_Title);
				product.setListPrice(_ListPrice);
				product.setNum(_Num);

				product.setCategory(varCategoryId);
				product.setProductID(varProductId);
				product.setCarType(varCarType);
				product.setCurrentMaximunOrder(_cursor.getString(9));

				String varSpecId = _cursor.getString(7); // specId

				product.setSpecID(varSpecId);
				// A spec title is looked up only when the row has a spec; insert stores a missing
				// spec as "", so those rows skip the lookup.
				if (varSpecId != null && !varSpecId.isEmpty()) {
					product.setSpecTitle(E7lineApplication.specDao.selectBySpecId(varCategoryId,
							varProductId, varCarType, varSpecId));
				}
				DeliveryCode _type = DeliveryCode.instance(product
						.getCarType());
				// Price is parsed as a double and truncated, so "120.9" counts as 120; count must
				// be integer text. For example, price "120.5" with count "3" adds 360 to the
				// bucket total.
				int varPriceinteger = Double.valueOf(product.getListPrice())
						.intValue();
				int varAmountInteger = Integer.valueOf(product.getNum());
				// Rows whose carType maps to none of these four codes are read but added to no
				// bucket.
				switch (_type) {
				case 企業配送:
					// productChooseMax adds up every spec of the same product, so two rows of
					// product "A" with counts 2 and 3 leave A mapped to 5.
					if (enterpriseDeliveryData.productChooseMax.containsKey(product
							.getProductID())) {
						String num1 = product.getNum();
						int num2 = enterpriseDeliveryData.productChooseMax.get(
								product.getProductID()).intValue();
						int sum = Integer.valueOf(num1) + num2;
						enterpriseDeliveryData.productChooseMax.put(product.getProductID(), sum);
						
					} else {
						enterpriseDeliveryData.productChooseMax.put(product.getProductID(),
								Integer.valueOf(product.getNum()));
						
					}
					enterpriseDeliveryData.totalPrice = enterpriseDeliveryData.totalPrice
							+ (varPriceinteger * varAmountInteger);
					enterpriseDeliveryData.sqlProductVoList.add(product);
					break;
				case 宅配配送:
					// 宅配
					if (homeDeliveryData.productChooseMax.containsKey(product
							.getProductID())) {
						String num1 = product.getNum();
						int num2 = homeDeliveryData.productChooseMax.get(
								product.getProductID()).intValue();
						int sum = Integer.valueOf(num1) + num2;
						homeDeliveryData.productChooseMax.put(product.getProductID(), sum);
					} else {
						homeDeliveryData.productChooseMax.put(product.getProductID(),
								Integer.valueOf(product.getNum()));
					}
					homeDeliveryData.totalPrice = homeDeliveryData.totalPrice
							+ (varPriceinteger * varAmountInteger);
					homeDeliveryData.sqlProductVoList.add(product);

					break;
				case 超商配送:
					if (storeDeliveryData.productChooseMax.containsKey(product
							.getProductID())) {
						String num1 = product.getNum();
						int num2 = storeDeliveryData.productChooseMax.get(
								product.getProductID()).intValue();
						int sum = Integer.valueOf(num1) + num2;
						storeDeliveryData.productChooseMax.put(product.getProductID(), sum);
					} else {
						storeDeliveryData.productChooseMax.put(product.getProductID(),
								Integer.valueOf(product.getNum()));
					}
					storeDeliveryData.totalPrice = storeDeliveryData.totalPrice
							+ (varPriceinteger * varAmountInteger);
					storeDeliveryData.sqlProductVoList.add(product);
					break;
				case 電子劵:
					if (eTicketData.productChooseMax.containsKey(product
							.getProductID())) {
						String num1 = product.getNum();
						int num2 = eTicketData.productChooseMax.get(
								product.getProductID()).intValue();
						int sum = Integer.valueOf(num1) + num2;
						eTicketData.productChooseMax.put(product.getProductID(), sum);
					} else {
						eTicketData.productChooseMax.put(product.getProductID(),
								Integer.valueOf(product.getNum()));
					}
					eTicketData.totalPrice = eTicketData.totalPrice
							+ (varPriceinteger * varAmountInteger);
					eTicketData.sqlProductVoList.add(product);

					break;

				}

			}

			_cursor.close();
		}
		_data.put(DeliveryCode.企業配送, enterpriseDeliveryData);
		_data.put(DeliveryCode.宅配配送, homeDeliveryData);
		_data.put(DeliveryCode.超商配送, storeDeliveryData);
		_data.put(DeliveryCode.電子劵, eTicketData);
		return _data;
	}

	/**
	 * Builds Product objects for one cart and one delivery type without any spec lookup: no spec
	 * list and no spec title, only the stored specId.
	 */
	public ArrayList<Product> getAllItemsInCarType(WhichCar nowCar,
			DeliveryCode carType) {

		String temp;
		// Any value other than 一般專區 selects the enterprise rows.
		if (nowCar == WhichCar.一般專區) {
			temp = " != ";
		} else {
			temp = " = ";
		}
		String condition = "select * from " + TABLE_NAME + " where "
				+ categoryId + temp + "'"
				+ CategoryType.Enterprise.getRawValue() + "'" + " and carType = '" + carType.getRawValue() + "'";
		Cursor _cursor = db.rawQuery(condition, null);
		ArrayList<Product> productList = new ArrayList<Product>();
		if (_cursor.getCount() > 0) {
			_cursor.moveToFirst();
			// Walks the cursor by count from the first row; an empty result skips the loop and
			// returns an empty list.
			for (int i = 0; i < _cursor.getCount(); i++) {

				Product product = new ProductImpl();

				String _categoryId = _cursor.getString(1);
				String _productId = _cursor.getString(2);
				String _SmallPhoto = _cursor.getString(4);
				String _Title = _cursor.getString(3);
				String _price = _cursor.getString(5);
				String _count = _cursor.getString(6);

				String _specId = _cursor.getString(7);
				String _carType = _cursor.getString(8);
				String _countArray = _cursor.getString(9);

				product.setCategory(_categoryId);
				product.setProductID(_productId);
				product.setTitle(_Title);
				product.setSmallPhoto(_SmallPhoto);
				product.setListPrice(_price);
				product.setNum(_count);

				product.setSpecID(_specId);
				product.setCarType(_carType);
				product.setCurrentMaximunOrder(_countArray);

				productList.add(product);
				_cursor.moveToNext();
			}
		}
		_cursor.close();
		return productList;
	}

	/**
	 * Appends to the caller's productList instead of returning a new list, so existing entries are
	 * kept and repeated calls add duplicates. The filter uses exact categoryId and carType
	 * strings, not the general/enterprise split.
	 */
	public void selectByCarType(String categoryid, String carType,
			ArrayList<Product> productList) {
		String where = categoryId + "=? and " + "carType" + "=?";
		String[] args = new String[] { categoryid, carType };
		Cursor c = db.query(TABLE_NAME, null, where, args, null, null,
				ID + " asc");
		if (c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				Product product = new ProductImpl();
				String _SmallPhoto = c.getString(4);
				String _Title = c.getString(3);
				String _ListPrice = c.getString(5);
				String _Num = c.getString(6);

				product.setSmallPhoto(_SmallPhoto);
				product.setTitle(_Title);
				product.setListPrice(_ListPrice);
				product.setNum(_Num);
				String myCategoryId = c.getString(1);

				product.setCategory(myCategoryId); // categoryId
				product.setProductID(c.getString(2)); // productId
				product.setCarType(c.getString(8));
				product.setCurrentMaximunOrder(c.getString(9));
				String varSpecId = c.getString(7); // specId
				product.setSpecID(varSpecId);
				// Loads every spec of the product for this cart type so the UI can offer them all.
				ArrayList<Spec> _specList = E7lineApplication.specDao.selectByProductId(
						product.getCategory(), product.getProductID(),
						product.getCarType());
				product.setSpecList(_specList);

				for (int p = 0; p < _specList.size(); p++) {
					Spec _spec = _specList.get(p);
					// mark the spec chosen for this cart row
					if (product.getSpecID().equals(_spec.getSpecID())) {
						// Exactly the specs whose specID equals the row's stored specId get mode
						// "1", and the product takes that spec's title; all others are reset to
						// "0". A row stored with "" selects only a spec whose ID is also "".
						_spec.setMode("1");
						product.setSpecTitle(_specList.get(p).getSpecTitle());
					} else {
						_spec.setMode("0");
					}

				}
				productList.add(product);
				c.moveToNext();
			}
		}
		c.close();

	}

	/**
	 * Same row-to-Product mapping as the list-filling overload, but it filters by cart through the
	 * enterprise/general split and returns a new list.
	 */
	public ArrayList<Product> selectByCarType(WhichCar nowCarType,
			DeliveryCode type) {
		Product product;

		// If nowCarType matched neither case, condition would stay as the bare column name and the
		// where clause would not parse.
		String condition = categoryId;
		switch (nowCarType) {
		case 一般專區:
			condition = categoryId + "!='"
					+ CategoryType.Enterprise.getRawValue() + "' and ";
			break;
		case 企業專區:
			condition = categoryId + "='"
					+ CategoryType.Enterprise.getRawValue() + "' and ";
			break;
		}
		String where = condition + "carType" + "='" + type.getRawValue() + "'";
		Cursor c = db.query(TABLE_NAME, null, where, null, null, null,
				ID + " asc");
		ArrayList<Product> productList = new ArrayList<Product>();
		if (c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				product = new ProductImpl();
				String _SmallPhoto = c.getString(4);
				String _Title = c.getString(3);
				String _ListPrice = c.getString(5);
				String _Num = c.getString(6);

				product.setSmallPhoto(_SmallPhoto);
				product.setTitle(_Title);
				product.setListPrice(_ListPrice);
				product.setNum(_Num);

				product.setCategory(c.getString(1)); // categoryId
				product.setProductID(c.getString(2)); // productId
				product.setCarType(c.getString(8));
				product.setCurrentMaximunOrder(c.getString(9));

				ArrayList<Spec> specList = E7lineApplication.specDao
						.selectByProductId(product.getCategory(),
								product.getProductID(), product.getCarType());
				product.setSpecList(specList);
				String varSpecId = c.getString(7); // specId
				product.setSpecID(varSpecId);
				for (int p = 0; p < specList.size(); p++) {
					Spec _spec = specList.get(p);

					if (product.getSpecID().equals(_spec.getSpecID())) {
						_spec.setMode("1");
						product.setSpecTitle(specList.get(p).getSpecTitle());
					} else {
						_spec.setMode("0");
					}

				}
				productList.add(product);
				c.moveToNext();
			}
		}
		c.close();
		return productList;
	}

	/**
	 * Returns false as soon as one row of the chosen cart and delivery type cannot be ordered as
	 * stored, and true otherwise, including when there are no rows. A row fails when its
	 * countArray limit is "0" or when its count exceeds that limit; for example, count "5" with
	 * limit "3" fails, while "3" with "3" passes. Both columns must hold integer text or parseInt
	 * throws.
	 */
	public boolean checkProducts(WhichCar nowCar, DeliveryCode carType) {
		String temp = "";
		boolean result = true;
		switch (nowCar) {
		case 一般專區:
			temp = categoryId + " != '" + CategoryType.Enterprise.getRawValue() + "' and ";
			break;
		case 企業專區:
			temp = categoryId + " = '" + CategoryType.Enterprise.getRawValue() + "' and ";
			break;
		}
		String where = temp + "carType" + "='" + carType.getRawValue() + "'";
		Cursor c = db.query(TABLE_NAME, null, where, null, null, null, ID + " asc");
		if (c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				if ("0".equals(c.getString(9))) {
					result = false;
					break;
				}else if(Integer.parseInt(c.getString(6)) > Integer.parseInt(c.getString(9))){
					result = false;
					break;
				}
				c.moveToNext();
			}
		}
		c.close();
		return result;
	}

	/**
	 * Sums price times count over the exact categoryId and carType; both columns are read with
	 * Integer.parseInt, so they must be whole numbers. Rows priced "150" x 2 and "40" x 1 give
	 * 340; no rows give 0.
	 */
	public int getCartsubtotal(String categoryid, String carType) {
		int subtotal = 0;
		String where = categoryId + "=? and " + "carType" + "=?";
		String[] args = new String[] { categoryid, carType };
		Cursor c = db.query(TABLE_NAME, null, where, args, null, null,
				ID + " asc");
		if (c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				subtotal += ((Integer.parseInt(c.getString(5))) * (Integer
						.parseInt(c.getString(6))));
				c.moveToNext();
			}
		}
		c.close();
		return subtotal;
	}

	/**
	 * Counts rows, not quantities, per delivery type for each cart in one pass over categoryId and
	 * carType. Both inner maps start with all four DeliveryCode raw values at 0, so the get calls
	 * in the switch never return null and every key is present in the result. Three enterprise
	 * rows with carType 宅配配送 leave 企業專區 → 宅配配送 at 3.
	 */
	public HashMap<WhichCar, HashMap<String, Integer>> readAllItemAndGetCount() {
		String selectAll = "select " + categoryId + ", carType from " + TABLE_NAME;

		Cursor _cursor = db.rawQuery(selectAll, null);

		HashMap<WhichCar, HashMap<String, Integer>> result = new HashMap<WhichCar, HashMap<String, Integer>>();

		HashMap<String, Integer> enterpriseCounts = new HashMap<String, Integer>();
		enterpriseCounts.put(DeliveryCode.企業配送.getRawValue(), 0);
		enterpriseCounts.put(DeliveryCode.宅配配送.getRawValue(), 0);
		enterpriseCounts.put(DeliveryCode.超商配送.getRawValue(), 0);
		enterpriseCounts.put(DeliveryCode.電子劵.getRawValue(), 0);

		HashMap<String, Integer> generalCounts = new HashMap<String, Integer>();
		generalCounts.put(DeliveryCode.企業配送.getRawValue(), 0);
		generalCounts.put(DeliveryCode.宅配配送.getRawValue(), 0);
		generalCounts.put(DeliveryCode.超商配送.getRawValue(), 0);
		generalCounts.put(DeliveryCode.電子劵.getRawValue(), 0);
		if (_cursor != null) {

			// Looked up by name because this query selects only two columns, so the positional
			// indexes used elsewhere do not apply.
			int idCategoryIdIndex = _cursor.getColumnIndex(categoryId);
			int idCarTypeIndex = _cursor.getColumnIndex(carType);

			while (_cursor.moveToNext()) {
				String varCategoryId = _cursor.getString(idCategoryIdIndex);
				String varCarType = _cursor.getString(idCarTypeIndex);

				// Enterprise rows are tallied in enterpriseCounts, which is returned under 企業專區.
				// Non-enterprise rows go to generalCounts, which is returned under 一般專區.
				if (varCategoryId
						.contentEquals(CategoryType.Enterprise.getRawValue())) {
					DeliveryCode type = DeliveryCode.instance(varCarType);
					// Rows whose carType maps to no DeliveryCode are skipped and counted nowhere.
					if (type != null) {
						switch (type) {
						case 企業配送:
							int enterpriseDeliveryCount = enterpriseCounts.get(DeliveryCode.企業配送.getRawValue());
							enterpriseDeliveryCount++;
							enterpriseCounts.put(DeliveryCode.企業配送.getRawValue(), enterpriseDeliveryCount);
							break;
						case 宅配配送:
							int homeDeliveryCount = enterpriseCounts.get(DeliveryCode.宅配配送.getRawValue());
							homeDeliveryCount++;
							enterpriseCounts.put(DeliveryCode.宅配配送.getRawValue(), homeDeliveryCount);
							break;
						case 超商配送:
							int storeDeliveryCount = enterpriseCounts.get(DeliveryCode.超商配送.getRawValue());
							storeDeliveryCount++;
							enterpriseCounts.put(DeliveryCode.超商配送.getRawValue(), storeDeliveryCount);
							break;
						case 電子劵:
							int eTicketCount = enterpriseCounts.get(DeliveryCode.電子劵.getRawValue());
							eTicketCount++;
							enterpriseCounts.put(DeliveryCode.電子劵.getRawValue(), eTicketCount);
							break;

						}
					}
				} else {
					DeliveryCode type = DeliveryCode.instance(varCarType);
					if (type != null) {
						switch (type) {
						case 企業配送:
							int enterpriseDeliveryCount = generalCounts.get(DeliveryCode.企業配送.getRawValue());
							enterpriseDeliveryCount++;
							generalCounts.put(DeliveryCode.企業配送.getRawValue(), enterpriseDeliveryCount);
							break;
						case 宅配配送:
							int homeDeliveryCount = generalCounts.get(DeliveryCode.宅配配送.getRawValue());
							homeDeliveryCount++;
							generalCounts.put(DeliveryCode.宅配配送.getRawValue(), homeDeliveryCount);
							break;
						case 超商配送:
							int storeDeliveryCount = generalCounts.get(DeliveryCode.超商配送.getRawValue());
							storeDeliveryCount++;
							generalCounts.put(DeliveryCode.超商配送.getRawValue(), storeDeliveryCount);
							break;
						case 電子劵:
							int eTicketCount = generalCounts.get(DeliveryCode.電子劵.getRawValue());
							eTicketCount++;
							generalCounts.put(DeliveryCode.電子劵.getRawValue(), eTicketCount);
							break;

						}
					}
				}

			}
			_cursor.close();
		}
		result.put(WhichCar.一般專區, generalCounts);
		result.put(WhichCar.企業專區, enterpriseCounts);
		return result;
	}

	/**
	 * Returns the number of rows, not a money amount, for an exact categoryId and carType.
	 */
	public int getCarTypeCount(String categoryid, String carType) {
		int moneySum = 0;
		String where = categoryId + "=? and " + "carType" + "=?";
		String[] args = new String[] { categoryid, carType };
		Cursor c = db.query(TABLE_NAME, null, where, args, null, null,
				ID + " asc");
		moneySum = c.getCount();
		c.close();
		return moneySum;
	}

	/**
	 * Counts the rows of a product in one category and delivery type, one per stored spec; the
	 * update methods treat a nonzero result as "the product is already in the cart".
	 */
	public int checkGoods(String nowCategoryId, String nowCarType,
			String nowProductId) {
		int moneySum = 0;
		String where = categoryId + "=? and " + "carType" + "=? and "
				+ "productId" + "=?";
		String[] args = new String[] { nowCategoryId, nowCarType, nowProductId };
		Cursor c = db.query(TABLE_NAME, null, where, args, null, null,
				ID + " asc");
		moneySum = c.getCount();
		c.close();
		return moneySum;
	}

	/**
	 * Sums the count column over every spec row of one product in the chosen cart and delivery
	 * type. The Enterprise raw value is bound as the first argument and compared with != for 一般專區,
	 * or with = for any other WhichCar. Counts of 2 and 4 on two specs give 6; no rows give 0.
	 */
	public int checkGoodsTotalAmount2(WhichCar nowCar, DeliveryCode type,
			String productId) {
		String carCondition = categoryId;
		switch (nowCar) {
		case 一般專區:
			carCondition = carCondition + " != ";
			break;
		default:
			carCondition = carCondition + " = ";
			break;
		}

		String sql = "select " + count + " from " + TABLE_NAME + " where "
				+ carCondition + "?" + " and carType = ?"
				+ " and " + GoodsDao.productId + " = ?";
		String[] args = new String[] { CategoryType.Enterprise.getRawValue(),
				type.getRawValue(), productId };
		int result = 0;
		Cursor c = db.rawQuery(sql, args);
		if (c != null) {
			while (c.moveToNext()) {
				int countValue = Integer.parseInt(c.getString(0));
				result = result + countValue;
			}
			c.close();
		}
		return result;
	}

	/**
	 * Builds the same query as checkGoodsTotalAmount2 and returns the same sum.
	 */
	public int checkGoodsTotalAmountIOSVersion(WhichCar nowCar,
			DeliveryCode type, String productId) {
		String carCondition = categoryId;
		switch (nowCar) {
		case 一般專區:
			carCondition = carCondition + " != ";
			break;
		default:
			carCondition = carCondition + " = ";
			break;
		}

		String sql = "select " + count + " from " + TABLE_NAME + " where "
				+ carCondition + "?" + " and carType = ?"
				+ " and " + GoodsDao.productId + " = ?";
		String[] args = new String[] { CategoryType.Enterprise.getRawValue(),
				type.getRawValue(), productId };
		int result = 0;
		Cursor c = db.rawQuery(sql, args);
		if (c != null) {
			while (c.moveToNext()) {
				int countValue = Integer.parseInt(c.getString(0));
				result = result + countValue;
			}
			c.close();
		}
		return result;
	}

	/**
	 * Like checkGoodsTotalAmount2 but filtered by an exact categoryId. The do-while starts only
	 * after the count check, so an empty result returns 0 without reading any row.
	 */
	public int checkGoodsTotalAmount(String catType, DeliveryCode carType,
			String productId) {

		int total = 0;
		String where = categoryId + "=? and " + "carType" + "=? and "
				+ "productId" + "=?";
		String[] args = new String[] { catType, carType.getRawValue(), productId };
		Cursor c = db.query(TABLE_NAME, null, where, args, null, null,
				ID + " asc");
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				total = total + Integer.parseInt(c.getString(6));
			} while (c.moveToNext());
		}
		c.close();
		return total;
	}

	/**
	 * Sums the counts of every other spec of a product across both carts, since no categoryId
	 * filter is applied. With specs S1=2, S2=3 and exceptSpecId S1, the result is 3. This lets a
	 * caller check the product total before changing one spec's quantity.
	 */
	public int checkExceptGoodsTotalAmountIOSVersion(String _carType,
			String productId, String exceptSpecId) {
		String sql = "select " + count + " from " + TABLE_NAME + " where "
				+ carType + " = ?" + " and " + GoodsDao.productId
				+ " = ?" + " and " + specId + " != ?";
		String[] args = new String[] { _carType, productId, exceptSpecId };
		int result = 0;
		Cursor c = db.rawQuery(sql, args);
		if (c != null) {
			while (c.moveToNext()) {
				int countValue = Integer.parseInt(c.getString(0));
				result = result + countValue;
			}
			c.close();
		}
		return result;
	}

	/**
	 * Category-specific form of the except-spec sum; "<>" and "!=" mean the same in SQLite.
	 */
	public int checkExceptGoodsTotalAmount(String catType,
			DeliveryCode carType, String productId, String exceptSpecId) {

		int total = 0;
		String where = categoryId + "=? and " + "carType" + "=? and "
				+ "productId" + "=? and " + "specId" + "<>?";
		String[] args = new String[] { catType, carType.getRawValue(),
				productId, exceptSpecId };
		Cursor c = db.query(TABLE_NAME, null, where, args, null, null,
				ID + " asc");
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				total = total + Integer.parseInt(c.getString(6));
			} while (c.moveToNext());
		}
		c.close();
		return total;
	}

	/**
	 * Lists one row per distinct productId in the chosen cart and delivery type, then compares
	 * that row's countArray limit with the summed quantity of every spec of the product from
	 * checkGoodsTotalAmount. The loop closes the cursor and stops at the first product whose total
	 * exceeds its limit.
	 */
	public String checkShoppingCartAmount(WhichCar nowCar, DeliveryCode type) {
		String temp = "";
		switch (nowCar) {
		case 一般專區:
			temp = categoryId + " != '" + CategoryType.Enterprise.getRawValue() + "' and ";
			break;
		case 企業專區:
			temp = categoryId + " = '" + CategoryType.Enterprise.getRawValue() + "' and ";
			break;
		}
		String where = temp + "carType" + "='" + type.getRawValue() + "'";
		// The distinct flag together with productId in the group-by slot collapses the spec rows
		// of a product to one row.
		Cursor c = db.query(true, TABLE_NAME, null, where, null, productId,
				null, ID + " asc", null);
		c.moveToFirst();
		for (int i = 0; i < c.getCount(); i++) {
			int maximum = Integer.parseInt(c.getString(9));
			int num = checkGoodsTotalAmount(c.getString(1), type, c.getString(2));
		
				if (maximum < num) {
					c.close();
					return "";
				}
			
			c.moveToNext();
		}
		c.close();
		return "";
	}

	/**
	 * Returns the stored count of one exact product-spec row, or 0 when that row does not exist;
	 * if duplicates match, only the first is read.
	 */
	public int checkGoodSpec(String categoryId, String carTypeProductId,
			String productId, String specId) {
		int result = 0;
		String where = GoodsDao.categoryId + "=? and " + carType + "=? and "
				+ GoodsDao.productId + "=? and " + GoodsDao.specId + "=?";
		String[] args = new String[] { categoryId, carTypeProductId, productId,
				specId };
		Cursor c = db.query(TABLE_NAME, null, where, args, null, null,
				ID + " asc");
		if (c.getCount() > 0) {
			c.moveToFirst();
			String _count = c.getString(6);
			result = Integer.parseInt(_count);
		}
		c.close();
		return result;
	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, which is -1 on failure. No check for an
	 * existing row is made, so calling it twice for the same product and spec creates two rows.
	 */
	public long insert(Product shoopingCarDetail) {
		ContentValues cv = new ContentValues();
		cv.put(categoryId, shoopingCarDetail.getCategory());
		cv.put(productId, shoopingCarDetail.getProductID());
		cv.put(title, shoopingCarDetail.getTitle());
		cv.put(url, shoopingCarDetail.getSmallPhoto());
		cv.put(price, shoopingCarDetail.getListPrice());
		cv.put(count, shoopingCarDetail.getNum());

		// A missing spec is stored as "" so that the spec-matching updates and deletes, which also
		// pass "" for a missing spec, can match this row.
		cv.put(specId, TextUtils.isEmpty(shoopingCarDetail.getSpecID()) ? ""
				: shoopingCarDetail.getSpecID());
		cv.put(carType, shoopingCarDetail.getCarType());
		cv.put(countArray, shoopingCarDetail.getCurrentMaximunOrder());
		return db.insert(TABLE_NAME, null, cv);
	}

	/**
	 * Matches on category, carType and productId but not on spec, so every spec row of the product
	 * receives the same count and specId.
	 */
	public void update(Product detail) {
		ContentValues cv = new ContentValues();
		cv.put(categoryId, detail.getCategory());
		cv.put(count, detail.getNum());
		cv.put(GoodsDao.specId, TextUtils.isEmpty(detail.getSpecID()) ? ""
				: detail.getSpecID());
		String where = categoryId + "=? and "
				+ carType + "=? and " + GoodsDao.productId + "=?";
		String[] args = new String[] { detail.getCategory(),
				detail.getCarType(), detail.getProductID() };
		db.update(TABLE_NAME, cv, where, args);
	}

	/**
	 * Targets the single row of the product's current spec. The same specId is both written and
	 * matched, so the spec stays the same while count and countArray change.
	 */
	public void updateSpecProduct(Product product) {
		ContentValues cv = new ContentValues();
		cv.put(count, product.getNum());
		cv.put(GoodsDao.specId, TextUtils.isEmpty(product.getSpecID()) ? ""
				: product.getSpecID());
		cv.put(countArray, product.getCurrentMaximunOrder());
		String where = categoryId + "=? and " + carType + "=? and " + productId
				+ "=? and " + GoodsDao.specId + "=?";
		String[] args = new String[] {
				product.getCategory(),
				product.getCarType(),
				product.getProductID(),
				TextUtils.isEmpty(product.getSpecID()) ? "" : product
						.getSpecID() };
		db.update(TABLE_NAME, cv, where, args);
	}

	// 將原始cardetail更改成近來的商品!
	public void updateProduct(ShoopingCarDetail _detail) {
		// Only products already in the cart (checkGoods nonzero) are refreshed with the new limit
		// and price; products not in the cart are never inserted here.
		ArrayList<Product> productList = _detail.getProductList();
		Iterator<Product> iterator = productList.iterator();
		while (iterator.hasNext()) {
			Product temp = iterator.next();
			// The category and cart type come from the detail, not from each product.
			int exist = checkGoods(_detail.getCategory(),
					_detail.getCartType(), temp.getProductID());
			if (exist != 0) {

				updateProductInfo(_detail.getCategory(),
						_detail.getCartType(), temp,
						temp.getCurrentMaximunOrder(),
						temp.getListPrice());
			}
		}
	}

	/**
	 * Same refresh as updateProduct, but each product supplies its own category and cart type.
	 */
	public void updateProducts(ArrayList<Product> nowArrayList) {
		Iterator<Product> iterator = nowArrayList.iterator();
		while (iterator.hasNext()) {
			Product tempProduct = iterator.next();
			int exist = checkGoods(tempProduct.getCategory(),
					tempProduct.getCarType(), tempProduct.getProductID());
			if (exist != 0) {
				updateProductInfo(tempProduct.getCategory(),
						tempProduct.getCarType(), tempProduct,
						tempProduct.getCurrentMaximunOrder(),
						tempProduct.getListPrice());
			}
		}
	}

	/**
	 * Writes the limit, price and count of each product to its exact spec row in the given cart
	 * type. A null specId is bound as "" to match how insert stores a missing spec.
	 */
	public void updateGoodsWithProductVoList(String cartType,
			ArrayList<Product> productList) {
		Iterator<Product> iterator = productList.iterator();
		while (iterator.hasNext()) {
			Product t = iterator.next();
			String varCount = t.getNum();
			String varPrice = t.getListPrice();
			String varCountArray = t.getCurrentMaximunOrder();
			String productId = t.getProductID();
			String categoryId = t.getCategory();
			String specId = t.getSpecID();

			String sql = "update " + TABLE_NAME + " set " + countArray + " = ? , "
					+ price + " = ? , " + count + " = ? where " + GoodsDao.productId
					+ " = ? and " + GoodsDao.categoryId + " = ? and "
					+ GoodsDao.carType + " = ? and " + GoodsDao.specId + " = ?";
			db.execSQL(sql, new Object[] { varCountArray, varPrice, varCount,
					productId, categoryId, cartType,
					specId != null ? specId : "" });
		}

	}

	/**
	 * Gives every spec row of the product the same countArray and price, issuing one update per
	 * row found with that row's specId. The do-while reads the first row without checking the
	 * count, so it depends on at least one row existing; the two callers above check this with
	 * checkGoods first.
	 */
	public void updateProductInfo(String catType, String carTypeProductId,
			Product detail, String countList, String priceList) {

		String where = categoryId + "=? and " + carType + "=? and "
				+ "productId" + "=?";
		String[] args = new String[] { catType, carTypeProductId,
				detail.getProductID() };
		Cursor c = db.query(TABLE_NAME, null, where, args, null, null,
				ID + " asc");
		c.moveToFirst();
		do {
			ContentValues cv = new ContentValues();

			cv.put(GoodsDao.countArray, countList);
			cv.put(GoodsDao.price, priceList);
			String where2 = categoryId + "=? and "
					+ carType + "=? and " + GoodsDao.productId + "=? and "
					+ "specId=? ";
			String[] arg = new String[] { catType, carTypeProductId,
					detail.getProductID(), c.getString(7) };
			db.update(TABLE_NAME, cv, where2, arg);
		} while (c.moveToNext());
		c.close();
	}

	/**
	 * Removes every row of one delivery type from the chosen cart. The Enterprise raw value fills
	 * the first placeholder, so for 一般專區 only non-enterprise rows go and for 企業專區 only enterprise
	 * rows.
	 */
	public void deleteCar(WhichCar nowCar, String type) {
		String command = categoryId;
		switch (nowCar) {
		case 一般專區:
			command = command + " !=?";
			break;
		case 企業專區:
			command = command + " =?";
			break;
		default:
			command = "";
			break;
		}
		String where = command + " and " + carType + "=?";
		String[] args = new String[] {CategoryType.Enterprise.getRawValue(), type };
		db.delete(TABLE_NAME, where, args);
	}

	/**
	 * Deletes only the row of this product's spec; a missing spec is matched as "", as insert
	 * stores it.
	 */
	public void deleteGoods(Product detail) {
		String where = categoryId + "=? and " + carType + "=? and "
				+ productId + "=? and " + specId + "=?";
		String[] arg = new String[] {
				detail.getCategory(),
				detail.getCarType(),
				detail.getProductID(),
				TextUtils.isEmpty(detail.getSpecID()) ? "" : detail.getSpecID() };
		db.delete(TABLE_NAME, where, arg);
	}

	public void deleteAll() {
		// Null where and arguments delete every row of both carts.
		db.delete(TABLE_NAME, null, null);
	}
}

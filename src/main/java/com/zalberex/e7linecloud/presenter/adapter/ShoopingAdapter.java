/*
 * Backs the cart detail list with a private DataBaseResult1 copy whose product list and
 * per-product choose-max map feed each row. Each row shows the product's photo, title, price, spec
 * and quantity, and it shows a warning when the quantity or the stored max passes the product's
 * current maximum order. Taps on quantity, plus, minus, delete, photo and title change that list
 * in place. The result then goes to the hosting ShoopingDetailActivity through
 * callApiShoppingCartStep1 or reLoad, or to the presenter for product detail. The context given
 * must be that activity, because it is cast to it.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.presenter.ShoopingDetailPresenter;
import com.zalberex.e7linecloud.tools.CategoryType;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.activity.ShoopingDetailActivity;
import com.zalberex.e7linecloud.view.common.DialogBack;
import com.zalberex.e7linecloud.view.common.ImageUtils;
import com.zalberex.e7linecloud.view.common.tools.DataBaseResult1;
import com.zalberex.e7linecloud.view.fragment.ShoppingCartAmountDialogFragment;
import com.squareup.picasso.Picasso;

public class ShoopingAdapter extends BaseAdapter implements DialogBack {
    private Context context;
    /**
     * Row index of the last tapped button, read from the view's R.id.position tag. The click
     * handler, the delete dialog callback and okBack all share it, and it stays -1 until the first
     * tap.
     */
    private int positon = -1;
    private DataBaseResult1 dbResult = null;
    private ShoopingDetailActivity shooping;
    private ShoopingDetailPresenter presenter;

    /**
     * Copies the given map and list into a fresh DataBaseResult1, so later setData calls clear and
     * refill the adapter's own object rather than the caller's. A null argument leaves an empty
     * copy and a count of 0.
     */
    public ShoopingAdapter(ShoopingDetailPresenter presenter, DataBaseResult1 dbResult, Context context) {
        this.context = context;
        // Throws ClassCastException unless the context is a ShoopingDetailActivity, whose cart
        // API, reLoad and fragment manager the click handlers use.
        this.shooping = (ShoopingDetailActivity) context;
        this.presenter = presenter;
        this.dbResult = new DataBaseResult1();
        if (dbResult != null) {
            this.dbResult.clear();
            this.dbResult.productChooseMax.putAll(dbResult.productChooseMax);
            this.dbResult.sqlProductVoList.addAll(dbResult.sqlProductVoList);
        }
    }

    /**
     * Clears the current rows before refilling them from result, so calling this twice with the
     * same data does not duplicate rows. result must not be null, because its fields are read
     * directly.
     */
    public void setData(DataBaseResult1 result) {
        if (dbResult != null) {
            this.dbResult.clear();
        }
        if (dbResult != null) {
            this.dbResult.productChooseMax.putAll(result.productChooseMax);
            this.dbResult.sqlProductVoList.addAll(result.sqlProductVoList);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dbResult != null && dbResult.sqlProductVoList != null ? dbResult.sqlProductVoList.size() : 0;
    }

    @Override
    public Product getItem(int i) {
        return dbResult.sqlProductVoList != null ? dbResult.sqlProductVoList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cell_shooping_detail, parent, false);
            holder = new ViewHolder();
            holder.image_container = (RelativeLayout) convertView.findViewById(R.id.image_container);
            holder.imagePict = (ImageView) convertView.findViewById(R.id.imagePict);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            holder.goods_sub = (ImageView) convertView.findViewById(R.id.goods_sub);
            holder.amount = (TextView) convertView.findViewById(R.id.goods_amount);
            holder.goods_add = (ImageView) convertView.findViewById(R.id.goods_add);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.goods_formate = (TextView) convertView.findViewById(R.id.goods_formate);
            holder.listPrice = (TextView) convertView.findViewById(R.id.listPrice);
            holder.warning = (TextView) convertView.findViewById(R.id.warning);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Product mData = getItem(i);

        if (mData != null) {
            Picasso.with(context).
                    load(mData.getSmallPhoto()).
                    error(R.drawable.a_thisweek_img).
                    placeholder(R.drawable.a_thisweek_img).
                    into(holder.imagePict);
            ImageUtils.setImageView(holder.imagePict);
            holder.title.setText(mData.getTitle());
            // The price string is parsed as a float and cut toward zero, so a list price of
            // "1299.9" shows as "NT. 1299". A value that is not a number throws
            // NumberFormatException.
            String price = "NT. " + (int) Float.parseFloat(mData.getListPrice());
            holder.listPrice.setText(price);
            String amount = mData.getNum();
            holder.amount.setText(amount);

            // Products without a spec ID show the non_style label after type1; the rest show their
            // spec title.
            if (TextUtils.isEmpty(mData.getSpecID())) {
                holder.goods_formate.setText(context.getString(R.string.type1) + context.getString(R.string.non_style));
            } else {
                holder.goods_formate.setText(context.getString(R.string.type1) + mData.getSpecTitle());
            }


            // The map's Integer is unboxed here, so each listed product ID needs an entry in
            // productChooseMax.
            int tempMaxNumber = dbResult.productChooseMax.get(mData.getProductID());
            int buyCount = Integer.valueOf(mData.getNum());
            int maximumCount = Integer.valueOf(mData.getCurrentMaximunOrder());


            // warning_product1 shows when a positive maximum is below the quantity or the stored
            // max is above the maximum. For example, a maximum of 3 with a quantity of 5 gives
            // warning_product1. A maximum of 0 that does not pass that first test gives
            // warning_product. Otherwise the warning is hidden but keeps its space, because it is
            // INVISIBLE rather than GONE.
            if ((maximumCount < buyCount && maximumCount > 0) || tempMaxNumber > maximumCount) {
                holder.warning.setVisibility(View.VISIBLE);
                holder.warning.setText(R.string.warning_product1);
            } else if (maximumCount == 0) {
                holder.warning.setVisibility(View.VISIBLE);
                holder.warning.setText(R.string.warning_product);
            } else {
                holder.warning.setVisibility(View.INVISIBLE);
            }

            // A quantity of 1 disables only minus. A quantity equal to the current maximum,
            // compared as strings, disables only plus. Any other quantity enables both. The first
            // test wins, so with a quantity of 1 and a maximum of 1, plus stays enabled.
            if (Integer.parseInt(mData.getNum()) == 1) {
                holder.goods_sub.setEnabled(false);
                holder.goods_sub.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_qty_del_dis));

                holder.goods_add.setEnabled(true);
                holder.goods_add.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_qty_add));
            } else if(mData.getCurrentMaximunOrder().equals(mData.getNum())) {
                holder.goods_sub.setEnabled(true);
                holder.goods_sub.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_qty_del));

                holder.goods_add.setEnabled(false);
                holder.goods_add.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_qty_add_dis));
            }else {
                holder.goods_sub.setEnabled(true);
                holder.goods_sub.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_qty_del));

                holder.goods_add.setEnabled(true);
                holder.goods_add.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_qty_add));
            }


            // Tapping the quantity opens ShoppingCartAmountDialogFragment with this row's index
            // and the whole product list. Its callback's int is written as row i's new quantity.
            // The updated list is then sent to the activity's cart API, the rows are redrawn and
            // the dialog closes.
            holder.amount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingCartAmountDialogFragment fragments = new ShoppingCartAmountDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", i);
                    bundle.putSerializable("productList", dbResult.sqlProductVoList);
                    fragments.setArguments(bundle);
                    fragments.submitCallBack = new ShoppingCartAmountDialogFragment.SubmitCallBack() {
                        @Override
                        public void OnPressSubmitCallBack(int position) {
                            dbResult.sqlProductVoList.get(i).setNum(position + "");
                            shooping.callApiShoppingCartStep1(dbResult.sqlProductVoList);
                            notifyDataSetChanged();
                            fragments.dismiss();
                        }
                    };

                    fragments.show(((ShoopingDetailActivity) context).getSupportFragmentManager(), "ShoppingCartAmountDialog");
                }
            });


            // The row index goes into each clickable view's tag because the single listener below
            // serves all five views. It reads the row from the tapped view instead of relying on a
            // captured variable.
            holder.delete.setTag(R.id.position, i);
            holder.title.setTag(R.id.position, i);
            holder.imagePict.setTag(R.id.position, i);
            holder.goods_add.setTag(R.id.position, i);
            holder.goods_sub.setTag(R.id.position, i);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positon = (int) v.getTag(R.id.position);
                    switch (v.getId()) {
                        case R.id.delete:
                            // Deletion waits for the confirm dialog. On confirm, the product is
                            // removed from goodsDao, and from specDao by category, car type,
                            // product ID and spec ID. The row is then dropped from the list, the
                            // activity reloads and the list is redrawn.
                            E7lineApplication.WarningSureCancel(context.getString(R.string.shoppingdel_text1), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Product mData = dbResult.sqlProductVoList.get(positon);
                                    E7lineApplication.goodsDao.deleteGoods(mData);
                                    E7lineApplication.specDao.deleteProduct(mData.getCategory(),
                                            mData.getCarType(),
                                            mData.getProductID(),
                                            mData.getSpecID());
                                    dbResult.sqlProductVoList.remove(positon);
                                    shooping.reLoad();
                                    notifyDataSetChanged();
                                }
                            }, null);

                            break;
                        case R.id.imagePict:
                        case R.id.title:
                            presenter.getProductDetail(dbResult.sqlProductVoList.get(positon).getCategory(),
                                    dbResult.sqlProductVoList.get(positon).getProductID());
                            break;
                        case R.id.goods_add:
                            Product mData_1 = dbResult.sqlProductVoList.get(positon);
                            int currentMaximunOrder = Integer.parseInt(mData_1.getCurrentMaximunOrder());
                            // An Enterprise category selects the enterprise cart and any other
                            // category selects the general cart. Together with the delivery code
                            // from the car type, this scopes the stored total counted for this
                            // product.
                            WhichCar whichCar_1 = mData_1.getCategory().contentEquals(CategoryType.Enterprise.getRawValue())?(WhichCar.企業專區):(WhichCar.一般專區);
                            DeliveryCode deliveryCode_1 = DeliveryCode.instance(mData_1.getCarType());
                            int goodsAmount_1= E7lineApplication.goodsDao.checkGoodsTotalAmountIOSVersion(whichCar_1,deliveryCode_1,mData_1.getProductID());
                            int currentAmount = Integer.parseInt(mData_1.getNum());
                            // The limit applies to the stored total for the product in that cart,
                            // not only to this row. With a maximum of 5 and a stored total of 5,
                            // the tap is refused and the message ends with "(5)". With a stored
                            // total of 4, the row's quantity rises by one and the list goes to the
                            // activity's cart API.
                            if (goodsAmount_1 + 1 <= currentMaximunOrder) {
                                String newAmount = (currentAmount + 1) + "";
                                dbResult.sqlProductVoList.get(positon).setNum(newAmount);
                                shooping.callApiShoppingCartStep1(dbResult.sqlProductVoList);
                                notifyDataSetChanged();
                            } else {
                                String msg = v.getContext().getString(R.string.goods_amount_exceeds) + "(" + currentMaximunOrder + ")";
                                E7lineApplication.Warning(msg, null);
                            }
                            break;
                        case R.id.goods_sub:
                            // never go below one item
                            String amount = Integer.parseInt(dbResult.sqlProductVoList.get(positon).getNum()) - 1 + "";
                            if (Integer.parseInt(amount) <= 1) {
                                amount = "1";
                            }

                            // For example, a quantity of 1 becomes 0, which is raised back to 1.
                            // Unlike plus, minus writes the row straight to goodsDao and reloads
                            // the activity instead of calling callApiShoppingCartStep1.
                            dbResult.sqlProductVoList.get(positon).setNum(amount);
                            E7lineApplication.goodsDao.updateSpecProduct(dbResult.sqlProductVoList.get(positon));
                            shooping.reLoad();

                            notifyDataSetChanged();
                            break;
                    }
                }
            };

            // The same listener instance is attached to all five views, and it tells them apart by
            // view id.
            holder.imagePict.setOnClickListener(onClickListener);
            holder.delete.setOnClickListener(onClickListener);
            holder.title.setOnClickListener(onClickListener);
            holder.goods_sub.setOnClickListener(onClickListener);
            holder.goods_add.setOnClickListener(onClickListener);
        } else {
            // With no product, the recycled row's content is cleared and every listener is
            // detached, so handlers bound for an earlier row cannot fire.
            holder.imagePict.setImageDrawable(null);
            holder.title.setText(null);
            holder.listPrice.setText(null);
            holder.goods_formate.setText(null);
            holder.warning.setText(null);
            holder.amount.setOnClickListener(null);
            holder.imagePict.setOnClickListener(null);
            holder.delete.setOnClickListener(null);
            holder.title.setOnClickListener(null);
            holder.goods_sub.setOnClickListener(null);
            holder.goods_add.setOnClickListener(null);
        }

        return convertView;
    }

    @Override
    public void okBack() {
        Product mData = dbResult.sqlProductVoList.get(positon);
        E7lineApplication.goodsDao.deleteGoods(mData);
        E7lineApplication.specDao.deleteProduct(mData.getCategory(),
                mData.getCarType(),
                mData.getProductID(),
                mData.getSpecID());
        shooping.reLoad();
        dbResult.sqlProductVoList.remove(positon);
        notifyDataSetChanged();
    }

    @Override
    public void cancelBack() {

    }

    /**
     * Holds the row's child views. It is stored as the row's tag so that findViewById runs only
     * when a row is first inflated.
     */
    private class ViewHolder {
        public RelativeLayout image_container;
        public ImageView imagePict;
        public ImageView delete;

        public ImageView goods_sub;
        public TextView amount;
        public ImageView goods_add;

        public TextView title;
        public TextView goods_formate;
        public TextView listPrice;
        public TextView warning;
    }
}

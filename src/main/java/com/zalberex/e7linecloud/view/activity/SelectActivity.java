/*
 * Lets the user pick one spec and a quantity for a product passed in through the intent, then
 * saves the choice through the application DAOs. If the product has specs, they are listed and the
 * one whose mode is "1" counts as selected; setSpecTitle copies its title and ID onto the product.
 * The plus and minus buttons keep the count between 1 and the product's current maximum order.
 * Next validates the count, writes the data, returns result code 5 and closes.
 */
package com.zalberex.e7linecloud.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.Spec;
import com.zalberex.e7linecloud.presenter.adapter.SelectAdapter;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.annotation.application.OnItemClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.binding.ViewObject;

import java.util.Iterator;

public class SelectActivity extends BaseActivity{	
	private Toolbar toolbar;
	private TextView title_toolbar;
	private TextView specTitle;
	private EditText num;
	private TextView warning;
	private ListView commonListView;
	private ImageView add;
	private ImageView less;
	private Button next;
	private LinearLayout layout_spec;
	private SelectAdapter adapter;
	private DataBinding dataBinding;
	private Product product;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select);
		dataBinding=new DataBinding().setViewModel(this,Product.class);		
		// The product arrives as the Serializable extra "product" and is bound to the data-binding
		// model; every later step reads and edits this instance.
		product=(Product) ViewObject.voBinding((Product)getIntent().getExtras().getSerializable("product"), dataBinding.getModel());//跳转传值
		init();
	}	
	
	/**
	 * 功能描述:activity的初始化
	 */
	private void init(){  
		setSupportActionBar(toolbar);
	    getSupportActionBar().setTitle("");	     	    	   
		// With no specs the spec section is hidden and only the quantity is chosen.
		if(product.getSpecList().size()==0){
			title_toolbar.setText(getString(R.string.select_count));	 
			layout_spec.setVisibility(View.GONE);		
		}else{
			title_toolbar.setText(getString(R.string.select));	
			layout_spec.setVisibility(View.VISIBLE);
			setSpecTitle();
			adapter=new SelectAdapter(product.getSpecList(),this);				
			commonListView.setAdapter(adapter);		
		}
		// For a maximum of "10" this shows the warning1 string followed by "10)".
		warning.setText(getString(R.string.warning1)+product.getCurrentMaximunOrder()+")");	
		num.setSelection(num.getText().length());	
		
		add.setOnClickListener(new View.OnClickListener() {			
		@Override
		public void onClick(View arg0) {
			// An empty field becomes "1"; otherwise the count rises by one only while it is below
			// the maximum, so with a maximum of 5, "5" stays "5".
			if (TextUtils.isEmpty(num.getText()))
				num.setText("1");
			else {
				if (Integer.parseInt(num.getText().toString()) < Integer.parseInt(product.getCurrentMaximunOrder())) {
					int count = Integer.parseInt(num.getText().toString()) + 1;
					num.setText(String.valueOf(count));
				}
			}
		}});
		  
		less.setOnClickListener(new View.OnClickListener() {			
		@Override
		public void onClick(View arg0) {
			// The count falls by one only while it is above 1; an empty field is left empty.
			if (!TextUtils.isEmpty(num.getText())) {
				if (Integer.parseInt(num.getText().toString()) > 1) {
					int count = Integer.parseInt(num.getText().toString()) - 1;
					num.setText(String.valueOf(count));
				}
			}
		}});		
	}

	@OnClick({R.id.next,R.id.add,R.id.less})
	public void onClick(final View v) {
		// Clicks that Utils.isFastDoubleClick reports as too quick are ignored, and only next has
		// an action in this switch.
		if (Utils.isFastDoubleClick()) {
			return;
		} else {
			switch (v.getId()) {
			case R.id.next:    
				if(AppApplication.CheckEditValue(num)){	
					// With a maximum of "10", "12" shows warning_check, "0" shows warning_check1
					// and "3" is saved.
					if (Integer.parseInt(num.getText().toString()) > Integer.parseInt(product.getCurrentMaximunOrder())){					
						num.setError(getString(R.string.warning_check)); 	 					
					}else if(Integer.parseInt(num.getText().toString()) <=0){
						num.setError(getString(R.string.warning_check1));  
					}else{
						insertData(product);
						// Result code 5 with no data tells the caller that a selection was stored.
						setResult(5, null);	
						finish();
					}
				}			
				break;			
			default:
			    break;			
			}
		}
	}
	
	/**
	 * Updates the goods record, then deletes the spec rows matching category, car type, product ID
	 * and spec ID before inserting vo. The spec ID used is the one setSpecTitle copied from the
	 * selected spec.
	 */
	public void insertData(Product vo) {
		E7lineApplication.goodsDao.updateSpecProduct(vo);  
		E7lineApplication.specDao.deleteProduct(vo.getCategory(),vo.getCarType(),vo.getProductID(),vo.getSpecID());  
		E7lineApplication.specDao.insert(vo);  
	}

	/**
	 * Scans the whole list, so if several specs have mode "1" the last one wins; if none does, the
	 * product's spec title and ID stay unchanged.
	 */
	private void setSpecTitle(){
		Iterator<Spec> formIterator = product.getSpecList().iterator();
		while(formIterator.hasNext()){
			Spec formDatas = formIterator.next();
			if("1".equals(formDatas.getMode())){
				product.setSpecTitle(formDatas.getSpecTitle());
				product.setSpecID(formDatas.getSpecID());
			}
		}		
	}

	@OnItemClick(R.id.commonListView)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (Utils.isFastDoubleClick()) {
			return;
		} else {
			// Resets every spec to mode "0" and marks only the clicked one "1", keeping a single
			// selection. For example, clicking position 2 leaves spec 2 selected and copies its
			// title and ID onto the product.
			Iterator<Spec> formIterator = product.getSpecList().iterator();
			while(formIterator.hasNext()){
				Spec formDatas = formIterator.next();
				formDatas.setMode("0");
			}
			Spec formDatas = product.getSpecList().get(position);
			formDatas.setMode("1");			
			adapter.notifyDataSetChanged();
			setSpecTitle();
		}
	}
}

/*
 * Shows a contact form bound to a Contact model and sends it through the presenter. AboutActivity
 * passes a prefilled Contact as "Data" and the toolbar title as "Title". Send runs only when name,
 * phone, e-mail and feedback are non-empty by CheckEditValue and the network check passes. The
 * result arrives in successView: "401" leads to login, and any other value shows a message that
 * closes the screen.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Contact;
import com.zalberex.e7linecloud.presenter.ContactPresenter;
import com.zalberex.e7linecloud.presenter.impl.ContactPresenterImpl;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.binding.ViewObject;
import com.zalberex.wrapper.util.AlertWindow;

public class ContactUsActivity extends BaseActivity implements View {
	private Toolbar toolbar;

	private TextView title;

	private EditText userName;
	private EditText contactPhone;
	private EditText userEMail;
	private EditText address;
	private EditText fax;
	private EditText feedBackContent;
	private DataBinding dataBinding;
	private ContactPresenter presenter;

	private Contact contactVo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		// The Contact must be read before init, which binds it into the form.
		contactVo = (Contact) getIntent().getSerializableExtra("Data");
		init();
		// The presenter takes the binding made in init, so it must be created after init.
		presenter = new ContactPresenterImpl(dataBinding);
	}

	private void init() {
		title.setText(getIntent().getExtras().getString("Title"));
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationIcon(R.drawable.a_btn_back);
		dataBinding = new DataBinding().setViewModel(this, Contact.class);
		// dataBinding must exist before its model is read here, so this follows setViewModel.
		ViewObject.voBinding(contactVo, (Contact) dataBinding.getModel());
	}

	@Override
	public void successView(Api api, String e) {
		switch (api) {
			case ContactUs:
				// A "401" result clears app state and goes to login instead of showing the success
				// message.
				if("401".equals(e)){
					E7lineApplication.cleanAll();
					AppApplication.IntentActy(LoginActivity.class, false, null);
				}
				else{
					AlertWindow.Warning(getString(R.string.contact_us_msg), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
				}
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@OnClick(R.id.send)
	public void onClick( android.view.View v){
		switch (v.getId()){
			case R.id.send:
				// Address and fax are not checked, so they may be sent empty.
				if (AppApplication.CheckEditValue(userName, contactPhone, userEMail, feedBackContent)) {
					if (E7lineApplication.checkNetwork()) {
						presenter.doContactUs();
					}
				}
				break;
		}
	}
}

/*
 * Lets the user enter an organization name to start registration, with suggestions fetched from
 * the server as they type. Each filter pass of the inner AutoCompleteAdapter calls
 * getSuggestionList, which posts the typed text to Api.GetCompanyName and turns the response into
 * a name list. Tapping next stores the name in checkVo and hands it to RegisterPresenter. The
 * presenter reports back through successView, which either sends the user to login or swaps a
 * registration fragment into registerLayout.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Check;
import com.zalberex.e7linecloud.bean.Organization;
import com.zalberex.e7linecloud.bean.impl.CheckImpl;
import com.zalberex.e7linecloud.presenter.RegisterPresenter;
import com.zalberex.e7linecloud.presenter.impl.RegisterPresenterImpl;
import com.zalberex.e7linecloud.view.common.AutoCompleteTask;
import com.zalberex.e7linecloud.view.fragment.RegIdentityFragment;
import com.zalberex.e7linecloud.view.fragment.RegReadFragment;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.util.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class RegisterActivity extends BaseActivity implements View{
	/**
	 * Carries the organization name to presenter.doCheckCompanyName, and the same instance is
	 * later passed to whichever fragment successView shows.
	 */
	private Check checkVo=new CheckImpl();
	private RegisterPresenter presenter;
	/**
	 * Filled from each suggestion response through Json.stringToVos; it is created in onCreate,
	 * before any filtering can run.
	 */
	private ArrayList<Organization> vos;
	private Toolbar toolbar;
	private TextView title_toolbar;
	private FrameLayout registerLayout;
	private AutoCompleteTextView organizationName;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();		
		// The activity itself is passed as the View, so the presenter's result comes back through
		// successView.
		presenter=new RegisterPresenterImpl(this,null);		
		vos=new ArrayList<Organization>();	
		ArrayList<String> data = new ArrayList<String>();
		AutoCompleteAdapter adapter = new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line,
				android.R.id.text1, data);		
		// A threshold of 1 starts a filter pass, and therefore a server request, after the first
		// typed character.
		organizationName.setThreshold(1);
		organizationName.setAdapter(adapter);	
	}

	/**
	 * Installs the toolbar as the action bar with an empty title, so only title_toolbar shows the
	 * heading. Its back icon is reported as android.R.id.home in onOptionsItemSelected.
	 */
	private void init(){		
		title_toolbar.setText(getString(R.string.user_register));		
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setHomeAsUpIndicator(
				android.R.drawable.ic_menu_close_clear_cancel);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);		
		toolbar.setNavigationIcon(R.drawable.a_btn_back);
	}

	/**
	 * Keeps its own fullList and overrides getCount and getItem to read from it. The dropdown
	 * therefore shows whatever the last non-empty filter pass published, not ArrayAdapter's
	 * internal list.
	 */
	class AutoCompleteAdapter extends ArrayAdapter<String> implements
	Filterable {
		private ArrayList<String> fullList;
		private ArrayList<String> mOriginalValues;
		private RegisterActivity.AutoCompleteAdapter.ArrayFilter mFilter;

		@Override
		public int getCount() {
			return fullList.size();
		}

		@Override
		public String getItem(int position) {
			return fullList.get(position);
		}

		public AutoCompleteAdapter(Context context, int resource, int textViewResourceId, List<String> List) {
			super(context, resource, textViewResourceId, List);
			fullList = (ArrayList<String>) List;
			mOriginalValues = new ArrayList<String>(fullList);
		}

		@Override
		public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}

		@Override
		public Filter getFilter() {
			if (mFilter == null) {
				mFilter = new RegisterActivity.AutoCompleteAdapter.ArrayFilter();
			}
			return mFilter;
		}

		private class ArrayFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence prefix) {
				FilterResults results = new FilterResults();
				if (prefix == null) {
					return results;
				}
				String str = prefix.toString();
				mOriginalValues = (ArrayList<String>) getOuterActivity().getSuggestionList(str);
				results.values = mOriginalValues;
				results.count = mOriginalValues.size();
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// An empty result leaves fullList unchanged, so the previous suggestions stay
				// listed.
				if (results.count > 0) {
					fullList = (ArrayList<String>) results.values;
					notifyDataSetChanged();
				}
			}
		}

		final RegisterActivity getOuterActivity() {
			return RegisterActivity.this;
		}
	}

	/**
	 * Synchronized so overlapping filter passes run their requests one at a time. It returns an
	 * empty list when AppApplication.checkNetwork fails.
	 */
	private synchronized List getSuggestionList(String str) {
		ArrayList<String> sugList = new ArrayList<String>();			
		if (AppApplication.checkNetwork()) {
			String data = AutoCompleteTask.Connection(Api.GetCompanyName,Json.getInstance().keyValueToString("organizationName", str),"POST");			
			try {
				Json.getInstance().stringToVos(data, vos, Organization.class);
				JSONObject response = new JSONObject(data);
				// For a response like
				// {"organizationNameList":[{"organizationName":"A"},{"organizationName":"B"}]} the
				// loop yields ["A","B"].
				JSONArray organizationNames = response.getJSONArray("organizationNameList");	
				for (int i = 0; i < organizationNames.length(); i++) {
					JSONObject organization = organizationNames.getJSONObject(i);
					sugList.add(organization.getString("organizationName"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return sugList;
	}
	@Override
	public void successView(Api api, String response) {
		// The keyboard is hidden first, whichever branch follows.
		E7lineApplication.actyHidekeyboard(RegisterActivity.this);   
    	 // A literal "401" response clears application state and opens LoginActivity instead of
    	 // continuing registration.
    	 if("401".equals(response)){ 			
     		E7lineApplication.cleanAll();
			AppApplication.IntentActy(LoginActivity.class, false, null);
         }else{        	      		 		 		
        	// Only "Y" leads to RegIdentityFragment; any other value leads to RegReadFragment, and
        	// both replace the content of registerLayout.
        	if(checkVo.getIfNeedGSSO().equals("Y")){   //判断是否需要SSO验证                	
        		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				RegIdentityFragment fragment = new RegIdentityFragment();
				transaction.replace(R.id.registerLayout, fragment.newInstance(checkVo));
				transaction.commit();
        	}else{
        		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				RegReadFragment fragment = new RegReadFragment();
				transaction.replace(R.id.registerLayout, fragment.newInstance(checkVo));
				transaction.commit();
        	}
         }		
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId_ = item.getItemId();	
		// Home finishes the activity but still falls through to super.
		if (itemId_ == android.R.id.home) {			
			finish();	
		}
		return super.onOptionsItemSelected(item);
	}
	
	@OnClick(R.id.next)
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		case R.id.next:
			// Nothing is sent unless AppApplication.CheckEditValue accepts the field; otherwise
			// the result arrives later in successView.
			if(AppApplication.CheckEditValue(organizationName)){	
				checkVo.setOrganizationName((organizationName).getText().toString());
				presenter.doCheckCompanyName(checkVo); 
			}	
			break;	
		default:
			break;
		}
	}
}

/*
 * Final registration step: shows a user-info form whose layout depends on whether the Check's
 * IfNeedGSSO is "Y", fills it from the Check, and submits a UserInfo through presenter.doUserEdit.
 * Spinner choices, the checkbox and the text fields all write into one UserInfo field, data, which
 * onCreateView first fills with values bound from the Check. Choosing a department rebuilds the
 * floor list from that department's floors. On a successful result a dialog is shown and
 * dismissing it finishes the activity, while code "401" sends the user to login instead.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Check;
import com.zalberex.e7linecloud.bean.Department;
import com.zalberex.e7linecloud.bean.Floor;
import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.bean.impl.CheckImpl;
import com.zalberex.e7linecloud.bean.impl.UserInfoImpl;
import com.zalberex.e7linecloud.presenter.adapter.LinkedHashMapAdapter;
import com.zalberex.e7linecloud.presenter.impl.RegisterPresenterImpl;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.ViewObject;
import com.zalberex.wrapper.tools.res.Res;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.util.AlertWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

@SuppressWarnings("deprecation")
public class RegUserInfoFragment extends Fragment implements View,
		AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener,
		android.view.View.OnTouchListener {
	private RegisterPresenterImpl presenter;
	private Check vo;
	/**
	 * The UserInfo that is submitted; it collects values from binding, selections, the checkbox
	 * and the form before doUserEdit.
	 */
	private UserInfo data;
	private EditText realName, userAccount, userPassword, chkPassword,
			networkPhone, contactPhone, mobile, userEMail, organizationName;
	private Spinner department, floor, userSex;
	private CheckBox ifReceiveEPaper;
	private TextView mustRealName, layoutAccountY;
	private LinkedHashMapAdapter<String, String> departmentAdapter,
			floorAdapter, sexAdapter;
	private LinkedHashMap<String, String> departmentData, floorData, sexData;
	private LinearLayout layoutRealName, layoutAccountN, layoutEMail;

	/**
	 * Both objects exist from construction; onCreateView swaps vo for the Check passed in the
	 * arguments but keeps data and fills it.
	 */
	public RegUserInfoFragment() {
		super();
		vo = new CheckImpl();
		data = new UserInfoImpl();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Relies on Views.inflate to set the view fields and on newInstance to supply "Data". The
	 * Check must carry a non-null IfNeedGSSO, since equals is called on it.
	 */
	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// 自動利用資源檔，產生對應的元件
		android.view.View currentView = Views.inflate(getActivity(),
				R.layout.fragment_reg_userinfo, this);
		// 取得傳進來的參數
		vo = (Check) getArguments().getSerializable("Data");
		// 綁定Value至物件中
		ViewObject.voBinding(vo, data);
		// In "Y" mode the account, name and email come from the Check: name and email are shown
		// but locked, the account row is shown, and the required marker on the real name is
		// hidden. In any other mode the account-entry layout is shown and the email row is hidden,
		// because the account is later used as the email.
		if (vo.getIfNeedGSSO().equals("Y")) {
			layoutAccountY.setVisibility(android.view.View.VISIBLE);
			layoutAccountN.setVisibility(android.view.View.GONE);
			mustRealName.setVisibility(android.view.View.INVISIBLE);
			layoutRealName.setBackgroundResource(R.color.color_grayF4);
			realName.setEnabled(false);
			userEMail.setEnabled(false);
			userAccount.setText(vo.getUserAccount());
			userEMail.setText(vo.getUserEMail());
			realName.setText(vo.getRealName());
			networkPhone.setText(vo.getNetworkPhone());
			contactPhone.setText(vo.getContactPhone());
			mobile.setText(vo.getMobile());
		} else {
			layoutAccountY.setVisibility(android.view.View.GONE);
			layoutAccountN.setVisibility(android.view.View.VISIBLE);
			layoutEMail.setVisibility(android.view.View.GONE);
		}
		organizationName.setText(vo.getOrganizationName());
		// The password box starts empty whichever branch ran.
		userPassword.setText("");
		// 初始化
		init();
		// 定義Presenter
		presenter = new RegisterPresenterImpl(this, null);
		return currentView;
	}

	/**
	 * Departments are keyed by ID with the address as the label. LinkedHashMap keeps list order,
	 * so spinner position i matches getDepartmentList().get(i), which onItemSelected relies on.
	 * This only holds if department IDs are unique, because a repeated ID overwrites an entry and
	 * shortens the map.
	 */
	private void init() {
		// 部門檔
		departmentData = new LinkedHashMap<String, String>();
		for (Department value : vo.getDepartmentList()) {
			departmentData.put(value.getDepartmentID(),
					value.getDepartmentAddress());
		}
		departmentAdapter = new LinkedHashMapAdapter<String, String>(
				getContext(), R.layout.row_spinner, departmentData);
		departmentAdapter
				.setDropDownViewResource(R.layout.row_spinners_dropdown);
		department.setAdapter(departmentAdapter);
		department.setOnItemSelectedListener(this);
		department.setOnTouchListener(this);
		// 樓層檔
		floorData = new LinkedHashMap<String, String>();
		floorAdapter = new LinkedHashMapAdapter<String, String>(getContext(),
				android.R.layout.simple_spinner_item, floorData);
		floorAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		floor.setAdapter(floorAdapter);
		floor.setOnItemSelectedListener(this);
		floor.setOnTouchListener(this);
		// 性別檔
		sexData = new LinkedHashMap<String, String>();
		// Two fixed choices; the key, "0" or "1", is what goes into data.
		sexData.put("0", "女");
		sexData.put("1", "男");
		sexAdapter = new LinkedHashMapAdapter<String, String>(getContext(),
				android.R.layout.simple_spinner_item, sexData);
		sexAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		userSex.setAdapter(sexAdapter);
		userSex.setOnItemSelectedListener(this);
		userSex.setOnTouchListener(this);
		// 是否接收電子通知
		data.setIfReceiveEPaper("1");
		ifReceiveEPaper.setOnCheckedChangeListener(this);
		ifReceiveEPaper.setOnTouchListener(this);
	}

	public static RegUserInfoFragment newInstance(Check vo) {
		Bundle args = new Bundle();
		args.putSerializable("Data", vo);
		RegUserInfoFragment fragment = new RegUserInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void successView(Api task, String code) {
		if ("401".equals(code)) {
			// 清空All Application
			E7lineApplication.cleanAll();
			// 轉向登入頁
			AppApplication.IntentActy(LoginActivity.class, false, null);
		} else {
			// 訊息視窗
			AlertWindow.Warning(getString(R.string.reg_success),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Dismissing the success dialog closes the whole registration
							// activity.
							getActivity().finish();
						}
					});
		}
	}

	@OnClick(R.id.finish)
	public void onClick(android.view.View view) {
		switch (view.getId()) {
		case R.id.finish:
			// 確認不為空值
			if (AppApplication.CheckEditValue(userAccount, userPassword,
					chkPassword, realName, networkPhone, contactPhone, mobile)) {
				data.setUserAccount(userAccount.getText().toString());
				// When no GSSO account is needed, the typed account doubles as the email address.
				if (vo.getIfNeedGSSO().equals("N")) {
					data.setUserEMail(userAccount.getText().toString());
				}
				// UTF-8 is always supported on Java, so the catch is not reached in practice.
				try {
					// Passwords are URL-encoded for sending; the 6-12 limit below counts the
					// characters as typed, not the encoded text.
					data.setUserPassword(URLEncoder.encode(userPassword
							.getText().toString(), "UTF-8"));
					data.setChkPassword(URLEncoder.encode(chkPassword.getText()
							.toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				data.setRealName(realName.getText().toString());
				data.setNetworkPhone(networkPhone.getText().toString());
				data.setContactPhone(contactPhone.getText().toString());
				data.setMobile(mobile.getText().toString());
				data.setAipArea("");
				// 長度6-12
				if (userPassword.getText().toString().length() >= 6
						&& userPassword.getText().toString().length() <= 12) {
					// The two encoded strings are compared, which gives the same answer as
					// comparing the raw text because encoding is deterministic. For example, a
					// 5-character password shows pwd_length on the password box, while an
					// 8-character password with a different confirmation shows again_check_new on
					// the confirmation box.
					if (!data.getUserPassword().equals(data.getChkPassword())) {
						AppApplication.CusVetifyErrEdit(chkPassword,
								Res.getString(R.string.again_check_new));
					} else {
						// 執行Register
						presenter.doUserEdit(data);
					}
				} else {
					AppApplication.CusVetifyErrEdit(userPassword,
							Res.getString(R.string.pwd_length));
				}
			}
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, android.view.View view,
			int position, long id) {
		switch (parent.getId()) {
		case R.id.department:
			// Picking the department at position 2 stores that department's ID and reloads floors
			// from getDepartmentList().get(2). With no floors, floorID becomes null. Otherwise the
			// first floor's ID is stored directly, because setSelection(0) on a spinner already at
			// 0 fires no selection callback.
			data.setDepartmentID(departmentAdapter.getItem(position).getKey());
			floorData.clear();
			for (Floor value : vo.getDepartmentList().get(position)
					.getFloorList()) {
				floorData.put(value.getFloorID(), value.getFloorName());
			}
			floorAdapter.notifyDataSetChanged();
			if (floorData.isEmpty()) {
				data.setFloorID(null);
			} else {
				floor.setSelection(0);
				data.setFloorID(floorData.keySet().iterator().next());
			}
			break;
		case R.id.floor:
			// Floor and sex store the key of the chosen map entry, not its label.
			data.setFloorID(floorAdapter.getItem(position).getKey());
			break;
		case R.id.userSex:
			data.setUserSex(sexAdapter.getItem(position).getKey());
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.ifReceiveEPaper:
			if (isChecked) {
				data.setIfReceiveEPaper("1");
			} else {
				data.setIfReceiveEPaper("0");
			}
			break;
		}
	}

	@Override
	public boolean onTouch(android.view.View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.department:
		case R.id.floor:
		case R.id.userSex:
		case R.id.ifReceiveEPaper:
			// Acting only on ACTION_DOWN hides the keyboard once per touch. Returning false lets
			// the spinner or checkbox still handle the touch.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				E7lineApplication.actyHidekeyboard(getActivity());
			}
			break;
		}
		return false;
	}

}

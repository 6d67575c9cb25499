/*
 * First step of registration: takes a member number and password, checks them through the register
 * presenter, and on success replaces itself with a RegReadFragment in registerLayout. The Check
 * comes in through newInstance's "Data" argument. It is filled from the two fields when next is
 * clicked, sent to doCheckWithGSSO, and the presenter answers through successView. onCreateView
 * must run before onClick, because it sets the Check and presenter that the click path uses.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Check;
import com.zalberex.e7linecloud.presenter.impl.RegisterPresenterImpl;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.binding.ViewObject;
import com.zalberex.wrapper.tools.view.Views;

/**
 * Implements the app's View so the register presenter can report back through successView.
 */
public class RegIdentityFragment extends Fragment implements View {
	private RegisterPresenterImpl presenter;
	private DataBinding dataBinding;
	private EditText memberNo, userPassword;
	/**
	 * The Check passed between registration steps: read from the arguments, filled in onClick,
	 * then converted for the next page in successView.
	 */
	private Check vo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * This class never assigns the view fields, so Views.inflate has to fill them; memberNo is
	 * used straight after it. The argument read requires the fragment to be built through
	 * newInstance, which stores the Check under "Data".
	 */
	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// 自動利用資源檔，產生對應的元件
		android.view.View currentView = Views.inflate(getActivity(),
				R.layout.fragment_reg_identity, this);
		// 會員編號欄位不顯示輸入建議
		memberNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		// 綁定物件
		dataBinding = new DataBinding().setViewModel(this, Check.class);
		// 取得傳進來的參數
		vo = (Check) getArguments().getSerializable("Data");
		// 定義Presenter
		presenter = new RegisterPresenterImpl(this, dataBinding);
		return currentView;
	}

	/**
	 * Stores the Check as a Serializable under "Data", the key onCreateView reads back.
	 */
	public static RegIdentityFragment newInstance(Check vo) {
		Bundle args = new Bundle();
		args.putSerializable("Data", vo);
		RegIdentityFragment fragment = new RegIdentityFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@OnClick(R.id.next)
	public void onClick(android.view.View view) {
		switch (view.getId()) {
		case R.id.next:
			// 確認不為空值
			if (AppApplication.CheckEditValue(memberNo, userPassword)) {
				// The member number is upper-cased before sending, so "ab12" goes out as "AB12";
				// the password is kept exactly as typed.
				vo.setMemberNo(memberNo.getText().toString().toUpperCase());
				vo.setUserPassword(userPassword.getText().toString());
				// 執行Check
				presenter.doCheckWithGSSO(vo);
			}
			break;
		}
	}

	@Override
	public void successView(Api task, String code) {
		// A "401" result clears the app state and sends the user to the login screen instead of
		// going on.
		if ("401".equals(code)) {
			// 清空All Application
			E7lineApplication.cleanAll();
			// 轉向登入頁
			AppApplication.IntentActy(LoginActivity.class, false, null);
		} else {
			// The keyboard is hidden first so it does not stay open over the next page.
			E7lineApplication.actyHidekeyboard(getActivity());
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			new RegReadFragment();
			// The next page gets the Check returned by ViewObject.voUnBinding for vo. Because the
			// replace is not added to the back stack, pressing back does not return to this step.
			ft.replace(R.id.registerLayout, RegReadFragment.newInstance((Check) ViewObject
					.voUnBinding(vo, Check.class)));
			ft.commit();
		}
	}
}

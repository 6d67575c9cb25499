/*
 * Search page: shows a grid of keywords loaded by the presenter into data, and runs a goods search
 * from a grid tap, the keyboard's search key, or a "keyWord" argument. When the presenter reports
 * SearchProdcutList, a KeywordFragment with the results is added on top in keyWordLayout through
 * the child fragment manager, tagged and back-stacked as Keyword. The clear icon pops it off
 * again. The adapter is built over data and is refreshed only when GetKeyword reports back.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.Tag;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.KeyWord;
import com.zalberex.e7linecloud.bean.SearchGoods;
import com.zalberex.e7linecloud.presenter.adapter.SearchAdapter;
import com.zalberex.e7linecloud.presenter.impl.KeyWordPresenterImpl;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.common.LazyFragment;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.annotation.application.OnItemClick;
import com.zalberex.wrapper.tools.view.Views;

import java.util.ArrayList;

public class SearchFragment extends LazyFragment implements
		TextView.OnEditorActionListener, View {
	private KeyWordPresenterImpl presenter;
	private SearchAdapter adapter;
	private EditText keyWord;
	private GridView gridSearch;
	private ListView listSearch;
	private ImageView imgClear;
	ArrayList<KeyWord> data = new ArrayList<KeyWord>();
	ArrayList<SearchGoods> dataGoods = new ArrayList<SearchGoods>();
	/**
	 * Blocks repeat searches from the search key while one is pending; successView resets it
	 * first, whatever the result code.
	 */
	private boolean onEditorActionCALLAPI = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// 自動利用資源檔，產生對應的元件
		android.view.View currentView = Views.inflate(getActivity(),
				R.layout.fragment_search, this);
		presenter = new KeyWordPresenterImpl(this);
		adapter = new SearchAdapter(getContext(), data);
		gridSearch.setColumnWidth(0);
		gridSearch.setAdapter(adapter);
		keyWord.setOnEditorActionListener(this);
		// The keyword grid is requested every time the view is built, and a non-empty "keyWord"
		// argument also starts a search for that word.
		presenter.doKeyword(data);
		if (getArguments() != null) {
			if (!TextUtils.isEmpty(getArguments().getString("keyWord"))) {
				keyWord.setText(getArguments().getString("keyWord"));
				presenter.doSearchGoods(keyWord.getText().toString(), dataGoods);
			}
		}
		return currentView;
	}

	@OnItemClick(R.id.gridSearch)
	public void onItemClick(AdapterView<?> parent, android.view.View view,
			int position, long id) {
		// A tap searches for the keyword at that position in data and shows it in the search box.
		keyWord.setText(data.get(position).getKeyWord());
		presenter.doSearchGoods(data.get(position).getKeyWord(), dataGoods);
	}

	@OnClick(R.id.imgClear)
	public void onClick(android.view.View view) {
		switch (view.getId()) {
		case R.id.imgClear:
			// Clearing the box also pops the Keyword back-stack entry and everything above it at
			// once. If no entry has that tag, nothing is popped.
			keyWord.setText(null);
			dataGoods.clear();
			// 移除搜尋結果頁，回到這支Fragment
			getChildFragmentManager().popBackStackImmediate(
					Tag.Keyword.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
			E7lineApplication.actyHidekeyboard(getActivity());
			break;
		}
	}

	@Override
	public void successView(Api task, String code) {
		onEditorActionCALLAPI = false;
		if ("401".equals(code)) {
			// 清空All Application
			E7lineApplication.cleanAll();
			// 轉向登入頁
			AppApplication.IntentActy(LoginActivity.class, false, null);
		} else {
			switch (task) {
			case GetKeyword:
				adapter.notifyDataSetChanged();
				break;
			case SearchProdcutList:
				E7lineApplication.actyHidekeyboard(getActivity());
				nextSubPage(Tag.Keyword.toString(), KeywordFragment
						.newInstance(keyWord.getText().toString(), dataGoods),
						R.id.keyWordLayout);
				// The Keyword tag is appended to fragmentTags unless it is already the last one,
				// so repeated searches do not stack duplicate tags there.
				if (fragmentTags.size() > 0) {
					if (!Tag.Keyword.toString().equals(fragmentTags.getLast())) {
						fragmentTags.add(Tag.Keyword.toString());
					}
				} else {
					fragmentTags.add(Tag.Keyword.toString());
				}
				break;
			}
		}
	}

	/**
	 * 前往下一層
	 */
	public void nextSubPage(String tag, Fragment fragment, int layoutId) {
		// add, not replace, keeps this page's views underneath the result page.
		// commitAllowingStateLoss lets a result that arrives after the state was saved still
		// commit instead of throwing.
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		transaction.add(layoutId, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 呼叫搜尋結果頁的readFragment
	 */
	public void readFragment() {
		// Only call this while a result page is attached; otherwise findFragmentByTag returns
		// null.
		KeywordFragment searchResult = (KeywordFragment) getChildFragmentManager()
				.findFragmentByTag(Tag.Keyword.toString());
		searchResult.readFragment();
	}

	@Override
	public void fetchData() {

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// setHasOptionsMenu in onCreate makes this callback run, and clearing the menu removes
		// every item, so this page shows no options.
		menu.clear();
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (!onEditorActionCALLAPI) {
				E7lineApplication.actyHidekeyboard(getActivity());
				onEditorActionCALLAPI = true;
				presenter.doSearchGoods(keyWord.getText().toString(), dataGoods);
			}
		}
		// Returning false leaves the rest of the editor action to the default handling.
		return false;
	}
}

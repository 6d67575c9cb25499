/*
 * Lists the products of one search-result category in a one-column staggered grid and asks for
 * product detail when a row is tapped. The goods list comes from the arguments and is also the
 * adapter's backing list, so successView refreshes the grid by clearing and refilling it in place.
 * For category C the page depends on a stored serverKey: while no key is stored, fetchData covers
 * the list with a login sub-page, and once a key exists it removes that page and repeats the
 * search. nextSubPage and popSubFragmentType add and remove child fragments on a back stack by
 * name, for the login page and for the entry tagged GoodsProgress.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.Tag;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.SearchGoods;
import com.zalberex.e7linecloud.presenter.GoodsPresenter;
import com.zalberex.e7linecloud.presenter.adapter.GoodsAdapter;
import com.zalberex.e7linecloud.presenter.impl.GoodsPresenterImpl;
import com.zalberex.e7linecloud.presenter.impl.KeyWordPresenterImpl;
import com.zalberex.e7linecloud.view.activity.GoodsDetailActivity;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.common.LazyFragment;
import com.zalberex.e7linecloud.view.common.LoginSearchFragment;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.util.Preferences;
import com.zalberex.e7linecloud.view.common.MRecyclerView;

import java.util.ArrayList;

public class KeywordSubFragment extends LazyFragment implements View,GoodsAdapter.OnItemClickListener{
    private RelativeLayout empty_view;
    private FrameLayout keyWordSubLayout;
    private MRecyclerView listKeyGoods;
    private String category;
    private String categorySum;
    private String keyWord;
    /**
     * Backing list of the adapter; successView clears and refills this same object.
     */
    private ArrayList<Goods> data = new ArrayList<>();
    /**
     * Passed to doSearchGoods and read back in successView to find the C group's products.
     */
    private ArrayList<SearchGoods> searchData = new ArrayList<>();
    private GoodsPresenter presenter;
    private KeyWordPresenterImpl keyWordPresenter;
    private GoodsAdapter adapter;
    private String productID;
    /**
     * Starts true and is set false whenever the login sub-page is shown; fetchData repeats the
     * search only when it is false, so a page that never showed the login screen is not searched
     * again.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void fetchData() {
        // Only category C depends on the stored key; other categories just remove any login
        // sub-page.
        if(category.equals("C")){
            if(TextUtils.isEmpty(Preferences.getInfo("serverKey"))){
                isFirst = false;
                // Adds the login page over keyWordSubLayout under the KeywordLogin tag, so a later
                // pop can remove it by that name.
                nextSubPage(Tag.KeywordLogin.toString(), LoginSearchFragment.newInstance(categorySum),R.id.keyWordSubLayout);
            }else{
                if(isFirst == false) {
                    popSubFragmentType(Tag.KeywordLogin.toString());
                    // Reached only after the login page was shown earlier, so the search is
                    // repeated once a key is stored.
                    keyWordPresenter.doSearchGoods(keyWord, searchData);
                }
            }
        }else{
            popSubFragmentType(Tag.KeywordLogin.toString());
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View rootView = Views.inflate(getActivity(), R.layout.fragment_keyword_sub, this);

        category = getArguments().getString("category");
        categorySum = getArguments().getString("categorySum");
        keyWord = getArguments().getString("keyWord");
        ArrayList<Goods> argData = (ArrayList<Goods>) getArguments().getSerializable("Data");
        getArguments().remove("Data");
        // Arguments are read once and removed. The list goes into one static slot on
        // E7lineApplication shared by all instances, so the last instance to read arguments owns
        // it. An instance with no list in its arguments and no adapter yet takes that slot, while
        // a repeat onCreateView on the same instance keeps its own list.
        if(argData != null){
            data = argData;
            E7lineApplication.goodsArrayList_KeywordSubFragment = data;
        }else if(adapter == null){
            data = E7lineApplication.goodsArrayList_KeywordSubFragment;
        }

        // presenter requests product detail and keyWordPresenter repeats the keyword search; both
        // report back through successView.
        presenter = new GoodsPresenterImpl(this,null);
        keyWordPresenter = new KeyWordPresenterImpl(this);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        listKeyGoods.setLayoutManager(staggeredGridLayoutManager);

        adapter = new GoodsAdapter(data,category,getContext());
        adapter.setOnItemClickListener(this);
        listKeyGoods.setAdapter(adapter);

        listKeyGoods.setEmptyView(empty_view);
        // Shows empty_view while data has no items; successView calls this again after refilling.
        checkEmptyView();
        return rootView;
    }

    public static KeywordSubFragment newInstance(String category,String categorySum,String keyWord,ArrayList<Goods> arrayList){
        Bundle bundle = new Bundle();
        bundle.putString("category",category);
        bundle.putString("categorySum",categorySum);
        bundle.putString("keyWord",keyWord);
        bundle.putSerializable("Data",arrayList);
        KeywordSubFragment keywordSubFragment = new KeywordSubFragment();
        keywordSubFragment.setArguments(bundle);
        return keywordSubFragment;
    }

    @Override
    public void successView(Api api, String response) {
        ArrayList<Goods> goodsList = new ArrayList<>();
        switch (api){
            case SearchProdcutList:
                // Replaces the rows with the product list of the C group in searchData. If several
                // groups are C the last one wins, and with none the grid ends up empty because
                // goodsList starts empty.
                data.clear();
                for(SearchGoods searchGoods : searchData){
                    if(searchGoods.getCategory().equals("C")){
                        goodsList = searchGoods.getProductList();
                    }
                }
                for(Goods goods : goodsList) {
                    data.add(goods);
                }
                checkEmptyView();
                adapter.notifyDataSetChanged();
                break;
            case GetProductDetail:
                // A 401 reply calls E7lineApplication.cleanAll; category C then shows the in-page
                // login and other categories open LoginActivity.
                if(response.equals("401")){
                    E7lineApplication.cleanAll();
                    if(category.equals("C")){
                        isFirst = false;
                        nextSubPage(Tag.KeywordLogin.toString(), LoginSearchFragment.newInstance(categorySum),R.id.keyWordSubLayout);
                    }else{
                        AppApplication.IntentActy(LoginActivity.class, false, null);
                    }
                }else{
                    // productID was recorded by onItemClick before the request, and the category
                    // is passed as the title.
                    Bundle bundle = new Bundle();
                    bundle.putString("goods", response);
                    bundle.putString("title", category);
                    bundle.putString("productID", productID);

                    AppApplication.IntentActy(GoodsDetailActivity.class, false, bundle);
                }
                break;
        }
        // Pops the entry tagged GoodsProgress and every entry above it; if no entry has that name,
        // nothing is popped.
        popSubFragmentType(Tag.GoodsProgress.toString());
    }

    public void checkEmptyView(){
        if (data.size() > 0) {
            empty_view.setVisibility(android.view.View.GONE);
        } else {
            empty_view.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(android.view.View view, int position) {
        // Ignores a tap that Utils.isFastDoubleClick reports as a quick repeat.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        productID = data.get(position).getProductID();
        presenter.getProductDetail(category,productID);
    }

    public void nextSubPage(String type, Fragment page, int viewid) {
        FragmentTransaction ft;
        ft = getChildFragmentManager().beginTransaction();
        ft.add(viewid, page, type);
        ft.addToBackStack(type);
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, but then the change is not kept in that saved state.
        ft.commitAllowingStateLoss();
    }

    public void popSubFragmentType(String type) {
        // With POP_BACK_STACK_INCLUSIVE the latest entry named type and every entry added after it
        // are removed at once.
        getChildFragmentManager().popBackStackImmediate(type, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}

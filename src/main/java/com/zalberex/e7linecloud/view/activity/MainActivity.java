/*
 * Hosts the four-tab home screen: a non-swiping pager filled by TabAdapter with week, goods,
 * shopping-cart and account fragments, switched by AlphaIndicator, which calls back through
 * clickTab. Other screens steer it through the public selectTab, putSearch and reLoad methods,
 * activity result codes 1 to 4, and a "resultCode" extra on a new intent, each ending in a tab
 * switch or a fragment reload. Setting the SharePre flag "refreshMainPage" to "1" makes the next
 * onResume reload the tabs. onResume also refreshes the cart badge and syncs the Firebase token,
 * and onCreate starts a VersionChecker that may force an update.
 */
package com.zalberex.e7linecloud.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.impl.FloorImpl;
import com.zalberex.e7linecloud.presenter.MainPresenter;
import com.zalberex.e7linecloud.presenter.adapter.TabAdapter;
import com.zalberex.e7linecloud.presenter.impl.MainPresenterImpl;
import com.zalberex.e7linecloud.tools.SharePre;
import com.zalberex.e7linecloud.view.common.AlphaIndicator;
import com.zalberex.e7linecloud.view.common.BaseFragment;
import com.zalberex.e7linecloud.view.common.ClickTab;
import com.zalberex.e7linecloud.view.common.LazyFragment;
import com.zalberex.e7linecloud.view.common.badge.BGABadgeView;
import com.zalberex.e7linecloud.view.fragment.GoodsFragment;
import com.zalberex.e7linecloud.view.fragment.ShoppingFragment;
import com.zalberex.e7linecloud.view.fragment.UserAccountFragment;
import com.zalberex.e7linecloud.view.fragment.WeekFragment;
import com.zalberex.wrapper.connection.AsyncTasks;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.RequestHandle;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.tools.notifycation.ActivityManager;
import com.zalberex.wrapper.tools.res.Res;
import com.zalberex.wrapper.util.AlertWindow;
import com.zalberex.wrapper.util.Preferences;
import com.zalberex.wrapper.widget.viewpage.MViewPagerNotSlide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lzy.widget.AlphaView;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class MainActivity extends BaseActivity implements ClickTab {

    private Toolbar toolbar;
    private TextView title;
    private MViewPagerNotSlide viewpager;
    /**
     * Holds the fragments in the order added in onCreate; the hard-coded indices elsewhere (1 for
     * goods, 2 for shopping) rely on that order.
     */
    private TabAdapter tabAdapter;
    private AlphaIndicator alphaIndicator;
    private RelativeLayout shooping;
    private BGABadgeView badge_view;
    private MainPresenter presenter;
    private AlphaView product,personal,week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(toolbar);
        presenter = new MainPresenterImpl(null);
        // Reset to "0" so this first resume does not reload; another screen writes "1" to ask for
        // a full reload on the next resume.
        SharePre.setInfos("refreshMainPage","0");
        ArrayList<FloorImpl> listFloor = new ArrayList<>();
        listFloor.add(new FloorImpl("id1","name1"));
        listFloor.add(new FloorImpl("id2","name2"));
        listFloor.get(0);
        setActionbarState(false, getString(R.string.week));
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new WeekFragment(), getString(R.string.week));
        tabAdapter.addFragment(new GoodsFragment(), getString(R.string.product));
        tabAdapter.addFragment(new ShoppingFragment(), getString(R.string.shopping));
        tabAdapter.addFragment(new UserAccountFragment(), "第四頁");
        // With four pages, a limit of 4 lets the pager keep every page instead of dropping the
        // ones far from the current tab.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(tabAdapter);
        alphaIndicator.setViewPager(viewpager);
        alphaIndicator.setClickTab(this);
        new VersionChecker().execute();
        // A launch intent tagged "List" opens the goods tab on the given category and
        // sub-category, and one tagged "Search" opens it with the keywords; any other tag, or
        // none, leaves the week tab showing.
        if(getIntent().getStringExtra("tag") != null){
            if(getIntent().getStringExtra("tag").equals("List")){
                alphaIndicator.setCurrentPage(1);
                setActionbarState(false, getString(R.string.product));
                ((GoodsFragment)tabAdapter.getItem(1)).setTabs(getIntent().getStringExtra("category"),
                        getIntent().getStringExtra("subCategoryID"),"");
            }
            else if(getIntent().getStringExtra("tag").equals("Search")){
                alphaIndicator.setCurrentPage(1);
                setActionbarState(false, getString(R.string.product));
                ((GoodsFragment)tabAdapter.getItem(1)).setTabs("","",getIntent().getStringExtra("keywords"));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts, not key repeats; backKey lets the current fragment
        // handle it before any exit prompt.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            backKey();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A token that differs from the stored one (first run or a new token) is only saved; the
        // server gets it through addUserToken on a later resume, once the saved token matches and
        // "firstAddToken" is still empty. E.g. the first resume stores token T, the second sends T
        // and marks "done", and later resumes do nothing.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        if (!instanceIdResult.getToken().equals(SharePre.getString("userToken")))
                        {//如果為新Token或第一次打開
                            SharePre.setInfos("userToken", instanceIdResult.getToken());
                        }else if (SharePre.getString("firstAddToken").equals("")){
                            presenter.addUserToken(instanceIdResult.getToken());
                            SharePre.setInfos("userToken", instanceIdResult.getToken());
                            SharePre.setInfos("firstAddToken","done");
                        }
                    }
                });
        reSetBadge();
        // Cleared back to "0" after reloading, so one request causes one reload.
        if (SharePre.getString("refreshMainPage").equals("1")){
            reLoadAll();
            SharePre.setInfos("refreshMainPage","0");
        }
    }

    /**
     * Runs RequestHandle.initConnection with con's connection, data and the POST method inside an
     * AsyncTasks task, which receives handle for the returned String array; showLoading and
     * con.isMark() are passed through to the task.
     */
    public static void POST(StatusHandle handle, ConnHttpUrl con, String data, boolean showLoading) {
        new AsyncTasks(handle, new AsyncTasks.Running() {
            @Override
            public String[] go() {
                return RequestHandle.initConnection(con.create(), data, "POST", false);
            }
        }, showLoading, con.isMark()).execute(new String[0]);
    }

    private void reSetBadge(){
        // The cart count shows only when a server key is stored: 3 rows in goodsDao gives the
        // badge "3", while 0 rows or no key gives "", which setBadge hides.
        if (!TextUtils.isEmpty(Preferences.getInfo("serverKey"))){
            setBadge(E7lineApplication.goodsDao.selectCount() != 0 ? String.valueOf(E7lineApplication.goodsDao.selectCount()) : "");
        }else{
            setBadge("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                backKey();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void backKey(){
        // The current tab's fragment is asked first; only when popForFragment returns true does
        // the exit prompt appear, and confirming finishes every activity that ActivityManager
        // lists.
        if (((LazyFragment)tabAdapter.getItem(viewpager.getCurrentItem())).popForFragment()){
            E7lineApplication
                    .WarningYesNo(Res.getString(R.string.exit_app),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    for (Activity acty : ActivityManager
                                            .getInstance().getActyList())
                                        acty.finish();
                                }
                            }, null);
        }
    }

    /**
     * The text goes into the custom title TextView while the action bar's own title is blanked;
     * the back icon is set only when isTaskInfo is true.
     */
    public void setActionbarState(boolean isTaskInfo,String text) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(isTaskInfo);
        getSupportActionBar().setHomeButtonEnabled(isTaskInfo);
        getSupportActionBar().setTitle("");
        if(isTaskInfo) toolbar.setNavigationIcon(R.drawable.a_btn_back);
        title.setText(text);
    }

    @Override
    public void clickTab(int page) {
        // The page argument is not read; the fragment now current in the pager updates the action
        // bar, and only once its main field is set.
        BaseFragment baseFragment = (BaseFragment) tabAdapter.getItem(viewpager.getCurrentItem());
        if(baseFragment.main != null) baseFragment.setActionbarType();
    }

    public void reLoadCurrent(){
        // GoodsFragment reloads through readCurrentFragment; any other tab is passed to its own
        // reLoad.
        if(tabAdapter.getItem(viewpager.getCurrentItem()) instanceof GoodsFragment){
            ((GoodsFragment)tabAdapter.getItem(viewpager.getCurrentItem())).readCurrentFragment();
        } else{
            ((BaseFragment)tabAdapter.getItem(viewpager.getCurrentItem())).reLoad(tabAdapter.getItem(viewpager.getCurrentItem()));
        }
    }

    public void reLoadAll(){
        // reLoad is called on the current tab's fragment once per tab, passing each fragment
        // except index 0, so the week tab is skipped; then the badge and the cart and goods data
        // are refreshed.
        BaseFragment baseFragment = (BaseFragment) tabAdapter.getItem(viewpager.getCurrentItem());
        for(int i=0;i<tabAdapter.getCount();i++){
            if(i != 0) baseFragment.reLoad(tabAdapter.getItem(i));
        }
        reSetBadge();
        reLoadShopping();
    }

    /**
     * Indices 2 and 1 are the shopping and goods fragments in onCreate's order.
     */
    private void reLoadShopping(){
        ((ShoppingFragment)tabAdapter.getItem(2)).fetchData();
        ((GoodsFragment)tabAdapter.getItem(1)).readFragment();
    }

    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posted to the badge view so the branch runs on the main thread after this callback
        // returns. Code 1 reloads all tabs, 2 or 4 selects the goods tab, 3 moves the indicator to
        // the cart tab, and any other code does nothing.
        badge_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(resultCode == 1){
                    reLoadAll();
                }else if(resultCode == 2 || resultCode == 4){
                    selectTab(1);
                }else if(resultCode == 3){
                    alphaIndicator.setCurrent(2);
                }
            }
        }, 1);
    }

     @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without a "type" extra are checked for a "resultCode" of "003" or "004", the
        // latter sent by MergePayActivity on leaving payment; either one reloads the cart and
        // goods data after a posted delay.
        if(intent.getStringExtra("type") == null){
            badge_view.postDelayed(new Runnable() {
                public void run() {
                    if ("003".equals(intent.getExtras().getString("resultCode")) || "004".equals(intent.getExtras().getString("resultCode"))){
                        reLoadShopping();
                    }
                }
            }, 1);
        }
    }

    public void setBadge(String s){
        // Null or empty text hides the badge; otherwise the text is shown and its size, padding
        // and red background are applied again on each call.
        if(!TextUtils.isEmpty(s)){
            badge_view.showTextBadge(s);
            badge_view.getBadgeViewHelper().setBadgeTextSizeSp(13);
            badge_view.getBadgeViewHelper().setBadgePaddingDp(5);
            badge_view.getBadgeViewHelper().setBadgeBgColorInt(ContextCompat.getColor(this, R.color.color_red));
            badge_view.setVisibility(View.VISIBLE);
        }else {
            badge_view.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the goods tab and hands it the keywords.
     */
    public void putSearch(String keywords){
        alphaIndicator.setCurrent(1);
        ((GoodsFragment)tabAdapter.getItem(1)).putSearch(keywords);
    }

    /**
     * Switches to the goods tab and selects the inner tab with this id.
     */
    public void selectTab(String Id){
        alphaIndicator.setCurrent(1);
        ((GoodsFragment)tabAdapter.getItem(1)).selectTab(Id);
    }

    public void selectTab(String category,String subCategoryID){
        alphaIndicator.setCurrent(1);
        ((GoodsFragment)tabAdapter.getItem(1)).selectTab(category, subCategoryID);
    }

    public void selectTab(int page){
        alphaIndicator.setCurrent(page);
    }

    /**
     * doInBackground loads the page named by R.string.version_page and returns the own text of its
     * first div with itemprop=softwareVersion, or null when the page fails to load or has no such
     * div.
     */
    public class VersionChecker extends AsyncTask<String, String, String> {
        String newVersion;

        @Override
        protected String doInBackground(String... params) {
            try {
                Element versionElement = Jsoup.connect(Res.getString(R.string.version_page))
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div[itemprop=softwareVersion]")
                        .first();
                if (versionElement != null) newVersion = versionElement.ownText();

            } catch (IOException e) {
                // newVersion then stays null, so onPostExecute shows nothing.
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            if (onlineVersion != null) {
                Log.d("softwareVersion",onlineVersion);
                // When checkForced rejects the online version, a dialog sends the user to the
                // store listing, trying the market scheme first and the web page when no app
                // handles it, then closes this activity.
                if (!E7lineApplication.checkForced(onlineVersion))
                    AlertWindow.Warning(getString(R.string.update),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=com.example.mobile")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.mobile")));
                                    }
                                    finish();
                                }
                            });
            }
        }
    }


}

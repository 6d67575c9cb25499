/*
 * Shows the account menu and switches it between a logged-out and a logged-in layout, depending on
 * whether the stored server key is empty. A tap on an entry either opens a screen directly or,
 * after a network check, hands a data object to the presenter. When the presenter reports back
 * through successView, that same object is bundled under "Data" and passed to the next screen.
 * Touch events only recolor entry labels and icons, and any scroll of the page resets them all. A
 * "401" reply wipes stored state and opens the login screen.
 */
package com.zalberex.e7linecloud.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Department;
import com.zalberex.e7linecloud.bean.ETicketOrderList;
import com.zalberex.e7linecloud.bean.OrderRecordList;
import com.zalberex.e7linecloud.bean.PointDetail;
import com.zalberex.e7linecloud.bean.TravelWebData;
import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.bean.impl.DepartmentImpl;
import com.zalberex.e7linecloud.bean.impl.ETicketOrderListImpl;
import com.zalberex.e7linecloud.bean.impl.FloorImpl;
import com.zalberex.e7linecloud.bean.impl.PointDetailImpl;
import com.zalberex.e7linecloud.bean.impl.TravelWebDataImpl;
import com.zalberex.e7linecloud.bean.impl.UserInfoImpl;
import com.zalberex.e7linecloud.presenter.UserAccountPresenter;
import com.zalberex.e7linecloud.presenter.impl.UserAccountPresenterImpl;
import com.zalberex.e7linecloud.tools.SharePre;
import com.zalberex.e7linecloud.view.activity.AboutActivity;
import com.zalberex.e7linecloud.view.activity.ContentImageActivity;
import com.zalberex.e7linecloud.view.activity.ElectronicTicketHolderPage;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.activity.MainActivity;
import com.zalberex.e7linecloud.view.activity.OrderRecordActivity;
import com.zalberex.e7linecloud.view.activity.PointDetailActivity;
import com.zalberex.e7linecloud.view.activity.SpecialStoreActivity;
import com.zalberex.e7linecloud.view.activity.TravelGuildPage;
import com.zalberex.e7linecloud.view.activity.UserInfoActivity;
import com.zalberex.e7linecloud.view.common.LazyFragment;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.tools.view.Views;
import com.zalberex.wrapper.util.Preferences;

import java.util.ArrayList;

/**
 * Acts as the presenter's view, as the touch listener for the menu rows and as a scroll observer
 * for the page, so one instance is registered in all three roles.
 */
public class UserAccountFragment extends LazyFragment implements View, android.view.View.OnTouchListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Row containers, labels and icons for each menu entry; they are used right after inflation in
     * onCreateView, so they must be bound by that inflate call.
     */
    LinearLayout userInfo;
    TextView txtUser;
    ImageView imgUser;
    LinearLayout orderRecord;
    TextView txtOrder;
    ImageView imgOrder;
    LinearLayout pointCenter;
    TextView txtPoint;
    ImageView imgPoint;
    LinearLayout specialStore;
    TextView txtSpecialStore;
    ImageView imgSpecialStore;
    LinearLayout eTicketWallet;
    TextView txtETicketWallet;
    ImageView imgETicketWallet;
    LinearLayout travelServices;
    TextView txtTravelServices;
    ImageView imgTravelServices;
    LinearLayout logout;
    TextView txtLogout;
    ImageView imgLogout;
    LinearLayout about;
    TextView txtAbout;
    ImageView imgAbout;
    ImageView imgFb;
    ImageView imgIg;
    ImageView imgLine;
    LinearLayout logoutLayout;
    TextView userName;
    LinearLayout userFrame;
    FrameLayout testLayout;
    Button login;
    ScrollView userAccountScroll;

    /**
     * Created in onCreateView, so any click that reaches the presenter must come after the view
     * exists.
     */
    private UserAccountPresenter userAccountPresenter;
    /**
     * Replaced with a new instance on each tap of its entry before the request; successView
     * bundles whichever instance was passed last.
     */
    private TravelWebData travelWebData;
    private PointDetail pointDetail;
    /**
     * Unlike the per-tap objects, this instance and the order list below are built once and handed
     * to the presenter again on every tap.
     */
    private UserInfo userInfoVo = new UserInfoImpl();
    private ArrayList<OrderRecordList> orderRecordVo = new ArrayList<>();
    /**
     * Its total page count decides in successView whether the wallet screen opens or a hint is
     * shown.
     */
    private ETicketOrderList eTicketOrderList;

    /**
     * Only delegates to the superclass; view binding and listener setup happen in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Picks the layout from the stored server key alone, so it must run again after login or
     * logout for the menu to match the session.
     */
    @Override
    public void fetchData() {
        // No server key means not logged in: grey out and disable the member entries
        if (Preferences.getInfo("serverKey").equals("")) {
            // Logged out: the login button shows and the name frame and logout row are hidden.
            // About stays enabled because it needs no account.
            login.setVisibility(android.view.View.VISIBLE);
            userFrame.setVisibility(android.view.View.GONE);
            logoutLayout.setVisibility(android.view.View.GONE);
            userInfo.setBackgroundResource(R.color.color_grayF4);
            orderRecord.setBackgroundResource(R.color.color_grayF4);
            pointCenter.setBackgroundResource(R.color.color_grayF4);
            specialStore.setBackgroundResource(R.color.color_grayF4);
            travelServices.setBackgroundResource(R.color.color_grayF4);
            eTicketWallet.setBackgroundResource(R.color.color_grayF4);

            // On Android a disabled view gets neither its touch listener nor a click, so these
            // rows neither highlight in onTouch nor reach onClick.
            userInfo.setEnabled(false);
            orderRecord.setEnabled(false);
            pointCenter.setEnabled(false);
            specialStore.setEnabled(false);
            travelServices.setEnabled(false);
            eTicketWallet.setEnabled(false);
        } else {
            // Logged in: shows the stored real name and restores the white background and enabled
            // state undone by the other branch.
            userName.setText(Preferences.getInfo("realName"));
            userFrame.setVisibility(android.view.View.VISIBLE);
            login.setVisibility(android.view.View.GONE);
            logoutLayout.setVisibility(android.view.View.VISIBLE);
            userInfo.setBackgroundResource(R.color.color_white);
            orderRecord.setBackgroundResource(R.color.color_white);
            pointCenter.setBackgroundResource(R.color.color_white);
            specialStore.setBackgroundResource(R.color.color_white);
            travelServices.setBackgroundResource(R.color.color_white);
            eTicketWallet.setBackgroundResource(R.color.color_white);

            userInfo.setEnabled(true);
            orderRecord.setEnabled(true);
            pointCenter.setEnabled(true);
            specialStore.setEnabled(true);
            travelServices.setEnabled(true);
            eTicketWallet.setEnabled(true);
        }
    }

    /**
     * Inflates the layout, attaches the touch listener to the eight tappable rows, then builds the
     * presenter and hooks the scroll observer.
     */
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = Views.inflate(getActivity(), R.layout.fragment_user_account, this);

        userInfo.setOnTouchListener(this);
        pointCenter.setOnTouchListener(this);
        orderRecord.setOnTouchListener(this);
        specialStore.setOnTouchListener(this);
        travelServices.setOnTouchListener(this);
        eTicketWallet.setOnTouchListener(this);
        about.setOnTouchListener(this);
        logout.setOnTouchListener(this);

        userAccountPresenter = new UserAccountPresenterImpl(this);
        // The listener is added to the scroll view's tree observer and is removed in
        // onDestroyView, so it does not outlive the view.
        userAccountScroll.getViewTreeObserver().addOnScrollChangedListener(this);
        return view;
    }

    /**
     * Click entry point for all twelve listed ids. Entries that need server data stop here when
     * the network check fails, and the reply arrives later in successView.
     */
    @OnClick({R.id.userInfo, R.id.logout, R.id.travelServices, R.id.specialStore, R.id.about,
            R.id.pointCenter, R.id.eTicketWallet, R.id.imgLine, R.id.imgIg, R.id.imgFb, R.id.login, R.id.orderRecord})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.userInfo:
                // The shared userInfoVo is passed, and successView later bundles that same
                // instance for the user info screen.
                if (E7lineApplication.checkNetwork())
                    userAccountPresenter.doUser(userInfoVo);
                break;
            case R.id.orderRecord:
                if (E7lineApplication.checkNetwork())
                    userAccountPresenter.doOrderList(orderRecordVo);

                break;
            case R.id.pointCenter:
                // A new PointDetail is made before the network check, so the field changes even
                // when no request is sent.
                pointDetail = new PointDetailImpl();
                if (E7lineApplication.checkNetwork())
                    userAccountPresenter.doPointDetail(pointDetail);
                break;
            case R.id.login:
                // Login, special store and about open their screens at once without a network
                // check or presenter call.
                AppApplication.IntentActy(LoginActivity.class, false, null);
                break;
            case R.id.specialStore:
                AppApplication.IntentActy(SpecialStoreActivity.class, false, null);
                break;
            case R.id.travelServices:
                // Same pattern as point detail: a fresh object per tap, which successView later
                // puts in the travel bundle.
                travelWebData = new TravelWebDataImpl();
                if (E7lineApplication.checkNetwork())
                    userAccountPresenter.doTravelWeb(travelWebData);
                break;
            case R.id.eTicketWallet:
                // The fresh order list is read back in successView for its total page count.
                eTicketOrderList = new ETicketOrderListImpl();
                if (E7lineApplication.checkNetwork())
                    userAccountPresenter.doETicketOrderList(eTicketOrderList);
                break;
            case R.id.about:
                AppApplication.IntentActy(AboutActivity.class, false, null);
                break;
            case R.id.logout:
                // Asks for confirmation first; only the positive button checks the network and
                // asks the presenter to log out. The null argument is the second handler.
                E7lineApplication.WarningYesNo(getString(R.string.is_logout),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (E7lineApplication.checkNetwork())
                                    userAccountPresenter.doLogout();
                            }
                        }, null);
                break;
            case R.id.imgLine:
                // No network is needed here: the content image screen gets a title and a drawable
                // resource id in its bundle.
                Bundle b = new Bundle();
                b.putString("Title", "Line");
                b.putInt("Data", R.drawable.a_img_lineadd);
                AppApplication.IntentActy(ContentImageActivity.class, false, b);
                break;
            case R.id.imgIg:
                // Tries the Instagram app first by pinning the intent to its package. If no
                // activity matches, the same page opens through any viewer.
                Uri uri = Uri.parse("https://www.instagram.com/example.page/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                intent.setPackage("com.instagram.android");

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example.page/")));
                }
                break;
            case R.id.imgFb:
                // getPackageInfo throws when the Facebook app is missing, which sends control to
                // the catch branch and opens the web page instead of the app link.
                try {
                    // Open the Facebook app if installed, otherwise the web page
                    getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage/")));
                }
                break;
        }
    }

    /**
     * Called by the presenter when a request finishes. The string "401" overrides the api switch
     * and always clears stored data and opens login.
     */
    @Override
    public void successView(Api api, String str) {
        if ("401".equals(str)) {
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class, false, null);
        } else {
            // Every case except Logout bundles the object the matching onClick branch passed to
            // the presenter, under the key "Data", and opens the related screen.
            switch (api) {
                // Sends the shared userInfoVo, the same instance passed in doUser.
                case User:
                    //Account Fragment之User
                    Bundle mBundle1 = new Bundle();
                    mBundle1.putSerializable("Data", userInfoVo);
                    AppApplication.IntentActy(UserInfoActivity.class, false, mBundle1);
                    break;
                // Sends the shared orderRecordVo list as a Serializable, the same list passed in
                // doOrderList.
                case OrderList:
                    //Account Fragment之Order
                    Bundle mBundleO = new Bundle();
                    mBundleO.putSerializable("Data", orderRecordVo);
                    AppApplication.IntentActy(OrderRecordActivity.class, false, mBundleO);
                    break;
                // Sends the PointDetail created by the latest point center tap.
                case PointDetail:
                    //Account Fragment之Point
                    Bundle mBundleP = new Bundle();
                    mBundleP.putSerializable("Data", pointDetail);
                    AppApplication.IntentActy(PointDetailActivity.class, false, mBundleP);
                    break;
                // Sends the TravelWebData created by the latest travel services tap.
                case Travel:
                    //Account Fragment之TravelWeb
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("Data", travelWebData);
                    AppApplication.IntentActy(TravelGuildPage.class, false, bundle);
                    break;
                // A total page count of exactly "0" only shows a hint and opens nothing. Any other
                // value, such as "1" or "3", opens the wallet screen with the list.
                case ETicketOrderList:
                    //Account Fragment之ETicketOrderList
                    if (eTicketOrderList.getTotalPage().equals("0")) {
                        E7lineApplication.Warning(getString(R.string.ericket_list_hint), null);
                    } else {
                        Bundle bundles = new Bundle();
                        bundles.putSerializable("Data", eTicketOrderList);
                        AppApplication.IntentActy(ElectronicTicketHolderPage.class, false, bundles);
                    }
                    break;
                // Saves the token, lets cleanAll wipe stored state, then writes the token back, so
                // cleanAll never drops it. MainActivity then reloads its pages, which cast
                // requires as the host.
                case Logout:
                    //Account Fragment之Logout
                    // Keep the device token across the logout wipe
                    String token = SharePre.getString("userToken");
                    E7lineApplication.cleanAll();
                    SharePre.setInfos("userToken", token);
                    ((MainActivity) getActivity()).reLoadAll();
                    break;
            }
        }
    }

    /**
     * Reports the fragment manager's back stack size so callers through the view interface can
     * read how deep navigation is.
     */
    @Override
    public int getFgCount() {
        return getFragmentManager().getBackStackEntryCount();
    }


    /**
     * Fills userInfoVo in place with fixed values and returns that same object. Three departments
     * are built, each with four floors.
     */
    private UserInfo fakeUserData() {
        userInfoVo.setOrganizationName("範例科技股份有限公司");
        userInfoVo.setMemberNo("TA123456");
        userInfoVo.setRealName("App測試帳號");
        userInfoVo.setUserSex("1");
        userInfoVo.setUserEMail("test@mail.example");
        userInfoVo.setContactPhone("12345678");
        userInfoVo.setNetworkPhone("811122");
        userInfoVo.setMobile("09123456789");
        userInfoVo.setIfReceiveEPaper("1");

        // With i from 0 to 2 and j from 0 to 3, the floor for i=1, j=2 gets the id "Floor12" and
        // the label "1/2". So the selection "Dep1"/"Floor12" set below points into the second
        // department's list.
        ArrayList<Department> departmentlist = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Department department= new DepartmentImpl();
            department.setDepartmentID("Dep"+i);
            department.setDepartmentAddress("範例總部"+i);

            // The raw list type lets FloorImpl entries go into whatever list type setFloorList
            // takes.
            ArrayList floorList = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                floorList.add(new FloorImpl("Floor"+i+j,i+"/"+j));
            }
            department.setFloorList(floorList);
            departmentlist.add(department);
        }

        userInfoVo.setDepartmentID("Dep1");
        userInfoVo.setFloorID("Floor12");
        userInfoVo.setDepartmentList(departmentlist);
        return userInfoVo;
    }

    /**
     * Only handles the press highlight. On down it clears all rows, then colors the touched one;
     * on up it restores that row. Returning false lets the event reach click handling, so onClick
     * still runs.
     */
    @Override
    public boolean onTouch(android.view.View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.userInfo:
                // Clearing every row first ensures only one row is highlighted if an earlier press
                // never got its up event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetIconStatus();
                    txtUser.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_action));
                    imgUser.setImageResource(R.drawable.a_btn_a1_c);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    txtUser.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
                    imgUser.setImageResource(R.drawable.a_btn_a1);
                }
                break;
            // Order record uses the same down and up pattern with the a2 icon pair.
            case R.id.orderRecord:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetIconStatus();
                    txtOrder.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_action));
                    imgOrder.setImageResource(R.drawable.a_btn_a2_c);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    txtOrder.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
                    imgOrder.setImageResource(R.drawable.a_btn_a2);
                }
                break;
            // Point center uses the a3 icon pair.
            case R.id.pointCenter:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetIconStatus();
                    txtPoint.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_action));
                    imgPoint.setImageResource(R.drawable.a_btn_a3_c);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    txtPoint.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
                    imgPoint.setImageResource(R.drawable.a_btn_a3);
                }
                break;
            // Special store uses the a6 icon pair.
            case R.id.specialStore:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetIconStatus();
                    txtSpecialStore.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_action));
                    imgSpecialStore.setImageResource(R.drawable.a_btn_a6_c);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    txtSpecialStore.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
                    imgSpecialStore.setImageResource(R.drawable.a_btn_a6);
                }
                break;
            // Travel services uses the trip icon pair, named differently from the a-series icons.
            case R.id.travelServices:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetIconStatus();
                    txtTravelServices.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_action));
                    imgTravelServices.setImageResource(R.drawable.icon_perlist_list_trip_selected);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    txtTravelServices.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
                    imgTravelServices.setImageResource(R.drawable.icon_perlist_list_trip);
                }
                break;
            // The wallet row uses the wallet icon pair.
            case R.id.eTicketWallet:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetIconStatus();
                    txtETicketWallet.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_action));
                    imgETicketWallet.setImageResource(R.drawable.icon_wallet_selected);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    txtETicketWallet.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
                    imgETicketWallet.setImageResource(R.drawable.icon_wallet);
                }
                break;
            // About uses the a4 pair. It stays touchable while logged out, since fetchData never
            // disables it.
            case R.id.about:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetIconStatus();
                    txtAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_action));
                    imgAbout.setImageResource(R.drawable.a_btn_a4_c);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    txtAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
                    imgAbout.setImageResource(R.drawable.a_btn_a4);
                }
                break;
            // Logout uses the a5 pair. Its row is hidden while logged out, so it is only pressed
            // in a session.
            case R.id.logout:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetIconStatus();
                    txtLogout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_action));
                    imgLogout.setImageResource(R.drawable.a_btn_a5_c);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    txtLogout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
                    imgLogout.setImageResource(R.drawable.a_btn_a5);
                }
                break;
        }
        // Always false, so the touch is never consumed here for any row.
        return false;
    }

    /**
     * Clears any highlight when the page scrolls, since a press that becomes a scroll gets no up
     * event and would stay colored.
     */
    @Override
    public void onScrollChanged() {
        resetIconStatus();
    }

    /**
     * Removes the scroll observer before the view is torn down. The null check covers a view that
     * was never bound.
     */
    @Override
    public void onDestroyView() {
        if (userAccountScroll != null) {
            userAccountScroll.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Puts all eight rows back to the gray label and plain icon, the same state onTouch sets on
     * up. onTouch uses it before a highlight and onScrollChanged uses it on scroll.
     */
    public void resetIconStatus() {
        txtUser.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
        imgUser.setImageResource(R.drawable.a_btn_a1);
        txtOrder.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
        imgOrder.setImageResource(R.drawable.a_btn_a2);
        txtPoint.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
        imgPoint.setImageResource(R.drawable.a_btn_a3);
        txtSpecialStore.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
        imgSpecialStore.setImageResource(R.drawable.a_btn_a6);
        txtTravelServices.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
        imgTravelServices.setImageResource(R.drawable.icon_perlist_list_trip);
        txtETicketWallet.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
        imgETicketWallet.setImageResource(R.drawable.icon_wallet);
        txtAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
        imgAbout.setImageResource(R.drawable.a_btn_a4);
        txtLogout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray67));
        imgLogout.setImageResource(R.drawable.a_btn_a5);
    }
}

/*
 * Collects the receipt, delivery and invoice details for a shopping-cart checkout step and posts
 * them to the ShoppingCartStep3 API. onCreate reads the cart and a SendInfo from the launching
 * Intent, builds a ShoppingCartStep3BodyImp from them, and init fills the form and shows or hides
 * its sections by delivery type. Spinner selections, the supermarket store dialog and the
 * department filter dialog write into that shared body, and into floorData and
 * afterFilterDepartmentData, as the user works. The next button runs check, copies the text fields
 * into the body and calls the presenter. successView then forwards the response and body to
 * PayTypeActivity, or sends the user to login on a 401.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.Department;
import com.zalberex.e7linecloud.bean.Floor;
import com.zalberex.e7linecloud.bean.InvoiceType;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.SendInfo;
import com.zalberex.e7linecloud.bean.impl.ShoppingCartStep3ResponseImp;
import com.zalberex.e7linecloud.model.impl.ShoppingCartStep3BodyImp;
import com.zalberex.e7linecloud.model.impl.StoreType;
import com.zalberex.e7linecloud.normal.View2;
import com.zalberex.e7linecloud.presenter.PaymethodPresenter;
import com.zalberex.e7linecloud.presenter.impl.PaymethodPresenterImpl;
import com.zalberex.e7linecloud.tools.DebugLog;
import com.zalberex.e7linecloud.tools.DeliveryCode;
import com.zalberex.e7linecloud.tools.SupperMarketType;
import com.zalberex.e7linecloud.tools.WhichCar;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.e7linecloud.view.fragment.ChooseSupperMarketDialog;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.annotation.application.OnItemSelected;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.binding.ViewObject;
import com.zalberex.wrapper.widget.spinner.MSpinner;
import com.zalberex.wrapper.widget.spinner.SpinnerVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Implements View2 so the presenter's results arrive in successView, and OnTouchListener so
 * touching the spinners or the department field hides the keyboard first.
 */
public class ReceiptActivity extends BaseActivity implements View2,View.OnTouchListener{
    private EditText userMobile;
    private EditText invoiceOfficeNo;
    private EditText deliverMemo;
    private EditText receiver;
    private EditText receiverPhone;


    private Button next;
    private TextView realName,userEmail;
    private EditText userContactTEL;
    private EditText extensionNumber;
    private EditText inputSogoAccount,inputSogoPhone;
    private MSpinner invoiceType , floor , chooseSupperMarket;
    private TextView SupperMarketStoreName,SupperMarketCode,SupperMarketAddress;
    private LinearLayout ban;
    /**
     * Row lists for the spinners. Position 0 of supperMarketData is a prompt row with a null key.
     * floorData stays null unless init finds departments, and check relies on that null to skip
     * the company-address step.
     */
    private ArrayList<SpinnerVo> supperMarketData,invoiceTypeData,floorData;
    private TextView department;
    private Toolbar toolbar;
    private TextView title_toolbar;
    private LinearLayout floorLayout,company,home,supperMarketLayout,sogoLayout;
    private DataBinding dataBinding;
    /** Carrier of data */
    private SendInfo sendInfo;
    private PaymethodPresenter presenter;

    /**
     * Working list behind the department dialog's adapter. It holds either the full department
     * list or the current filter result, so a position in it means different things over time.
     * settingFloor reads it by position, so it must hold the full list whenever that method is
     * called.
     */
    private ArrayList<Department> afterFilterDepartmentData = null;
    private EditText networkPhone;
private EditText userAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt1);
        dataBinding = new DataBinding().setViewModel(this,SendInfo.class);
        presenter = new PaymethodPresenterImpl(this);
        // The Intent must carry products, sendInfo, currentCartArea and currentCartType. A missing
        // sendInfo makes the body construction below throw, and a missing cart type makes the
        // switch in init throw.
        products = (ArrayList<Product>)getIntent().getSerializableExtra("products");
        sendInfo = (SendInfo)getIntent().getSerializableExtra("sendInfo");
        currentCartArea = (WhichCar)getIntent().getSerializableExtra("currentCartArea");
        currentCartType = (DeliveryCode)getIntent().getSerializableExtra("currentCartType");

        // The body is built before init because init and the listeners write into it. Six argument
        // slots start as empty strings, and sendInfo's mobile number is passed in two positions.
        shoppingCartStep3Body = new ShoppingCartStep3BodyImp(currentCartArea, currentCartType, products
                ,  sendInfo.getNetworkPhone(), sendInfo.getUserMobile(), sendInfo.getRecipientName(), sendInfo.getRecipientTEL(),  sendInfo.getInvoiceType(),sendInfo.getInvoiceOfficeNo(),sendInfo.getRemark(),sendInfo.getUserFloorID(),sendInfo.getUserAddress(),
                "","","","","","",
                sendInfo.getRealName(),sendInfo.getUserMobile(),sendInfo.getUserContactTEL(),sendInfo.getUserEmail());


        // Must follow the body construction, since init sets the default address, floor and
        // invoice type on it.
        init();
        //自動給值
        ViewObject.voBinding(sendInfo,dataBinding.getModel());
    }

    /**
     * Fills the form from sendInfo and sets defaults in the body. Visibility is set in three
     * passes that can overwrite one another: delivery type first, then the first address-type
     * entry, then the departments block.
     */
    private void init(){
        //標題
        title_toolbar.setText(getString(R.string.receipt));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        //(資訊)
        department.setTag(0);
        // The department field starts out showing the user's address with tag 0. check later reads
        // that tag as an index into the department list.
        department.setText(sendInfo.getUserAddress());
        realName.setText(sendInfo.getRealName());
        userMobile.setText(sendInfo.getUserMobile());
        extensionNumber.setText(sendInfo.getNetworkPhone());
        userContactTEL.setText(sendInfo.getUserContactTEL());
        userEmail.setText(sendInfo.getUserEmail());
        deliverMemo.setText(sendInfo.getRemark());


        //需要 SOGO 資訊時顯示欄位
        if (sendInfo.getSogoInfoRequired()) {
            sogoLayout.setVisibility(View.VISIBLE);
        } else {
            sogoLayout.setVisibility(View.GONE);
        }
            
        // Address type "0" means company delivery and "1" home delivery; check and onClick branch
        // on these strings. The supermarket and e-voucher cases leave the address type as sendInfo
        // had it.
        switch (currentCartType) {
            case 企業配送:
                floorLayout.setVisibility(View.VISIBLE);
                supperMarketLayout.setVisibility(View.GONE);
                home.setVisibility(View.GONE);
                company.setVisibility(View.VISIBLE);
                sendInfo.setAddressType("0");
                break;
            case 宅配配送:
                floorLayout.setVisibility(View.GONE);
                supperMarketLayout.setVisibility(View.GONE);
                home.setVisibility(View.VISIBLE);
                company.setVisibility(View.GONE);
                sendInfo.setAddressType("1");
                userAddress.setText(sendInfo.getUserAddress());
                break;
            case 超商配送:
                supperMarketLayout.setVisibility(View.VISIBLE);
                floorLayout.setVisibility(View.GONE);
                home.setVisibility(View.GONE);
                break;
            case 電子劵:
                supperMarketLayout.setVisibility(View.GONE);
                floorLayout.setVisibility(View.GONE);
                home.setVisibility(View.GONE);
                break;
        }

        //配送方式

        if (sendInfo.getAddressTypeList().size()>0){

            // Only the first address-type entry is consulted: "0" shows the company and floor
            // fields, anything else shows home. This can override the cart-type layout above, but
            // it does not change sendInfo's address type.
            if ("0".equals(sendInfo.getAddressTypeList().get(0).getAddressType())){
                home.setVisibility(View.GONE);
                company.setVisibility(View.VISIBLE);
                userAddress.setError(null);
                floorLayout.setVisibility(View.VISIBLE);
            }else {
                home.setVisibility(View.VISIBLE);
                company.setVisibility(View.GONE);
                floorLayout.setVisibility(View.GONE);
            }
        }

        //部門
        if (sendInfo.getDepartmentList().size()>0) {

            // Tapping the department field opens the filter dialog over the full department list.
            department.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilteredDepartmentDialog(v.getContext(), sendInfo.getDepartmentList(),"");
                }
            });

            // Creating floorData here is what later enables the company-address step in check.
            floorData = new ArrayList<>();

            // Loaded with the full list so that settingFloor(0) below reads the first department.
            if (afterFilterDepartmentData == null) {
                afterFilterDepartmentData = new ArrayList<>(sendInfo.getDepartmentList());
            } else {
                afterFilterDepartmentData.clear();
                afterFilterDepartmentData.addAll(sendInfo.getDepartmentList());
            }

            Department department = sendInfo.getDepartmentList().get(0);
            String departmentName = department.getDepartmentAddress();

            Floor thisfloor = null;
            if (department.getFloorList() != null && department.getFloorList().size() > 0) {
                thisfloor = department.getFloorList().get(0);
            }
            // The default address is the department address followed directly by the first floor's
            // name. For example, "Building A" and "3F" give "Building A3F", with no separator.
            // With no floors, it is just the department address.
            String userAddress = departmentName + (thisfloor != null ? thisfloor.getFloorName() : "");

            this.department.setText(departmentName);
            settingFloor(0);
            this.floor.setSelection(0);
            DebugLog.d("ReceiptActivity_企業配送",userAddress);
            shoppingCartStep3Body.setUserAddress(userAddress);
            if (thisfloor != null) {
                shoppingCartStep3Body.setFloorID(thisfloor.getFloorID());
            }
        }


        //超商
        supperMarketData = new ArrayList<>();
        // Row 0 is a prompt with a null key. The spinner only receives data when sendInfo lists at
        // least one store.
        supperMarketData.add(new SpinnerVo(null,getString(R.string.請選擇超商)));
        if (sendInfo.getStoreList() != null && sendInfo.getStoreList().size() > 0) {
            for(StoreType storeType:sendInfo.getStoreList()){
                supperMarketData.add(new SpinnerVo(storeType.getStoreType().getRawValue(), storeType.getText()));
            }
            chooseSupperMarket.setData(supperMarketData);
        }

        //發票
        invoiceTypeData = new ArrayList<>();
        for (InvoiceType invoiceTypeItem : sendInfo.getInvoiceTypeList()) {
            invoiceTypeData.add(new SpinnerVo(invoiceTypeItem.getInvoiceTypeID(), invoiceTypeItem.getInvoiceTypeTitle()));
        }
        // Reversed so that the server's last invoice type is shown first and becomes the default.
        // For types [A, B, C], the spinner shows C, B, A and C's ID is set on the body.
        Collections.reverse(invoiceTypeData);
        invoiceType.setData(invoiceTypeData);

        if (invoiceTypeData.size()>0){
            shoppingCartStep3Body.setInvoiceType(invoiceTypeData.get(0).getKey());
        }

        // All three views hide the keyboard on touch through onTouch.
        chooseSupperMarket.setOnTouchListener(this);
        department.setOnTouchListener(this);
        invoiceType.setOnTouchListener(this);





    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backhome,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen. back_home returns to an existing MainActivity with type
        // shoppingCart and clears the activities above it; SINGLE_TOP makes that instance receive
        // the Intent instead of being recreated.
        if (item.getItemId() == android.R.id.home){
            finish();
        }else if (item.getItemId() == R.id.back_home){
            Bundle bundle = new Bundle();
            bundle.putString("type","shoppingCart");
            Intent intent = new Intent(this,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.next)
    public void onClick(View view) {
        // Taps that Utils reports as too quick are ignored, so one press sends one request.
        if (Utils.isFastDoubleClick()) { return; }
        switch (view.getId()){

            case R.id.next:

                // check may rewrite the body's address and floor for company delivery, so the
                // field copies below run only after it passes.
                if (check()){
                    shoppingCartStep3Body.setRemark(deliverMemo.getText().toString());
                    shoppingCartStep3Body.setMobile(userMobile.getText().toString());
                    shoppingCartStep3Body.setNetworkPhone(extensionNumber.getText().toString());
                    shoppingCartStep3Body.setRecipientName(receiver.getText().toString());
                    shoppingCartStep3Body.setRecipientTEL(receiverPhone.getText().toString());
                    shoppingCartStep3Body.setInvoiceOfficeNo(invoiceOfficeNo.getText().toString());
                    shoppingCartStep3Body.setUserContactTEL(userContactTEL.getText().toString());

                    //電子券 SOGOMid
                    shoppingCartStep3Body.setSogoIdentify(inputSogoAccount.getText().toString());
                    shoppingCartStep3Body.setSogoMobile(inputSogoPhone.getText().toString());

                    //家裡地址問題
                    if ("1".equals(sendInfo.getAddressType())){
                        String builedAddress = userAddress.getText().toString();
                        shoppingCartStep3Body.setUserAddress(builedAddress);
                    }

                    //call api
                    if (E7lineApplication.checkNetwork()){
                        presenter.callApiShoppingCartStep3(shoppingCartStep3Body);
                    }
                }

                break;
        }
    }

    /**
     * Validates the form in order and stops at the first failing rule, except the contact-phone
     * rule, which records the failure and lets later rules run. It also has side effects: for
     * company delivery it writes the composed address and floor into sendInfo and the body.
     */
    private boolean check() {
        boolean pass = true;

        if (userContactTEL.getText().toString().length()==0){
            E7lineApplication.Warning(getString(R.string.enter_phone),null);
            pass = false;
        }

        //手機
        String regex = "^[0][9]\\d{8}$";
        // The mobile number must be exactly 10 digits starting with 09. For example, 0912345678
        // passes, while 0812345678 and 091234567 fail. The length test shows the same warning
        // before the pattern runs.
        String mobileText = userMobile.getText().toString();
        if (userMobile.getText().toString().length()!=10){
            E7lineApplication.Warning(getString(R.string.input_mobile_hint),null);
            return false;
        }else {
            Pattern pattern = Pattern.compile(regex);
            Matcher match = pattern.matcher(mobileText.toString());
            boolean isMatch = match.matches();
            if (!isMatch) {
                E7lineApplication.Warning(getString(R.string.input_mobile_hint),null);
                return false;
            }

        }

        //收貨人資訊可全部留空,有填寫則需完整
        if (!(receiver.getText().toString().equals("") && receiverPhone.getText().toString().equals(""))
                && !AppApplication.CheckEditValue(receiver, receiverPhone)) {
            return false;
        }

        //宅配地址必填
        if ("1".equals(sendInfo.getAddressType()) && !AppApplication.CheckEditValue(userAddress)){
            return false;
        }

        //發票點選則需填寫號碼
        if ("0".equals(shoppingCartStep3Body.getInvoiceType())){
            // Invoice type ID "0" requires an office number of at least 8 characters. Only the
            // length is tested, so 12345678 passes and 1234567 fails. Both failures set the same
            // error on the field.
            if (invoiceOfficeNo.getText().toString().length()==0){
                invoiceOfficeNo.setError(getString(R.string.ban_check));
                return false;
            }else if (invoiceOfficeNo.getText().length()<8){
                invoiceOfficeNo.setError(getString(R.string.ban_check));
                return false;
            }
        }


        //企業地址必填
        if ("0".equals(sendInfo.getAddressType()) && floorData != null){
                // The department tag indexes the full department list: 0 from init, or the
                // position set by the dialog's OK. A floor position of -1 (nothing selected) gives
                // the department address alone and an empty floor ID.
                String department_name = sendInfo.getDepartmentList().get((Integer) department.getTag()).getDepartmentAddress();
                int floorPos = floor.getSelectedItemPosition();
                SpinnerVo selectedSpinnerVo = floorPos >= 0 ? floorData.get(floorPos) : null;
                String userAddress = department_name + (selectedSpinnerVo != null ? selectedSpinnerVo.getValue() : "");
                sendInfo.setUserAddress(userAddress);
                shoppingCartStep3Body.setUserAddress(userAddress);
                shoppingCartStep3Body.setFloorID(selectedSpinnerVo != null ? selectedSpinnerVo.getKey() : "");
        }

        //電子券 SOGOMid
        if (currentCartType == DeliveryCode.電子劵
                && sendInfo.getSogoInfoRequired()
        ) {

            // The SOGO ID must be 5 characters and the SOGO phone 10. Only lengths are tested, and
            // only for e-voucher carts whose sendInfo requires SOGO info.
            String SogoIdentify = inputSogoAccount.getText().toString();
            String SogoMobile  = inputSogoPhone.getText().toString();

            if (SogoIdentify.length() != 5 ) {
                inputSogoAccount.setError(getString(R.string.請輸入SOGOID));
                E7lineApplication.Warning(getString(R.string.請輸入SOGOID),null);
                return false;
            }

            if (SogoMobile.length() != 10 ) {
                inputSogoPhone.setError(getString(R.string.請輸入SOGO手機));
                E7lineApplication.Warning(getString(R.string.請輸入SOGO手機),null);
                return false;
            }

        }



        // pass is false here only when the contact phone was empty.
        return pass;
    }


    @Override
    public void successView(Api api, Object response) {
        // A response equal to the string "401" means no permission. Local data is cleared and the
        // login screen opened.
        if ("401".equals(response)){ //無權限
            E7lineApplication.cleanAll();
            AppApplication.IntentActy(LoginActivity.class,false,null);
        }
        else if(Api.ShoppingCartStep3.equals(api)){
            Bundle bundle = new Bundle();
            // The whole body goes along as sendInfoFinal, so the payment screen receives every
            // entered detail together with the server's response.
            bundle.putSerializable("paymethod",(ShoppingCartStep3ResponseImp)response);
            bundle.putSerializable("sendInfoFinal",shoppingCartStep3Body);
            AppApplication.IntentActy(PayTypeActivity.class,false,bundle);
        }
    }

    /**
     * Request body shared by init, the listeners, check and onClick. Each writes its own fields
     * into it before submit.
     */
    private ShoppingCartStep3BodyImp shoppingCartStep3Body = null;
    @OnItemSelected({
            R.id.chooseSupperMarket,R.id.floor,R.id.invoiceType
    })
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.chooseSupperMarket:

                // Reads the spinner's own position rather than i. Row 0, or a key with no
                // SupperMarketType, falls to the else branch, which clears the store fields in the
                // body and on screen.
                SpinnerVo selectedSupplyMarket = supperMarketData.get(chooseSupperMarket.getSelectedItemPosition());
                SupperMarketType supperMarketType = SupperMarketType.instance(selectedSupplyMarket.getKey());
                if (supperMarketType != null) {
                    ChooseSupperMarketDialog storeDialog = new ChooseSupperMarketDialog();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SupperMarketType", supperMarketType);
                    storeDialog.setArguments(bundle);
                    storeDialog.setDelegate(new ChooseSupperMarketDialog.ChooseSupperMarketStoreDelegate() {
                        @Override
                        public void onPressCancel() {
                            storeDialog.dismiss();
                        }

                        @Override
                        public void outputStore(SupperMarketType type, JSONObject storeRetInfo) {
                            storeDialog.dismiss();

                            // The store dialog's JSON carries cvsname, cvsnum and cvsaddr;
                            // optString yields an empty string for a missing key.
                            final String storeName = storeRetInfo.optString("cvsname");
                            final String storeID = storeRetInfo.optString("cvsnum");
                            final String fullAddressString = storeRetInfo.optString("cvsaddr");

                            shoppingCartStep3Body.setStoreType(type.getRawValue());
                            shoppingCartStep3Body.setStoreName(storeName);
                            shoppingCartStep3Body.setStoreID(storeID);
                            shoppingCartStep3Body.setStoreAddress(fullAddressString);

                            // Posting to the UI thread lets this callback update the labels
                            // whatever thread it runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SupperMarketCode.setText(storeID);
                                    SupperMarketStoreName.setText(storeName);
                                    SupperMarketAddress.setText(fullAddressString);
                                }
                            });

                        }
                    });
                    storeDialog.show(getSupportFragmentManager(), "ShoppingCartDialog");

                } else {
                    SupperMarketCode.setText("");
                    SupperMarketStoreName.setText("");
                    SupperMarketAddress.setText("");
                    shoppingCartStep3Body.setStoreType("");
                    shoppingCartStep3Body.setStoreName("");
                    shoppingCartStep3Body.setStoreID("");
                    shoppingCartStep3Body.setStoreAddress("");
                }

                break;
            case R.id.floor:
                // floorData and the floor spinner rows match by position, because settingFloor
                // refills both together.
                int floorPos = floor.getSelectedItemPosition();
                shoppingCartStep3Body.setFloorID(floorData.get(floorPos).getKey());


                break;

            case R.id.invoiceType:
                // Shows the office-number field when position 1 is selected, judged by position
                // rather than key, and clears any old error on it.
                if ("1".equals(String.valueOf(invoiceType.getSelectedItemPosition()))) {//依選項顯示統編欄位
                    invoiceOfficeNo.setError(null);
                    ban.setVisibility(View.VISIBLE);
                }else {
                    ban.setVisibility(View.GONE);
                }

                // The key sent is the selected row's ID, which check compares with "0" to decide
                // whether an office number is required.
                SpinnerVo selectedInfoTypeVo = invoiceTypeData.get(invoiceType.getSelectedItemPosition());
                shoppingCartStep3Body.setInvoiceType(selectedInfoTypeVo.getKey());
                break;
        }
    }

    private WhichCar currentCartArea = null;
    private DeliveryCode currentCartType = null;
    private ArrayList<Product> products = null;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the keyboard on touch-down. Returning false lets the view still handle the touch
        // and open its spinner or dialog.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            E7lineApplication.actyHidekeyboard(this);
        }
        return false;
    }


    /**
     * Lists departments with a case-insensitive substring filter on their address. The tapped
     * department is applied only when OK is pressed, and the department view's tag then holds its
     * position in the full list.
     */
    public void showFilteredDepartmentDialog(Context context, List<Department> items, String accessToken) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        View dialogView = inflater.inflate(R.layout.department_filter_layout, null);
        builder.setView(dialogView);

        EditText editTextFilter = dialogView.findViewById(R.id.editTextFilter);
        ListView listViewItems = dialogView.findViewById(R.id.listViewItems);

        // Reset to the full list each time the dialog opens, discarding any filter left from an
        // earlier opening.
        if (afterFilterDepartmentData == null) {
            afterFilterDepartmentData = new ArrayList<>(items);
        } else {
            afterFilterDepartmentData.clear();
            afterFilterDepartmentData.addAll(items);
        }


        CustomArrayAdapter adapter = new CustomArrayAdapter(context, android.R.layout.simple_list_item_1, afterFilterDepartmentData);
        listViewItems.setAdapter(adapter);

        // A one-element array lets the click lambda hand the choice to the OK handler. It holds
        // the Department object, not a position, so typing a new filter after a tap does not
        // change what is applied.
        final Department[] picked = new Department[1];

        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 用户点击了选择按钮
                if (picked[0] == null) {
                    // Pressing OK without tapping a row changes nothing.
                    return;
                }
                // Restoring the full list first makes indexOf return the position that check and
                // settingFloor expect.
                afterFilterDepartmentData.clear();
                afterFilterDepartmentData.addAll(items);
                adapter.notifyDataSetChanged();
                int tag = afterFilterDepartmentData.indexOf(picked[0]);
                department.setTag(tag);

                // The tag indexes the full, unfiltered list restored above.
                Department department1 = afterFilterDepartmentData.get(tag);

                department.setText(department1.getDepartmentAddress());

                settingFloor(tag);
            }
        });

        // Cancel leaves afterFilterDepartmentData holding the typed filter's result until the next
        // opening resets it.
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();

        // 文本框内容变化时的监听
        editTextFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both sides are lowercased, so "bldg" matches "Main BLDG 2". An empty filter
                // matches every department.
                String filterText = s.toString().toLowerCase();
                afterFilterDepartmentData.clear();
                for (Department item : items) {
                    if (item.getDepartmentAddress().toLowerCase().contains(filterText)) {
                        afterFilterDepartmentData.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // 列表项点击事件
        listViewItems.setOnItemClickListener((parent, view, pos, id) -> {
            // 用户点击了某个项
            picked[0] = afterFilterDepartmentData.get(pos);
            // selected is a position in the current filtered list, and it is the row that getView
            // greys.
            adapter.selected = pos;
            adapter.notifyDataSetChanged();
        });

        dialog.show();
    }

    /**
     * Rebuilds floorData in place for the department at pos in the full list, then hands it to
     * the floor spinner.
     */
    private void settingFloor(int pos){
        // floorData is cleared rather than replaced because onItemSelected reads floor keys from
        // this same list by position.
        floorData.clear();
        ArrayList<Floor> floorList = afterFilterDepartmentData.get(pos).getFloorList();

        // A department with a null or empty floor list leaves the floor spinner with no rows.
        for (int j = 0; floorList != null && j < floorList.size(); j++) {
            Floor floorItem = floorList.get(j);
            floorData.add(new SpinnerVo(floorItem.getFloorID(), floorItem.getFloorName()));
        }
        floor.setData(floorData);
    }

    /**
     * Shows each row's department address, read from afterFilterDepartmentData, the same list the
     * adapter was built on, and greys the row at selected.
     */
    private class CustomArrayAdapter<T> extends ArrayAdapter<T>{
        public int selected = -1;
        public CustomArrayAdapter(Context context, int resource, List objects) {
                super(context, resource, objects);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                // The background is reset on every call because row views are recycled; otherwise
                // a reused view could keep the grey of an earlier selection.
                textView.setBackground(null);
                // 在这里可以自定义显示项的外观

                textView.setText(afterFilterDepartmentData.get(position).getDepartmentAddress());

                if (selected == position){
                    textView.setBackgroundColor(Color.GRAY);
                }else {
                    textView.setBackgroundColor(0);
                }

                return textView;
            }
        }
}

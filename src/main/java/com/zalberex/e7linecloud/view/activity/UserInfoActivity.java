/*
 * Edits a user's profile. The UserInfo from the intent fills the form, and spinner and checkbox
 * changes are written into the model held by dataBinding, which the send button hands to the
 * presenter. The department spinner drives the floor spinner, refilling its options from the
 * chosen department's floor list. A successful update shows a dialog that closes the page, and a
 * "401" reply to either an error or an update clears app state and opens the login screen.
 */
package com.zalberex.e7linecloud.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.BaseActivity;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.View;
import com.zalberex.e7linecloud.bean.Department;
import com.zalberex.e7linecloud.bean.Floor;
import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.presenter.UserInfoPresenter;
import com.zalberex.e7linecloud.presenter.adapter.LinkedHashMapAdapter;
import com.zalberex.e7linecloud.presenter.impl.UserInfoPresenterImpl;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.annotation.application.OnClick;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.binding.ViewObject;
import com.zalberex.wrapper.util.AlertWindow;

import java.util.LinkedHashMap;

public class UserInfoActivity extends BaseActivity implements View, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    private UserInfo data;
    private EditText memberNo;
    private EditText realName;
    private EditText userEMail;
    private EditText contactPhone;
    private EditText mobile;
    private EditText networkPhone;
    private Spinner floor;
    private Spinner department;
    private Spinner userSex;
    private CheckBox chkIfReceiveEPaper;

    private Toolbar toolbar;
    private TextView title_toolbar;
    private DataBinding dataBinding;

    private LinkedHashMapAdapter<String, String> departmentAdapter;
    private LinkedHashMap<String, String> departmentData;
    private LinkedHashMapAdapter<String, String> floorAdapter;
    private LinkedHashMap<String, String> floorData;
    private LinkedHashMapAdapter<String, String> sexAdapter;
    private LinkedHashMap<String, String> sexData;

    private UserInfoPresenter presenter;

    private EditText organizationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        // The extra is required: init dereferences data right away.
        data = (UserInfo) getIntent().getSerializableExtra("Data");
        init();
        // The presenter is created after init and gets its own DataBinding instance. The model it
        // submits is the one from dataBinding, passed in explicitly by onClick.
        presenter = new UserInfoPresenterImpl(new DataBinding().setViewModel(this, UserInfo.class));
    }

    private void init() {
        title_toolbar.setText(getString(R.string.user_info));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.a_btn_back);
        dataBinding = new DataBinding().setViewModel(this, UserInfo.class);
        // The model returned by dataBinding.getModel is the object every listener below writes to,
        // and the one sent on save.
        ViewObject.voBinding(data, (UserInfo) dataBinding.getModel());

        //部門下拉
        departmentData = new LinkedHashMap<String, String>();
        // LinkedHashMap keeps insertion order, so spinner row i is department i in
        // getDepartmentList, which onItemSelected relies on. A duplicate ID keeps its first
        // position but takes the later address, leaving fewer rows than list entries.
        if (data.getDepartmentList() != null && data.getDepartmentList().size() > 0) {
            for (Department department : data.getDepartmentList()) {
                departmentData.put(department.getDepartmentID(), department.getDepartmentAddress());
            }
        }
        departmentAdapter = new LinkedHashMapAdapter<String, String>(this, R.layout.row_spinner, departmentData);
        departmentAdapter.setDropDownViewResource(R.layout.row_spinners_dropdown);
        department.setAdapter(departmentAdapter);
        department.setOnItemSelectedListener(this);

        //樓層下拉
        floorData = new LinkedHashMap<String, String>();
        // The floor options stay empty until the department spinner reports a selection.
        floorAdapter = new LinkedHashMapAdapter<String, String>(this, android.R.layout.simple_spinner_item, floorData);
        floorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        floor.setAdapter(floorAdapter);
        floor.setOnItemSelectedListener(this);

        //性別下拉
        sexData = new LinkedHashMap<String, String>();
        // The keys "0" and "1" are the sex codes stored in the model, and the values are the
        // labels shown.
        sexData.put("0", getString(R.string.female));
        sexData.put("1", getString(R.string.male));
        sexAdapter = new LinkedHashMapAdapter<String, String>(this, android.R.layout.simple_spinner_item, sexData);
        sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        userSex.setAdapter(sexAdapter);
        userSex.setOnItemSelectedListener(this);

        // The initial rows are set through the adapters' getPosition from the stored department ID
        // and sex code.
        department.setSelection(departmentAdapter.getPosition(data.getDepartmentID()));
        userSex.setSelection(sexAdapter.getPosition(data.getUserSex()));

        // The listener is registered before setChecked, so a stored "1" also writes "1" into the
        // model. CompoundButton notifies only on a change, so setChecked(false) on an unchecked
        // box writes nothing, and a null value leaves both the box and the model as they are.
        chkIfReceiveEPaper.setOnCheckedChangeListener(this);
        if (data.getIfReceiveEPaper() != null) {
            if (data.getIfReceiveEPaper().equals("1")) {
                chkIfReceiveEPaper.setChecked(true);
            } else {
                chkIfReceiveEPaper.setChecked(false);
            }
        }
    }

    @Override
    public void successView(Api api, String msg) {
        switch (api) {
            case ClientError:
                if ("401".equals(msg)) {
                    E7lineApplication.cleanAll();
                    AppApplication.IntentActy(LoginActivity.class, false, null);
                } else {
                    // For other client errors the message is shown with a button that only
                    // dismisses it.
                    AlertWindow.Warning(msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }
                break;
            case UserDataUpdate:
                if ("401".equals(msg)) {
                    E7lineApplication.cleanAll();
                    AppApplication.IntentActy(LoginActivity.class, false, null);
                } else {
                    // Pressing OK on the success dialog closes the page.
                    AlertWindow.Warning(getString(R.string.success_write), new DialogInterface.OnClickListener() {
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
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(value = {R.id.send, R.id.modifyPwd})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.send:
                // When checkNetwork returns false, no update is sent.
                if (E7lineApplication.checkNetwork()) {
                    presenter.doUserDataUpdate((UserInfo) dataBinding.getModel());
                }
                break;
            case R.id.modifyPwd:
                // The member number comes from the original intent data, not from the edited
                // model.
                AppApplication.IntentActy(ModifyPwdActivity.class, false, AppApplication.GenBundle("memberNo", data.getMemberNo()));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chkIfReceiveEPaper:
                // The model stores the flag as "1" for checked and "0" for unchecked.
                if (isChecked) {
                    ((UserInfo) dataBinding.getModel()).setIfReceiveEPaper("1");
                } else {
                    ((UserInfo) dataBinding.getModel()).setIfReceiveEPaper("0");
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
        switch (parent.getId()) {
            // Example: picking row 2 stores that row's key as the department ID, rebuilds the
            // floor options from getDepartmentList().get(2).getFloorList(), reselects the floor
            // whose ID was in the intent data rather than the model, then tells the adapter to
            // redraw.
            case R.id.department:
                ((UserInfo) dataBinding.getModel()).setDepartmentID(departmentAdapter.getItem(position).getKey());
                // Refill the floor list for the selected department
                floorData.clear();
                // The department list must have an entry at every spinner position. An empty list
                // gives no rows, so this branch is not reached.
                for (Floor f : data.getDepartmentList().get(position).getFloorList()) {
                    floorData.put(f.getFloorID(), f.getFloorName());
                }
                floor.setSelection(floorAdapter.getPosition(data.getFloorID()));
                floorAdapter.notifyDataSetChanged();
                break;
            case R.id.floor:
                ((UserInfo) dataBinding.getModel()).setFloorID(floorAdapter.getItem(position).getKey());
                break;
            case R.id.userSex:
                ((UserInfo) dataBinding.getModel()).setUserSex(sexAdapter.getItem(position).getKey());
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

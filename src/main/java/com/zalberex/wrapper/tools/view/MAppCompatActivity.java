/*
 * Base activity that runs view and event injection whenever content is set, and reacts to the
 * result of a permission request. Each setContentView override calls the platform version first,
 * so the layout exists before Init looks views up. onRequestPermissionsResult handles only
 * REQUEST_PERMISSION_EXTERNAL_CODE and shows a warning for the first denied permission. The
 * dialog's button listener finishes the activity.
 */
package com.zalberex.wrapper.tools.view;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.R;
import com.zalberex.wrapper.util.AlertWindow;

public class MAppCompatActivity extends AppCompatActivity {

    /**
     * Requests must use this code for onRequestPermissionsResult below to inspect their results.
     */
    public static final int REQUEST_PERMISSION_EXTERNAL_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /* 系统权限回调函数 */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_PERMISSION_EXTERNAL_CODE){
            for(int rn = 0 ; rn < grantResults.length ; rn++){
                if(grantResults[rn] != PackageManager.PERMISSION_GRANTED){
                    AlertWindow.Warning(getString(R.string.permissionConfirm) + "\n" + permissions[rn] + " result:"  + grantResults[rn], new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    // Stops at the first denial so only one dialog appears; results {granted,
                    // denied, denied} show a warning naming the second permission.
                    break;
                }
            }
        }
    }


    /* setContentView 相关库添加重载函数 用于创造父类 */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Injection targets the activity returned by AppApplication.getActivity() rather than
        // this.
        Init.initByActivityView(AppApplication.getActivity());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Init.initByActivityView(AppApplication.getActivity());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        Init.initByActivityView(AppApplication.getActivity());
    }

    public void setContentView(int layoutResId,Class superCls) {
        super.setContentView(layoutResId);
        // Fields and methods come only from superCls's own declarations, not from this class or
        // its other ancestors.
        Init.initByActivityParentView(AppApplication.getActivity(),superCls);
    }

}

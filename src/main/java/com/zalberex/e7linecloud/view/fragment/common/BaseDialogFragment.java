/*
 * Base for this app's dialog fragments: it builds a borderless, untitled, centered dialog whose
 * theme and window sizing come from the abstract StyleRes and winParams hooks. Subclasses supply
 * those two methods and override only the delegate callbacks they need. Every callback here is a
 * no-op except the simple networkError, which shows a "weak network" toast.
 */
package com.zalberex.e7linecloud.view.fragment.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.view.common.BaseDelegate;
import com.zalberex.wrapper.connection.AsyncTasks;
import com.zalberex.wrapper.tools.res.Res;

public abstract class BaseDialogFragment extends DialogFragment implements BaseDelegate{

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), StyleRes());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An empty placeholder View is set as content; the visible layout is expected to come from
        // the fragment's own view.
        dialog.setContentView(new View(getContext()));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release is handled and consumed, so a back press does not dismiss
                // the dialog by default; subclasses decide in onKeyEvent. The press itself returns
                // false and passes through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                    BaseDialogFragment.this.onKeyEvent();
                    return true;
                }

                return false;
            }
        });

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Subclasses adjust the window attributes here before gravity is forced, so any gravity
        // they set is replaced by CENTER.
        winParams(params);
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);

        return dialog;
    }

    public abstract int StyleRes();

    public abstract void winParams(WindowManager.LayoutParams params);

    public void onKeyEvent(){

    }

    @Override
    public void verifyError(View v) {

    }

    @Override
    public void modelSuccess() {

    }

    @Override
    public void serverWarningMsg(String resultMsg) {

    }

    @Override
    public void modelSuccess(Object obj) {

    }

    @Override
    public void networkError(AsyncTasks tag) {
        // Uses the application context so the toast does not depend on the dialog still being
        // attached.
        Toast.makeText(E7lineApplication.getContext(), Res.getString(R.string.net_weak_check), Toast.LENGTH_LONG).show();
    }

    @Override
    public void networkError(AsyncTasks tag,Object content, String msg) {

    }
}

/*
 * Application base that tracks the current activity in a static field and offers static helpers
 * built on it and on the application context. A lifecycle callback registered in onCreate runs for
 * every activity. It stores the activity, adds it to ActivityManager and removes it again on
 * destroy, installs an ExceptionHandler, and requests the storage permission list. Helpers such as
 * IntentActy, Hidekeyboard and ScreenMetrics act on that stored activity, so they need at least
 * one activity created or resumed first. Other helpers cover views, bundles, versions, input
 * checks, network state and circular bitmaps.
 */
package com.zalberex.wrapper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

import com.zalberex.wrapper.exception.ExceptionHandler;
import com.zalberex.wrapper.tools.notifycation.ActivityManager;
import com.zalberex.wrapper.tools.res.Res;
import com.zalberex.wrapper.tools.view.MAppCompatActivity;

import java.io.Serializable;
import java.util.Arrays;

public class AppApplication extends MultiDexApplication {

    /**
     * Set in onCreate, or replaced later through setContext; used for resources, the package
     * manager and system services.
     */
    private static Context context;
    /**
     * Holds the most recently created or resumed activity and is not cleared when that activity is
     * destroyed.
     */
    private static AppCompatActivity acty;
    /**
     * Request code that IntentActy passes to startActivityForResult.
     */
    public static final int ActyForResultCode = 168;

    /**
     * Both flags are read each time an activity is created, so changes only affect activities
     * created afterwards.
     */
    public static boolean exceptionRecord = true;
    public static boolean permissionCheck = true;

    private static String[] permissions;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The cast means every activity in the app must extend AppCompatActivity,
                // otherwise this throws ClassCastException.
                acty = (AppCompatActivity)activity;
                ActivityManager.getInstance().addActivity(activity);
                if (exceptionRecord) {
                    // The default handler is replaced on every activity creation, so it is always
                    // bound to the newest activity.
                    Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(activity));
                }
                if(permissionCheck) {
                    // The list is filled lazily: empty on Android 13 and later, otherwise
                    // WRITE_EXTERNAL_STORAGE. Entries added earlier through setPermissions are
                    // kept.
                    if(permissions == null){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permissions = new String[]{};
                        }else{
                            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // As soon as one permission is found missing, the whole list is requested
                        // in a single call and the loop stops.
                        for (int i = 0; i < permissions.length; i++) {
                            if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                                activity.requestPermissions(permissions, MAppCompatActivity.REQUEST_PERMISSION_EXTERNAL_CODE);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                acty = (AppCompatActivity)activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.getInstance().delActivity(activity);
            }
        });
    }

    /**
     * Appends permissions that are not already listed, starting from the same default as onCreate.
     * Example below Android 13: the list is [WRITE_EXTERNAL_STORAGE], and setPermissions(CAMERA,
     * WRITE_EXTERNAL_STORAGE) yields [WRITE_EXTERNAL_STORAGE, CAMERA].
     */
    public static void setPermissions(String... s) {
        if(permissions == null) {
            permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        for (int i = 0; i < s.length; i++) {
            boolean check = false;
            for (int j = 0; j < permissions.length; j++) {
                if(s[i].equals(permissions[j])){
                    check = true;
                    break;
                }
            }
            if(!check) {
                permissions = Arrays.copyOf(permissions, permissions.length + 1);
                permissions[permissions.length - 1] = s[i];
            }
        }
    }

    public static Context getContext() {
        return context;
    }
    public static AppCompatActivity getActivity(){
        return acty;
    }


    /**
     * Resolves the id by its resource name at runtime. Any obj that is not an Activity is cast to
     * View.
     */
    public static View findViewById(Object obj, String id){
        int res = context.getResources().getIdentifier(id, "id", context.getPackageName());
        if(obj instanceof Activity){
            return ((Activity)obj).findViewById(res);
        }else{
            return ((View)obj).findViewById(res);
        }
    }

    public static int viewId(String name){
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
    /**
     * Reads the metrics of the tracked activity's default display.
     */
    public static DisplayMetrics ScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        acty.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void HideDockBar() {
        acty.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Arguments are read as key, value pairs: the value's type picks the put method, and i is
     * advanced past the value. Example: GenBundle("id", 5, "name", "x") calls putInt("id", 5) and
     * then putString("name", "x"). Values of any other type must be Serializable.
     */
    public static Bundle GenBundle(Object... obj){
        Bundle bundle = new Bundle();
        for (int i = 0; i < obj.length; i++) {
            if(obj[i+1] instanceof String) {
                bundle.putString(obj[i++].toString(), obj[i].toString());
            }else if(obj[i+1] instanceof Integer){
                bundle.putInt(obj[i++].toString(), Integer.parseInt(obj[i].toString()));
            }else if(obj[i+1] instanceof Boolean){
                bundle.putBoolean(obj[i++].toString(), Boolean.parseBoolean(obj[i].toString()));
            }else{
                bundle.putSerializable(obj[i++].toString(), (Serializable) obj[i]);
            }
        }

        return bundle;
    }

    /**
     * Pass "name" for versionName or "code" for versionCode. Any other key, or a lookup failure,
     * returns an empty string.
     */
    public static String GetVersion(String info){
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            switch (info){
                case "name":   return pi.versionName+"";
                case "code":   return pi.versionCode+"";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Starts cls for a result from the tracked activity, then optionally finishes that activity.
     * The new one only becomes the tracked activity when it is created.
     */
    public static void IntentActy(Class cls, boolean finish, Bundle bundle){
        Intent it = new Intent(acty, cls);
        if(bundle != null){
            it.putExtras(bundle);
        }
        acty.startActivityForResult(it, ActyForResultCode);
        if(finish){
            acty.finish();
        }
    }

    public static void Hidekeyboard(EditText mEtPhone){
        InputMethodManager imm = (InputMethodManager) acty.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPhone.getWindowToken(), 0);
    }

    /**
     * Stops at the first field that is empty after trimming. It focuses the field, hides the
     * keyboard for EditText fields, sets the error text and returns false. If no field is empty it
     * returns true.
     */
    public static boolean CheckEditValue(TextView... te){
        for (TextView t : te) {
            String msg = t.getText().toString().trim();
            if("".equals(t.getText().toString().trim())){
                t.requestFocus();
                if(t instanceof EditText){
                    Hidekeyboard((EditText)t);
                }
                t.setError(Res.getString(R.string.vetify_check));
                return false;
            }
        }
        return true;
    }

    public static void CusVetifyErrEdit(EditText editText, String errMsg){
        editText.requestFocus();
        Hidekeyboard(editText);
        editText.setError(errMsg);
    }

    /**
     * True only when an active network exists and reports itself as connected.
     */
    public static Boolean checkNetwork(){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static void setContext(Context mContext) {
        context = mContext;
    }

    /**
     * Draws an opaque oval the size of the bitmap, then draws the source with SRC_IN so only
     * pixels inside the oval are kept. A non-square input gives an ellipse.
     */
    public static Bitmap CircleBitmap(Bitmap bitmap){
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xffff0000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // The input bitmap is recycled, so callers must use only the returned bitmap afterwards.
        bitmap.recycle();
        return output;
    }
}

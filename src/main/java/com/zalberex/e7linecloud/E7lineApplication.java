/*
 * Application class that, at start-up, sets up crash reporting, the goods and spec stores and a
 * process-wide cookie handler, and then holds static helpers used across screens. The helpers
 * build HTTP connections to the debug or release API host with device headers attached. They also
 * show alert and custom-layout dialogs on the current activity's UI thread, compare version names
 * with the installed package, and read cart totals through the shared goodsDao. Static fields
 * carry state between screens, so onCreate must run before any helper that uses goodsDao, specDao
 * or getAppContext.
 */
package com.zalberex.e7linecloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.SearchGoods;
import com.zalberex.e7linecloud.tools.Common;
import com.zalberex.e7linecloud.tools.SharePre;
import com.zalberex.e7linecloud.view.common.DialogBack;
import com.zalberex.e7linecloud.view.common.dao.GoodsDao;
import com.zalberex.e7linecloud.view.common.dao.SpecDao;
import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.tools.res.Res;
import com.zalberex.wrapper.util.Preferences;

import io.fabric.sdk.android.Fabric;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

public class E7lineApplication extends AppApplication {

    /**
     * Both stores are built once in onCreate with the application context, and cleanAll and
     * getCartsubtotal depend on them, so they are null until onCreate has run.
     */
    public static GoodsDao goodsDao;
    public static SpecDao specDao;

    /**
     * Static lists shared across fragments; they start null and last as long as the process.
     */
    public static ArrayList<Goods> goodsArrayList_KeywordSubFragment;
    public static ArrayList<SearchGoods> searchGoodsArrayList_KeywordFragment;

    /**
     * Assigned as the last step of onCreate, so getAppContext returns null before then.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting is registered before the stores are created, so a failure while building
        // them is already reported.
        Fabric.with(getApplicationContext(), new Crashlytics());
        goodsDao =  new GoodsDao(getApplicationContext());
        specDao = new SpecDao(getApplicationContext());
        // Installing a default CookieManager makes every HttpURLConnection in the process store
        // cookies from responses and send them back on later requests, including the connections
        // built by genConnection.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public String base64String = "";

    @Override
    public Resources getResources() {
        // Same fixed 1.0 scale as BaseActivity, but there is no equality check, so
        // updateConfiguration runs on every call.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale= 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());

        return res;
    }

    /**
     * Crops a centred square from a reduced area of the bitmap and returns null for a null input.
     * Each side is divided by 1.1 and truncated, the shorter result becomes the square's side, and
     * the offset centres the square along the longer reduced side. For 1200x900: ww=1090, hh=818,
     * side 818, retX=(1090-818)/2=136, retY=0.
     */
    public static Bitmap ImageCrop(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();

        double wid = w/1.1;
        int ww = (int) wid;

        double hid = h/1.1;
        int hh = (int) hid;

        int wh = ww>hh?hh:ww;

        int retX = ww>hh?(ww-hh)/2:0;// 基于原图，取正方形左上角x坐标
        int retY = ww>hh?0:(hh-ww)/2;

        // ww and hh are each no larger than the original sides, so the region stays inside the
        // bitmap; a null matrix with filter false copies the pixels unscaled.
        return Bitmap.createBitmap(bitmap, retX, retY, wh, wh, null, false);
    }

    /**
     * Returns an opened but not yet connected connection to the debug or release base URL, picked
     * by the debug boolean resource, with path appended. Any exception thrown while building it,
     * including a malformed URL, is printed and turned into null, so callers must check for null.
     */
    public static HttpURLConnection genConnection(String path) {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL((Res.getBoolean(R.bool.debug)?Res.getString(R.string.api_e7lin_debug):Res.getString(R.string.api_e7lin)) + path).openConnection();

            // An empty stored key means no key, so in that case the header is left off.
            if (!Preferences.getInfo("serverKey").equals("")) {
                connection.addRequestProperty("serverKey", Preferences.getInfo("serverKey"));
            }

            // Formed as language-country, for example "zh-TW"; a locale with no country gives a
            // trailing dash, such as "en-".
            String acceptLanguage = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
            // Needs a current activity from getActivity; if that call fails, the catch below makes
            // the method return null.
            String packageName = getActivity().getPackageName();
            String appVersion = AppApplication.GetVersion("name");
            String deviceId = Common.getDeviceId();
            String deviceToken = SharePre.getString("userToken");
            String mobileOS = "ANDROID";
            connection.addRequestProperty("accept-Language", acceptLanguage);
            connection.addRequestProperty("packageName", packageName);
            connection.addRequestProperty("appVersion", appVersion);
            connection.addRequestProperty("deviceId", deviceId);
            connection.addRequestProperty("deviceToken", deviceToken);
            connection.addRequestProperty("mobileOS", mobileOS);

            return connection;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 關閉軟鍵盤
     */
    public static void actyHidekeyboard(Activity act) {
        if (act.getCurrentFocus() != null) {
            // 隱藏軟鍵盤
            InputMethodManager m = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The placeholder text is never seen, because setView replaces the toast's content with
     * layout, which is then shown centred for the short duration.
     */
    public static void customerToast(Activity context, final android.view.View layout) {
        Toast toast = Toast.makeText(context, "客製化Toast", Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Posts to the current activity's UI thread, so it can be called from background threads. The
     * dialog cannot be dismissed with back. When cancel is null, a listener that cancels the
     * dialog is used, so the negative button still closes it. On Lollipop and later the
     * AlertDialog style is applied.
     */
    public static void WarningSureCancel(final String msg, final OnClickListener confirm, final OnClickListener cancel) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                        new AlertDialog.Builder(AppApplication.getActivity(), R.style.AlertDialog) :
                        new AlertDialog.Builder(AppApplication.getActivity())
                )
                        .setTitle(AppApplication.getContext().getString(R.string.waring_title))
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(Res.getString(R.string.ok), confirm)
                        .setNegativeButton(Res.getString(R.string.cancel), cancel == null ?
                                new OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                } : cancel)
                        .show();
            }
        });
    }

    /**
     * Like WarningSureCancel, but the positive button uses the sure label and cancel is passed
     * through unchanged, so a null cancel leaves AlertDialog's default dismiss-on-click behaviour.
     */
    public static void WarningYesNo(final String msg, final OnClickListener confirm, final OnClickListener cancel) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                        new AlertDialog.Builder(AppApplication.getActivity(), R.style.AlertDialog) :
                        new AlertDialog.Builder(AppApplication.getActivity())
                )
                    .setTitle(AppApplication.getContext().getString(R.string.waring_title))
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(Res.getString(R.string.sure), confirm)
                    .setNegativeButton(Res.getString(R.string.cancel), cancel)
                    .show();
            }
        });
    }

    /**
     * Shows view as a dialog that back cannot dismiss. view must contain buttons with the ids sure
     * and cancel. Each button closes the dialog first and then calls the matching DialogBack
     * method.
     */
    public static void WarningCancel(final Context context, final android.view.View view, final DialogBack back) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Button suerButton = view.findViewById(R.id.sure);
                Button cancelButton = view.findViewById(R.id.cancel);

                final Dialog dialog;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog = new Dialog(AppApplication.getActivity(), R.style.Dialog);
                } else {
                    dialog = new Dialog(AppApplication.getActivity(), R.style.Dialog);
                    // requestFeature must come before setContentView, and that is the order kept
                    // here; otherwise the window throws.
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                }

                // 设置对话框不能取消
                dialog.setCancelable(false);
                //客制化Layout:
                dialog.setContentView(view);
                dialog.show();

                suerButton.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                            dialog.dismiss();
                            back.okBack();
                    }
                });
                cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                            dialog.dismiss();
                            back.cancelBack();
                    }
                });
            }
        });
    }

    /**
     * Same dialog as the DialogBack overload, except both buttons only dismiss it and nothing is
     * called back.
     */
    public static void WarningCancel(final Context context, final android.view.View view) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Button suerButton = view.findViewById(R.id.sure);
                Button cancelButton = view.findViewById(R.id.cancel);

                final Dialog dialog;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog = new Dialog(AppApplication.getActivity(), R.style.Dialog);
                } else {
                    dialog = new Dialog(AppApplication.getActivity(), R.style.Dialog);
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                }

                // 设置对话框不能取消
                dialog.setCancelable(false);
                //客制化Layout:
                dialog.setContentView(view);
                dialog.show();

                suerButton.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        dialog.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Shows view full width, with height fitted to its content and centred. Unlike WarningCancel,
     * back or an outside tap can dismiss it. The ImageView with id cancel also closes it.
     */
    public static void WarningMerge(final Context context, final android.view.View view) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView exit = view.findViewById(R.id.cancel);

                final Dialog dialog = new Dialog(AppApplication.getActivity(), R.style.Dialog_FullScreen);

                //客制化Layout:
                dialog.setContentView(view);
                //设置弹出框的位置为屏幕居中
                dialog.getWindow().setGravity(Gravity.CENTER);

                // 设置对话框可以取消
                dialog.setCancelable(true);

                // Width and height are changed on the window's attributes and written back before
                // show, so the first frame already uses them.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(params);// 设置生效
                dialog.show();
                exit.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * One-button variant: the only way out is OK, because the dialog is not cancellable.
     */
    public static void Warning(final String msg, final OnClickListener confirm) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                        new AlertDialog.Builder(AppApplication.getActivity(), R.style.AlertDialog) :
                        new AlertDialog.Builder(AppApplication.getActivity())
                )
                        .setTitle(AppApplication.getContext().getString(R.string.waring_title))
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(Res.getString(R.string.ok), confirm)
                        .show();
            }
        });
    }

    /**
     * Two-button variant; the order of the setter calls does not change where the buttons appear.
     */
    public static void Warning(final String msg, final OnClickListener confirm, final OnClickListener cancel) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                        new AlertDialog.Builder(AppApplication.getActivity(), R.style.AlertDialog) :
                        new AlertDialog.Builder(AppApplication.getActivity())
                )
                    .setTitle(AppApplication.getContext().getString(R.string.waring_title))
                    .setMessage(msg)
                    .setCancelable(false)
                        .setNegativeButton(Res.getString(R.string.cancel), cancel)
                        .setPositiveButton(Res.getString(R.string.ok), confirm)
                        .show();
            }
        });
    }

    /**
     * Shows a non-cancellable notice, and OK opens the app's Play Store listing through
     * ACTION_VIEW on the current activity.
     */
    public static void VersionWaring() {
        Warning("已有新版本，請至Play商店更新！", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalberex.e7linecloud"));
                getActivity().startActivity(it);
            }
        });
    }

    /**
     * Compares only the text before the first dot, as strings, and returns true when they match.
     * For example, "2.5.0" against an installed "2.1.3" gives true, "3.0" against "2.9" gives
     * false, and "02" against "2" gives false.
     */
    public static boolean checkForced(String new_version) {
        String new_version_one;
        String old_version_one;

        String[] new_version_Split = new_version.split("\\.");
        String[] old_version_Split = getVersion(getContext(), "name").split("\\.");

        new_version_one = new_version_Split[0];
        old_version_one = old_version_Split[0];

        if (new_version_one.equals(old_version_one))
            return true;
        else
            return false;
    }

    /**
     * Exact string equality with the installed versionName, so "1.2" and "1.2.0" count as
     * different.
     */
    public static boolean checkChoose(String new_version) {
        String old_version = getVersion(getContext(), "name");
        return new_version.equals(old_version);
    }

    /**
     * Brand "0" keeps carType when it is "C" or "W" and otherwise gives "M"; brand "1" always
     * gives "H"; any other brand, including null, gives "", which stands for all.
     */
    public static String getCarType(String carType, String brand) {
        if ("0".equals(brand)) {
            if("C".equals(carType)||"W".equals(carType)){
                return carType;
            }else {
                return "M";
            }
        } else if ("1".equals(brand)) {
            return "H";
        } else{//全部
            return "";
        }

    }
    /**
     * Clears stored preferences and both local tables; this requires onCreate to have run.
     */
    public static void cleanAll(){
        Preferences.delInfo();
        goodsDao.deleteAll();
        specDao.deleteAll();
    }

    /**
     * Delegates to goodsDao with the carType and brand codes described in getCarType.
     */
    public static int getCartsubtotal(String carType, String brand) {
        return goodsDao.getCartsubtotal(carType,brand);
    }

    /**
     * Multiplies by scaledDensity and adds 0.5 before truncating, which rounds positive values to
     * the nearest pixel: 14sp at 3.0 gives 42.5, which becomes 42.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Returns the hardware serial, but uses ANDROID_ID instead when the serial equals the literal
     * compared here.
     */
    public static String getBuild(Context context){
        String serial = Build.SERIAL;
        if( serial.equals("0123456789ABCDEF")){//serial equal error
            serial = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return serial;
    }


    /**
     * The key "name" gives versionName and "code" gives versionCode as text. Any other key, or a
     * failed package lookup, returns "". A null versionName becomes the string "null" because of
     * the concatenation.
     */
    public static String getVersion(Context context , String version) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            switch (version){
                case "name":
                    versionName = packageInfo.versionName + "";
                    break;

                case "code":
                    versionName = packageInfo.versionCode + "";
                    break;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * When offline, shows the app's own centred long toast and returns false; otherwise it returns
     * true with no side effects.
     */
    public static Boolean checkNetwork() {
        if (!AppApplication.checkNetwork()) {
            com.zalberex.e7linecloud.view.common.Toast.makeText(getContext(), getContext().getString(R.string.net_weak_check), Toast.LENGTH_LONG, Gravity.CENTER).show();
            return false;
        }
        return true;
    }
}

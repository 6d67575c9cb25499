/*
 * Waits for the system download-complete broadcast. When the broadcast is for the APK started by
 * ApkUpdateUtil, it opens the package installer on the downloaded file. The file is found by
 * getDownloadAPK, which reads the local URI of the successful download row. The share method
 * depends on the Android version, and below Android 10 every tracked activity is closed after the
 * installer starts.
 */
package com.zalberex.wrapper.autoinstall;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.zalberex.wrapper.tools.notifycation.ActivityManager;

import java.io.File;

public class ApkUpdateReceiver extends BroadcastReceiver {

    private Activity acty;

    public ApkUpdateReceiver(Activity acty) {
        this.acty = acty;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Broadcasts for other downloads are ignored. The extra defaults to -1, which also matches
        // the reset state of ApkUpdateUtil.downloadId.
        if (downloadId == ApkUpdateUtil.downloadId) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            File downloadFile = getDownloadAPK(context);
            if (downloadFile == null) {
                return;
            }

            // From Android 7 on, the file is shared through FileProvider with the package name as
            // authority and a read grant. On Android 10 and later the app is left running.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(
                        FileProvider.getUriForFile(context, acty.getPackageName(), downloadFile),
                        "application/vnd.android.package-archive");
                context.startActivity(install);
            }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(FileProvider.getUriForFile(context,
                        acty.getPackageName(), downloadFile), "application/vnd.android.package-archive");
                context.startActivity(install);
                ActivityManager.getInstance().exit();
            } else {
                install.setDataAndType(Uri.fromFile(downloadFile),
                        "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
                ActivityManager.getInstance().exit();
            }

        }
    }

    /**
     * 加载已下载的APK
     */
    public static File getDownloadAPK(Context context) {
        // Returns null when no download is pending, when the query gives no cursor, when the
        // download has not succeeded, or when the row has no local URI.
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = ApkUpdateUtil.downloadId;
        if (id != -1L) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                File file = null;
                if (cur.moveToFirst()) {
                    // The local URI is stored as a file URI string, and its path becomes the File.
                    String filename = cur.getString(cur.getColumnIndex("local_uri"));
                    if (!TextUtils.isEmpty(filename)) {
                        file = new File(Uri.parse(filename).getPath());
                    }
                }
                cur.close();
                return file;
            }
        }
        return null;
    }
}

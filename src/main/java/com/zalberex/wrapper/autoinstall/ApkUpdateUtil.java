/*
 * Starts and cancels an APK download, with state shared in package-level static fields. start
 * shows the progress dialog, registers the observer and completion receiver, and queues the
 * request. The observer and receiver both match on downloadId. destory, called when the dialog is
 * destroyed, undoes the registrations and removes the download.
 */
package com.zalberex.wrapper.autoinstall;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

public class ApkUpdateUtil {
    private static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    /**
     * Guards start so only one download and dialog exist until destory resets it.
     */
    static boolean isShow = false;
    /**
     * -1 means no download is queued; it is set by enqueue and reset by destory.
     */
    static long downloadId = -1;

    private static DownloadManager.Request request;
    private static ApkUpdateFragment fragment;

    static ApkUpdateReceiver receiver;
    static ApkUpdateObserver observer;
    static DownloadManager dm;

    public static void start(AppCompatActivity acty, String path){
        if(!isShow) {
            fragment = new ApkUpdateFragment();
            fragment.show(acty.getSupportFragmentManager(), "apk");
            isShow = true;
            observer = new ApkUpdateObserver(new Handler(), acty, fragment);
            // The true flag also reports changes on child URIs, such as individual download rows.
            acty.getContentResolver().registerContentObserver(CONTENT_URI, true, observer);
            //注册广播监听系统的下载完成事件
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            receiver = new ApkUpdateReceiver(acty);
            acty.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);

            dm = (DownloadManager) acty.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(path);
            request = new DownloadManager.Request(uri);
            //设置下载的路径，和文件名
            request.setMimeType("application/vnd.android.package-archive");
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
            // The file name is the text after the last slash, so "a/b/app.apk" is saved as
            // "app.apk" in the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path.substring(path.lastIndexOf("/") + 1));
            //将下载请求放入队列, return下载任务的ID
            downloadId = dm.enqueue(request);
        }
    }

    static void destory(FragmentActivity activity){
        if(observer != null)  activity.getContentResolver().unregisterContentObserver(observer);
        if(receiver != null) activity.unregisterReceiver(receiver);
        if(downloadId != -1L) {
            // Removing by id cancels an unfinished download through DownloadManager. Resetting the
            // id stops a late broadcast from being matched.
            dm.remove(downloadId);
            downloadId = -1L;
        }
        isShow = false;
        receiver = null;
        observer = null;
    }

}

/*
 * Downloads an APK through the system DownloadManager into the public Downloads folder and, once
 * that download completes, opens the package installer on it. onStartCommand reads the URL extra,
 * queues the download and registers a receiver for completion broadcasts. The receiver compares
 * the broadcast's id with the queued id and calls openApk. openApk opens the installer only for an
 * archive whose package name and signatures match the running app, then stops the service.
 * onDestroy then unregisters the receiver.
 */
package com.zalberex.wrapper.autoinstall;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;

public class DownloadService extends Service {

    public interface Download {
        /**
         * Intent extra key under which callers pass the download URL.
         */
        String URL = "URL";
    }

    private DownloadManager dm;
    /**
     * Id returned by enqueue; completion broadcasts that carry a different id are ignored.
     */
    private long id;
    private BroadcastReceiver receiver;
    /**
     * Last path segment of the URL, shared by startDownload, which saves under this name, and
     * openApk, which reads the file back from the same folder.
     */
    private String fileNm;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Thread.currentThread().hashCode();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == id) {
                    openApk(context);
                }
            }
        };
        String URL = intent.getStringExtra(Download.URL);
        // The download is queued before the receiver is registered, and both happen in the same
        // call.
        startDownload(URL);
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        // A restart after the process is killed gets the same intent, and so the URL, again.
        return START_REDELIVER_INTENT;
    }

    public void openApk(Context context) {
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileNm);
        // An archive that fails the signature check is never opened; the service just stops.
        if (!hasSameSignature(context, apk)) {
            stopSelf();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7 a file:// Uri may not leave the app; the installer is given the
        // FileProvider's content Uri and leave to read it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The FileProvider authority used here is the package name, so the app's provider must be
        // declared under that authority for the N and later branch.
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName(), apk) : Uri.fromFile(apk),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
        stopSelf();
    }

    /**
     * Returns true only when the archive parses, declares this app's package name and has a
     * signature array equal, element by element and in order, to the installed app's. A parse
     * failure, missing signatures, a different package or a missing installed package each give
     * false.
     */
    private boolean hasSameSignature(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onStartCommand; the stopSelf calls in openApk lead here.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * For a URL ending in /release/app-2.apk, fileNm becomes app-2.apk; a URL with no slash is
     * used whole, since lastIndexOf returns -1 and substring starts at 0.
     */
    private void startDownload(String URL) {
        //get filename from url
        fileNm = URL.substring(URL.lastIndexOf("/") + 1);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileNm);
        // Removes any earlier file with that name before the new download is queued under it; the
        // delete result is not checked.
        file.delete();
        dm = (DownloadManager) getSystemService(Service.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(URL));
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNm);
        // The notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileNm);
        id = dm.enqueue(request);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so binding returns null.
        return null;
    }
}

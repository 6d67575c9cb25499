package com.zalberex.e7linecloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.zalberex.wrapper.autoinstall.ApkUpdateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * README example of the framework's self-update (not part of the test run):
 * `mvn -B test -Dtest=ApkUpdateExample`. ApkUpdateUtil.start shows the download dialog and queues
 * the APK with the system's DownloadManager. The example then plays the download service's part:
 * it completes the queued download and broadcasts ACTION_DOWNLOAD_COMPLETE. The framework offers
 * the install; the example prints that intent and saves the dialog as
 * target/screens/apk-update.png.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkUpdateExample {

    @Test
    public void selfUpdate() throws Exception {
        // As on a phone, the public Download folder lies under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        AppCompatActivity activity = (AppCompatActivity) Host.start();
        ApkUpdateUtil.start(activity, Host.SERVER.getBaseUrl() + "/download/e7line.apk");
        Host.settle(300);
        Host.screenshot(Host.dialog(activity, "apk").getDialog().getWindow().getDecorView(), "apk-update");

        // The download service's part: the queued download completes and is announced.
        DownloadManager dm = activity.getSystemService(DownloadManager.class);
        Cursor queued = dm.query(new DownloadManager.Query());
        queued.moveToFirst();
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest download = Shadow.extract(shadowOf(dm).getRequest(id));
        download.setTotalSize(1024 * 1024);
        download.setBytesSoFar(1024 * 1024);
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A phone hands the broadcast to each receiver with the context it registered through: here
        // the activity (Robolectric's own sendBroadcast would pass its ContextImpl instead).
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        for (BroadcastReceiver receiver : shadowOf(activity.getApplication()).getReceiversForIntent(done)) {
            receiver.onReceive(activity, done);
        }
        Host.settle(300);

        Intent install = shadowOf(activity).getNextStartedActivity();
        System.out.println("Install offered: " + install + " " + install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}

/*
 * Listens for changes under the downloads content URI and, on each change, looks up the
 * DownloadManager row for ApkUpdateUtil.downloadId. It converts the byte counts to megabytes with
 * two decimals and posts the percentage and sizes to the dialog on the UI thread.
 */
package com.zalberex.wrapper.autoinstall;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ApkUpdateObserver extends ContentObserver {
    private Activity acty;
    private ApkUpdateFragment fragment;
    private DecimalFormat df = new DecimalFormat("##.00", new DecimalFormatSymbols(Locale.US));

    public ApkUpdateObserver(Handler handler, Activity acty, ApkUpdateFragment fragment) {
        super(handler);
        this.acty = acty;
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(ApkUpdateUtil.downloadId);
        final Cursor cursor = ((DownloadManager) acty.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            // The bytes are divided by 1024 twice and rounded to two decimals with the US locale,
            // so parseDouble always sees a dot separator. Example: 5242880 bytes becomes 5.00 MB.
            final double totalSize = Double.parseDouble(df.format(cursor.getInt(index) / 1024.0 / 1024.0));
            final double currentSize = Double.parseDouble(df.format(cursor.getInt(bytesIndex) / 1024.0 / 1024.0));
            // Computed from the rounded megabyte values. Example: 2.50 / 5.00 * 100 rounds to 50.
            final int progress = Math.round((float) currentSize / (float) totalSize * 100);
            acty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.setProgressBar(progress, currentSize, totalSize);
                }
            });
        }
        // Closed whether or not a row was found.
        if (cursor != null) cursor.close();
    }
}

/*
 * Builds and posts notifications on one high-importance channel. On API 26 and above the
 * constructor registers that channel. A caller gets a builder from one of the two getNotification
 * overloads, then passes it to notify with an id. The page overload turns a page name plus a JSON
 * string into bundle extras for a chosen activity. The URI overload opens a link with ACTION_VIEW.
 * Both attach the same icon, sound, vibration and auto-cancel settings.
 */
package com.zalberex.e7linecloud.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.view.activity.GoodsDetailActivity;
import com.zalberex.e7linecloud.view.activity.MainActivity;
import com.zalberex.e7linecloud.view.activity.SpecialStoreActivity;
import com.zalberex.e7linecloud.view.activity.SpecialStoreDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper extends ContextWrapper {
    /**
     * Builders on API 26 and above must use this id, because the constructor creates the channel
     * under it.
     */
    public static final String CHANNEL_ID = "Event";
    private static final String CHANNEL_NAME = "通知服務";
    /** Notification ids and PendingIntent request codes: each call gives a new one. */
    static final AtomicInteger NEXT_ID = new AtomicInteger((int) System.currentTimeMillis());
    private NotificationManager manager;
    private NotificationChannel channel;
    private Context context;

    /**
     * Every instance registers the channel again; Android keeps one channel per id, so repeated
     * calls do not add channels.
     */
    public NotificationHelper(Context base) {
        super(base);
        context = base;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(false);
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    /**
     * The tag extra holds page. List, Search and unknown pages open MainActivity; Detail,
     * PromotionList and PromotionDetail open their own activities. data must be JSON with the keys
     * that the page needs.
     */
    public NotificationCompat.Builder getNotification(String title, String content, String page, String data) {
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder =  new NotificationCompat.Builder(this, CHANNEL_ID);
        }
        else{
            builder =  new NotificationCompat.Builder(this);
        }
        // Every extra defaults to an empty string, so the target activity always finds all five
        // keys in the bundle.
        String category = "";
        String subCategoryID = "";
        String keywords = "";
        String productID = "";
        String promotionID = "";
        try {
            if (page.equals("List")) {
                category = new JSONObject(data).getString("category");
                subCategoryID = new JSONObject(data).getString("subCategoryID");
            }
            else if (page.equals("Search")) {
                keywords = new JSONObject(data).getString("keyword");
            }
            else if (page.equals("Detail")) {
                category = new JSONObject(data).getString("category");
                productID = new JSONObject(data).getString("productID");
            }
            else if (page.equals("PromotionList")) {

            }
            else if (page.equals("PromotionDetail")) {
                promotionID = new JSONObject(data).getString("promotionID");
            }
        }
        catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("tag", page);
        bundle.putString("category", category);
        bundle.putString("subCategoryID", subCategoryID);
        bundle.putString("keywords", keywords);
        bundle.putString("productID", productID);
        bundle.putString("promotionID", promotionID);
        Intent intent = null;
        if (page.equals("Detail")) {
            intent = new Intent(context, GoodsDetailActivity.class);
        }
        else if(page.equals("PromotionList")){
            intent = new Intent(context, SpecialStoreActivity.class);
        }
        else if(page.equals("PromotionDetail")){
            intent = new Intent(context, SpecialStoreDetailActivity.class);
        }
        else{
            intent = new Intent(context, MainActivity.class);
        }
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // A fresh request code per notification keeps FLAG_UPDATE_CURRENT from overwriting the
        // extras of an earlier pending notification whose intent differs only in extras.
        int notificationId = NEXT_ID.incrementAndGet();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Auto-cancel removes the notification when tapped, and BigTextStyle shows the full
        // content when expanded.
        builder.setContentTitle(title).setContentText(content).setStyle(new NotificationCompat.BigTextStyle().bigText(content)).setSmallIcon(R.mipmap.e7line_icon).setPriority(Notification.PRIORITY_HIGH).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.e7line_icon)).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE).setContentIntent(pendingIntent).setAutoCancel(true);
        return builder;
    }

    public NotificationCompat.Builder getNotification(String title, String content, Uri url) {
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder =  new NotificationCompat.Builder(this, CHANNEL_ID);
        }
        else{
            builder =  new NotificationCompat.Builder(this);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        // The request code is the current time in seconds cast to int, not the shared counter.
        int notificationId = (int) (System.currentTimeMillis() / 1000);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title).setContentText(content).setStyle(new NotificationCompat.BigTextStyle().bigText(content)).setSmallIcon(R.mipmap.e7line_icon).setPriority(Notification.PRIORITY_HIGH).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.e7line_icon)).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE).setContentIntent(pendingIntent).setAutoCancel(true);
        return builder;
    }

    /**
     * Nothing is posted if the system returns no NotificationManager.
     */
    public void notify(int notificationId, NotificationCompat.Builder notificationBuilder) {
        if (null != getNotificationManager()) {
            getNotificationManager().notify(notificationId, notificationBuilder.build());
        }
    }

    /**
     * Looked up once and cached for this wrapper's lifetime.
     */
    private NotificationManager getNotificationManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }
}

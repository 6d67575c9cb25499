/*
 * Turns each incoming Firebase data message into a local notification. The "Others" entry of the
 * payload is JSON whose InnerPage picks the target and whose APIData carries its details. "Web"
 * builds a notification that opens APIData as a URI. Any other page goes to NotificationHelper's
 * page-based builder, which picks an activity and fills its extras.
 */
package com.zalberex.e7linecloud.view;

import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The id comes from the counter shared with NotificationHelper, so each message gets its
        // own notification instead of replacing the last one.
        int notificationId = NotificationHelper.NEXT_ID.incrementAndGet();
        // Messages with an empty data map post nothing.
        if(remoteMessage.getData().size() > 0){
            String InnerPage = "Home";
            String APIData = null;
            try {
                // Both fields are parsed from the same "Others" JSON. If InnerPage parses but
                // APIData is missing, InnerPage keeps the parsed value.
                InnerPage = new JSONObject(remoteMessage.getData().get("Others")).getString("InnerPage");
                APIData = new JSONObject(remoteMessage.getData().get("Others")).getString("APIData");
            } catch(JSONException | NullPointerException e) {
                e.printStackTrace();
                // If InnerPage was already read as "Web" but APIData failed, falling back to Home
                // keeps Uri.parse from getting a null APIData.
                if(InnerPage.equals("Web")) InnerPage = "Home";
            }
            NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
            if(InnerPage.equals("Web")){
                NotificationCompat.Builder builder = notificationHelper.getNotification(remoteMessage.getData().get("Title"), remoteMessage.getData().get("Message"), Uri.parse(APIData));
                notificationHelper.notify(notificationId, builder);
            }
            else{
                NotificationCompat.Builder builder = notificationHelper.getNotification(remoteMessage.getData().get("Title"), remoteMessage.getData().get("Message"), InnerPage, APIData);
                notificationHelper.notify(notificationId, builder);
            }
        }
    }
}

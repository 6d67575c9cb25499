/*
 * Stand-in for FirebaseMessagingService of Firebase Cloud Messaging (Google's servers can't be
 * had): only the members this app calls.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Nothing pushes messages here; a host delivers one by calling onMessageReceived on the service
 * instance, e.g. one made with Robolectric.setupService.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Stand-in for RemoteMessage of Firebase Cloud Messaging (Google's servers can't be had): only
 * the members this app calls.
 */
package com.google.firebase.messaging;

import java.util.Map;

/** A data message; a host makes one from its key/value pairs. */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}

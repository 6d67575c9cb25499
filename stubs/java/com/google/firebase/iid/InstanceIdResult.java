/*
 * Stand-in for InstanceIdResult of Firebase Instance ID, for the Firebase Cloud Messaging
 * stand-in (Google's servers can't be had): only the members this app calls.
 */
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

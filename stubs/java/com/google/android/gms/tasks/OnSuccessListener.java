/*
 * Stand-in for OnSuccessListener of Google Play services tasks, for the Firebase Cloud Messaging
 * stand-in (Google's servers can't be had): only the members this app calls.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

/*
 * Stand-in for Task of Google Play services tasks, for the Firebase Cloud Messaging stand-in
 * (Google's servers can't be had): only the members this app calls.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * A task that has already succeeded with its result. A success listener is called on the main
 * thread, after the caller's current work, as with the real tasks.
 */
public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}

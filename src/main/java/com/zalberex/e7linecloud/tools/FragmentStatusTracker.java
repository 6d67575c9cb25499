/*
 * Traces fragment lifecycles for debugging: once registered as FragmentManager lifecycle
 * callbacks, each override first passes the event to the superclass and then writes one DebugLog
 * line naming the callback and the fragment's simple class name. It keeps no state, so one
 * instance can serve many fragments, and the order of the log lines follows the order in which the
 * FragmentManager dispatches events. Two callbacks add context: view creation logs the container
 * id and resume logs the host or parent.
 */
package com.zalberex.e7linecloud.tools;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentStatusTracker extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Tag attached to every log line, so the whole trace can be filtered by it.
     */
    private static final String TAG = "FragmentStatusTracker";

    public FragmentStatusTracker() {
        // Logs once per instance, which shows when and how often a tracker is built.
        DebugLog.d(true, TAG, "FragmentStatusTracker initialized.");
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentPreAttached(fm, f, context);
        DebugLog.d(true, TAG, "onFragmentPreAttached - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentAttached(fm, f, context);
        DebugLog.d(true, TAG, "onFragmentAttached - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, f, savedInstanceState);
        DebugLog.d(true, TAG, "onFragmentPreCreated - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        DebugLog.d(true, TAG, "onFragmentCreated - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
        DebugLog.d(true, TAG,  "onFragmentActivityCreated - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        // The parent is whatever the fragment view was added to; when it is not a View, for
        // example null, the id falls back to -1. A parent View whose id is View.NO_ID, which is
        // also -1, is then reported as "No Container" as well.
        int containerId = v.getParent() instanceof View ? ((View) v.getParent()).getId() : -1;
        // Example: a parent with id 2131230912 yields "Container ID: 2131230912".
        String containerInfo = containerId != -1 ? "Container ID: " + containerId : "No Container";
        DebugLog.d(true, TAG,  "onFragmentViewCreated - Fragment: " + f.getClass().getSimpleName() + ", " + containerInfo);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        super.onFragmentStarted(fm, f);
        DebugLog.d(true, TAG,  "onFragmentStarted - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        DebugLog.d(true, TAG,  "onFragmentResumed - Fragment: " + f.getClass().getSimpleName());
        // Picks the first available of the host, the parent fragment or a fixed text, so a child
        // fragment that has a host reports the host's toString rather than its parent fragment.
        String hostInfo = f.getHost() != null ? "Host: " + f.getHost().toString() :
                f.getParentFragment() != null ? "Parent Fragment: " + f.getParentFragment().getClass().getSimpleName() :
                        "No Host or Parent Fragment";
        // Second line for the same event, so each resume produces two log lines.
        DebugLog.d(true, TAG,  "Current Fragment on Screen: " + f.getClass().getSimpleName() + ", " + hostInfo);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        super.onFragmentPaused(fm, f);
        DebugLog.d(true, TAG,  "onFragmentPaused - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        super.onFragmentStopped(fm, f);
        DebugLog.d(true, TAG,  "onFragmentStopped - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        super.onFragmentSaveInstanceState(fm, f, outState);
        DebugLog.d(true, TAG,  "onFragmentSaveInstanceState - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
        DebugLog.d(true, TAG,  "onFragmentViewDestroyed - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        DebugLog.d(true, TAG,  "onFragmentDestroyed - Fragment: " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        super.onFragmentDetached(fm, f);
        DebugLog.d(true, TAG,  "onFragmentDetached - Fragment: " + f.getClass().getSimpleName());
    }
}

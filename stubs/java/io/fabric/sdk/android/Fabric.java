/*
 * Stand-in for Fabric of the Fabric SDK (io.fabric.sdk.android), which no registry serves: only
 * the members this app calls.
 */
package io.fabric.sdk.android;

import android.content.Context;

/** Starts nothing: there is no Fabric service to report to. */
public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}

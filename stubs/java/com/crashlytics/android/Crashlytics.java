/*
 * Stand-in for Crashlytics of the Fabric SDK (com.crashlytics.android), which no registry serves:
 * only the members this app calls.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** The crash-report kit; it reports nothing. */
public class Crashlytics extends Kit {
}

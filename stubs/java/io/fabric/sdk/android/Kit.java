/*
 * Stand-in for the Kit of the Fabric SDK (io.fabric.sdk.android), which no registry serves: only
 * the members this app calls.
 */
package io.fabric.sdk.android;

/** A Fabric kit, such as Crashlytics. */
public abstract class Kit {
}

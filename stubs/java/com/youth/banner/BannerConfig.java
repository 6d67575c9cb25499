/*
 * Stand-in for the BannerConfig of com.youth.banner 1.x, which no registry serves: only the
 * members this app calls.
 */
package com.youth.banner;

public class BannerConfig {
    /** Banner style without page indicator. */
    public static final int NOT_INDICATOR = 0;
}

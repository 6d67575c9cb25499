/*
 * Stand-in for the Transformer of com.youth.banner 1.x, which no registry serves: only the
 * members this app calls.
 */
package com.youth.banner;

/**
 * Page animations; Default is the plain ViewPager slide.
 */
public enum Transformer {
    Default
}

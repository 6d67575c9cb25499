/*
 * Marks a method with string values; it differs from application's OnItemSelected only in value's
 * element type.
 */
package com.zalberex.wrapper.annotation.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnItemSelected {
    String[] value();
}

/*
 * Single-method callback through which a caller hands an implementer a type string.
 */
package com.zalberex.e7linecloud.tools;

public interface SetRefreshPage {
    void setPageValue(String type);
}

/*
 * Callback interface with one hook taking an int tab position.
 */
package com.zalberex.e7linecloud.view.common;

public interface ClickTab {
   void clickTab(int position) ;
}

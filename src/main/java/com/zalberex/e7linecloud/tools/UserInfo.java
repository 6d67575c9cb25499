/*
 * Preference key names; as interface fields they are constants, so SharePre can use them as switch
 * case labels.
 */
package com.zalberex.e7linecloud.tools;

public interface UserInfo {
    final String UserToken = "userToken";
    final String FirstAddToken = "firstAddToken";
    final String RefreshMainPage = "refreshMainPage";
}

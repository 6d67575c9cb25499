package com.zalberex.e7linecloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.common.AlphaIndicator;
import com.zalberex.wrapper.connection.RequestHandle;
import com.zalberex.wrapper.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Log in, log out, register, forgot password, profile and password change (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Starts the app and opens the log-in screen from the account tab; returns {main, login}. */
    private static Activity[] openLogin() {
        Activity main = Host.start();
        Host.settle(300);
        ((AlphaIndicator) main.findViewById(R.id.alphaIndicator)).getChildAt(3).performClick();
        Host.settle(300);
        main.findViewById(R.id.login).performClick();
        return new Activity[]{main, Host.follow(main)};
    }

    /** Types the member and password, taps log-in and hands the result back to MainActivity. */
    private static void logIn(Activity main, Activity login, String memberNo, String password) {
        type(login.findViewById(R.id.memberNo), memberNo);
        type(login.findViewById(R.id.userPassword), password);
        login.findViewById(R.id.login).performClick();
        Host.waitFor(login::isFinishing);
        Host.returnResult(login, main);
        // MainActivity reloads its tabs from a task it posts 1 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Host.settle(300);
    }

    private static Activity loggedIn(String memberNo, String password) {
        Activity[] a = openLogin();
        logIn(a[0], a[1], memberNo, password);
        return a[0];
    }

    /** Logs in and opens the profile from the account tab; returns {main, profile}. */
    private static Activity[] openProfile(String memberNo, String password) {
        Activity main = loggedIn(memberNo, password);
        main.findViewById(R.id.userInfo).performClick();
        return new Activity[]{main, Host.follow(main)};
    }

    private static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Waits for the view with this id inside the fragment that fills the container. */
    private static View in(Activity a, int container, int id) {
        View[] v = new View[1];
        Host.waitFor(() -> {
            Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(container);
            return f != null && f.getView() != null && (v[0] = f.getView().findViewById(id)) != null;
        });
        return v[0];
    }

    /** Waits for a message dialog and returns its text. */
    private static String message() {
        Host.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(android.R.id.message) != null;
        });
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
    }

    private static void ok() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Host.settle(200);
    }

    /** Sends a request to the stub as another client would; returns the status code. */
    private static int call(String path, String serverKey, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Host.SERVER.getBaseUrl() + "/api/" + path).openConnection();
        c.setRequestProperty("serverKey", serverKey);
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    private static int stubLogIn(String memberNo, String password) throws IOException {
        return call("login", "", "{\"memberNo\":\"" + memberNo + "\",\"userPassword\":\"" + RequestHandle.encrypt(password) + "\"}");
    }

    /** The next screen started is log-in and the session is gone. */
    private static void assertBackToLogIn(Activity from) {
        Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", Preferences.getInfo("serverKey"));
    }

    @Test
    public void logInShowsTheMemberOnTheAccountTab() {
        Activity[] a = openLogin();
        Host.screenshot(a[1], "account-login");
        logIn(a[0], a[1], "A1234567", "pass1234");
        assertEquals(1, shadowOf(a[1]).getResultCode());
        assertEquals("王小明", text(a[0].findViewById(R.id.userName)));
        assertEquals(View.GONE, a[0].findViewById(R.id.login).getVisibility());
        Host.screenshot(a[0], "account-tab");
    }

    @Test
    public void logOutEndsTheSession() throws IOException {
        Activity main = loggedIn("A1234567", "pass1234");
        String key = Preferences.getInfo("serverKey");
        main.findViewById(R.id.logout).performClick();
        assertEquals(main.getString(R.string.is_logout), message());
        ok();
        Host.waitFor(() -> main.findViewById(R.id.login).getVisibility() == View.VISIBLE);
        assertEquals("", Preferences.getInfo("serverKey"));
        assertEquals(401, call("user", key, null));
        Host.screenshot(main, "account-tab-logged-out");
    }

    @Test
    public void registerWithCompanyIdentity() {
        Activity[] a = openLogin();
        a[1].findViewById(R.id.register).performClick();
        Activity reg = Host.follow(a[1]);
        AutoCompleteTextView company = reg.findViewById(R.id.organizationName);
        company.requestFocus();
        type(company, "晨星");
        Host.waitFor(() -> company.getAdapter().getCount() > 0);
        Host.screenshot(reg, "account-register");
        type(company, (String) company.getAdapter().getItem(0));
        reg.findViewById(R.id.next).performClick();
        type(in(reg, R.id.registerLayout, R.id.memberNo), "b7654321");
        type(in(reg, R.id.registerLayout, R.id.userPassword), "gsso5678");
        Host.screenshot(reg, "account-register-identity");
        in(reg, R.id.registerLayout, R.id.next).performClick();
        WebView terms = (WebView) in(reg, R.id.registerLayout, R.id.webRead);
        assertEquals(Host.SERVER.getBaseUrl() + "/page/policy", shadowOf(terms).getLastLoadedUrl());
        Host.screenshot(reg, "account-register-read");
        in(reg, R.id.registerLayout, R.id.next).performClick();
        assertEquals("陳大文", text(in(reg, R.id.registerLayout, R.id.realName)));
        type(in(reg, R.id.registerLayout, R.id.userPassword), "newpass1");
        type(in(reg, R.id.registerLayout, R.id.chkPassword), "newpass1");
        Host.screenshot(reg, "account-register-info");
        in(reg, R.id.registerLayout, R.id.finish).performClick();
        assertEquals(reg.getString(R.string.reg_success), message());
        ok();
        assertTrue(reg.isFinishing());
        logIn(a[0], a[1], "B7654321", "newpass1");
        assertEquals("陳大文", text(a[0].findViewById(R.id.userName)));
    }

    @Test
    public void forgotPasswordResetsItWithTheMailedCode() {
        Activity[] a = openLogin();
        a[1].findViewById(R.id.forgetPwd).performClick();
        Activity forget = Host.follow(a[1]);
        type(forget.findViewById(R.id.memberNo), "forget@example.com");
        Host.screenshot(forget, "account-forget");
        forget.findViewById(R.id.next).performClick();
        type(in(forget, R.id.forgetLayout, R.id.verificationCode), Host.SERVER.getVerificationCode("forget@example.com"));
        Host.screenshot(forget, "account-forget-code");
        in(forget, R.id.forgetLayout, R.id.next).performClick();
        assertEquals("forget@example.com", text(in(forget, R.id.forgetLayout, R.id.memberNo)));
        type(in(forget, R.id.forgetLayout, R.id.newPassWord), "forget456");
        type(in(forget, R.id.forgetLayout, R.id.againNewPassWord), "forget456");
        Host.screenshot(forget, "account-forget-reset");
        in(forget, R.id.forgetLayout, R.id.ok).performClick();
        Host.waitFor(forget::isFinishing);
        logIn(a[0], a[1], "forget@example.com", "forget456");
        assertEquals("張忘記", text(a[0].findViewById(R.id.userName)));
    }

    @Test
    public void profileUpdateIsKept() {
        Activity[] a = openProfile("profile@example.com", "profile123");
        assertEquals("李資料", text(a[1].findViewById(R.id.realName)));
        Host.screenshot(a[1], "account-profile");
        type(a[1].findViewById(R.id.mobile), "0933444555");
        a[1].findViewById(R.id.send).performClick();
        assertEquals(a[1].getString(R.string.success_write), message());
        ok();
        assertTrue(a[1].isFinishing());
        a[0].findViewById(R.id.userInfo).performClick();
        assertEquals("0933444555", text(Host.follow(a[0]).findViewById(R.id.mobile)));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws IOException {
        Activity[] a = openProfile("pwd@example.com", "pwd12345");
        a[1].findViewById(R.id.modifyPwd).performClick();
        Activity modify = Host.follow(a[1]);
        type(modify.findViewById(R.id.oddPassWord), "pwd12345");
        type(modify.findViewById(R.id.newPassWord), "pwd67890");
        type(modify.findViewById(R.id.chkPassWord), "pwd67890");
        Host.screenshot(modify, "account-modify-pwd");
        modify.findViewById(R.id.ok).performClick();
        assertEquals(modify.getString(R.string.success_write), message());
        ok();
        assertTrue(modify.isFinishing());
        assertEquals(400, stubLogIn("pwd@example.com", "pwd12345"));
        assertEquals(200, stubLogIn("pwd@example.com", "pwd67890"));
    }

    @Test
    public void refusedLogInShowsTheServersMessage() {
        Activity[] a = openLogin();
        type(a[1].findViewById(R.id.memberNo), "A1234567");
        a[1].findViewById(R.id.login).performClick();
        assertEquals(a[1].getString(R.string.vetify_check), ((TextView) a[1].findViewById(R.id.userPassword)).getError().toString());
        Host.settle(600); // log-in ignores a second tap within half a second
        type(a[1].findViewById(R.id.userPassword), "wrong999");
        a[1].findViewById(R.id.login).performClick();
        assertEquals("帳號或密碼錯誤(400)", message());
        assertFalse(a[1].isFinishing());
        assertEquals("", Preferences.getInfo("serverKey"));
    }

    @Test
    public void expiredSessionGoesBackToLogIn() throws IOException {
        Activity[] a = openProfile("A1234567", "pass1234");
        a[1].findViewById(R.id.modifyPwd).performClick();
        Activity modify = Host.follow(a[1]);
        assertEquals(200, call("logout", Preferences.getInfo("serverKey"), null));
        type(modify.findViewById(R.id.oddPassWord), "pass1234");
        type(modify.findViewById(R.id.newPassWord), "pass5678");
        type(modify.findViewById(R.id.chkPassWord), "pass5678");
        modify.findViewById(R.id.ok).performClick();
        assertBackToLogIn(modify);
        a[1].findViewById(R.id.send).performClick();
        assertBackToLogIn(a[1]);
        a[0].findViewById(R.id.userInfo).performClick();
        assertBackToLogIn(a[0]);
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() throws IOException {
        Activity[] a = openProfile("profile@example.com", "profile123");
        a[1].findViewById(R.id.modifyPwd).performClick();
        Activity modify = Host.follow(a[1]);
        type(modify.findViewById(R.id.oddPassWord), "profile123");
        type(modify.findViewById(R.id.newPassWord), "abcdef12");
        type(modify.findViewById(R.id.chkPassWord), "abcdef13");
        modify.findViewById(R.id.ok).performClick();
        Host.settle(300);
        assertEquals(modify.getString(R.string.again_check_new), ((TextView) modify.findViewById(R.id.chkPassWord)).getError().toString());
        assertFalse(modify.isFinishing());
        assertEquals(200, stubLogIn("profile@example.com", "profile123"));
    }
}

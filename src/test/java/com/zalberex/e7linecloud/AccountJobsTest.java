/*
 * Robolectric tests that drive the account screens from the app's start against the stub backend
 * in Host.SERVER. They type into fields, click buttons and follow the activities each click
 * starts. Helpers open the log-in or profile screen, wait for views inside fragment containers,
 * and read results from the UI, alert dialogs and the stored serverKey preference. Several tests
 * also call the stub directly over HTTP, as a second client, to check what the server now accepts:
 * an old session key, an old password or a new one.
 */
package com.zalberex.e7linecloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalberex.e7linecloud.bean.UserInfo;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.wrapper.connection.RequestHandle;
import com.zalberex.wrapper.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Log in, log out, register, forgot password, profile and password change. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Starts the app and opens the log-in screen from the account tab; returns {main, login}. */
    private static Activity[] openLogin() {
        Activity main = Host.start();
        Host.tab(main, 3);
        // The array lets callers keep the main activity for later checks while acting on the
        // log-in screen.
        return new Activity[]{main, Host.follow(main, R.id.login)};
    }

    /** Logs in and opens the profile from the account tab; returns {main, profile}. */
    private static Activity[] openProfile(String memberNo, String password) {
        Activity main = Host.startLoggedIn(memberNo, password);
        return new Activity[]{main, Host.follow(main, R.id.userInfo)};
    }

    private static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** Waits for the view with this id inside the fragment that fills the container. */
    private static View in(Activity a, int container, int id) {
        // A one-element array carries the found view out of the lambda, which cannot assign a
        // local variable; the poll goes on until the fragment is attached, has a view, and that
        // view holds the id.
        View[] v = new View[1];
        Host.waitFor(() -> {
            Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(container);
            return f != null && f.getView() != null && (v[0] = f.getView().findViewById(id)) != null;
        });
        return v[0];
    }

    /** Sends a request to the stub as another client would; returns the status code. */
    private static int call(String path, String serverKey, String body) throws IOException {
        // Goes straight to the stub's /api/ path with the given session key in the serverKey
        // header, outside the app's own request code.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.SERVER.getBaseUrl() + "/api/" + path).openConnection();
        c.setRequestProperty("serverKey", serverKey);
        // With a body the request is a POST of UTF-8 JSON; without one it is a GET.
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode returns error codes such as 401 instead of throwing, so tests can assert
        // on them.
        return c.getResponseCode();
    }

    private static int stubLogIn(String memberNo, String password) throws IOException {
        // Posts a log-in with an empty session key and the password run through
        // RequestHandle.encrypt; the JSON is built by concatenation, so the arguments must hold no
        // quote.
        return call("login", "", "{\"memberNo\":\"" + memberNo + "\",\"userPassword\":\"" + RequestHandle.encrypt(password) + "\"}");
    }

    /** The next screen started is log-in and the session is gone. */
    private static void assertBackToLogIn(Activity from) {
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call consumes one started intent, so repeated checks on the
        // same screen see successive starts.
        Host.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // An empty serverKey preference is how a logged-out session shows locally.
        assertEquals("", Preferences.getInfo("serverKey"));
    }

    @Test
    public void logInShowsTheMemberOnTheAccountTab() {
        Activity[] a = openLogin();
        Host.screenshot(a[1], "account-login");
        Host.logIn(a[0], a[1], "A1234567", "pass1234");
        // A successful log-in finishes with result code 1. The account tab then shows the member's
        // name and hides its log-in button.
        assertEquals(1, shadowOf(a[1]).getResultCode());
        assertEquals("王小明", Host.text(a[0], R.id.userName));
        assertEquals(View.GONE, a[0].findViewById(R.id.login).getVisibility());
        Host.screenshot(a[0], "account-tab");
    }

    @Test
    public void logOutEndsTheSession() throws IOException {
        Activity main = Host.startLoggedIn("A1234567", "pass1234");
        // The key is saved before logging out, so the stub can be asked afterwards whether it
        // still takes it.
        String key = Preferences.getInfo("serverKey");
        main.findViewById(R.id.logout).performClick();
        // Logging out asks for confirmation first, and alertOk accepts it.
        assertEquals(main.getString(R.string.is_logout), Host.alertMessage());
        Host.alertOk();
        Host.waitFor(() -> main.findViewById(R.id.login).getVisibility() == View.VISIBLE);
        assertEquals("", Preferences.getInfo("serverKey"));
        // A 401 for the old key shows that the log-out reached the server, not just the local
        // preference.
        assertEquals(401, call("user", key, null));
        Host.screenshot(main, "account-tab-logged-out");
    }

    @Test
    public void registerWithCompanyIdentity() {
        Activity[] a = openLogin();
        Activity reg = Host.follow(a[1], R.id.register);
        AutoCompleteTextView company = reg.findViewById(R.id.organizationName);
        // The field is focused before typing, as a user would, and the test then waits until the
        // suggestion adapter holds at least one entry from the stub.
        company.requestFocus();
        type(company, "晨星");
        Host.waitFor(() -> company.getAdapter().getCount() > 0);
        Host.screenshot(reg, "account-register");
        // The first suggestion's text is put into the field instead of tapping the drop-down row.
        type(company, (String) company.getAdapter().getItem(0));
        reg.findViewById(R.id.next).performClick();
        // The register steps swap fragments inside registerLayout, so each step's fields are found
        // through in(), which waits for the new fragment.
        type(in(reg, R.id.registerLayout, R.id.memberNo), "b7654321");
        type(in(reg, R.id.registerLayout, R.id.userPassword), "gsso5678");
        Host.screenshot(reg, "account-register-identity");
        in(reg, R.id.registerLayout, R.id.next).performClick();
        WebView terms = (WebView) in(reg, R.id.registerLayout, R.id.webRead);
        // The reading step loads the stub's policy page into the WebView, and the shadow records
        // the last URL it was asked for.
        assertEquals(Host.SERVER.getBaseUrl() + "/page/policy", shadowOf(terms).getLastLoadedUrl());
        Host.screenshot(reg, "account-register-read");
        in(reg, R.id.registerLayout, R.id.next).performClick();
        // The info step arrives with the real name already filled in from the stub's data for that
        // identity.
        assertEquals("陳大文", Host.text(in(reg, R.id.registerLayout, R.id.realName)));
        // ten characters, fourteen once URL-encoded: the length rule counts what is typed
        type(in(reg, R.id.registerLayout, R.id.userPassword), "newpass1!!");
        type(in(reg, R.id.registerLayout, R.id.chkPassword), "newpass1!!");
        Host.screenshot(reg, "account-register-info");
        in(reg, R.id.registerLayout, R.id.finish).performClick();
        assertEquals(reg.getString(R.string.reg_success), Host.alertMessage());
        Host.alertOk();
        assertTrue(reg.isFinishing());
        // The member number was typed in lower case; logging in with upper case is expected to
        // reach the same account.
        Host.logIn(a[0], a[1], "B7654321", "newpass1!!");
        assertEquals("陳大文", Host.text(a[0], R.id.userName));
    }

    @Test
    public void forgotPasswordResetsItWithTheMailedCode() {
        Activity[] a = openLogin();
        Activity forget = Host.follow(a[1], R.id.forgetPwd);
        type(forget.findViewById(R.id.memberNo), "forget@example.com");
        Host.screenshot(forget, "account-forget");
        forget.findViewById(R.id.next).performClick();
        // The code is read from the stub's record for that address instead of a mailbox.
        type(in(forget, R.id.forgetLayout, R.id.verificationCode), Host.SERVER.getVerificationCode("forget@example.com"));
        Host.screenshot(forget, "account-forget-code");
        in(forget, R.id.forgetLayout, R.id.next).performClick();
        // The reset step carries the member number over from the first step.
        assertEquals("forget@example.com", Host.text(in(forget, R.id.forgetLayout, R.id.memberNo)));
        type(in(forget, R.id.forgetLayout, R.id.newPassWord), "forget456");
        type(in(forget, R.id.forgetLayout, R.id.againNewPassWord), "forget456");
        Host.screenshot(forget, "account-forget-reset");
        in(forget, R.id.forgetLayout, R.id.ok).performClick();
        // Success here is detected only by the screen finishing, not by an alert as on the profile
        // and password screens.
        Host.waitFor(forget::isFinishing);
        Host.logIn(a[0], a[1], "forget@example.com", "forget456");
        assertEquals("張忘記", Host.text(a[0], R.id.userName));
    }

    @Test
    public void profileUpdateIsKept() {
        Activity[] a = openProfile("profile@example.com", "profile123");
        assertEquals("李資料", Host.text(a[1], R.id.realName));
        Host.screenshot(a[1], "account-profile");
        type(a[1].findViewById(R.id.mobile), "0933444555");
        // department D2 lacks the member's floor F1
        ((Spinner) a[1].findViewById(R.id.department)).setSelection(1);
        // A short settle lets the spinner's selection handling run before Send, so the floor can
        // follow the new department.
        Host.settle(100);
        a[1].findViewById(R.id.send).performClick();
        assertEquals(a[1].getString(R.string.success_write), Host.alertMessage());
        Host.alertOk();
        assertTrue(a[1].isFinishing());
        Activity again = Host.follow(a[0], R.id.userInfo);
        assertEquals("0933444555", Host.text(again, R.id.mobile));
        // The reopened profile gets the member's UserInfo in its Data extra; D2 with floor F3 is
        // expected, since D2 has no F1.
        UserInfo saved = (UserInfo) again.getIntent().getSerializableExtra("Data");
        assertEquals("D2/F3", saved.getDepartmentID() + "/" + saved.getFloorID());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws IOException {
        Activity[] a = openProfile("pwd@example.com", "pwd12345");
        Activity modify = Host.follow(a[1], R.id.modifyPwd);
        type(modify.findViewById(R.id.oddPassWord), "pwd12345");
        type(modify.findViewById(R.id.newPassWord), "pwd67890");
        type(modify.findViewById(R.id.chkPassWord), "pwd67890");
        Host.screenshot(modify, "account-modify-pwd");
        modify.findViewById(R.id.ok).performClick();
        assertEquals(modify.getString(R.string.success_write), Host.alertMessage());
        Host.alertOk();
        assertTrue(modify.isFinishing());
        // The stub now refuses the old password with 400 and accepts the new one with 200.
        assertEquals(400, stubLogIn("pwd@example.com", "pwd12345"));
        assertEquals(200, stubLogIn("pwd@example.com", "pwd67890"));
    }

    @Test
    public void refusedLogInShowsTheServersMessage() {
        Activity[] a = openLogin();
        type(a[1].findViewById(R.id.memberNo), "A1234567");
        Host.tap(a[1].findViewById(R.id.login));
        // An empty password is caught on the field itself, whose error text is the vetify_check
        // string.
        assertEquals(a[1].getString(R.string.vetify_check), ((TextView) a[1].findViewById(R.id.userPassword)).getError().toString());
        type(a[1].findViewById(R.id.userPassword), "wrong999");
        Host.tap(a[1].findViewById(R.id.login));
        // A refusal shows the server's message with its status in parentheses; the log-in screen
        // stays open and no key is stored.
        assertEquals("帳號或密碼錯誤(400)", Host.alertMessage());
        assertFalse(a[1].isFinishing());
        assertEquals("", Preferences.getInfo("serverKey"));
    }

    @Test
    public void expiredSessionGoesBackToLogIn() throws IOException {
        Activity[] a = openProfile("A1234567", "pass1234");
        Activity modify = Host.follow(a[1], R.id.modifyPwd);
        // Logging out through the stub with the app's own key leaves the app holding a key the
        // server no longer takes.
        assertEquals(200, call("logout", Preferences.getInfo("serverKey"), null));
        type(modify.findViewById(R.id.oddPassWord), "pass1234");
        type(modify.findViewById(R.id.newPassWord), "pass5678");
        type(modify.findViewById(R.id.chkPassWord), "pass5678");
        modify.findViewById(R.id.ok).performClick();
        // Each screen that then talks to the server is expected to open log-in and clear the key:
        // the password change, then the profile send, then the account tab's profile entry.
        assertBackToLogIn(modify);
        a[1].findViewById(R.id.send).performClick();
        assertBackToLogIn(a[1]);
        a[0].findViewById(R.id.userInfo).performClick();
        assertBackToLogIn(a[0]);
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() throws IOException {
        Activity[] a = openProfile("profile@example.com", "profile123");
        Activity modify = Host.follow(a[1], R.id.modifyPwd);
        type(modify.findViewById(R.id.oddPassWord), "profile123");
        type(modify.findViewById(R.id.newPassWord), "abcdef12");
        type(modify.findViewById(R.id.chkPassWord), "abcdef13");
        modify.findViewById(R.id.ok).performClick();
        // There is no alert to wait for here, so a fixed settle gives any request time to run
        // before the checks.
        Host.settle(300);
        assertEquals(modify.getString(R.string.again_check_new), ((TextView) modify.findViewById(R.id.chkPassWord)).getError().toString());
        assertFalse(modify.isFinishing());
        // The old password still logs in, so no change reached the stub.
        assertEquals(200, stubLogIn("profile@example.com", "profile123"));
    }
}

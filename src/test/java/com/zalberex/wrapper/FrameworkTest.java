/*
 * Robolectric tests that drive the wrapper's request, JSON, preferences, binding and click-handler
 * frameworks through the app's own screens, beans and connection setup. Every request goes through
 * send, which makes a fresh Recorder, issues GET or POST through Request, and waits through
 * Host.waitFor until a callback has set got. Connections come either from api, which uses the
 * app's connection for an Api path, or from url, which opens a plain URL. The status test changes
 * the shared Host.SERVER minimum version and puts it back in a finally block so later requests are
 * not affected.
 */
package com.zalberex.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.zalberex.e7linecloud.Api;
import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.Host;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.bean.ActivityList;
import com.zalberex.e7linecloud.bean.OrderDetailItem;
import com.zalberex.e7linecloud.bean.Product;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.bean.User;
import com.zalberex.e7linecloud.bean.impl.ActivityListImpl;
import com.zalberex.e7linecloud.bean.impl.OrderDetailImp;
import com.zalberex.e7linecloud.bean.impl.OrderDetailItemImp;
import com.zalberex.e7linecloud.bean.impl.ProductImpl;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.activity.QAndAActivity;
import com.zalberex.wrapper.binding.DataBinding;
import com.zalberex.wrapper.connection.AsyncTasks;
import com.zalberex.wrapper.connection.HttpUrl.ConnHttpUrl;
import com.zalberex.wrapper.connection.Request;
import com.zalberex.wrapper.connection.StatusHandle;
import com.zalberex.wrapper.util.Json;
import com.zalberex.wrapper.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The framework rules the app's jobs rest on, driven through its public calls with the app's own
 * screens and beans.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /** Notes which callback a request reached, with the status code it got. */
    static class Recorder extends StatusHandle {
        /**
         * Stays null until a callback runs. send waits for it to become non-null, so every
         * override must set it; e[0] is the status code the assertions compare.
         */
        String got;

        @Override public void successful(String result) { got = "successful"; }
        @Override public void unauthorizedError(String[] e) { got = "unauthorized " + e[0]; }
        @Override public void clientError(String[] e) { got = "client " + e[0]; }
        @Override public void serverError(String[] e) { got = "server " + e[0]; }
        @Override public void versionError(String[] e) { got = "version " + e[0]; }
        @Override public void otherError(String[] e) { got = "other " + e[0]; }
        /**
         * task and mark are ignored. Both a real 511 reply and a null connection are expected to
         * arrive here as "network 511".
         */
        @Override public void networkError(String[] e, AsyncTasks task, boolean mark) { got = "network " + e[0]; }
    }

    private static ConnHttpUrl api(Api path) {
        return new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                // Goes through E7lineApplication.genConnection with the Api constant's toString,
                // so requests reach whatever host the app's own setup points to.
                return E7lineApplication.genConnection(path.toString());
            }
        };
    }

    private static ConnHttpUrl url(String url) {
        return new ConnHttpUrl() {
            @Override
            public HttpURLConnection create() {
                try {
                    // A null url gives a null connection, which the last status case uses. An
                    // IOException becomes an AssertionError so it fails the test directly.
                    return url == null ? null : (HttpURLConnection) new URL(url).openConnection();
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    /** POSTs body (GETs when null) and returns the callback it reached. */
    private static String send(ConnHttpUrl con, String body) {
        Recorder r = new Recorder();
        // A null body picks GET; any other string, even "{}", picks POST.
        if (body == null) Request.GET(r, con, false, false); else Request.POST(r, con, body, false, false);
        // A new Recorder per call keeps one request's result from satisfying the wait of the next.
        Host.waitFor(() -> r.got != null);
        return r.got;
    }

    @Test
    public void statusCodesReachTheirCallbacks() throws IOException {
        // The expected mapping is FAQ succeeding without a session, User refused with 401, and
        // Login with an unknown member failing with 400.
        Host.start();
        assertEquals("successful", send(api(Api.FAQ), null));
        assertEquals("unauthorized 401", send(api(Api.User), null));
        assertEquals("client 400", send(api(Api.Login), "{\"memberNo\":\"nobody\",\"userPassword\":\"x\"}"));
        // A minimum of "999" makes the server answer 409, which must reach versionError.
        // Host.SERVER is shared, so the finally block restores it even when the assertion fails.
        Host.SERVER.setMinimumAppVersion("999");
        try {
            assertEquals("version 409", send(api(Api.FAQ), null));
        } finally {
            Host.SERVER.setMinimumAppVersion("");
        }
        // Codes the stub never gives come from a loopback server answering the code in its path.
        HttpServer codes = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        codes.createContext("/", ex -> {
            // A path such as "/500" gives substring(1) = "500", so the server answers with code
            // 500.
            int code = Integer.parseInt(ex.getRequestURI().getPath().substring(1));
            byte[] body = "{\"Message\":\"m\"}".getBytes();
            // With HttpServer, a length of -1 means no body, which 204 requires; other codes
            // declare the body's byte length.
            ex.sendResponseHeaders(code, code == 204 ? -1 : body.length);
            // After -1 was declared, nothing may be written, so 204 skips the body.
            if (code != 204) ex.getResponseBody().write(body);
            ex.close();
        });
        codes.start();
        try {
            // Binding to port 0 lets the system pick a free port, which is read back here.
            String base = "http://127.0.0.1:" + codes.getAddress().getPort() + "/";
            // 204 counts as success, 500 goes to serverError, 511 to networkError, and 403 to
            // otherError rather than clientError.
            assertEquals("successful", send(url(base + 204), null));
            assertEquals("server 500", send(url(base + 500), "{}"));
            assertEquals("network 511", send(url(base + 511), null));
            assertEquals("other 403", send(url(base + 403), null));
        } finally {
            // stop(0) in finally frees the port at once, even when an assertion failed.
            codes.stop(0);
        }
        assertEquals("network 511", send(url(null), "{}"));
        // A callback left to the default shows the body's Message with the code.
        Request.GET(new StatusHandle() {
            @Override
            public void successful(String result) {
            }
        }, api(Api.User), false, false);
        // The expected alert is the body's Message followed by the code in parentheses.
        assertEquals("請重新登入(401)", Host.alertMessage());
    }

    @Test
    public void jsonFillsNestedListsWithImplsOfInterfaces() {
        // stringToVo fills the instance it is given. Nested productList entries are created as
        // ProductImpl even though the bean declares the Product interface.
        ShoopingCarDetail cart = Json.getInstance().stringToVo(
                "{\"orderList\":[{\"orderNo\":\"N1\",\"productList\":[{\"title\":\"Tea\",\"num\":2}]}]}",
                new ShoopingCarDetailImpl());
        assertEquals("N1", cart.getOrderList().get(0).getOrderNo());
        Product tea = cart.getOrderList().get(0).getProductList().get(0);
        assertTrue(tea instanceof ProductImpl);
        assertEquals("Tea 2", tea.getTitle() + " " + tea.getNum());
        // An interface whose implementation is named XImp.
        OrderDetailItem item = Json.getInstance().stringToVo("{\"itemList\":[{\"QTY\":3}]}", new OrderDetailImp())
                .getItemList().get(0);
        assertTrue(item instanceof OrderDetailItemImp);
        // The JSON number 3 is read back through a String getter as "3".
        assertEquals("3", item.getQTY());
        // A body object holding the list under the item type's name, beside other lists.
        List<ActivityList> banners = new ArrayList<>();
        // stringToVos appends to the given list from the array under activityList, chosen by the
        // ActivityList type; productList beside it is left out.
        Json.getInstance().stringToVos("{\"productList\":[],\"activityList\":[{\"url\":\"u\"}]}", banners, ActivityList.class);
        assertTrue(banners.get(0) instanceof ActivityListImpl);
        assertEquals("u", banners.get(0).getUrl());
    }

    @Test
    public void preferencesReadEmptyForMissingKeys() {
        // Before anything is stored, a missing key reads as "".
        assertEquals("", Preferences.getInfo("serverKey"));
        // setResult takes a JSON object string; a JSON null value reads as "", not "null".
        Preferences.setResult("{\"serverKey\":\"k1\",\"realName\":null}");
        assertEquals("k1", Preferences.getInfo("serverKey"));
        assertEquals("", Preferences.getInfo("realName"));
        // After delInfo, the key stored above reads as "" again.
        Preferences.delInfo();
        assertEquals("", Preferences.getInfo("serverKey"));
    }

    @Test
    public void dataBindingShowsSetValuesAndReadsTypedOnes() {
        Activity main = Host.start();
        Activity login = Host.open(new Intent(main, LoginActivity.class));
        // setViewModel binds a User to the login screen's views; getModel returns it as Object,
        // hence the cast.
        User user = (User) new DataBinding().setViewModel(login, User.class).getModel();
        ((EditText) login.findViewById(R.id.memberNo)).setText("A1234567");
        assertEquals("A1234567", user.getMemberNo());
        // Calling the setter must update the userPassword view (model to view).
        user.setUserPassword("pass1234");
        assertEquals("pass1234", Host.text(login, R.id.userPassword));
    }

    @Test
    public void annotatedHandlersAreBoundById() {
        Activity main = Host.start();
        // @OnClick on a fragment of the pager: the account tab's About row.
        Host.tab(main, 3);
        // The fragment's views are not shown immediately after the tab switch, so the click waits
        // until the row is visible.
        Host.waitFor(() -> main.findViewById(R.id.about).isShown());
        Activity about = Host.follow(main, R.id.about);
        // @OnItemClick on an activity's list: the Q&A row opens the FAQ.
        ListView list = about.findViewById(R.id.listAbout);
        // Position 3 is used for both the row view and the click, and the id is also 3; row 3 is
        // the Q&A entry.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        // Robolectric records started intents instead of launching them, so the intent is read
        // back from the shadow.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(QAndAActivity.class.getName(), next.getComponent().getClassName());
        // The Q&A row passes its label as the "Title" extra.
        assertEquals("Q&A", next.getStringExtra("Title"));
    }
}

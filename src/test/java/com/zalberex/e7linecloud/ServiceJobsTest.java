/*
 * Robolectric tests for the app's background jobs. Data messages go to MessagingService, and the
 * test checks the screen each posted notification opens. They also check that a device token
 * reaches the test server after MainActivity is paused and resumed, and that the version check
 * shows or withholds its dialogs. An uncaught exception must be logged and passed on, and two
 * screens must build from their intent extras alone. Small helpers build the message payload,
 * follow a notification's content intent, and search the view tree or the showing dialogs for a
 * text. Tests that change the server's version settings restore them in finally, so later tests
 * see the defaults.
 */
package com.zalberex.e7linecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.impl.ProductImpl;
import com.zalberex.e7linecloud.bean.impl.ShoopingCarDetailImpl;
import com.zalberex.e7linecloud.tools.SharePre;
import com.zalberex.e7linecloud.view.MessagingService;
import com.zalberex.e7linecloud.view.activity.CouponActivity;
import com.zalberex.e7linecloud.view.activity.MainActivity;
import com.zalberex.e7linecloud.view.activity.SelectActivity;
import com.zalberex.wrapper.util.Json;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Push notifications, device token, version check, crash capture and the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /** Hands a data message to the app's messaging service as Firebase does; returns the posted notification. */
    private static Notification push(String page, String apiData) throws Exception {
        // The payload has the three keys the service reads, and Others is a JSON string. Title
        // carries the page name, so the assertion at the end can tell pushes apart.
        Map<String, String> data = new HashMap<>();
        data.put("Title", "e7line " + page);
        data.put("Message", "news");
        // org.json's put with a null value removes the key, so push("Web", null) sends Others with
        // no APIData at all rather than an empty one.
        data.put("Others", new JSONObject().put("InnerPage", page).put("APIData", apiData).toString());
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Clearing first makes get(0) below the notification from this push rather than one left
        // by an earlier call.
        nm.cancelAll();
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(data));
        // get(0) throws if the service posted nothing, so a dropped message fails here.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("e7line " + page, n.extras.getString(Notification.EXTRA_TITLE));
        return n;
    }

    /** Taps the notification: opens the screen its intent names. */
    private static Activity tap(Notification n) {
        // The shadow hands back the Intent wrapped in the PendingIntent, and that intent is opened
        // directly instead of firing the PendingIntent.
        Activity a = Host.open(shadowOf(n.contentIntent).getSavedIntent());
        Host.settle(300);
        return a;
    }

    /** The shown TextView with this text, or null. */
    private static TextView shown(View v, String text) {
        // The search is depth-first and returns the first match in child order. isShown also
        // requires every ancestor to be visible, so text on hidden pages is skipped.
        if (v instanceof TextView && v.isShown() && text.equals(Host.text(v))) return (TextView) v;
        // The instanceof check in the loop condition lets leaf views end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = shown(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        // Searches from the decor view, so the toolbar title and content are both covered.
        return shown(a.getWindow().getDecorView(), text) != null;
    }

    /** The showing dialog whose message is `message`, or null. */
    private static Dialog dialog(String message) {
        // The shown-dialogs list can still hold dialogs that were later dismissed, so the
        // isShowing check is what limits the match to the dialog on screen now.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            if (d.isShowing() && m != null && message.equals(Host.text(m))) return d;
        }
        return null;
    }

    /** Pauses and resumes MainActivity, as leaving it for another screen and coming back does. */
    private static void comeBack(Activity main) {
        // The empty runnable means nothing happens between pause and resume. The tests then expect
        // the token upload that this round trip triggers.
        Host.reenter(main, () -> { });
        Host.settle(400);
    }

    @Test
    public void notificationTapOpensTheScreenItNames() throws Exception {
        Host.start();
        // A Detail page with productID M1 must open the screen showing that product's title.
        Notification detail = push("Detail", "{\"category\":\"M\",\"productID\":\"M1\"}");
        Activity product = tap(detail);
        Host.waitFor(() -> shows(product, "無線藍牙耳機"));

        // A List page with subCategoryID M02 must open the category screen on pager index 1, with
        // that tab selected.
        Activity list = tap(push("List", "{\"category\":\"M\",\"subCategoryID\":\"M02\"}"));
        Host.waitFor(() -> shows(list, "居家生活") && shown(list.getWindow().getDecorView(), "居家生活").isSelected());
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        // The goods load asynchronously, so queued requests are drained before the list is read
        // item by item.
        Host.drainRequests();
        ListView goods = list.findViewById(R.id.listGoods);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < goods.getCount(); i++) titles.add(((Goods) goods.getItemAtPosition(i)).getTitle());
        assertEquals(Arrays.asList("手沖咖啡禮盒", "不鏽鋼保溫瓶", "有機綜合堅果"), titles);

        Activity search = tap(push("Search", "{\"keyword\":\"咖啡\"}"));
        Host.waitFor(() -> shows(search, "手沖咖啡禮盒"));

        Activity stores = tap(push("PromotionList", "{}"));
        Host.waitFor(() -> shows(stores, "小巷咖啡館"));

        Activity store = tap(push("PromotionDetail", "{\"promotionID\":\"P2\"}"));
        Host.waitFor(() -> shows(store, "山海健身房"));

        // For a Web page, APIData is the link itself, and the tap must become an ACTION_VIEW
        // intent with that URL as its data.
        String url = Host.SERVER.getBaseUrl() + "/page/product?id=M1";
        Intent web = shadowOf(push("Web", url).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(url, web.getDataString());
        // a web page without its link opens the app instead
        assertEquals(MainActivity.class.getName(), shadowOf(push("Web", null).contentIntent).getSavedIntent().getComponent().getClassName());

        // recoverBuilder rebuilds a builder from the posted notification, and its big content view
        // is inflated in the product screen's context. Measuring at an exact 480×160 gives the
        // screenshot a fixed size.
        View card = Notification.Builder.recoverBuilder(product, detail).createBigContentView().apply(product, null);
        card.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        Host.screenshot(card, "services-notification");
    }

    @Test
    public void deviceTokenIsSentForTheMember() {
        Activity main = Host.startLoggedIn("lin@example.com", "abc12345");
        comeBack(main);
        // The token the app stored is read back and compared with what the server recorded for the
        // logged-in member.
        String token = SharePre.getString("userToken");
        assertFalse(token.isEmpty());
        Host.waitFor(() -> token.equals(Host.SERVER.getDeviceToken("lin@example.com")));
    }

    @Test
    public void deviceTokenIsSentOnce() {
        // A fixed ANDROID_ID makes the anonymous device key predictable, and the server files it
        // as "device:" plus that id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "services-phone");
        Activity main = Host.start();
        comeBack(main);
        String token = SharePre.getString("userToken");
        Host.waitFor(() -> token.equals(Host.SERVER.getDeviceToken("device:services-phone")));
        // After logging in and resuming again, the member must not be given the same token. The
        // token goes up once, under the anonymous device.
        Host.logInOnAccountTab(main, "lin@example.com", "abc12345");
        comeBack(main);
        Host.settle(500);
        assertNotEquals(token, Host.SERVER.getDeviceToken("lin@example.com"));
    }

    @Test
    public void olderMajorVersionShowsTheUpdatePrompt() throws Exception {
        // The server's version is raised a major step above the default 2.0.0, which must bring up
        // the update dialog.
        Host.SERVER.setVersion("3.0.0");
        try {
            Activity main = Host.start();
            String update = main.getString(R.string.update);
            Host.waitFor(() -> dialog(update) != null);
            Host.screenshot(dialog(update).getWindow().getDecorView(), "services-update-prompt");
            // button1 is the dialog's positive button. Pressing it must start an intent with the
            // store link and finish MainActivity.
            dialog(update).findViewById(android.R.id.button1).performClick();
            Host.settle(100);
            assertEquals("market://details?id=com.example.mobile", shadowOf(main).getNextStartedActivity().getDataString());
            assertTrue(main.isFinishing());
        } finally {
            Host.SERVER.setVersion("2.0.0");
        }
    }

    @Test
    public void sameOrNewerMinorVersionShowsNoPrompt() {
        try {
            for (String version : new String[]{"2.0.0", "2.3.1"}) {
                Host.SERVER.setVersion(version);
                // The log count is taken before start, so the wait below ends on this start's
                // version check rather than an earlier loop pass.
                int checks = ShadowLog.getLogsForTag("softwareVersion").size();
                Activity main = Host.start();
                Host.waitFor(() -> ShadowLog.getLogsForTag("softwareVersion").size() > checks);
                Host.settle(100);
                // Once the check has run, with the same version or a newer minor one, no update
                // dialog may be showing.
                assertNull(dialog(main.getString(R.string.update)));
            }
        } finally {
            Host.SERVER.setVersion("2.0.0");
        }
    }

    @Test
    public void conflictShowsTheVersionWarning() throws Exception {
        // A minimum version far above the app's own must bring up the Chinese warning dialog
        // checked below. The empty string in finally restores the default.
        Host.SERVER.setMinimumAppVersion("9.0");
        try {
            Host.start();
            Host.waitFor(() -> dialog("已有新版本，請至Play商店更新！") != null);
            Host.screenshot(dialog("已有新版本，請至Play商店更新！").getWindow().getDecorView(), "services-version-warning");
        } finally {
            Host.SERVER.setMinimumAppVersion("");
        }
    }

    @Test
    public void crashIsRecordedAndHandedToTheSystem() throws Exception {
        List<Throwable> system = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The recording handler is installed before the app starts. The assertion below expects
        // the app's crash handling to pass the throwable on to the handler that was the default
        // before start.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> system.add(e));
        try {
            Activity main = Host.start();
            RuntimeException boom = new IllegalStateException("boom");
            Thread worker = new Thread(() -> {
                throw boom;
            });
            worker.start();
            // join returns only after the worker's uncaught handler has run, so the list is filled
            // when it is checked.
            worker.join();
            assertEquals(List.of(boom), system);
            // The first ExceptionHandler log entry must name the current activity class and carry
            // the thrown exception itself.
            ShadowLog.LogItem record = ShadowLog.getLogsForTag("ExceptionHandler").get(0);
            assertTrue(record.msg.contains(main.getClass().getName()));
            assertEquals(boom, record.throwable);
        } finally {
            // Restoring the earlier handler keeps the recording one from swallowing crashes in
            // later tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void unstartedScreensOpenWithTheirExtras() {
        Host.start();
        ShoopingCarDetailImpl cart = new ShoopingCarDetailImpl();
        // The cart is sent as a JSON string extra. With selectType "1", the coupon screen must
        // show its coupon layout and the use-code text.
        cart.setCartType("N");
        Intent coupon = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("ShoopingCarDetail", Json.getInstance().voToStringEmpty(cart)).putExtra("selectType", "1");
        Activity c = Host.open(coupon);
        assertEquals(View.VISIBLE, c.findViewById(R.id.layout_coupon).getVisibility());
        assertTrue(shows(c, c.getString(R.string.use_code)));

        ProductImpl product = new ProductImpl();
        // SelectActivity receives the product object itself as an extra. With a maximum order of
        // "3", it must still build and show its count prompt.
        product.setCurrentMaximunOrder("3");
        Activity s = Host.open(new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class).putExtra("product", product));
        assertTrue(shows(s, s.getString(R.string.select_count)));
    }
}

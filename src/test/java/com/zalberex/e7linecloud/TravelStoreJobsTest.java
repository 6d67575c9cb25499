/*
 * Robolectric tests for the travel guide, the special-store list and the about screens, mostly as
 * a logged-in member. WebView pages are read by calling the page's
 * WebViewClient.shouldInterceptRequest on the last loaded URL, and the test checks the text that
 * comes back. Store tests grant fine location and feed a simulated fix before the list loads. The
 * store list ends in a footer row, so counts and names leave out the last adapter item.
 */
package com.zalberex.e7linecloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalberex.e7linecloud.bean.StoreDiscount;
import com.zalberex.e7linecloud.view.activity.TravelGuildPage;
import com.zalberex.e7linecloud.view.activity.TravelPointInfoPage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class TravelStoreJobsTest {

    /** Plays the WebView's part: asks the page's client for its start URL and returns the page it got. */
    private static String webPage(Activity web) {
        WebView view = web.findViewById(R.id.travelWeb);
        // Uses the String-URL overload of shouldInterceptRequest and reads the response stream
        // whole. The "\A" delimiter matches only at the start of input, so next() returns
        // everything. A null response fails here.
        return new Scanner(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, shadowOf(view).getLastLoadedUrl())
                .getData(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void travelGuideAgenciesOrdersAndPoints() {
        Activity main = Host.startLoggedIn("A1234567", "pass1234");
        Activity guild = Host.follow(main, R.id.travelServices);
        RecyclerView grid = guild.findViewById(R.id.homeRecyclerView);
        // The guide grid has two entries. The first one's page must name its agency and the home
        // link.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        String page = webPage(Host.follow(guild));
        assertTrue(page, page.contains("agency: skytour") && page.contains("link: home"));
        RecyclerView agencies = guild.findViewById(R.id.itemRecyclerView);
        // The flight button on the first agency row must open the same agency's flight link.
        Host.tap(agencies.getChildAt(0).findViewById(R.id.item_relativeLayout_button_container_flight));
        page = webPage(Host.follow(guild));
        assertTrue(page, page.contains("agency: skytour") && page.contains("link: flight（機票）"));

        Activity orders = Host.follow(guild, R.id.textView_order);
        // The orders list has two entries. The first one's delivery info opens the page for its
        // order number.
        ListView list = orders.findViewById(R.id.listOrder2);
        assertEquals(2, list.getAdapter().getCount());
        Host.tap(list.getChildAt(0).findViewById(R.id.diliver_info));
        page = webPage(Host.follow(orders));
        assertTrue(page, page.contains("agency: skytour") && page.contains("orderNo: SK20240210"));

        assertTrue(Host.follow(guild, R.id.textView_point) instanceof TravelPointInfoPage);

        Host.tab(main, 0);
        // The home tab's travel button must open the same guide screen.
        assertTrue(Host.follow(main, R.id.customButtonTravel) instanceof TravelGuildPage);
    }

    /** Logs in, opens the store list from the home tab and gives the phone a fix near the second store. */
    private static Activity openStores() {
        // Permission is granted before the app starts, so the store screen can request location
        // updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = Host.startLoggedIn("A1234567", "pass1234");
        Host.tab(main, 0);
        Activity stores = Host.follow(main, R.id.customButtonSpecialStore);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(25.0478);
        here.setLongitude(121.517);
        // The simulated fix goes to the location listeners the store screen registered.
        shadowOf((LocationManager) stores.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ListView list = stores.findViewById(R.id.store_list);
        // More than one row means at least one store beyond the footer row.
        Host.waitFor(() -> list.getAdapter().getCount() > 1);
        return stores;
    }

    /** The store names the list shows, top to bottom (the footer row left out). */
    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        // The loop stops one short of the count to skip the footer. A list holding only the footer
        // gives "".
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            sb.append(((StoreDiscount) list.getAdapter().getItem(i)).getStoreName()).append(';');
        }
        return sb.toString();
    }

    private static void search(Activity stores, String text) {
        EditText input = stores.findViewById(R.id.user_input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle(1000);
    }

    @Test
    public void storesLoadWithLocationOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager off = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With location switched off, the store screen must show the GPS alert and still load its
        // list.
        shadowOf(off).setLocationEnabled(false);
        Activity main = Host.startLoggedIn("A1234567", "pass1234");
        Host.tab(main, 0);
        Activity stores = Host.follow(main, R.id.customButtonSpecialStore);
        assertEquals("請開啟GPS位置定位功能！", Host.alertMessage());
        ListView list = stores.findViewById(R.id.store_list);
        Host.waitFor(() -> list.getAdapter().getCount() > 1);
    }

    @Test
    public void specialStoresMoreDetailAndVoucher() {
        Activity stores = openStores();
        ListView list = stores.findViewById(R.id.store_list);
        assertEquals("小巷咖啡館;山海健身房;晨光眼鏡行;", names(list));
        // Selecting position 3 (the footer) and lifting a finger on the list makes it load the
        // next page: four stores plus the footer.
        list.setSelection(3);
        Host.settle(300);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        Host.waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("小巷咖啡館;山海健身房;晨光眼鏡行;暖暖火鍋;", names(list));

        Host.tapGap();
        // Store 0's detail fills its phone number asynchronously. The phone and map icons must
        // start dial and geo intents with the store's data.
        shadowOf(list).performItemClick(0);
        Activity detail = Host.follow(stores);
        TextView phone = detail.findViewById(R.id.storePhone);
        Host.waitFor(() -> phone.getText().length() > 0);
        detail.findViewById(R.id.icon_phone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02-27220001", dial.getData().toString());
        detail.findViewById(R.id.icon_map).performClick();
        assertEquals("geo:0,0?q=台北市信義區松高路11號", shadowOf(detail).getNextStartedActivity().getData().toString());
        // The voucher screen must show the store name and end with the member's name.
        Activity voucher = Host.follow(detail, R.id.useDiscount);
        assertEquals("小巷咖啡館", Host.text(voucher, R.id.discountStore));
        assertTrue(Host.text(voucher, R.id.discountMember).endsWith("王小明"));
    }

    @Test
    public void storeSearchWithNoMatchAndSortByDistance() {
        Activity stores = openStores();
        ListView list = stores.findViewById(R.id.store_list);
        // A keyword matching one store leaves just that store, and one with no match leaves only
        // the footer.
        search(stores, "火鍋");
        assertEquals("暖暖火鍋;", names(list));
        search(stores, "沒有這家");
        assertEquals("", names(list));

        // Sorting by distance puts the store at the simulated fix first, at "0 m", and clears the
        // search text.
        stores.findViewById(R.id.distance_layout).performClick();
        Host.waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals("山海健身房;晨光眼鏡行;小巷咖啡館;", names(list));
        assertEquals("0 m", ((StoreDiscount) list.getAdapter().getItem(0)).getDistance());
        assertEquals("", Host.text(stores, R.id.user_input));
    }

    @Test
    public void aboutTextsFaqAndContactUs() throws Exception {
        Activity main = Host.startLoggedIn("A1234567", "pass1234");
        // List items 0, 2, 3 and 4 open the about image, the privacy text, the FAQ and the contact
        // form.
        Activity about = Host.follow(main, R.id.about);
        ListView items = about.findViewById(R.id.listAbout);
        shadowOf(items).performItemClick(0);
        Activity image = Host.follow(about);
        assertEquals(image.getString(R.string.about_e7line), Host.text(image, R.id.title_toolbar));
        assertNotNull(((ImageView) image.findViewById(R.id.contentImage)).getDrawable());
        shadowOf(items).performItemClick(2);
        Activity text = Host.follow(about);
        assertEquals(text.getString(R.string.private_content), Host.text(text, R.id.contentBody));

        shadowOf(items).performItemClick(3);
        Activity faq = Host.follow(about);
        ListView questions = faq.findViewById(R.id.listQAndA);
        Host.waitFor(() -> questions.getAdapter() != null);
        shadowOf(questions).performItemClick(1);
        Activity answer = Host.follow(faq);
        assertEquals("訂單可以取消嗎？", Host.text(answer, R.id.contentTitle));

        shadowOf(items).performItemClick(4);
        Activity contact = Host.follow(about);
        assertEquals("王小明", Host.text(contact, R.id.userName));
        ((EditText) contact.findViewById(R.id.feedBackContent)).setText("旅遊點數怎麼用？");
        // The server's message count is taken first, so the check below is one more than before,
        // whatever earlier tests sent.
        int before = Host.SERVER.getContactMessages().size();
        contact.findViewById(R.id.send).performClick();
        Host.alert();
        List<JSONObject> sent = Host.SERVER.getContactMessages();
        assertEquals(before + 1, sent.size());
        JSONObject last = sent.get(before);
        assertEquals("旅遊點數怎麼用？", last.getString("feedBackContent"));
        assertEquals("A1234567", last.getString("memberNo"));
        // Confirming the alert after a successful send must close the contact form.
        Host.alertOk();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void contactMessageLeftEmptyIsCaught() {
        // Started without logging in, so the contact form's fields are typed by hand.
        Activity main = Host.start();
        Host.tab(main, 3);
        Activity about = Host.follow(main, R.id.about);
        shadowOf((ListView) about.findViewById(R.id.listAbout)).performItemClick(4);
        Activity contact = Host.follow(about);
        ((EditText) contact.findViewById(R.id.userName)).setText("陳小華");
        ((EditText) contact.findViewById(R.id.contactPhone)).setText("0912345678");
        ((EditText) contact.findViewById(R.id.userEMail)).setText("hua@example.com");
        int before = Host.SERVER.getContactMessages().size();
        contact.findViewById(R.id.send).performClick();
        Host.settle(1000);
        // With the message body left empty, the field must show an error and nothing reaches the
        // server.
        assertNotNull(((EditText) contact.findViewById(R.id.feedBackContent)).getError());
        assertEquals(before, Host.SERVER.getContactMessages().size());
    }
}

package com.zalberex.e7linecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberex.e7linecloud.bean.CalculationItem;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.presenter.adapter.CalculationTableAdapter;
import com.zalberex.e7linecloud.view.activity.MainActivity;
import com.zalberex.e7linecloud.view.common.AlphaIndicator;
import com.zalberex.e7linecloud.view.common.ShoppingChooseView;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.e7linecloud.view.fragment.GoodsFragment;
import com.zalberex.wrapper.util.Json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Issue 7: the cart tab, the cart, checkout, and paying by card and LINE Pay, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutJobsTest {

    private Activity main;

    /** The app's cart database is a static connection that outlives a test: start each test with an empty cart, as a new install. */
    @Before
    public void emptyCart() {
        E7lineApplication.goodsDao.deleteAll();
    }

    @After
    public void unapprove() {
        Host.SERVER.setPaymentsApproved(false);
    }

    // ---- the jobs ----

    @Test
    public void cartTabCountsAndCartEditing() {
        logIn();
        addToCart("M", "無線藍牙耳機", "黑色", "宅配", 2);
        addToCart("M", "手沖咖啡禮盒", null, "宅配", 1);
        tab(2);
        assertEquals("一般專區(2)", text(main, R.id.ShoppingFragmanet_Normal_Area));
        assertEquals("2", ((TextView) main.findViewById(R.id.Home_Delivery).findViewById(R.id.shopping_car_type_item_Count)).getText().toString());
        Host.screenshot(main, "checkout-cart-tab");
        Activity cart = openCart(R.id.Home_Delivery);
        ListView rows = cart.findViewById(R.id.commonListView);
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(table(cart.findViewById(R.id.displayCalculationTable)).contains("$3010"));
        Host.screenshot(cart, "checkout-cart");
        // change the coffee box to 3 through the amount dialog
        tap(row(rows, 1).findViewById(R.id.goods_amount));
        DialogFragment amount = dialog(cart, "ShoppingCartAmountDialog");
        ((NumberPicker) amount.getView().findViewById(R.id.amountPicker)).setValue(3);
        tap(amount.getView().findViewById(R.id.amountOk));
        Host.waitFor(() -> table(cart.findViewById(R.id.displayCalculationTable)).contains("$3910"));
        // delete the earphones
        tap(row(rows, 0).findViewById(R.id.delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> table(cart.findViewById(R.id.displayCalculationTable)).contains("$1350"));
        assertEquals(1, rows.getAdapter().getCount());
        // clear the cart
        shadowOf(cart).clickMenuItem(R.id.clean);
        Host.settle(50);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        Host.waitFor(() -> cart.findViewById(R.id.shopping_detail_empty_area).getVisibility() == View.VISIBLE);
        cart.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back(cart, main);
        assertEquals("一般專區(0)", text(main, R.id.ShoppingFragmanet_Normal_Area));
    }

    @Test
    public void checkoutToHomeAddressPaidOnDelivery() throws Exception {
        logIn();
        addToCart("M", "無線藍牙耳機", "白色", "宅配", 1);
        addToCart("M", "手沖咖啡禮盒", null, "宅配", 2);
        Activity cart = openCart(R.id.Home_Delivery);
        Activity receipt = next(cart);
        Host.screenshot(receipt, "checkout-receipt");
        ((EditText) receipt.findViewById(R.id.receiver)).setText("黃收件");
        ((EditText) receipt.findViewById(R.id.receiverPhone)).setText("0955666777");
        ((EditText) receipt.findViewById(R.id.userAddress)).setText("台北市大安區復興南路1號");
        Activity pay = next(receipt);
        assertTrue(table(pay.findViewById(R.id.CalculateTableView)).contains("$2180"));
        assertEquals("貨到付款", ((ShoppingChooseView) pay.findViewById(R.id.ChoosePaymentMethodView)).paymentTitle.getText().toString());
        Host.screenshot(pay, "checkout-paytype");
        Activity finish = next(pay);
        Host.screenshot(finish, "checkout-finish");
        String orderNo = ((ShoopingCarDetail) finish.getIntent().getSerializableExtra("Data")).getNewOrderNo();
        assertTrue(text(finish, R.id.totalFinalPrice).contains("2210"));
        JSONObject order = order(orderNo);
        assertEquals("D", order.getString("payCode"));
        assertEquals("台北市大安區復興南路1號", order.getString("userAddress"));
        assertEquals("黃收件", order.getString("recipientName"));
        assertEquals(2, order.getJSONArray("items").length());
        tap(finish.findViewById(R.id.next));
        toMain(finish);
        assertEquals("一般專區(0)", text(main, R.id.ShoppingFragmanet_Normal_Area));
    }

    @Test
    public void linePayReturnsThroughItsLink() throws Exception {
        logIn();
        installLine();
        addToCart("E", "電影票兌換券", null, "電子票券", 1);
        addToCart("E", "街角咖啡兌換序號", null, "電子票券", 2);
        Activity pay = next(next(openCart(R.id.Electronic_Coupons)));
        choosePayMethod(pay, "LINE Pay");
        tap(pay.findViewById(R.id.next));
        // LINE shows its page; "pay" before the stand-in approves leaves the order unpaid
        Activity payfail = returnFromLinePay(pay, "pay");
        String orderNo = ((ShoopingCarDetail) payfail.getIntent().getSerializableExtra("shoopingCarDetail")).getNewOrderNo();
        assertEquals("0", order(orderNo).getString("ifCompletePayment"));
        Host.screenshot(payfail, "checkout-payfail");
        tap(payfail.findViewById(R.id.retryPay));
        Host.SERVER.setPaymentsApproved(true);
        Activity finish = returnFromLinePay(payfail, pay, "pay");
        assertEquals("1", order(orderNo).getString("ifCompletePayment"));
        // the order has e-tickets: SendETicket lists them in a dialog
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("電影票兌換券 x1"));
        assertTrue(finish.getClass().getSimpleName().equals("FinishOrderActivity"));
    }

    @Test
    public void unpaidCardPaymentLeadsToPayfailAndBackToMain() throws Exception {
        logIn();
        addToCart("M", "手沖咖啡禮盒", null, "宅配", 1);
        addToCart("M", "無線藍牙耳機", "黑色", "宅配", 1);
        Activity pay = next(next(openCart(R.id.Home_Delivery)));
        choosePayMethod(pay, "信用卡付款");
        Activity card = next(pay);
        Host.screenshot(card, "checkout-card");
        String page = cardGatewayAnswers(card);
        assertTrue(page.contains("未付款"));
        Activity payfail = Host.follow(card);
        String orderNo = ((ShoopingCarDetail) payfail.getIntent().getSerializableExtra("shoopingCarDetail")).getNewOrderNo();
        assertTrue(text(payfail, R.id.payfailOrderNo).contains(orderNo));
        assertEquals("0", order(orderNo).getString("ifCompletePayment"));
        tap(payfail.findViewById(R.id.goHome));
        toMain(payfail);
        assertEquals("一般專區(0)", text(main, R.id.ShoppingFragmanet_Normal_Area));
    }

    // ---- the rules ----

    /** The stock fell below a cart's quantity (another cart of the same product was bought): the cart shows the 400. */
    @Test
    public void quantityOverTheLimitAndConvenienceStoreCardPaid() throws Exception {
        logIn();
        addToCart("M", "不鏽鋼保溫瓶", "500ml", "宅配", 2);
        addToCart("M", "不鏽鋼保溫瓶", "500ml", "超商取貨", 1);
        addToCart("M", "手沖咖啡禮盒", null, "超商取貨", 1);
        Activity receipt = next(openCart(R.id.Supermarket_Delivery));
        ((Spinner) receipt.findViewById(R.id.chooseSupperMarket)).setSelection(1);
        Host.settle(100);
        pickStore(receipt, "F001234");
        assertEquals("全家 信義松仁店", text(receipt, R.id.SupperMarketStoreName));
        Activity pay = next(receipt);
        choosePayMethod(pay, "信用卡付款");
        Activity card = next(pay);
        Host.SERVER.setPaymentsApproved(true);
        assertTrue(cardGatewayAnswers(card).contains("已付款"));
        Activity finish = Host.follow(card);
        String orderNo = ((ShoopingCarDetail) finish.getIntent().getSerializableExtra("Data")).getNewOrderNo();
        assertEquals("F001234", order(orderNo).getString("storeID"));
        assertEquals("1", order(orderNo).getString("ifCompletePayment"));
        tap(finish.findViewById(R.id.next));
        toMain(finish);
        tap(main.findViewById(R.id.Home_Delivery));
        Host.follow(main);
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("「不鏽鋼保溫瓶」超過購買上限 1 件(400)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void badCouponGoodCouponAndPointsSpent() throws Exception {
        logIn();
        addToCart("M", "手沖咖啡禮盒", null, "宅配", 1);
        addToCart("M", "無線藍牙耳機", "黑色", "宅配", 1);
        Activity pay = next(next(openCart(R.id.Home_Delivery)));
        ShoppingChooseView discount = pay.findViewById(R.id.UseDiscountView);
        tap(pay.findViewById(R.id.UseCoupon));
        discount.InputCouponCode.setText("NOSUCHCODE");
        tap(discount.ButtonArea);
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("優惠碼無效(400)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        discount.InputCouponCode.setText("E7LINE100");
        tap(discount.ButtonArea);
        Host.waitFor(() -> table(pay.findViewById(R.id.CalculateTableView)).contains("-$100"));
        // points instead: all 250 of them go against the bill
        int before = points();
        tap(pay.findViewById(R.id.PointDiscount));
        assertEquals(String.valueOf(before), discount.pointValue.getText().toString());
        Host.waitFor(() -> table(pay.findViewById(R.id.CalculateTableView)).contains("-$" + before));
        Host.screenshot(pay, "checkout-points");
        Activity finish = next(pay);
        String orderNo = ((ShoopingCarDetail) finish.getIntent().getSerializableExtra("Data")).getNewOrderNo();
        assertEquals(before, order(orderNo).getInt("pointsUsed"));
        assertEquals(0, points());
    }

    // ---- helpers: the user's taps ----

    /** Taps a view (the app ignores a second tap within 500 ms; the guard is reset instead of waited out). */
    static void tap(View v) {
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void tab(int index) {
        tap(((AlphaIndicator) main.findViewById(R.id.alphaIndicator)).getChildAt(index));
        Host.settle(100);
    }

    /** Starts the app and logs in this test's member through the cart tab's login overlay. */
    private void logIn() {
        main = Host.start();
        System.out.println("DBG key=" + com.zalberex.wrapper.util.Preferences.getInfo("serverKey") + " frags=" + ((FragmentActivity) main).getSupportFragmentManager().getFragments());
        tab(2);
        System.out.println("DBG2 " + allText(main.findViewById(R.id.testLayout1)) + " key=" + com.zalberex.wrapper.util.Preferences.getInfo("serverKey"));
        tap(main.findViewById(R.id.tologin));
        Activity login = Host.follow(main);
        ((EditText) login.findViewById(R.id.memberNo)).setText("cart@example.com");
        ((EditText) login.findViewById(R.id.userPassword)).setText("cart1234");
        tap(login.findViewById(R.id.login));
        Host.waitFor(login::isFinishing);
        back(login, main);
        Host.waitFor(() -> main.findViewById(R.id.tologin) == null);
    }

    /** Goods tab → category → product → add to cart with the dialog's spec, delivery and amount → back. */
    private void addToCart(String category, String title, String spec, String delivery, int qty) {
        tab(1);
        GoodsFragment goods = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsFragment) goods = (GoodsFragment) f;
        }
        int page = "MCWE".indexOf(category);
        com.google.android.material.tabs.TabLayout tabs = goods.getView().findViewById(R.id.tabs);
        tabs.getTabAt(page).select();
        Fragment sub = goods.getChildFragmentManager().getFragments().stream()
                .filter(f -> category.equals(f.getArguments().getString("category"))).findFirst().get();
        ListView list = sub.getView().findViewById(R.id.listGoods);
        Host.waitFor(() -> position(list, title) >= 0);
        int position = position(list, title);
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        list.performItemClick(null, position, 0);
        Activity detail = Host.follow(main);
        tap(detail.findViewById(R.id.addHomeLayout));
        DialogFragment dialog = dialog(detail, "ShoppingCartDialog");
        View root = dialog.getView();
        if (spec != null) tapText(root.findViewById(R.id.specText), spec);
        tapText(root.findViewById(R.id.deliverWay), delivery);
        ((EditText) root.findViewById(R.id.amount)).setText(String.valueOf(qty));
        tap(root.findViewById(R.id.send));
        Host.waitFor(() -> dialog.getDialog() == null);
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back(detail, main);
    }

    private static int position(ListView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (title.equals(((Goods) list.getAdapter().getItem(i)).getTitle())) return i;
        }
        return -1;
    }

    static void tapText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(text)) {
                tap(group.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    static DialogFragment dialog(Activity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The cart tab's cell → the cart, once its first Step1 answer is shown. */
    private Activity openCart(int cell) {
        tab(2);
        tap(main.findViewById(cell));
        Activity cart = Host.follow(main);
        Host.waitFor(() -> ((RecyclerView) cart.findViewById(R.id.displayCalculationTable)).getAdapter() != null);
        return cart;
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps the screen's "next" button and follows to the screen it opens. */
    static Activity next(Activity a) {
        tap(a.findViewById(R.id.next));
        return Host.follow(a);
    }

    /** The calculation table's rows as "label value|". */
    static String table(RecyclerView table) {
        CalculationTableAdapter<?> adapter = (CalculationTableAdapter<?>) table.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            CalculationItem item = (CalculationItem) adapter.getItem(i);
            sb.append(item.getLabel()).append(' ').append(item.getValue()).append('|');
        }
        return sb.toString();
    }

    static String allText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(allText(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static void choosePayMethod(Activity pay, String name) {
        tap(((ShoppingChooseView) pay.findViewById(R.id.ChoosePaymentMethodView)).ButtonArea);
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.list_view_1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (allText(row(list, i)).equals(name + "|")) list.performItemClick(null, i, 0);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, ((ShoppingChooseView) pay.findViewById(R.id.ChoosePaymentMethodView)).paymentTitle.getText().toString());
    }

    // ---- helpers: the phone's part ----

    /** A child has finished: the parent gets its result and resumes, as on the phone. */
    private static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        reenter(parent, () -> Host.returnResult(child, parent));
    }

    /** An activity started MainActivity with CLEAR_TOP|SINGLE_TOP: the existing one gets the intent and resumes. */
    private void toMain(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        reenter(main, () -> ReflectionHelpers.callInstanceMethod(Activity.class, main, "performNewIntent", ClassParameter.from(Intent.class, intent)));
        Host.settle(300);
    }

    private static void reenter(Activity a, Runnable whilePaused) {
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performPause");
        whilePaused.run();
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test"));
        Host.settle(100);
    }

    private static void installLine() {
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        line.versionCode = 230;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(line);
    }

    /** LINE opens its payment page; the user taps a link that comes back to PayTypeActivity. Returns the screen that follows. */
    private Activity returnFromLinePay(Activity opener, String link) throws Exception {
        return returnFromLinePay(opener, opener, link);
    }

    private Activity returnFromLinePay(Activity opener, Activity pay, String link) throws Exception {
        Host.waitFor(() -> shadowOf(opener).peekNextStartedActivity() != null);
        Intent view = shadowOf(opener).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Matcher m = Pattern.compile("id=\"" + link + "\" href=\"([^\"]+)\"").matcher(http(view.getData().toString(), null));
        assertTrue(m.find());
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(m.group(1).replace("&amp;", "&")));
        reenter(pay, () -> ReflectionHelpers.callInstanceMethod(Activity.class, pay, "performNewIntent", ClassParameter.from(Intent.class, back)));
        return Host.follow(pay);
    }

    /**
     * Plays the card page in ChinaTrustActivity's WebView (no JS here): posts what the app posts to the
     * gateway, then hands the page's getOrderNo() and getValue() to the JS bridges, as the page does.
     */
    private static String cardGatewayAnswers(Activity card) throws Exception {
        String url = ReflectionHelpers.getField(card, "payUrl");
        String page = http(url, Json.getInstance().voToStringEmpty((ShoopingCarDetail) card.getIntent().getSerializableExtra("Data")));
        WebView web = card.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        Matcher no = Pattern.compile("getOrderNo\\(\\)\\{return \"([^\"]*)\"").matcher(page);
        Matcher value = Pattern.compile("getValue\\(\\)\\{return \"([^\"]*)\"").matcher(page);
        assertTrue(no.find() && value.find());
        ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("ExtOrder"), "responseResult", ClassParameter.from(String.class, no.group(1)));
        ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("ExtObj"), "responseResult", ClassParameter.from(String.class, value.group(1)));
        return page;
    }

    /** Plays the store picker page in ChooseSupperMarketDialog's WebView: the user taps the store, the page calls app.sendCvsDataToApp. */
    private static void pickStore(Activity receipt, String cvsnum) throws Exception {
        DialogFragment dialog = dialog(receipt, "ShoppingCartDialog");
        WebView web = dialog.getView().findViewById(R.id.SupperMarketWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"storeType\":\"familyStore\""));
        Matcher m = Pattern.compile("var stores=(\\[.*?\\]);").matcher(http(url, null));
        assertTrue(m.find());
        JSONArray stores = new JSONArray(m.group(1));
        for (int i = 0; i < stores.length(); i++) {
            JSONObject s = stores.getJSONObject(i);
            if (s.getString("cvsnum").equals(cvsnum)) {
                String picked = new JSONObject().put("cvsnum", cvsnum).put("cvsname", s.getString("cvsname")).put("cvsaddr", s.getString("cvsaddr")).toString();
                ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("app"), "sendCvsDataToApp", ClassParameter.from(String.class, picked));
            }
        }
        Host.waitFor(() -> dialog.getDialog() == null);
    }

    static String http(String url, String post) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (post != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(post.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString(StandardCharsets.UTF_8);
        }
    }

    // ---- what the stub recorded ----

    private static JSONObject order(String orderNo) throws Exception {
        JSONArray orders = ReflectionHelpers.<JSONObject>getField(Host.SERVER, "data").getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("orderNo").equals(orderNo)) return orders.getJSONObject(i);
        }
        throw new AssertionError("no order " + orderNo);
    }

    private static int points() throws Exception {
        JSONArray members = ReflectionHelpers.<JSONObject>getField(Host.SERVER, "data").getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            JSONObject m = members.getJSONObject(i);
            if (m.getString("memberNo").equals("cart@example.com")) return m.getInt("normalPoints") + m.getInt("specialPoints");
        }
        throw new AssertionError();
    }
}

/*
 * Robolectric tests, run with native graphics, that shop as one member from the app's start. Items
 * go into carts through the goods tab and the add-to-cart dialog. Carts are then edited or checked
 * out across the cart, receipt, payment and finish screens, and outcomes are read back from the
 * stub's stored orders. Pages that would run in LINE, the card WebView or the store picker are
 * played by helpers that fetch the stub's HTML and use regular expressions to pull out the needed
 * link or values. The helpers hand these to the app's intents or JavaScript bridges. Payment
 * approval is a switch on the stub that tests turn on, and @After turns it off.
 */
package com.zalberex.e7linecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalberex.e7linecloud.bean.CalculationItem;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.presenter.adapter.CalculationTableAdapter;
import com.zalberex.e7linecloud.view.common.ShoppingChooseView;
import com.zalberex.wrapper.util.Json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The cart tab, the cart, checkout, and paying by card and LINE Pay, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutJobsTest {

    /**
     * Set by logIn, which each test calls first; the cart and return-to-main helpers read it.
     */
    private Activity main;

    @After
    public void unapprove() {
        // Resets the stub's approval switch after each test, so a test that turned it on does not
        // leave it on for the next one.
        Host.SERVER.setPaymentsApproved(false);
    }

    // ---- the jobs ----

    @Test
    public void cartTabCountsAndCartEditing() {
        logIn();
        addToCart("M", "無線藍牙耳機", "黑色", "宅配", 2);
        addToCart("M", "手沖咖啡禮盒", null, "宅配", 1);
        Host.tab(main, 2);
        // The label reads 2, not 3: the earphones at quantity 2 and one coffee box count as two
        // lines.
        assertEquals("一般專區(2)", Host.text(main, R.id.ShoppingFragmanet_Normal_Area));
        assertEquals("2", Host.text(main.findViewById(R.id.Home_Delivery).findViewById(R.id.shopping_car_type_item_Count)));
        Activity cart = openCart(R.id.Home_Delivery);
        ListView rows = cart.findViewById(R.id.commonListView);
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(table(cart.findViewById(R.id.displayCalculationTable)).contains("$3010"));
        Host.screenshot(cart, "checkout-cart");
        // change the coffee box to 3 through the amount dialog
        Host.tap(row(rows, 1).findViewById(R.id.goods_amount));
        DialogFragment amount = Host.dialog(cart, "ShoppingCartAmountDialog");
        ((NumberPicker) amount.getView().findViewById(R.id.amountPicker)).setValue(3);
        Host.tap(amount.getView().findViewById(R.id.amountOk));
        // The table is rebuilt after the stub answers, so the new sum is polled for instead of
        // read at once.
        Host.waitFor(() -> table(cart.findViewById(R.id.displayCalculationTable)).contains("$3910"));
        // delete the earphones
        Host.tap(row(rows, 0).findViewById(R.id.delete));
        // Deleting asks for confirmation, which alertOk accepts.
        Host.alertOk();
        Host.waitFor(() -> table(cart.findViewById(R.id.displayCalculationTable)).contains("$1350"));
        assertEquals(1, rows.getAdapter().getCount());
        // clear the cart
        shadowOf(cart).clickMenuItem(R.id.clean);
        Host.settle(50);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        Host.waitFor(() -> cart.findViewById(R.id.shopping_detail_empty_area).getVisibility() == View.VISIBLE);
        // Back on main, the emptied cart leaves the normal area at zero.
        Host.pressBack(cart, main);
        assertEquals("一般專區(0)", Host.text(main, R.id.ShoppingFragmanet_Normal_Area));
    }

    @Test
    public void checkoutToHomeAddressPaidOnDelivery() throws Exception {
        logIn();
        addToCart("M", "無線藍牙耳機", "白色", "宅配", 1);
        addToCart("M", "手沖咖啡禮盒", null, "宅配", 2);
        // Goes from the cart to the receipt screen, whose receiver fields are filled before moving
        // on to payment.
        Activity receipt = next(openCart(R.id.Home_Delivery));
        ((EditText) receipt.findViewById(R.id.receiver)).setText("黃收件");
        ((EditText) receipt.findViewById(R.id.receiverPhone)).setText("0955666777");
        ((EditText) receipt.findViewById(R.id.userAddress)).setText("台北市大安區復興南路1號");
        Activity pay = next(receipt);
        assertTrue(table(pay.findViewById(R.id.CalculateTableView)).contains("$2180"));
        // Home delivery starts with paying on delivery, so no method is chosen.
        assertEquals("貨到付款", payMethod(pay));
        Activity finish = next(pay);
        assertTrue(Host.text(finish, R.id.totalFinalPrice).contains("2210"));
        // The stored order is found by the new order number carried in the finish screen's Data
        // extra.
        JSONObject order = Host.SERVER.getOrder(orderNo(finish, "Data"));
        assertEquals("D", order.getString("payCode"));
        assertEquals("台北市大安區復興南路1號", order.getString("userAddress"));
        assertEquals("黃收件", order.getString("recipientName"));
        Host.tap(finish.findViewById(R.id.next));
        // The finish button restarts MainActivity; toMain delivers that intent to the running one,
        // so the emptied cart shows on the cart tab.
        toMain(finish);
        assertEquals("一般專區(0)", Host.text(main, R.id.ShoppingFragmanet_Normal_Area));
    }

    @Test
    public void linePayReturnsThroughItsLink() throws Exception {
        logIn();
        // Installs a package under LINE's name in the shadow package manager, so the app's package
        // lookups find it.
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        line.versionCode = 230;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(line);
        addToCart("E", "電影票兌換券", null, "電子票券", 1);
        addToCart("E", "街角咖啡兌換序號", null, "電子票券", 2);
        // Two nexts go from cart to receipt to payment, with no receipt fields filled for the
        // e-ticket cart.
        Activity pay = next(next(openCart(R.id.Electronic_Coupons)));
        choosePayMethod(pay, "LINE Pay");
        // opened again and confirmed without a tap: the choice stays
        Host.tap(((ShoppingChooseView) pay.findViewById(R.id.ChoosePaymentMethodView)).ButtonArea);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog's posted work before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LINE Pay", payMethod(pay));
        Host.tap(pay.findViewById(R.id.next));
        // LINE shows its page; "pay" before the stand-in approves leaves the order unpaid
        Activity payfail = returnFromLinePay(pay, pay, "pay");
        // The payfail screen keeps the order in its shoopingCarDetail extra, not in Data.
        String orderNo = orderNo(payfail, "shoopingCarDetail");
        assertEquals("0", Host.SERVER.getOrder(orderNo).getString("ifCompletePayment"));
        Host.tap(payfail.findViewById(R.id.retryPay));
        // Approval is switched on after the retry tap but before the LINE page is fetched again,
        // so this pass through the same link marks the order paid.
        Host.SERVER.setPaymentsApproved(true);
        // The link still goes to the original payment activity, even though payfail opened LINE
        // this time.
        returnFromLinePay(payfail, pay, "pay");
        assertEquals("1", Host.SERVER.getOrder(orderNo).getString("ifCompletePayment"));
        // the order has e-tickets: SendETicket lists them in a dialog
        Host.waitFor(() -> allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("電影票兌換券 x1"));
    }

    @Test
    public void unpaidCardPaymentLeadsToPayfailAndBackToMain() throws Exception {
        logIn();
        addToCart("M", "手沖咖啡禮盒", null, "宅配", 1);
        addToCart("M", "無線藍牙耳機", "黑色", "宅配", 1);
        Activity pay = next(next(openCart(R.id.Home_Delivery)));
        choosePayMethod(pay, "信用卡付款");
        Activity card = next(pay);
        // Approval is left off, so the gateway page reports unpaid and the app moves on to
        // payfail.
        assertTrue(cardGatewayAnswers(card).contains("未付款"));
        Activity payfail = Host.follow(card);
        String orderNo = orderNo(payfail, "shoopingCarDetail");
        assertTrue(Host.text(payfail, R.id.payfailOrderNo).contains(orderNo));
        assertEquals("0", Host.SERVER.getOrder(orderNo).getString("ifCompletePayment"));
        // goHome leads back to the running MainActivity, and the cart is empty there although the
        // payment failed.
        Host.tap(payfail.findViewById(R.id.goHome));
        toMain(payfail);
        assertEquals("一般專區(0)", Host.text(main, R.id.ShoppingFragmanet_Normal_Area));
    }

    // ---- the rules ----

    /** The stock fell below a cart's quantity (another cart of the same product was bought): the cart shows the stub's 400. */
    @Test
    public void quantityOverTheLimitAndConvenienceStoreCardPaid() throws Exception {
        logIn();
        // Quantity 0 takes the most the dialog allows for home delivery. The same product then
        // goes into the store-pickup cart, whose purchase lowers stock below that first quantity.
        addToCart("M", "不鏽鋼保溫瓶", "500ml", "宅配", 0);
        addToCart("M", "不鏽鋼保溫瓶", "500ml", "超商取貨", 1);
        addToCart("M", "手沖咖啡禮盒", null, "超商取貨", 1);
        Activity receipt = next(openCart(R.id.Supermarket_Delivery));
        ((Spinner) receipt.findViewById(R.id.chooseSupperMarket)).setSelection(1);
        // Position 1 is the chain whose picker pickStore then expects (storeType familyStore); the
        // settle lets the selection take effect.
        Host.settle(100);
        pickStore(receipt, "F001234");
        assertEquals("全家 信義松仁店", Host.text(receipt, R.id.SupperMarketStoreName));
        Activity pay = next(receipt);
        choosePayMethod(pay, "信用卡付款");
        Activity card = next(pay);
        // Approval is set after the card screen opens but before cardGatewayAnswers fetches its
        // page, so the gateway reports paid.
        Host.SERVER.setPaymentsApproved(true);
        assertTrue(cardGatewayAnswers(card).contains("已付款"));
        Activity finish = Host.follow(card);
        String orderNo = orderNo(finish, "Data");
        // The store that was picked is stored on the order as storeID.
        assertEquals("F001234", Host.SERVER.getOrder(orderNo).getString("storeID"));
        assertEquals("1", Host.SERVER.getOrder(orderNo).getString("ifCompletePayment"));
        Host.tap(finish.findViewById(R.id.next));
        toMain(finish);
        // Opening the home-delivery cart again now fails: its quantity is above the remaining
        // stock, and the stub's 400 message names the product and a limit.
        Host.tap(main.findViewById(R.id.Home_Delivery));
        Host.follow(main);
        assertTrue(Host.alertMessage().matches("「不鏽鋼保溫瓶」超過購買上限 \\d+ 件\\(400\\)"));
    }

    /** The welfare area, delivered to another company address; a bad coupon, a good one, then points instead. */
    @Test
    public void companyDeliveryBadCouponAndPointsSpent() throws Exception {
        logIn();
        addToCart("W", "企業團購洗衣精", null, "企業配送", 1);
        addToCart("W", "辦公室零食箱", null, "企業配送", 1);
        Host.tab(main, 2);
        // The welfare area holds the company-delivery cart, so the area is switched before its
        // cell is opened.
        Host.tap(main.findViewById(R.id.ShoppingFragmanet_Walfare_Area));
        Activity receipt = next(openCart(R.id.Enterprise_Distribution));
        assertEquals("台北市信義區松仁路100號", Host.text(receipt, R.id.department));
        // The department field opens a filterable list dialog; filtering and taking item 0 picks
        // the first match, which the positive button confirms.
        Host.tap(receipt.findViewById(R.id.department));
        AlertDialog departments = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) departments.findViewById(R.id.editTextFilter)).setText("新竹");
        ((ListView) departments.findViewById(R.id.listViewItems)).performItemClick(null, 0, 0);
        departments.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's result reach the receipt screen before the new address is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新竹市東區力行路2號", Host.text(receipt, R.id.department));
        // opened again and cancelled after a tap: the choice stays
        Host.tap(receipt.findViewById(R.id.department));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ListView) again.findViewById(R.id.listViewItems)).performItemClick(null, 0, 0);
        // Cancelling after tapping another item leaves the earlier address in place, which the
        // stored order confirms below.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity pay = next(receipt);
        ShoppingChooseView discount = pay.findViewById(R.id.UseDiscountView);
        // UseCoupon shows the discount view's code input, and its ButtonArea submits the code.
        Host.tap(pay.findViewById(R.id.UseCoupon));
        discount.InputCouponCode.setText("NOSUCHCODE");
        Host.tap(discount.ButtonArea);
        assertEquals("優惠碼無效(400)", Host.alertMessage());
        discount.InputCouponCode.setText("E7LINE100");
        Host.tap(discount.ButtonArea);
        Host.waitFor(() -> table(pay.findViewById(R.id.CalculateTableView)).contains("-$100"));
        // points instead: all of them go against the bill
        int before = Host.SERVER.getPoints("cart@example.com");
        Host.tap(pay.findViewById(R.id.PointDiscount));
        // Points replace the coupon: the view shows the whole balance and the table subtracts it.
        assertEquals(String.valueOf(before), Host.text(discount.pointValue));
        Host.waitFor(() -> table(pay.findViewById(R.id.CalculateTableView)).contains("-$" + before));
        assertEquals("薪資扣款", payMethod(pay));
        Activity finish = next(pay);
        JSONObject order = Host.SERVER.getOrder(orderNo(finish, "Data"));
        // The finish screen shows the stored order's total as NT. followed by the integer.
        assertEquals("NT." + order.getInt("total"), Host.text(finish, R.id.totalFinalPrice));
        assertEquals("F3", order.getString("floorID"));
        // The stored address is the chosen company address followed by 1F. couponCode is empty
        // since points replaced the coupon, and the member's balance falls to zero.
        assertEquals("新竹市東區力行路2號1F", order.getString("userAddress"));
        assertEquals(before, order.getInt("pointsUsed"));
        assertEquals("", order.getString("couponCode"));
        assertEquals(0, Host.SERVER.getPoints("cart@example.com"));
    }

    // ---- the user's part ----

    static String orderNo(Activity a, String extra) {
        // Finish screens carry the order under Data and payfail under shoopingCarDetail; both hold
        // a ShoopingCarDetail whose new order number keys the stub's records.
        return ((ShoopingCarDetail) a.getIntent().getSerializableExtra(extra)).getNewOrderNo();
    }

    static String payMethod(Activity pay) {
        // Reads the title on the payment-method chooser, which names the chosen method.
        return Host.text(((ShoppingChooseView) pay.findViewById(R.id.ChoosePaymentMethodView)).paymentTitle);
    }

    /** Starts the app and logs this test's member in through the cart tab's login overlay. */
    private void logIn() {
        main = Host.start();
        // the home page's progress page shares the back stack with that overlay: let it go first
        Host.waitFor(() -> ((FragmentActivity) main).getSupportFragmentManager().getBackStackEntryCount() == 0);
        Host.tab(main, 2);
        // tologin opens the overlay on the cart tab, and Host.logIn then fills it in and sends it
        // on main.
        Host.tap(main.findViewById(R.id.tologin));
        Host.logIn(main, "cart@example.com", "cart1234");
    }

    /** Goods tab → category → product → the add-to-cart dialog's spec, delivery and amount (0: the most it allows) → back. */
    private void addToCart(String category, String title, String spec, String delivery, int qty) {
        Host.tab(main, 1);
        // Fragment 1 of main's manager is the goods tab; its category tabs are indexed by position
        // in "MCWE", so M selects 0, C 1, W 2 and E 3.
        Fragment goods = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(1);
        ((TabLayout) goods.getView().findViewById(R.id.tabs)).getTabAt("MCWE".indexOf(category)).select();
        // Each category page is a child fragment carrying its category in its arguments; the goods
        // list is searched on the page that matches.
        ListView list = goods.getChildFragmentManager().getFragments().stream()
                .filter(f -> category.equals(f.getArguments().getString("category"))).findFirst().get().getView().findViewById(R.id.listGoods);
        // at holds the found position across polls; the last matching row wins, and the wait goes
        // on until the adapter exists and lists the title.
        int[] at = {-1};
        Host.waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (title.equals(((Goods) list.getAdapter().getItem(i)).getTitle())) at[0] = i;
            }
            return at[0] >= 0;
        });
        Host.tapGap();
        // performItemClick with a null view still runs the list's item listener for that position,
        // which opens the product detail.
        list.performItemClick(null, at[0], 0);
        Activity detail = Host.follow(main);
        Host.tap(detail.findViewById(R.id.addHomeLayout));
        DialogFragment dialog = Host.dialog(detail, "ShoppingCartDialog");
        View root = dialog.getView();
        if (spec != null) tapText(root.findViewById(R.id.specText), spec);
        tapText(root.findViewById(R.id.deliverWay), delivery);
        if (qty > 0) ((EditText) root.findViewById(R.id.amount)).setText(String.valueOf(qty));
        // With qty 0 nothing is typed and the plus button is tapped five times instead; qty 2, for
        // example, types "2" and taps none.
        for (int i = 0; qty == 0 && i < 5; i++) Host.tap(root.findViewById(R.id.add_amount));
        Host.tap(root.findViewById(R.id.send));
        Host.waitFor(() -> dialog.getDialog() == null);
        Host.pressBack(detail, main);
    }

    static void tapText(ViewGroup group, String text) {
        // Taps each child whose text matches exactly, so a label appearing twice is tapped twice.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (Host.text(group.getChildAt(i)).equals(text)) Host.tap(group.getChildAt(i));
        }
    }

    /** The cart tab's cell → the cart, once its first Step1 answer is shown. */
    private Activity openCart(int cell) {
        Host.tab(main, 2);
        Activity cart = Host.follow(main, cell);
        // A non-null adapter on the calculation table is the readiness signal that callers rely on
        // before reading rows or the table.
        Host.waitFor(() -> ((RecyclerView) cart.findViewById(R.id.displayCalculationTable)).getAdapter() != null);
        return cart;
    }

    static View row(ListView list, int i) {
        // Builds a new row view through the adapter with nothing to reuse, so a row can be read or
        // tapped even when it is not on screen.
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps the screen's "next" button and follows to the screen it opens. */
    static Activity next(Activity a) {
        return Host.follow(a, R.id.next);
    }

    /** The calculation table as "label value|" rows. */
    static String table(RecyclerView table) {
        // A null adapter yields an empty string. For example, rows (Subtotal, $100) and (Total,
        // $130) give "Subtotal $100|Total $130|".
        CalculationTableAdapter<?> adapter = (CalculationTableAdapter<?>) table.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            CalculationItem item = (CalculationItem) adapter.getItem(i);
            sb.append(item.getLabel()).append(' ').append(item.getValue()).append('|');
        }
        return sb.toString();
    }

    static String allText(View v) {
        // Collects the text of every TextView depth-first, each followed by "|"; a row holding one
        // TextView reading LINE Pay yields "LINE Pay|".
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(allText(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static void choosePayMethod(Activity pay, String name) {
        Host.tap(((ShoppingChooseView) pay.findViewById(R.id.ChoosePaymentMethodView)).ButtonArea);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.list_view_1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Comparing allText with name + "|" requires the row to hold exactly that one text.
            if (allText(row(list, i)).equals(name + "|")) list.performItemClick(null, i, 0);
        }
        // Positive confirms the choice; idling the main looper lets its callback update the
        // chooser's title before the check.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, payMethod(pay));
    }

    // ---- the phone's part ----

    /** `from` started MainActivity with CLEAR_TOP|SINGLE_TOP: the running one gets the intent and resumes. */
    private void toMain(Activity from) {
        // Takes the next intent from's started list and requires it to name main's component.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(main.getComponentName(), intent.getComponent());
        newIntent(main, intent);
        Host.settle(300);
    }

    private static void newIntent(Activity a, Intent intent) {
        // performNewIntent is the hidden Activity method that calls onNewIntent; it is reached by
        // reflection and run through Host.reenter.
        Host.reenter(a, () -> ReflectionHelpers.callInstanceMethod(Activity.class, a, "performNewIntent", ClassParameter.from(Intent.class, intent)));
    }

    /** LINE (opened by `opener`) shows its page; the user taps a link there, which the phone hands to PayTypeActivity. */
    private static Activity returnFromLinePay(Activity opener, Activity pay, String link) throws Exception {
        // Waits until opener has started something; peek leaves the intent queued for the get
        // below, whose data is LINE's page URL.
        Host.waitFor(() -> shadowOf(opener).peekNextStartedActivity() != null);
        // The page is fetched from the stub and the anchor with the wanted id is matched. For
        // example, id="pay" href="x?a=1&amp;b=2" yields x?a=1&b=2 once the HTML escape is undone
        // below.
        Matcher m = Pattern.compile("id=\"" + link + "\" href=\"([^\"]+)\"").matcher(http(shadowOf(opener).getNextStartedActivity().getDataString(), null));
        assertTrue(m.find());
        // The link reaches pay as a new VIEW intent, and pay's next started activity is returned.
        newIntent(pay, new Intent(Intent.ACTION_VIEW, Uri.parse(m.group(1).replace("&amp;", "&"))));
        return Host.follow(pay);
    }

    /**
     * Plays the card page in ChinaTrustActivity's WebView (which runs no JS here): posts what the app posts,
     * then hands the page's getOrderNo() and getValue() to the JS bridges, as the page does.
     */
    static String cardGatewayAnswers(Activity card) throws Exception {
        // payUrl is read from the activity's field by reflection.
        String url = ReflectionHelpers.getField(card, "payUrl");
        String page = http(url, Json.getInstance().voToStringEmpty((ShoopingCarDetail) card.getIntent().getSerializableExtra("Data")));
        WebView web = card.findViewById(R.id.webView);
        // Page start and finish are fired on the app's own client by hand before the bridges are
        // fed.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        for (String[] bridge : new String[][]{{"ExtOrder", "getOrderNo"}, {"ExtObj", "getValue"}}) {
            // Each bridge gets the literal string its page function returns; getValue(){return
            // "ok", for example, gives ok, which goes to that interface's responseResult.
            Matcher m = Pattern.compile(bridge[1] + "\\(\\)\\{return \"([^\"]*)\"").matcher(page);
            assertTrue(m.find());
            ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface(bridge[0]), "responseResult", ClassParameter.from(String.class, m.group(1)));
        }
        return page;
    }

    /** Plays the store picker page in ChooseSupperMarketDialog's WebView: a tap on a store calls app.sendCvsDataToApp. */
    private static void pickStore(Activity receipt, String cvsnum) throws Exception {
        DialogFragment dialog = Host.dialog(receipt, "ShoppingCartDialog");
        WebView web = dialog.getView().findViewById(R.id.SupperMarketWebView);
        // The URL loaded first is the picker; onPageFinished makes the client load a second URL
        // carrying the store type, checked next.
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"storeType\":\"familyStore\""));
        // The lazy match stops at the first "];", giving the JSON array of stores from the page
        // script.
        Matcher m = Pattern.compile("var stores=(\\[.*?\\]);").matcher(http(url, null));
        assertTrue(m.find());
        JSONArray stores = new JSONArray(m.group(1));
        for (int i = 0; i < stores.length(); i++) {
            JSONObject store = stores.getJSONObject(i);
            // storeType is dropped before sending, so the JSON handed to sendCvsDataToApp lacks
            // it; only the store with the wanted cvsnum is sent.
            store.remove("storeType");
            if (store.getString("cvsnum").equals(cvsnum)) {
                ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("app"), "sendCvsDataToApp", ClassParameter.from(String.class, store.toString()));
            }
        }
        // The wait ends when the store-picker dialog has closed.
        Host.waitFor(() -> dialog.getDialog() == null);
    }

    static String http(String url, String post) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A body turns the request into a POST; without one it is a GET.
        if (post != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(post.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so an error answer fails the calling test
        // instead of returning a page.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}

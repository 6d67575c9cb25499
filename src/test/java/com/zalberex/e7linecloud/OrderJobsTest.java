package com.zalberex.e7linecloud;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalberex.e7linecloud.bean.ShoopingCarDetail;
import com.zalberex.e7linecloud.view.activity.ChinaTrustActivity;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.common.ETicketHintDialog;
import com.zalberex.e7linecloud.view.common.ETicketOrderDialog;
import com.zalberex.wrapper.util.Json;
import com.zalberex.wrapper.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Orders, points and e-tickets, as the member orders@example.com, whose seeded orders
 * (13, newest first: E240513113 paid, not shipped; E240512112 and E240511111 unpaid, one cart;
 * E240510110 e-tickets; E240509109 two items, paid; E240508108 unpaid, alone in its cart),
 * points and tickets no other test touches.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @After
    public void unapprove() {
        // Only payAnUnpaidOrderTogetherWithAnother sets approval, but the static server would
        // carry it into later tests, where unpaid orders would then be paid at once.
        Host.SERVER.setPaymentsApproved(false);
    }

    /** Starts the app and logs in through the account tab; returns MainActivity on that tab. */
    private static Activity logIn() {
        Activity main = Host.startLoggedIn("orders@example.com", "orders123");
        // The orders button is enabled here only if the log-in really took effect, so a failed
        // log-in shows up at once rather than in a later step.
        assertTrue(main.findViewById(R.id.orderRecord).isEnabled());
        return main;
    }

    /** The row at position, scrolled into view. */
    private static View row(ListView list, int position) {
        // setSelection only scrolls; getChildAt counts visible children, so the position is made
        // relative to the first visible row, e.g. position 5 with row 2 first visible is child 3.
        list.setSelection(position);
        Host.settle(50);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Scrolls to the last row, drags it a little and lifts the finger, as a user does to load more. */
    private static int scrollToEnd(ListView list) {
        // Puts the last row's top 20 pixels above the list's bottom edge, so it is on screen and
        // the drag can start on it.
        list.setSelectionFromTop(list.getCount() - 1, list.getHeight() - 20);
        Host.settle(50);
        View last = list.getChildAt(list.getChildCount() - 1);
        // The touch point is the middle of the part of the last row that lies inside the list,
        // clipped at the list's top and bottom.
        float x = list.getWidth() / 2f, y = (Math.max(last.getTop(), 0) + Math.min(last.getBottom(), list.getHeight())) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // An upward drag of 60 pixels over half a second, then a lift, is the gesture the list
        // answers with a request for the next page.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 60, 0));
        // Gives the page request time to come back; callers compare the returned count before and
        // after to see whether a page was added.
        Host.settle(600);
        return list.getCount();
    }

    /** Waits for a ticket dialog of this kind and returns the number of tickets or codes it lists. */
    private static int tickets(Class<? extends Dialog> kind) {
        Host.waitFor(() -> kind.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        // The count comes from the RecyclerView's adapter, so it counts every ticket, not only the
        // rows drawn.
        return ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.eticket_dialog_recyclerView)).getAdapter().getItemCount();
    }

    /** Taps cancel on the first order and confirms. */
    private static void cancelFirst(ListView list) {
        row(list, 0).findViewById(R.id.cancel).performClick();
        // Cancelling asks for confirmation in a message dialog; the settle lets the cancel request
        // and the list update finish.
        Host.alertOk();
        Host.settle(400);
    }

    @Test
    public void ordersListDetailAndInvoice() {
        Activity orders = Host.follow(logIn(), R.id.orderRecord);
        ListView list = orders.findViewById(R.id.listOrder);
        // The first page holds 10 of the 13 seeded orders, newest first.
        assertEquals(10, list.getCount());
        assertEquals("訂單編號：E240513113", Host.text(row(list, 0).findViewById(R.id.orderNo)));
        Host.screenshot(orders, "orders-list");

        // Row 4 is the fifth newest order, E240509109, the paid order with two items; its detail
        // uses the multi-item layout, shown once loaded.
        row(list, 4).findViewById(R.id.mores).performClick();
        Activity detail = Host.follow(orders);
        Host.waitFor(() -> detail.findViewById(R.id.order_multi_item).getVisibility() == View.VISIBLE);
        assertEquals("E240509109", Host.text(detail, R.id.Multi_OrderNoValue));
        assertEquals("1090", Host.text(detail, R.id.Multi_ProductSubTotalValue));
        assertEquals("0", Host.text(detail, R.id.Multi_ShippingInclFeeValue));
        assertEquals("1090", Host.text(detail, R.id.Multi_ItemCountValue));
        assertEquals("請放管理室", Host.text(detail, R.id.displayNoteValue));
        Host.screenshot(detail, "orders-detail");

        Activity invoice = Host.follow(detail, R.id.Multi_CheckInvoiceButton);
        ImageView image = invoice.findViewById(R.id.invoiceImage);
        // The invoice picture must have arrived and decoded, checked by the 300-pixel width of the
        // served image.
        assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        Host.screenshot(invoice, "orders-invoice");
    }

    @Test
    public void orderDeliveryOpensItsTickets() {
        Activity orders = Host.follow(logIn(), R.id.orderRecord);
        ListView list = orders.findViewById(R.id.listOrder);
        // leaving the card page of an unpaid order refreshes the list, which keeps each order's ship type
        row(list, 5).findViewById(R.id.mergePay).performClick();
        Activity card = Host.follow(orders);
        // Backing out of the card page asks for confirmation; after OK the result goes back to the
        // order list, and drainRequests waits until its refresh has ended.
        Host.pressBack(card);
        Host.alertOk();
        Host.returnResult(card, orders);
        Host.drainRequests();
        // Row 3 is E240510110, the e-ticket order.
        row(list, 3).findViewById(R.id.diliver_info).performClick();
        Activity delivery = Host.follow(orders);
        ListView items = delivery.findViewById(R.id.listDelivery);
        assertEquals(11, items.getCount());
        assertEquals("電子票券-已發送，點選查看票券", Host.text(row(items, 0).findViewById(R.id.delivery_text)));
        Host.screenshot(delivery, "orders-delivery");

        // The first delivery row opens the order's ticket dialog with one ticket; the second opens
        // the hint dialog listing two codes.
        row(items, 0).findViewById(R.id.press_area).performClick();
        assertEquals(1, tickets(ETicketOrderDialog.class));
        row(items, 1).findViewById(R.id.press_area).performClick();
        assertEquals(2, tickets(ETicketHintDialog.class));
    }

    @Test
    public void payAnUnpaidOrderTogetherWithAnother() throws Exception {
        Activity orders = Host.follow(logIn(), R.id.orderRecord);
        ListView list = orders.findViewById(R.id.listOrder);
        // Row 1 is E240512112, unpaid and in one cart with E240511111, so merge pay offers both
        // together.
        row(list, 1).findViewById(R.id.mergePay).performClick();
        Activity merge = Host.follow(orders);
        assertEquals("1", Host.text(merge, R.id.txtOrder));
        assertTrue(Host.text(merge, R.id.consolidatedPrice).contains("970"));
        Host.screenshot(merge, "orders-merge-pay");

        merge.findViewById(R.id.mergeLayout).performClick();
        Activity card = Host.follow(merge);
        assertTrue(card instanceof ChinaTrustActivity);
        // The order passed to the card page names the new order number and carries the other order
        // in its checkout list.
        ShoopingCarDetail vo = (ShoopingCarDetail) card.getIntent().getSerializableExtra("Data");
        assertEquals("E240512112", vo.getNewOrderNo());
        assertEquals("E240511111", vo.getCheckoutOrderList().get(0).getOrderNo());
        // the card page asks for both orders: unpaid until the gateway approves, then both paid
        String[] both = {"E240512112", "E240511111"};
        // Posts the same order, as JSON, to the page address the card activity holds, as its web
        // view would; the page shows the combined total.
        String page = CheckoutJobsTest.http(ReflectionHelpers.getField(card, "payUrl"), Json.getInstance().voToStringEmpty(vo));
        assertTrue(page.contains("NT$ 970"));
        // Before the gateway approves, neither order is marked paid on the server.
        for (String no : both) assertEquals("0", Host.SERVER.getOrder(no).getString("ifCompletePayment"));
        Host.SERVER.setPaymentsApproved(true);
        // Once approvals are on, the gateway's answer reports payment and both orders are marked
        // paid.
        assertTrue(CheckoutJobsTest.cardGatewayAnswers(card).contains("已付款"));
        for (String no : both) assertEquals("1", Host.SERVER.getOrder(no).getString("ifCompletePayment"));
    }

    @Test
    public void payAnUnpaidOrderAgain() {
        Activity orders = Host.follow(logIn(), R.id.orderRecord);
        row(orders.findViewById(R.id.listOrder), 5).findViewById(R.id.mergePay).performClick();
        Activity card = Host.follow(orders);
        // Even a single unpaid order goes to the card page as a merge transaction.
        assertEquals("merge", card.getIntent().getStringExtra("transactionType"));
        assertEquals("E240508108", ((ShoopingCarDetail) card.getIntent().getSerializableExtra("Data")).getNewOrderNo());
    }

    @Test
    public void points() {
        Activity points = Host.follow(logIn(), R.id.pointCenter);
        // The default tab shows ordinary points: 210 awarded, 120 usable and five history rows on
        // the first page.
        assertEquals("210", Host.text(points, R.id.awardedPoints));
        assertEquals("120", Host.text(points, R.id.realAwardPoints));
        assertEquals(5, ((ListView) points.findViewById(R.id.listPoint)).getCount());
        Host.screenshot(points, "points");

        ((TabLayout) points.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting the travel tab loads its own figures, so the test waits for them to replace
        // the ordinary ones.
        Host.waitFor(() -> Host.text(points, R.id.awardedPoints).equals("2000"));
        assertEquals("1200", Host.text(points, R.id.realAwardPoints));
        assertEquals(2, ((ListView) points.findViewById(R.id.listTravelPoint)).getCount());
        Host.screenshot(points, "points-travel");

        Activity expiring = Host.follow(points, R.id.earn_point);
        ListView list = expiring.findViewById(R.id.event_point_list);
        // The expiring-points list loads after the screen opens, so the test waits for its three
        // rows.
        Host.waitFor(() -> list.getCount() == 3);
        assertEquals("2099-03-31", Host.text(row(list, 0).findViewById(R.id.expiration_date)));
        Host.screenshot(expiring, "points-expiring");
    }

    @Test
    public void eTicketWallet() {
        Activity wallet = Host.follow(logIn(), R.id.eTicketWallet);
        ListView list = wallet.findViewById(R.id.listOrder);
        assertEquals(10, list.getCount());
        Host.screenshot(wallet, "etickets");
        row(list, 0).findViewById(R.id.diliver_info).performClick();
        assertEquals(1, tickets(ETicketOrderDialog.class));
    }

    /**
     * Each list gets one more page by dragging at its end, and a second drag must add nothing:
     * orders 10 to 13, point history 5 to 6, expiring points 3 to 4 and tickets 10 to 11.
     */
    @Test
    public void pagingStopsAtTheEnd() {
        Activity main = logIn();
        ListView orders = Host.follow(main, R.id.orderRecord).findViewById(R.id.listOrder);
        assertEquals(13, scrollToEnd(orders));
        assertEquals(13, scrollToEnd(orders));

        Activity points = Host.follow(main, R.id.pointCenter);
        ListView history = points.findViewById(R.id.listPoint);
        assertEquals(6, scrollToEnd(history));
        assertEquals(6, scrollToEnd(history));
        ListView expiring = Host.follow(points, R.id.earn_point).findViewById(R.id.event_point_list);
        Host.waitFor(() -> expiring.getCount() == 3);
        assertEquals(4, scrollToEnd(expiring));
        assertEquals(4, scrollToEnd(expiring));

        ListView tickets = Host.follow(main, R.id.eTicketWallet).findViewById(R.id.listOrder);
        assertEquals(11, scrollToEnd(tickets));
        assertEquals(11, scrollToEnd(tickets));
    }

    @Test
    public void cancellingTwiceGivesTheServersMessage() {
        Activity main = logIn();
        // Two order lists are opened; the first keeps showing the order as still cancellable after
        // it is cancelled through the second.
        ListView stale = Host.follow(main, R.id.orderRecord).findViewById(R.id.listOrder);
        ListView list = Host.follow(main, R.id.orderRecord).findViewById(R.id.listOrder);
        cancelFirst(list);
        View first = row(list, 0);
        // After cancelling, the row shows cancelled and hides its cancel button, so the list was
        // refreshed from the server.
        assertEquals("已取消", Host.text(first.findViewById(R.id.bill_status)));
        assertEquals(View.GONE, first.findViewById(R.id.cancel).getVisibility());

        // The stale list still offers cancel; the server refuses a second cancel and its message,
        // with the status code, is shown to the user.
        cancelFirst(stale);
        assertEquals("訂單已取消(400)", Host.alertMessage());
    }

    @Test
    public void anExpiredSessionGoesToLogIn() {
        Activity orders = Host.follow(logIn(), R.id.orderRecord);
        // Replacing the stored session key makes the server answer the next page request as an
        // expired session.
        Preferences.setInfo("serverKey", "expired");
        scrollToEnd(orders.findViewById(R.id.listOrder));
        // The app reacts by opening the log-in screen and clearing the stored session key.
        assertTrue(Host.follow(orders) instanceof LoginActivity);
        assertEquals("", Preferences.getInfo("serverKey"));
    }
}

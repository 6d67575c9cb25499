/*
 * Robolectric tests for the shopping screens, each starting the app and acting through touches,
 * tab and item selection, typed text and editor actions. Checks read views, toasts, the
 * shopping-cart dialog fragment and the local goods DAO. Helpers find the page a ViewPager shows
 * and open the product detail from the home week banner. Others fill and submit the cart dialog,
 * in the order banner, detail, dialog, choose, send. The products tab nests a category pager
 * inside the main pager, which is why two pagers share one id.
 */
package com.zalberex.e7linecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalberex.e7linecloud.bean.Goods;
import com.zalberex.e7linecloud.presenter.adapter.TabAdapter;
import com.zalberex.e7linecloud.view.activity.GoodsDetailActivity;
import com.zalberex.e7linecloud.view.activity.MainActivity;
import com.zalberex.e7linecloud.view.activity.ShoopingDetailActivity;
import com.zalberex.wrapper.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, the home tab, the products tab, search, product detail and add to cart, each
 * driven from the app's start; then paging, the log-in overlay of member-only categories and the
 * cart count. Cart tests log in as shop@example.com, a member only these tests use.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /** Waits for the app's queued requests: left over, they would run in the next test, without its log-in. */
    @After
    public void requestsEnded() {
        Host.drainRequests();
    }

    // ---- the user's hands ----

    /** A finger drawn down (dy > 0) or up across the view. */
    private static void drag(View v, float dy) {
        // Every event shares the down time t, and event times advance 10 ms per step, so the
        // gesture reads as a steady drag.
        long t = android.os.SystemClock.uptimeMillis();
        // The finger starts 10 px from the edge it moves away from. For height 800 and dy -300, y
        // goes from 790 to 490, so the whole path stays inside the view.
        float x = v.getWidth() / 2f, y = dy < 0 ? v.getHeight() - 10 : 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal moves of dy/10. With dy -300 the positions are 760, 730 … 490.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The wait lets the scroll, any page load and the refresh state settle before the test
        // reads the list.
        Host.settle(500);
    }

    /** The page a pager shows (or is scrolling to). */
    private static View shown(ViewPager pager) {
        // For a TabAdapter, the page is the view of the adapter's item at the current index.
        if (pager.getAdapter() instanceof TabAdapter) return ((TabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // For other adapters, the page in view is the child whose left edge equals the pager's
        // horizontal scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** The products tab's pager of categories (the products tab must be showing). */
    private static ViewPager categories(Activity main) {
        // The inner category pager has the same id as the main pager. Searching from the shown
        // page's view finds the nested one, not the outer.
        return shown((ViewPager) main.findViewById(R.id.viewpager)).findViewById(R.id.viewpager);
    }

    private static String title(ListView list, int position) {
        // The cast fails if the list's adapter holds anything but Goods.
        return ((Goods) list.getItemAtPosition(position)).getTitle();
    }

    /** Home tab: taps the week banner's page `page`. */
    private static void tapWeekBanner(Activity main, int page) {
        ViewPager week = main.findViewById(R.id.showWeekBanner);
        // The week banner gets its adapter only once its data has loaded.
        Host.waitFor(() -> week.getAdapter() != null);
        // The jump is not smoothed, so the chosen page is in place at once and shown() finds it
        // for the tap.
        week.setCurrentItem(page, false);
        Host.settle(100);
        Host.tap(shown(week));
    }

    /** Home tab: taps the week banner's page `page` and returns the detail screen it opens. */
    private static Activity weekBannerDetail(Activity main, int page) {
        tapWeekBanner(main, page);
        // follow returns the screen the tap started from main. The extra settle lets its data fill
        // in before the caller reads it.
        Activity detail = Host.follow(main);
        Host.settle(300);
        return detail;
    }

    private static DialogFragment cartDialog(Activity detail, int button) {
        Host.tap(detail.findViewById(button));
        // The dialog is fetched by its fragment tag after the tap has opened it.
        return Host.dialog(detail, "ShoppingCartDialog");
    }

    /** Picks the spec and the delivery tags and types the amount. */
    private static void choose(DialogFragment dialog, int spec, int delivery, String amount) {
        // spec and delivery are child indexes in the two tag groups. Clicking the child runs the
        // dialog's own selection logic rather than setting state directly.
        View v = dialog.getView();
        ((ViewGroup) v.findViewById(R.id.specText)).getChildAt(spec).performClick();
        ((ViewGroup) v.findViewById(R.id.deliverWay)).getChildAt(delivery).performClick();
        ((EditText) v.findViewById(R.id.amount)).setText(amount);
    }

    /** Taps the dialog's confirm button. */
    private static void send(DialogFragment dialog) {
        dialog.getView().findViewById(R.id.send).performClick();
        Host.settle(100);
    }

    private static String badge(Activity main) {
        TextView badge = main.findViewById(R.id.badge_view);
        // A hidden badge reads as "", the same as an empty count, so "" means no badge.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    // ---- one test per job ----

    @Test
    public void startShowsMainWithItsFourTabs() {
        Activity main = Host.start();
        assertEquals(MainActivity.class, main.getClass());
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The main pager has four pages, and the title text must follow each page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("首頁", Host.text(main, R.id.title));
        String[] titles = {"首頁", "商品", "購物車", "會員中心"};
        // Going from the last tab down to the first makes each call a real change, and the loop
        // ends back on the home tab.
        for (int i = 3; i >= 0; i--) {
            Host.tab(main, i);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], Host.text(main, R.id.title));
        }
        assertEquals("", badge(main));
        Host.screenshot(main, "shop-start");
    }

    @Test
    public void homeShowsBannersAndOpensAProduct() {
        Activity main = Host.start();
        ViewPager banner = main.findViewById(R.id.showBanner);
        Host.waitFor(() -> banner.getAdapter() != null);
        // Two top banners and four week-banner pages come from the test server's data.
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.showWeekBanner)).getAdapter().getCount());
        Host.settle(1000);
        Host.screenshot(main, "shop-home");

        // Week-banner page 0 must open the discounted product, whose prices, rate and buy button
        // are checked below.
        Activity detail = weekBannerDetail(main, 0);
        assertTrue(detail instanceof GoodsDetailActivity);
        assertEquals("無線藍牙耳機", Host.text(detail, R.id.title));
        assertEquals("1280", Host.text(detail, R.id.listPrice));
        assertEquals("$1980", Host.text(detail, R.id.rePrice));
        assertEquals("6.5折", Host.text(detail, R.id.discountRate));
        assertEquals("限時搶購", Host.text(detail, R.id.title_toolbar));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buyEnable).getVisibility());
        Host.settle(1000);
        // After the wait the small photo holds the loaded image, whose intrinsic width is 320.
        assertEquals(320, ((ImageView) detail.findViewById(R.id.smallPhoto)).getDrawable().getIntrinsicWidth());
        Host.screenshot(detail, "shop-detail");
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(View.GONE, detail.findViewById(R.id.contentURL1).getVisibility());
        WebView precautions = detail.findViewById(R.id.contentURL2);
        assertEquals(View.VISIBLE, precautions.getVisibility());
        assertTrue(shadowOf(precautions).getLastLoadedUrl().endsWith("/page/product?id=M1&part=short"));
    }

    @Test
    public void productsTabListsACategoryAndOpensAProduct() {
        Activity main = Host.start();
        Host.tab(main, 1);
        ListView list = shown(categories(main)).findViewById(R.id.listGoods);
        // The first category loads four goods, and its sub-category tab 1 is titled "3C家電".
        Host.waitFor(() -> list.getCount() == 4);
        assertEquals("無線藍牙耳機", title(list, 0));
        TabLayout subs = shown(categories(main)).findViewById(R.id.tabs);
        assertEquals("3C家電", subs.getTabAt(1).getText());
        Host.settle(1000);
        Host.screenshot(main, "shop-products");

        // Selecting that sub-category narrows the list to two goods.
        subs.getTabAt(1).select();
        Host.waitFor(() -> list.getCount() == 2);
        // Scrolling to position 1 makes it the first visible row, so child 0 is passed to the
        // click together with position 1.
        list.setSelection(1);
        Host.settle(100);
        Host.tapGap();
        list.performItemClick(list.getChildAt(0), 1, 1);
        Activity detail = Host.follow(main);
        assertEquals("北歐風檯燈", Host.text(detail, R.id.title));
        // The item at position 1 is sold out, so its detail shows the disabled buy bar and the
        // sold-out label.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buyDisable).getVisibility());
        assertEquals("已售完", Host.text(detail, R.id.notBuy));
    }

    @Test
    public void searchShowsKeywordsAndFindsProducts() {
        Activity main = Host.start();
        Host.tab(main, 1);
        Host.tap(main.findViewById(R.id.search));
        GridView keywords = main.findViewById(R.id.gridSearch);
        // The keyword grid fills with three entries from the server.
        Host.waitFor(() -> keywords.getCount() == 3);
        assertEquals("搜尋商品", Host.text(main, R.id.title));
        Host.screenshot(main, "shop-search");

        // Tapping keyword 1 shows a result list with exactly one product.
        keywords.performItemClick(keywords.getChildAt(1), 1, 1);
        Host.waitFor(() -> main.findViewById(R.id.listKeyGoods) != null);
        Host.settle(1000);
        Host.screenshot(main, "shop-search-result");
        RecyclerView found = main.findViewById(R.id.listKeyGoods);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("手沖咖啡禮盒", ((TextView) found.getChildAt(0).findViewById(R.id.title)).getText());

        EditText keyword = main.findViewById(R.id.keyWord);
        keyword.setText("");
        // An empty keyword submitted through the keyboard's search action must raise the alert
        // with the message checked below, which is then dismissed.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("請輸入關鍵字(400)", Host.alertMessage());
        Host.alertOk();
        keyword.setText("耳機");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewGroup results = main.findViewById(R.id.keyWordLayout);
        // A second search adds a second child to the results layout instead of replacing the
        // first, so its list is read from child 1.
        Host.waitFor(() -> results.getChildCount() == 2);
        RecyclerView second = results.getChildAt(1).findViewById(R.id.listKeyGoods);
        assertEquals("無線藍牙耳機", ((TextView) second.getChildAt(0).findViewById(R.id.title)).getText());
        Host.tap(second.getChildAt(0));
        assertEquals("無線藍牙耳機", Host.text(Host.follow(main), R.id.title));
    }

    @Test
    public void detailAddsToCartAfterLogInAndTheBadgeFollows() {
        Activity main = Host.start();
        Activity detail = weekBannerDetail(main, 0);
        DialogFragment dialog = cartDialog(detail, R.id.addHomeLayout);
        choose(dialog, 1, 0, "1");
        // an emptied amount: minus leaves it empty, plus starts again from 1
        TextView amount = dialog.getView().findViewById(R.id.amount);
        // The amount is emptied to see what the plus and minus buttons do from an empty field.
        amount.setText("");
        dialog.getView().findViewById(R.id.sub_amount).performClick();
        dialog.getView().findViewById(R.id.add_amount).performClick();
        dialog.getView().findViewById(R.id.add_amount).performClick();
        assertEquals("2", Host.text(amount));
        // Sending while logged out leads to the log-in, and the dialog stays up for the retry
        // after it.
        send(dialog);
        Host.logIn(detail, "shop@example.com", "shop1234");

        // After log-in the same dialog is sent again. It closes once the item is added.
        send(dialog);
        Host.waitFor(() -> !dialog.isAdded());
        assertEquals("已加入購物車", ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText());
        assertEquals(1, E7lineApplication.goodsDao.selectCount());
        // One cart row holds quantity 2 of the spec at index 1, which the DAO reports under the
        // code S2.
        assertEquals(2, E7lineApplication.goodsDao.checkGoodSpec("M", "H", "M1", "S2"));
        Host.pressBack(detail, main);
        // The badge counts cart rows, not units, so one row of quantity 2 shows "1".
        assertEquals("1", badge(main));
        Host.screenshot(main, "shop-badge");
    }

    // ---- the rules they rest on ----

    @Test
    public void productListPagesAtItsEndAndRefreshesFromTheStart() {
        Activity main = Host.start();
        Host.tab(main, 1);
        ListView list = shown(categories(main)).findViewById(R.id.listGoods);
        // The first page of the category holds four goods. An upward drag at its end loads one
        // more.
        Host.waitFor(() -> list.getCount() == 4);
        drag(list, -300);
        Host.waitFor(() -> list.getCount() == 5);
        assertEquals("有機綜合堅果", title(list, 4));
        // A second drag finds nothing further, so the count stays at five.
        drag(list, -300);
        Host.settle(500);
        assertEquals(5, list.getCount());

        drag(list, 3000);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The list is first dragged back to the top. Then a downward pull on its
        // SwipeRefreshLayout parent starts the refresh.
        drag(swipe, 600);
        assertTrue(swipe.isRefreshing());
        // The listener is invoked by hand, and the refresh must reload from the first page: back
        // to four goods.
        refreshListener(swipe).onRefresh();
        Host.waitFor(() -> !swipe.isRefreshing());
        assertEquals(4, list.getCount());
    }

    /** The spinner's animation, which calls the listener at its end, does not run without a display. */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) {
        try {
            // mListener is the library's private field for the refresh listener. If it is renamed,
            // this fails with an AssertionError rather than a quiet skip.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) f.get(swipe);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void memberOnlyCategoriesShowTheLogInOverlayUntilLoggedIn() {
        Activity main = Host.start();
        // The welfare-club button opens the products tab on category index 1, which is
        // member-only, so its log-in overlay is shown.
        Host.tap(main.findViewById(R.id.customButtonWelfareClub));
        ViewPager categories = categories(main);
        assertEquals(1, categories.getCurrentItem());
        assertTrue(shown(categories).findViewById(R.id.tologin).isShown());
        Host.screenshot(main, "shop-login-overlay");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        Host.settle(100);
        assertTrue(shown(categories).findViewById(R.id.tologin).isShown());

        Host.tap(main.findViewById(R.id.search));
        EditText keyword = main.findViewById(R.id.keyWord);
        // A search that hits a member-only category opens a results pager on index 1. There the
        // overlay's text gives that category's product count.
        keyword.setText("米");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = main.findViewById(R.id.keyWordLayout);
        Host.waitFor(() -> results.findViewById(R.id.viewpager) != null);
        ViewPager found = results.findViewById(R.id.viewpager);
        assertEquals(1, found.getCurrentItem());
        Host.waitFor(() -> shown(found).findViewById(R.id.txtHow) != null);
        assertEquals("此分類共有1項商品，請先登入會員再瀏覽", ((TextView) shown(found).findViewById(R.id.txtHow)).getText());

        // Logging in from the overlay must replace it with the one found product.
        Host.tap(shown(found).findViewById(R.id.tologin));
        Host.logIn(main, "shop@example.com", "shop1234");
        RecyclerView rice = shown(found).findViewById(R.id.listKeyGoods);
        Host.waitFor(() -> rice.getAdapter().getItemCount() == 1 && shown(found).findViewById(R.id.txtHow) == null);
        // Requests are drained before going back, so the categories page reloads with the log-in
        // in place.
        Host.drainRequests();
        Host.pressBack(main);
        // Back on the categories, the member-only page shows its empty-state layout and no longer
        // has the log-in overlay.
        Host.waitFor(() -> shown(categories).findViewById(R.id.no_activity_layout).getVisibility() == View.VISIBLE);
        assertNull(shown(categories).findViewById(R.id.tologin));
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        ListView list = shown(categories).findViewById(R.id.listGoods);
        Host.waitFor(() -> list.getCount() == 2);
        assertEquals("員工福利米 3kg", title(list, 0));

        // Week-banner page 1 leads from the home tab to the products tab with the "福利品" sub-tab
        // selected.
        Host.tab(main, 0);
        tapWeekBanner(main, 1);
        Host.settle(300);
        TabLayout sub = shown(categories).findViewById(R.id.tabs);
        assertEquals("福利品", sub.getTabAt(sub.getSelectedTabPosition()).getText());
        // the session ends: the next sub-category asked for shows the log-in page again
        Preferences.setInfo("serverKey", "expired");
        sub.getTabAt(0).select();
        // The next sub-category asked for must bring the overlay back.
        Host.waitFor(() -> shown(categories).findViewById(R.id.tologin) != null && shown(categories).findViewById(R.id.tologin).isShown());
    }

    @Test
    public void cartCountIsItsLinesMergedBySpecWithinTheOrderLimit() {
        Activity main = Host.start();
        Activity detail = weekBannerDetail(main, 0);
        DialogFragment dialog = cartDialog(detail, R.id.addHomeLayout);
        // Sending with no spec chosen is refused with a toast, and the dialog stays open.
        send(dialog);
        assertEquals("請選擇商品規格", ShadowToast.getTextOfLatestToast());
        choose(dialog, 0, 0, "1");
        send(dialog);
        Host.logIn(detail, "shop@example.com", "shop1234");
        send(dialog);
        Host.waitFor(() -> !dialog.isAdded());

        // Adding the same spec again merges into the existing row, whose quantity becomes 2,
        // rather than adding a row.
        DialogFragment same = cartDialog(detail, R.id.addHomeLayout);
        choose(same, 0, 0, "1");
        send(same);
        Host.waitFor(() -> !same.isAdded());
        assertEquals(2, E7lineApplication.goodsDao.checkGoodSpec("M", "H", "M1", "S1"));
        DialogFragment other = cartDialog(detail, R.id.addHomeLayout);
        // Two units of the other spec exceed the product's order limit and are refused. One unit
        // is accepted as a second row.
        choose(other, 1, 0, "2");
        send(other);
        assertEquals("超過購買數量上限", ShadowToast.getTextOfLatestToast());
        choose(other, 1, 0, "1");
        send(other);
        Host.waitFor(() -> !other.isAdded());
        Host.pressBack(detail, main);
        // Two rows, so the badge reads "2".
        assertEquals("2", badge(main));

        Activity buyNow = weekBannerDetail(main, 0);
        // Buy-now opens the same dialog, here with delivery index 1. Sending it starts the order
        // detail screen with cart type "P".
        DialogFragment buy = cartDialog(buyNow, R.id.buyNowLayout);
        choose(buy, 0, 1, "1");
        send(buy);
        Host.waitFor(() -> shadowOf(buyNow).peekNextStartedActivity() != null);
        Intent next = shadowOf(buyNow).getNextStartedActivity();
        assertEquals(ShoopingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P", next.getStringExtra("cartType"));
        // The buy-now item is stored as well, making three rows in the DAO.
        assertEquals(3, E7lineApplication.goodsDao.selectCount());
    }
}

package com.zalberex.e7linecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zalberex.e7linecloud.view.common.AlphaIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutJobsTest {

    /** Taps a view; waits out the app's 500 ms double-tap guard first. */
    static void tap(View v) {
        Host.settle(520);
        assertTrue(v.performClick());
        Host.settle(50);
    }

    static Activity main;

    /** Starts the app and logs the seed member in through the cart tab's login overlay. */
    static Activity startLoggedIn() {
        main = Host.start();
        AlphaIndicator tabs = main.findViewById(R.id.alphaIndicator);
        tap(tabs.getChildAt(2));
        Host.settle(300);
        tap(main.findViewById(R.id.tologin));
        Activity login = Host.follow(main);
        ((EditText) login.findViewById(R.id.memberNo)).setText("A1234567");
        ((EditText) login.findViewById(R.id.userPassword)).setText("pass1234");
        tap(login.findViewById(R.id.login));
        Host.waitFor(login::isFinishing);
        Host.returnResult(login, main);
        Host.settle(500);
        return main;
    }

    /** Opens a product from the goods tab and adds it to the cart through the dialog. */
    static void addToCart(int position, String spec, String delivery) {
        AlphaIndicator tabs = main.findViewById(R.id.alphaIndicator);
        tap(tabs.getChildAt(1));
        Host.settle(1000);
        ListView list = main.findViewById(R.id.listGoods);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        Host.settle(520);
        list.performItemClick(list.getChildAt(position), position, 0);
        Activity detail = Host.follow(main);
        tap(detail.findViewById(R.id.addHomeLayout));
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("ShoppingCartDialog");
        View root = dialog.getView();
        Host.screenshot(detail, "checkout-dialog");
    }

    @Test
    public void explore() {
        startLoggedIn();
        Host.screenshot(main, "checkout-0-cart");
        addToCart(0, null, "宅配");
    }
}

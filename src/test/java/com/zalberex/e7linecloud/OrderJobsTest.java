package com.zalberex.e7linecloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.zalberex.e7linecloud.view.common.AlphaIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** Starts the app, logs in as the seed member through the account tab and returns MainActivity. */
    static Activity logIn() {
        Activity main = Host.start();
        Host.settle(500);
        ((AlphaIndicator) main.findViewById(R.id.alphaIndicator)).getChildAt(3).performClick();
        Host.settle(300);
        main.findViewById(R.id.login).performClick();
        Activity login = Host.follow(main);
        ((EditText) login.findViewById(R.id.memberNo)).setText("A1234567");
        ((EditText) login.findViewById(R.id.userPassword)).setText("pass1234");
        login.findViewById(R.id.login).performClick();
        Host.waitFor(login::isFinishing);
        Host.returnResult(login, main);
        Host.settle(300);
        return main;
    }

    @Test
    public void orders() {
        Activity main = logIn();
        main.findViewById(R.id.orderRecord).performClick();
        Activity orders = Host.follow(main);
        Host.settle(500);
        Host.screenshot(orders, "orders-list");
        ListView list = orders.findViewById(R.id.listOrder);
        assertTrue(list.getAdapter().getCount() > 0);
    }
}

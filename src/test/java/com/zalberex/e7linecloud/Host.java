package com.zalberex.e7linecloud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zalberex.e7linecloud.view.activity.LaunchActivity;
import com.zalberex.e7linecloud.view.activity.LoginActivity;
import com.zalberex.e7linecloud.view.common.Utils;
import com.zalberex.wrapper.util.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stub.backend.StubServer;

/**
 * Plays the phone's part for tests and the start: runs the stub backend in-process, launches the
 * app with the launcher intent, starts each activity that the app asks for, hands results back,
 * and turns the main looper while the app's background requests run. Also the user's common
 * steps: taps, the bottom tabs, log-in, reading texts and message dialogs.
 */
public final class Host {

    public static final StubServer SERVER = startServer();

    private Host() {
    }

    private static StubServer startServer() {
        try {
            return StubServer.start(StubServer.DEFAULT_PORT);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns the main looper until the condition holds, moving the clock on as real time passes so
     * that delayed work runs; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            sleep(20);
        }
    }

    /** Turns the main looper for a while, so that requests already sent come back. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Launches the app as the launcher does, lets the splash run out and returns MainActivity. The
     * requests and the local cart (static, they outlive a test) of an earlier test are let go first.
     */
    public static Activity start() {
        drainRequests();
        E7lineApplication.goodsDao.deleteAll();
        E7lineApplication.specDao.deleteAll();
        return follow(launch());
    }

    /** Waits until the app's background requests have ended and their answers have been handled. */
    public static void drainRequests() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 2; i++) {
            waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
            settle(100);
        }
    }

    /** Launches the splash screen with the launcher intent, as the phone's launcher does. */
    public static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zalberex.e7linecloud", LaunchActivity.class.getName());
        return Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
    }

    /** Waits for the activity that `from` starts, then creates, starts and resumes it. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    /** Taps the view `id` of `from` and opens the activity that this starts. */
    public static Activity follow(Activity from, int id) {
        tap(from.findViewById(id));
        return follow(from);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a finished activity's result back to the activity that started it, which resumes. */
    public static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        reenter(parent, () -> {
            Intent started = shadowOf(parent).peekNextStartedActivityForResult() != null
                    ? shadowOf(parent).getNextStartedActivityForResult().intent : child.getIntent();
            shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        });
    }

    /** Pauses the activity, runs `meanwhile` (what happens while another screen is in front), then resumes it. */
    public static void reenter(Activity a, Runnable meanwhile) {
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performPause");
        meanwhile.run();
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test"));
        settle(100);
    }

    /** Presses the phone's back key on the activity. */
    public static void pressBack(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Presses the phone's back key on a screen, which finishes and hands its result back to `parent`. */
    public static void pressBack(Activity child, Activity parent) {
        pressBack(child);
        returnResult(child, parent);
    }

    // ---- the user's part ----

    /** Lets half a second pass since the app's last guarded tap, as a user does (the app drops quicker repeats). */
    public static void tapGap() {
        long left = ReflectionHelpers.<Long>getStaticField(Utils.class, "lastClickTime") + 510 - System.currentTimeMillis();
        if (left > 0) settle(left);
    }

    /** Taps a view as a user does: after the double-tap gap; the view must take the tap. */
    public static void tap(View v) {
        tapGap();
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps MainActivity's bottom tab (0 home, 1 products, 2 cart, 3 account) and lets it load. */
    public static void tab(Activity main, int index) {
        tap(((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(index));
        settle(300);
    }

    /** The text a TextView (or EditText) shows. */
    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The text of the activity's TextView `id`. */
    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Waits for a message dialog to show and returns it. */
    public static Dialog alert() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(android.R.id.message) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a message dialog to show and returns its message. */
    public static String alertMessage() {
        return text(alert().findViewById(android.R.id.message));
    }

    /** The DialogFragment the activity shows under this tag, or null. */
    public static DialogFragment dialog(Activity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the OK button of the message dialog that shows. */
    public static void alertOk() {
        tap(alert().findViewById(android.R.id.button1));
        settle(200);
    }

    /** On the log-in screen `from` started: types the member and password, taps log-in and goes back to `from`. */
    public static void logIn(Activity from, String memberNo, String password) {
        logIn(from, follow(from), memberNo, password);
    }

    /** Types the member and password on the open log-in screen, taps log-in and goes back to `from`. */
    public static void logIn(Activity from, Activity login, String memberNo, String password) {
        assertTrue(login instanceof LoginActivity);
        ((TextView) login.findViewById(R.id.memberNo)).setText(memberNo);
        ((TextView) login.findViewById(R.id.userPassword)).setText(password);
        tap(login.findViewById(R.id.login));
        waitFor(login::isFinishing);
        returnResult(login, from);
        settle(300);
        assertFalse(Preferences.getInfo("serverKey").isEmpty());
    }

    /** Logs in from the account tab's log-in button; MainActivity stays on that tab. */
    public static void logInOnAccountTab(Activity main, String memberNo, String password) {
        tab(main, 3);
        logIn(main, follow(main, R.id.login), memberNo, password);
    }

    /** Starts the app and logs the member in on the account tab; returns MainActivity. */
    public static Activity startLoggedIn(String memberNo, String password) {
        Activity main = start();
        logInOnAccountTab(main, memberNo, password);
        return main;
    }

    // ---- pictures ----

    /** Saves a picture of the activity's window as target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Saves a picture of a view (a dialog's window, say) as target/screens/NAME.png. */
    public static File screenshot(View root, String name) {
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}

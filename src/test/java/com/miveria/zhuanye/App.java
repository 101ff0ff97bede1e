package com.miveria.zhuanye;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.miveria.zhuanye.ui.activity.home.HomeActivity;
import com.miveria.zhuanye.ui.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

/**
 * What the tests and the start share: the backend stand-in the app is pointed at, and the host's
 * part of running screens (starting what the app starts, waiting for answers, reading screens).
 */
public final class App {

    private App() {
    }

    /** A backend stand-in with fresh state, and the app (and the video SDK stand-in) pointed at it. */
    public static BackendServer startBackend() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("zhuanye.baseUrl", server.baseUrl());
        System.setProperty("bokecc.server", server.baseUrl());
        freshStatics();
        return server;
    }

    /**
     * Robolectric keeps the app's classes (and their statics) between tests but gives each test a
     * new Application and restarts the clock at 100 ms. A new process starts afresh: no click time
     * left by an earlier test (AppUtil.isDoubleClick would drop this test's clicks), ARouter
     * bound to this test's Application (it starts routed screens from the one it was given first),
     * and no FileProvider roots kept from an earlier test's (other) external cache folder.
     */
    private static void freshStatics() throws Exception {
        java.lang.reflect.Field last = com.calvenix.module_common.utils.AppUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        java.lang.reflect.Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        router.setAccessible(true);
        router.set(null, RuntimeEnvironment.getApplication());
        // ButterKnife's @OnClick turns itself off until its main-looper post runs; a test that
        // ends right after such a click would leave every later @OnClick dead.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Runs the main looper (answers arrive there) until the condition holds, at most 10 s. A
     * condition that throws (a view the answer has not built yet) counts as not holding yet.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() >= deadline) {
                    throw e;
                }
            }
            assertTrue("waited 10 s in vain", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** Lets the app's clock run on (delayed messages, countdowns, the player's position). */
    public static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        assertNotNull("no screen was started", intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the app to start one of its screens (not a system one), then opens it. */
    public static <T extends Activity> T openNext() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
        return open(next[0]);
    }

    /** Logs in through the login screen and opens the main screen it starts. */
    public static HomeActivity logIn(String username, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        passTime(1000);
        // the system's permission dialog the login screen asked for stays unanswered
        while (nextStarted() != null) {
        }
        login.findViewById(R.id.bt_login).performClick();
        return openNext();
    }

    /** The texts a screen shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

package com.sollevex.mom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.http.RetrofitClient;
import com.sollevex.mom.util.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Each test runs the app against a fresh backend stand-in on 127.0.0.1:8088, in the same JVM.
 * Answers come from other threads, so tests idle the main looper until what they wait for holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = BackendServer.start(8088);
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks through the main looper; a test must not leave them off.
        idle();
        // Every screen a test opened is closed as the host would, so none of its timers or
        // listeners reach the next test; a crash on the way fails the test.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.stop();
    }

    /** Creates, starts and resumes the activity the intent names, as the host would. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Launches the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, was " + intent);
        }
        return launch(expected, intent);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for up to 10 s. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the member in by SMS through the app's API and keeps the session as the login screens do. */
    protected LoginInfoBean loginAs(String mobile) {
        ApiService api = RetrofitClient.newInstance().getRetrofit().create(ApiService.class);
        api.getSmsVerifyCode(mobile, "0").blockingFirst();
        LoginInfoBean bean = api.login(mobile, server.smsCode(mobile), "0", "0").blockingFirst().getData();
        UserInfoUtils.saveUserInfo(bean);
        SplashActivity.initTUIKitLogin();
        return bean;
    }

    /** The visible view under root whose text is the given one. */
    protected static TextView viewWithText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no visible view with text " + text);
        }
        return (TextView) found.get(0);
    }

    private static void collect(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}

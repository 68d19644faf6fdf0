package com.belvolio.zyebiz.b2e.example;

import android.os.Looper;

import com.belvolio.zyebiz.b2e.activity.MainActivity;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.RNBridgeModule;
import com.belvolio.zyebiz.b2e.react.event.AndroidToRn;
import com.facebook.react.bridge.Promise;

import androidx.core.content.FileProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of the JS app, which is not part of this project (a test's @Rule): it starts the
 * app with the backend replacement running, does what the JS side does at start-up (points the app at the
 * server through the bridge) and then calls the bridge as the JS side does.
 */
public class JsSide extends ExternalResource {
    public BackendServer server;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    /** Starts the server and the app, then points the app at the server as the JS side does. */
    @Override
    protected void before() throws Exception {
        // Each run stands for a new process: FileProvider caches the previous run's folders.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        server = BackendServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        bridge().updateServerUrl(server.url());
    }

    @Override
    protected void after() {
        // The app's open requests end first: one the stop cuts off is retried against the next test's server.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncHttpUtil.getClient().getThreadPool();
        try {
            await(() -> requests.getActiveCount() == 0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop();
    }

    public RNBridgeModule bridge() {
        return CreateReactViewManager.getMyMainReactPackage().getRnBridgeModule();
    }

    /** The login reply the JS side hands to loginResult after logging the seeded user in. */
    public String loginReply(String schoolId) {
        return "{\"msgCode\":\"0\",\"obj\":{\"body\":{\"user\":{\"userId\":\"1001\",\"token\":\"token-1001\","
                + "\"mobilePhone\":\"13800000001\",\"userName\":\"张明\",\"icon\":\"\",\"password\":\"p\",\"upPwsNum\":\"0\"},"
                + "\"school\":{\"schoolId\":\"" + schoolId + "\",\"schoolName\":\"实验小学\",\"gradeNo\":\"3\",\"classNo\":\"2\","
                + "\"provinceRegionName\":\"浙江\",\"cityRegionName\":\"杭州\",\"districtRegionName\":\"西湖\","
                + "\"isCitySchool\":\"1\",\"departmentType\":\"0\"}}}}";
    }

    /** Events the app sent to JS, as "name:data". */
    public List<String> events() {
        List<String> list = new ArrayList<>();
        for (Object[] e : AndroidToRn.myContext.getEmittedEvents()) {
            list.add(e[0] + ":" + e[1]);
        }
        return list;
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive there). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a moment, for answers that should change nothing. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A JS promise: keeps what the app settled it with. */
    public static class JsPromise implements Promise {
        public volatile Object value;
        public volatile String code;
        public volatile Throwable error;
        public volatile boolean settled;

        @Override
        public void resolve(Object value) {
            this.value = value;
            settled = true;
        }

        @Override
        public void reject(String code, String message) {
            this.code = code;
            this.value = message;
            settled = true;
        }

        @Override
        public void reject(Throwable throwable) {
            this.error = throwable;
            settled = true;
        }
    }
}

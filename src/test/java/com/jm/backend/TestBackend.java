package com.jm.backend;

import com.netease.nimlib.sdk.NimStore;

import com.jm.zanliao.bean.UserData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * Test side of the backend stand-in: start it, sign a seeded user in, wait for replies.
 */
public final class TestBackend {

    /** Starts the stand-in with fresh seed data and signs in the seeded user with this mobile. */
    public static void signIn(String mobile) {
        Backend.start();
        switchUser(mobile);
    }

    /** Signs another seeded user in on the running backend, with the IM side as a fresh device. */
    public static void switchUser(String mobile) {
        NimStore.reset();
        SignIn.signIn(RuntimeEnvironment.getApplication(), mobile, "123456");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserData.getInstance().getToken() != null;
            }
        });
    }

    public static double balance(String accid) {
        return Backend.get().store.user(accid).info.optDouble("balance");
    }

    /** Idles the main looper until done holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("no reply within 10 s");
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

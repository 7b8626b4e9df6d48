package com.jm.zanliao.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.backend.SignIn;
import com.jm.backend.TestBackend;
import com.jm.zanliao.bean.UserData;
import com.netease.nimlib.sdk.NimStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the chat and contacts tests.
 */
final class ChatTests {

    /** Builds and shows the screen the app started last, which must be of this class. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The first TextView under root whose text contains part, or null. */
    static TextView find(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void waitShown(final View root, final String part) {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, part) != null;
            }
        });
    }

    static void waitToast(final String text) {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Signs another seeded user in on the running backend, with the IM side as a fresh device. */
    static void switchUser(String mobile) {
        NimStore.reset();
        final String old = UserData.getInstance().getToken();
        SignIn.signIn(RuntimeEnvironment.getApplication(), mobile, "123456");
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String token = UserData.getInstance().getToken();
                return token != null && !token.equals(old);
            }
        });
    }
}

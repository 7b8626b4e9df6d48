/*
 * Checks both callback paths of the HTTP tools. A signed-in user-info request comes back parsed as
 * a MineInfoBean through RequestCallBack.success. A request with an unknown token comes back
 * through ResultListener.error with the server's JSON body. Each test stores what arrives in the
 * one-slot reply array and waits on replied until it is non-null.
 */
package com.jm.zanliao.http;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.backend.Backend;
import com.jm.backend.TestBackend;
import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.bean.MineInfoBean;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.ui.main.util.MineUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * A tool call reaches the backend stand-in and comes back through normal or, refused, through error.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpToolTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The callbacks write into this one slot. JUnit creates a new instance for every test, so it
     * starts null in each.
     */
    private final Object[] reply = new Object[1];
    private final Callable<Boolean> replied = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return reply[0] != null;
        }
    };

    @Test
    public void signedInUserInfoComesBackThroughNormal() {
        TestBackend.signIn("13800000001");
        // Signing in already fills UserData, so the nick is known before any request is made.
        assertEquals("张三", UserData.getInstance().getNick());
        new MineUtil(app).requestUserInfo(new RequestCallBack() {
            @Override
            public void success(Object data) {
                reply[0] = data;
            }
        });
        TestBackend.waitFor(replied);
        MineInfoBean bean = (MineInfoBean) reply[0];
        assertEquals("u10001", bean.getAccid());
        // These are the values the backend holds for u10001: identity authentication 3 and a
        // balance of 1000.0, compared with a tolerance of 0.001.
        assertEquals(3, bean.getIdentityAuthentication());
        assertEquals(1000.0, bean.getBalance(), 0.001);
    }

    @Test
    public void badTokenComesBackThroughErrorWithTheServersDesc() {
        // Starts the backend without signing anyone in, so the token set next matches no session.
        Backend.start();
        UserData.getInstance(app).setToken("not-a-session");
        HttpCenter.getInstance(app).getUserHttpTool().httpGetUserInfo("not-a-session", new ResultListener() {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                // A marker string: if normal ran, the cast to JSONObject below would throw and
                // fail the test.
                reply[0] = "normal";
            }

            @Override
            public void error(int code, JSONObject obj, Object[] fmt) {
                reply[0] = obj;
            }
        });
        TestBackend.waitFor(replied);
        assertEquals("登录已失效，请重新登录", ((JSONObject) reply[0]).optString("desc"));
    }
}

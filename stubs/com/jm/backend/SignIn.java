/* Stand-in for the app's missing login screen. */
package com.jm.backend;

import android.content.Context;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.UserCloudApi;
import com.netease.nim.uikit.api.NimUIKit;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs a user in through account/login and fills UserData; the token is set once the reply is in.
 */
public final class SignIn {

    public static void signIn(Context context, String mobile, String password) {
        final UserData userData = UserData.getInstance(context);
        userData.setToken(null);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        new HttpTool().httpLoadPost(UserCloudApi.USER_LOGIN, map, new ResultListener() {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                JSONObject data = obj.optJSONObject("data");
                userData.setAccid(data.optString("accid"));
                userData.setNick(data.optString("nick"));
                userData.setAvatar(data.optString("avatar"));
                userData.setNo(data.optString("no"));
                NimUIKit.setAccount(data.optString("accid"));
                userData.setToken(data.optString("token"));
            }
        });
    }
}

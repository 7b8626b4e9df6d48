/* Stand-in for the app's backend server: sign-in and the user's own info. */
package com.jm.backend;

import org.json.JSONObject;

/**
 * account/login (mobile, password → token and user; the IM stand-in gets the user's friends),
 * account/expand/getUserInfo and configure/get (a seeded config entry by name).
 */
public class UserModule implements Module {

    @Override
    public void install(final Backend backend) {
        backend.open(Backend.API + "account/login", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                User user = backend.store.byMobile(call.get("mobile"));
                if (user == null || !user.info.optString("password").equals(call.get("password"))) {
                    throw new Backend.Refused("账号或密码错误");
                }
                FansModule.syncIm(backend.store, user);
                JSONObject data = user.publicInfo();
                data.put("token", backend.store.signIn(user));
                return data;
            }
        });
        backend.post(Backend.API + "account/expand/getUserInfo", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                return call.user.publicInfo();
            }
        });
        backend.open(Backend.API + "configure/get", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONObject entry = backend.store.configure.optJSONObject(String.valueOf(call.get("name")));
                if (entry == null) throw new Backend.Refused("配置不存在");
                return entry;
            }
        });
    }
}

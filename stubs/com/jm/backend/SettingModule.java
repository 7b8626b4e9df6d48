/* Stand-in for the app's backend server: account settings, real-name check, feedback, black list, devices. */
package com.jm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Privacy switches (account/expand/updateInfo), password, account ID, phone binding with an SMS code,
 * real-name check (yztUser/mobileBind sends a code, yztUser/registerYztUser confirms it), feedback
 * (store.suggests), the black list (store.blacks), login devices (store.devices) and logout.
 */
public class SettingModule implements Module {

    private static final String[] SEARCH_KEYS = {"noSearch", "mobileSearch", "cardSearh", "qrcodeSearch", "encryption", "isIdentify"};
    private final Map<String, JSONObject> pendingRealName = new HashMap<>();

    @Override
    public void install(final Backend backend) {
        final Store store = backend.store;
        backend.post(Backend.API + "account/expand/updateInfo", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                for (String key : SEARCH_KEYS) {
                    if (call.get(key) != null) call.user.info.put(key, Integer.parseInt(call.get(key)) == 1 ? 1 : 0);
                }
                return null;
            }
        });
        backend.post(Backend.API + "account/updatePwd", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                if (!call.user.info.optString("password").equals(call.get("oldPassword"))) throw new Backend.Refused("原密码错误");
                String password = String.valueOf(call.get("password"));
                if (password.length() < 6 || password.length() > 16) throw new Backend.Refused("新密码应为6-16位");
                call.user.info.put("password", password);
                return null;
            }
        });
        backend.post(Backend.API + "account/expand/setNo", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                String no = String.valueOf(call.get("no"));
                if (!no.matches("[A-Za-z][A-Za-z0-9_]{5,19}")) throw new Backend.Refused("账号格式错误，请重新设置");
                for (User user : store.users.values()) {
                    if (user != call.user && no.equalsIgnoreCase(user.info.optString("no"))) throw new Backend.Refused("该账号ID已被使用");
                }
                call.user.info.put("no", no).put("hasSetNo", 1);
                return null;
            }
        });
        backend.open(Backend.API + "account/code", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                if (!String.valueOf(call.get("mobile")).matches("1\\d{10}")) throw new Backend.Refused("手机号格式错误");
                backend.sms.send(call.get("mobile"));
                return null;
            }
        });
        backend.post(Backend.API + "account/updateMobile", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                String mobile = call.get("mobile");
                backend.sms.check(mobile, call.get("code"));
                User owner = store.byMobile(mobile);
                if (owner != null && owner != call.user) throw new Backend.Refused("该手机号已被绑定");
                call.user.info.put("mobile", mobile);
                return null;
            }
        });
        backend.post(Backend.AUTH + "yztUser/mobileBind", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                if (empty(call.get("realName")) || empty(call.get("idCard"))) throw new Backend.Refused("请填写姓名和身份证号");
                pendingRealName.put(call.user.accid(), new JSONObject(call.params));
                backend.sms.send(call.user.info.optString("mobile"));
                return null;
            }
        });
        backend.post(Backend.AUTH + "yztUser/registerYztUser", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONObject pending = pendingRealName.get(call.user.accid());
                if (pending == null) throw new Backend.Refused("请先获取验证码");
                backend.sms.check(call.user.info.optString("mobile"), call.get("code"));
                pendingRealName.remove(call.user.accid());
                call.user.info.put("realName", pending.getString("realName")).put("idcard", pending.getString("idCard"))
                        .put("identityAuthentication", 3);
                return null;
            }
        });
        backend.post(Backend.API + "suggest/save", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                if (empty(call.get("content"))) throw new Backend.Refused("请输入反馈内容");
                store.suggests.add(new JSONObject(call.params).put("accid", call.user.accid()));
                return null;
            }
        });
        backend.post(Backend.API + "fans/listBlack", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONArray accids = store.blacks.optJSONArray(call.user.accid());
                JSONArray list = new JSONArray();
                for (int i = 0; accids != null && i < accids.length(); i++) {
                    User user = store.user(accids.getString(i));
                    if (empty(call.get("keyword")) || user.info.optString("nick").contains(call.get("keyword"))) {
                        list.put(FansModule.card(user, call.user));
                    }
                }
                return list;
            }
        });
        backend.post(Backend.API + "account/equipment/page", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONArray list = new JSONArray();
                for (int i = 0; i < store.devices.length(); i++) {
                    if (store.devices.getJSONObject(i).getString("accid").equals(call.user.accid())) list.put(store.devices.get(i));
                }
                return new JSONObject().put("list", list).put("total", list.length());
            }
        });
        backend.post(Backend.API + "account/equipment/delete", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                for (int i = 0; i < store.devices.length(); i++) {
                    JSONObject device = store.devices.getJSONObject(i);
                    if (device.getString("accid").equals(call.user.accid()) && device.getString("byPhoneUuid").equals(call.get("byPhoneUuid"))) {
                        store.devices.remove(i);
                        return null;
                    }
                }
                throw new Backend.Refused("设备不存在");
            }
        });
        backend.post(Backend.API + "account/logout", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) {
                store.signOut(call.user);
                return null;
            }
        });
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}

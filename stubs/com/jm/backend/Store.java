/* Stand-in for the app's backend server: its user data, loaded from seed.json. */
package com.jm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users by accid, friendships, and the session tokens handed out at sign-in; seeded regions
 * ([id, name, parentId]), supported banks ({bankName, bankCode}) and config entries by name
 * ({title, content}); bound bank cards and Alipay accounts ({aliAccount, aliName}) by accid; delivery
 * addresses and feedback (each with its accid), blocked accids by accid and login devices.
 */
public class Store {

    public final Map<String, User> users = new LinkedHashMap<>();
    public JSONArray areas;
    public JSONArray banks;
    public JSONObject configure;
    public final List<JSONObject> cards = new ArrayList<>();
    public final Map<String, JSONObject> alipay = new HashMap<>();
    /** Wallet log rows and withdrawals ({accid, ...}), oldest first (WalletModule). */
    public final List<JSONObject> walletLogs = new ArrayList<>();
    public final List<JSONObject> withdrawals = new ArrayList<>();
    /** Short codes handed out for QR codes → the accid (or group id) each stands for. */
    public final Map<String, String> codes = new HashMap<>();
    public final List<JSONObject> addresses = new ArrayList<>();
    public final List<JSONObject> suggests = new ArrayList<>();
    public JSONObject blacks;
    public JSONArray devices;
    /** Collection items ({id, content}) by accid, and the recharge channels by name ({name, state}). */
    public JSONObject collects;
    public JSONObject rechargeChannels;
    private final Map<String, String> sessions = new HashMap<>();
    public final Map<String, GroupModule.Group> groups = new LinkedHashMap<>();
    /** Chat transfers by orderNo (TransferModule). */
    public final Map<String, JSONObject> transfers = new HashMap<>();
    /** Red packets by order number (RedModule). */
    public final Map<String, RedModule.Red> reds = new HashMap<>();

    static Store load(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        JSONObject seed = new JSONObject(out.toString("UTF-8"));
        Store store = new Store();
        JSONArray users = seed.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            User user = new User(users.getJSONObject(i));
            store.users.put(user.accid(), user);
        }
        JSONArray friends = seed.getJSONArray("friends");
        for (int i = 0; i < friends.length(); i++) {
            String first = friends.getJSONArray(i).getString(0);
            String second = friends.getJSONArray(i).getString(1);
            store.users.get(first).friends.add(second);
            store.users.get(second).friends.add(first);
        }
        store.areas = seed.getJSONArray("areas");
        store.banks = seed.getJSONArray("banks");
        store.configure = seed.getJSONObject("configure");
        store.blacks = seed.getJSONObject("blacks");
        store.devices = seed.getJSONArray("devices");
        store.collects = seed.getJSONObject("collects");
        store.rechargeChannels = seed.getJSONObject("rechargeChannels");
        return store;
    }

    public User user(String accid) {
        return users.get(accid);
    }

    public User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.info.optString("mobile").equals(mobile)) return user;
        }
        return null;
    }

    /** A new session token for the user. */
    public String signIn(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.accid());
        return token;
    }

    /** Ends every session of the user. */
    public void signOut(User user) {
        sessions.values().removeAll(Collections.singleton(user.accid()));
    }

    User session(String token) {
        String accid = token == null ? null : sessions.get(token);
        return accid == null ? null : users.get(accid);
    }
}

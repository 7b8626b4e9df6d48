/* Stand-in for the app's backend server: friends and friend requests. */
package com.jm.backend;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NimStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Endpoints for friends, friend requests and the user's collection.
 */
public class FansModule implements Module {

    /** Pending friend requests, oldest first: faId, from, to, content, remark. */
    private final List<JSONObject> requests = new ArrayList<>();
    private long lastFaId;

    @Override
    public void install(final Backend backend) {
        backend.post(Backend.API + "nim/fans/getByAccid", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                User user = backend.store.user(call.get("accid"));
                if (user == null) throw new Backend.Refused("用户不存在");
                return card(user, call.user);
            }
        });
        backend.post(Backend.API + "nim/fans/formerFriend", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                User user = backend.store.user(call.get("accid"));
                if (user == null) throw new Backend.Refused("用户不存在");
                return user.info.optString("no");
            }
        });
        backend.post(Backend.API + "nim/fans/addFans", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                User to = null;
                for (User user : backend.store.users.values()) {
                    if (user.info.optString("no").equals(call.get("no"))) to = user;
                }
                if (to == null) throw new Backend.Refused("用户不存在");
                if (to == call.user) throw new Backend.Refused("不能添加自己为好友");
                if (to.friends.contains(call.user.accid())) throw new Backend.Refused("对方已经是你的好友");
                synchronized (requests) {
                    removeRequest(call.user.accid(), to.accid());
                    requests.add(new JSONObject().put("faId", ++lastFaId).put("from", call.user.accid())
                            .put("to", to.accid()).put("content", call.get("content")).put("remark", call.get("remark")));
                }
                return new Backend.Reply(null, "好友申请已发送");
            }
        });
        backend.post(Backend.API + "nim/fans/pageNews", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                List<JSONObject> news = new ArrayList<>();
                synchronized (requests) {
                    for (JSONObject request : requests) {
                        if (request.getString("to").equals(call.user.accid())) {
                            news.add(0, card(backend.store.user(request.getString("from")), call.user)
                                    .put("faId", request.getLong("faId")).put("content", request.optString("content")));
                        }
                    }
                }
                return page(news, call);
            }
        });
        backend.post(Backend.API + "nim/fans/examineNews", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONObject request = null;
                synchronized (requests) {
                    for (JSONObject pending : requests) {
                        if (String.valueOf(pending.getLong("faId")).equals(call.get("faId")) && pending.getString("to").equals(call.user.accid())) {
                            request = pending;
                        }
                    }
                    if (request == null) throw new Backend.Refused("申请不存在");
                    requests.remove(request);
                }
                User from = backend.store.user(request.getString("from"));
                from.friends.add(call.user.accid());
                call.user.friends.add(from.accid());
                imFriends(from, call.user);
                imFriends(call.user, from);
                return new Backend.Reply(null, "已添加");
            }
        });
        backend.post(Backend.API + "nim/fans/newFansNum", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                int num = 0;
                synchronized (requests) {
                    for (JSONObject request : requests) {
                        if (request.getString("to").equals(call.user.accid())) num++;
                    }
                }
                return num;
            }
        });
        backend.post(Backend.API + "user/collcet/userCollectPage", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                List<JSONObject> list = new ArrayList<>();
                JSONArray items = backend.store.collects.optJSONArray(call.user.accid());
                for (int i = 0; items != null && i < items.length(); i++) {
                    list.add(items.getJSONObject(i));
                }
                return page(list, call);
            }
        });
    }

    private void removeRequest(String from, String to) throws JSONException {
        for (Iterator<JSONObject> it = requests.iterator(); it.hasNext(); ) {
            JSONObject request = it.next();
            if (request.getString("from").equals(from) && request.getString("to").equals(to)) it.remove();
        }
    }

    /** What the IM server tells the signed-in device when it gains a friend. */
    private static void imFriends(User user, User friend) {
        if (user.accid().equals(NimUIKit.getAccount())) {
            NimStore.putUser(friend.accid(), friend.info.optString("nick"), friend.info.optString("avatar"));
            NimStore.addFriend(friend.accid());
        }
    }

    /** One page (pageNumber from 1, pageSize) of rows as {list, total}. */
    static JSONObject page(List<JSONObject> rows, Backend.Call call) throws JSONException {
        int size = Integer.parseInt(call.get("pageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(call.get("pageNumber")) - 1) * size);
        return new JSONObject().put("list", new JSONArray(rows.subList(from, Math.min(rows.size(), from + size))))
                .put("total", rows.size());
    }

    /** A user as another sees them: accid, nick, avatar, no, and isFans (a friend of the viewer). */
    public static JSONObject card(User user, User viewer) throws JSONException {
        JSONObject card = new JSONObject();
        for (String key : new String[]{"accid", "nick", "avatar", "no"}) {
            card.put(key, user.info.optString(key));
        }
        return card.put("isFans", viewer.friends.contains(user.accid()));
    }

    /** What the IM server hands the device at IM login: the users' infos and the friend list. */
    static void syncIm(Store store, User user) {
        for (User known : store.users.values()) {
            NimStore.putUser(known.accid(), known.info.optString("nick"), known.info.optString("avatar"));
        }
        for (String accid : user.friends) {
            NimStore.addFriend(accid);
        }
    }
}

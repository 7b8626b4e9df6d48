/* Stand-in for the app's backend server: friends and friend requests. */
package com.jm.backend;

import com.netease.nimlib.sdk.NimStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Endpoints for friends and friend requests.
 */
public class FansModule implements Module {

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
    }

    /** A user as another sees them: accid, nick, avatar, no, and isFans (a friend of the viewer). */
    public static JSONObject card(User user, User viewer) throws JSONException {
        JSONObject card = new JSONObject();
        for (String key : new String[]{"accid", "nick", "avatar", "no"}) {
            card.put(key, user.info.optString(key));
        }
        return card.put("isFans", viewer.friends.contains(user.accid()));
    }

    /** What the IM server hands the device at IM login: the user's and friends' infos and the friend list. */
    static void syncIm(Store store, User user) {
        NimStore.putUser(user.accid(), user.info.optString("nick"), user.info.optString("avatar"));
        for (String accid : user.friends) {
            User friend = store.user(accid);
            NimStore.putUser(accid, friend.info.optString("nick"), friend.info.optString("avatar"));
            NimStore.addFriend(accid);
        }
    }
}

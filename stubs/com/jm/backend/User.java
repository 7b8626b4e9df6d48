/* Stand-in for the app's backend server: a user account. */
package com.jm.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * info holds the profile under the keys the app reads (MineInfoBean) plus password and payPassword.
 */
public class User {

    public final JSONObject info;
    public final Set<String> friends = new LinkedHashSet<>();

    User(JSONObject info) {
        this.info = info;
    }

    public String accid() {
        return info.optString("accid");
    }

    /** info without the passwords. */
    public JSONObject publicInfo() throws JSONException {
        JSONObject copy = new JSONObject();
        for (Iterator<String> keys = info.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("password") && !key.equals("payPassword")) copy.put(key, info.get(key));
        }
        return copy;
    }
}

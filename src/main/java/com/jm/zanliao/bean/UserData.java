/*
 * Keeps the token, accid, nick, avatar and no in a private SharedPreferences file named UserData,
 * behind one static instance. getInstance(Context) must run before the no-argument getInstance()
 * returns anything but null. HttpTool reads the token from that instance for its request header.
 */
package com.jm.zanliao.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session, kept in SharedPreferences.
 */
public class UserData {

    private static UserData userData;
    private final Context context;
    private final SharedPreferences sp;

    private UserData(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
    }

    /** Binds the session to the application's preferences; call before getInstance(). */
    public static UserData getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Always keeps the application context, so no Activity is held; a different application
        // context replaces the instance.
        if (userData == null || userData.context != app) userData = new UserData(app);
        return userData;
    }

    /**
     * Returns null until getInstance(Context) has run at least once.
     */
    public static UserData getInstance() {
        return userData;
    }

    public String getToken() {
        // Each getter returns null when its key was never written or after clear().
        return sp.getString("token", null);
    }

    public void setToken(String token) {
        // apply() writes to disk in the background, but getters in this process see the new value
        // at once.
        sp.edit().putString("token", token).apply();
    }

    public String getAccid() {
        return sp.getString("accid", null);
    }

    public void setAccid(String accid) {
        sp.edit().putString("accid", accid).apply();
    }

    public String getNick() {
        return sp.getString("nick", null);
    }

    public void setNick(String nick) {
        sp.edit().putString("nick", nick).apply();
    }

    public String getAvatar() {
        return sp.getString("avatar", null);
    }

    public void setAvatar(String avatar) {
        sp.edit().putString("avatar", avatar).apply();
    }

    public void setNo(String no) {
        sp.edit().putString("no", no).apply();
    }

    /** Signs out: forgets the whole session. */
    public void clear() {
        sp.edit().clear().apply();
    }
}

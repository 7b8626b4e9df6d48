package com.jm.zanliao.ui.common.act;

import android.content.Context;

import com.jm.zanliao.R;
import com.jm.zanliao.bean.FriendBean;

/**
 * My own profile, as a scan of my code shows it.
 */
public class UserInfoAct extends UserCardAct {

    public static void actionStart(Context context, FriendBean friendBean) {
        start(context, UserInfoAct.class, friendBean);
    }

    /** From a scanned code; the profile needs nothing from the code. */
    public static void actionStart(Context context, String code, FriendBean friendBean) {
        actionStart(context, friendBean);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chat_user_info_title));
    }

    @Override
    protected int actionText() {
        return 0;
    }

    @Override
    protected void onAction() {
    }
}

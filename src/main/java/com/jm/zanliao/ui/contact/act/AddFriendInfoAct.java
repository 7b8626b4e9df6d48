package com.jm.zanliao.ui.contact.act;

import android.content.Context;

import com.jm.zanliao.R;
import com.jm.zanliao.bean.AddFriendInfoBean;
import com.jm.zanliao.ui.common.act.UserCardAct;
import com.jm.zanliao.ui.message.act.ApplicationVerificationAct;

/**
 * A stranger's profile; "add to contacts" goes on to the friend request.
 */
public class AddFriendInfoAct extends UserCardAct {

    public static void actionStart(Context context, AddFriendInfoBean addFriendInfoBean) {
        start(context, AddFriendInfoAct.class, addFriendInfoBean);
    }

    /** From a scanned code; the request goes by the user's number. */
    public static void actionStart(Context context, String code, AddFriendInfoBean addFriendInfoBean) {
        actionStart(context, addFriendInfoBean);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chat_friend_info_title));
    }

    @Override
    protected int actionText() {
        return R.string.chat_add_to_contacts;
    }

    @Override
    protected void onAction() {
        ApplicationVerificationAct.actionStart(this, friendBean.getNo());
    }
}

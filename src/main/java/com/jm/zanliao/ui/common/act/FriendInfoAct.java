/*
 * Profile screen for an existing friend, built on UserCardAct. It first shows the FriendBean
 * passed in. initNetLink then asks XPFansModuleUtil for fresh data by accid and, on success,
 * replaces friendBean and redraws through show(). The action button opens a one-to-one chat keyed
 * by the same accid.
 */
package com.jm.zanliao.ui.common.act;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.FriendBean;
import com.jm.zanliao.bean.SelectFriendListBean;
import com.jm.zanliao.ui.message.util.XPFansModuleUtil;
import com.jm.zanliao.ui.session.SessionHelper;

/**
 * A friend's profile, refreshed from the backend (nim/fans/getByAccid); "send message" opens the chat with them.
 */
public class FriendInfoAct extends UserCardAct {

    public static void actionStart(Context context, FriendBean friendBean) {
        start(context, FriendInfoAct.class, friendBean);
    }

    /** From a scanned code; the profile needs nothing from the code. */
    public static void actionStart(Context context, String code, FriendBean friendBean) {
        actionStart(context, friendBean);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chat_friend_info_title));
    }

    @Override
    protected int actionText() {
        return R.string.chat_send_message;
    }

    @Override
    public void initNetLink() {
        new XPFansModuleUtil(this).httpUserData(getSessionId(), friendBean.getAccid(), new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The callback's data must be a SelectFriendListBean; any other type makes this
                // cast throw ClassCastException.
                friendBean = ((SelectFriendListBean) data).getFriendBean();
                show();
            }
        });
    }

    @Override
    protected void onAction() {
        SessionHelper.startP2PSession(this, friendBean.getAccid());
    }
}

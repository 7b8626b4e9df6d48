/*
 * Sends one text to several chosen friends at once. Tapping the select row opens SelectUsersAct,
 * and the chosen list comes back as a MessageEvent, which replaces users and shows their
 * nicknames. send checks the text and the selection first. It then sends a separate one-to-one
 * text to each user's accid through the NIM message service and closes the screen.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.SelectFriendListBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.message.act.SelectUsersAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 群发消息: a text and the friends picked in SelectUsersAct (GROUP_SEND_MSG); sending gives each of them the text.
 */
public class GroupSendMsgAct extends MyTitleBarActivity {

    private EditText etContent;
    private TextView tvUsers;
    /**
     * Replaced in full by each selection event; read by send.
     */
    private final List<SelectFriendListBean> users = new ArrayList<>();

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, GroupSendMsgAct.class, null);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_send_msg;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.group_send_title));
    }

    @Override
    public void initViewAndUtil() {
        etContent = findViewById(R.id.et_content);
        tvUsers = findViewById(R.id.tv_users);
        findViewById(R.id.tv_select_users).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectUsersAct.actionStart(getActivity(), SelectUsersAct.GROUP_SEND_MSG);
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEventCallBack(MessageEvent event) {
        if (event.getId() == MessageEvent.MY_SELECT_GROUP_SEND_USERS) {
            users.clear();
            // The list is the second element of the event's message array; the first element is
            // not read here.
            users.addAll((List<SelectFriendListBean>) event.getMessage()[1]);
            List<String> names = new ArrayList<>();
            for (SelectFriendListBean user : users) {
                names.add(user.getNick());
            }
            // Nicknames are joined with "、", so three friends give "A、B、C" inside the formatted
            // string.
            tvUsers.setText(getString(R.string.group_send_users, TextUtils.join("、", names)));
        }
    }

    private void send() {
        String text = etContent.getText().toString().trim();
        // The text is trimmed first, so whitespace alone counts as empty, and the text check runs
        // before the user check.
        if (text.isEmpty()) {
            showToast(R.string.group_send_hint);
            return;
        }
        if (users.isEmpty()) {
            showToast(R.string.toast_select_user);
            return;
        }
        for (SelectFriendListBean user : users) {
            // Sends one P2P message per user; false sends it as new rather than as a resend. The
            // returned futures are not observed.
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(user.getAccid(), SessionTypeEnum.P2P, text), false);
        }
        // The count is users.size(), the number of sends started (3 for three friends), not a
        // count of confirmed deliveries.
        showToast(getString(R.string.group_send_done, users.size()));
        finish();
    }
}

// Stands in for the NetEase IM UIKit's chat screens (P2P and team): the session's messages and one button per "+" action.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SessionActivity extends Activity implements Runnable {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";

    private final BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter();
    private final List<BaseAction> actions = new ArrayList<>();
    private Container container;
    private LinearLayout messageList;

    public static void start(Context context, String account, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_TYPE, sessionType.getValue());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionTypeEnum sessionType = SessionTypeEnum.typeOfValue(getIntent().getIntExtra(EXTRA_TYPE, 0));
        container = new Container(this, getIntent().getStringExtra(EXTRA_ACCOUNT), sessionType);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(sessionName());
        root.addView(title);
        ScrollView scroll = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Only the "+" actions get buttons here; unlike the UIKit's session screens there is no
        // text input panel, so text messages can't be typed.
        LinearLayout actionBar = new LinearLayout(this);
        root.addView(actionBar);

        SessionCustomization customization = NimUIKit.getCommonSessionCustomization(sessionType);
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        if (customization != null && customization.backgroundColor != 0) {
            scroll.setBackgroundColor(customization.backgroundColor);
        }
        for (final BaseAction action : actions) {
            action.setContainer(container);
            Button button = new Button(this);
            button.setText(action.getTitleId());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.setContainer(container);
                    action.onClick();
                }
            });
            actionBar.addView(button);
        }
        setContentView(root);
        NimStore.addListener(this);
        run();
    }

    private String sessionName() {
        if (container.sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(container.account);
            return team != null ? team.getName() : container.account;
        }
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(container.account);
        return user != null ? user.getName() : container.account;
    }

    /** Redraws the message list from the store. */
    @Override
    public void run() {
        // The whole list is rebuilt on every store change, because onCreate registers this as the
        // NimStore listener; the UIKit's message list instead updates single items of a
        // RecyclerView.
        messageList.removeAllViews();
        for (IMMessage message : NimStore.getMessages(container.account, container.sessionType)) {
            messageList.addView(row(message));
        }
    }

    private View row(IMMessage message) {
        Class<? extends MsgViewHolderBase> holder = message.getAttachment() == null ? null
                : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        if (holder != null) {
            try {
                return holder.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(adapter).convert(this, message);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        TextView text = new TextView(this);
        if (message.getAttachment() instanceof ImageAttachment) {
            text.setText("[图片] " + ((ImageAttachment) message.getAttachment()).getDisplayName());
        } else if (message.getAttachment() != null) {
            text.setText("[未知消息]");
        } else {
            text.setText(message.getContent());
        }
        text.setGravity(message.getDirect() == MsgDirectionEnum.In ? Gravity.START : Gravity.END);
        return text;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(container.account, container.sessionType);
    }

    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(null, container.sessionType);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NimStore.removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every action receives every result with the request code unchanged, whereas the UIKit
        // packs the action's index into the request code (makeRequestCode) and hands the result
        // only to that action.
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }
}

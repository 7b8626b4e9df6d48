/*
 * Shared profile screen. start() packs a FriendBean into the bundle under "friendBean", initData
 * reads it back, and show() fills avatar, name and number from it. Subclasses choose the title,
 * the action label and what the action does. show() can be called again after friendBean changes,
 * which is how FriendInfoAct refreshes after its request.
 */
package com.jm.zanliao.ui.common.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.FriendBean;
import com.jm.zanliao.utils.GlideUtil;

/**
 * Base of the profile screens: the avatar, name and number of the FriendBean they are started with, and
 * one action row (hidden when actionText() is 0).
 */
public abstract class UserCardAct extends MyTitleBarActivity {

    protected FriendBean friendBean;

    /**
     * Subclasses' actionStart methods go through here, so the key written always matches the one
     * initData reads.
     */
    protected static void start(Context context, Class<? extends UserCardAct> cls, FriendBean friendBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("friendBean", friendBean);
        IntentUtil.intentToActivity(context, cls, bundle);
    }

    protected abstract int actionText();

    protected abstract void onAction();

    @Override
    protected int layoutResID() {
        return R.layout.act_user_card;
    }

    @Override
    protected void initData(Bundle extras) {
        // friendBean must be present: show() dereferences it during initViewAndUtil, so a missing
        // extra ends in a NullPointerException.
        friendBean = (FriendBean) extras.getSerializable("friendBean");
    }

    @Override
    public void initViewAndUtil() {
        show();
        TextView tvAction = findViewById(R.id.tv_action);
        // A label of 0 means no action: the row is hidden and no click listener is set, as
        // UserInfoAct does.
        if (actionText() == 0) {
            tvAction.setVisibility(View.GONE);
            return;
        }
        tvAction.setText(actionText());
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    protected void show() {
        GlideUtil.loadImageAppUrl(this, friendBean.getAvatar(), findViewById(R.id.iv_head));
        ((TextView) findViewById(R.id.tv_name)).setText(friendBean.getNick());
        ((TextView) findViewById(R.id.tv_no)).setText(getString(R.string.chat_user_no, friendBean.getNo()));
    }
}

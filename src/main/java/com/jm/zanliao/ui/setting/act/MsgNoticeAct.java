/*
 * Switches new-message notifications on or off for this device. The screen opens with the switch
 * set from the saved flag, which defaults to on. Each tap first saves the new state, then passes
 * it to NIMClient.toggleNotification, so the switch and the SDK's setting stay the same the next
 * time the screen opens. It makes no network call.
 */
package com.jm.zanliao.ui.setting.act;

import android.content.Context;
import android.os.Bundle;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.core.common.widget.imageview.SwitchButton;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.netease.nimlib.sdk.NIMClient;

/**
 * New-message notice on or off, kept on this device (prefs "MsgNotice", key "notice") and handed to the IM SDK.
 */
public class MsgNoticeAct extends MyTitleBarActivity {

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, MsgNoticeAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_msg_notice;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.setting_msg_notice));
    }

    @Override
    public void initViewAndUtil() {
        final SharedPreferencesTool prefs = new SharedPreferencesTool(this, "MsgNotice");
        SwitchButton sbNotice = findViewById(R.id.sb_notice);
        // When no value has ever been stored, true is the default, so notifications start switched
        // on.
        sbNotice.setSelected((Boolean) prefs.getParam("notice", true));
        sbNotice.setOnSwitchButtonClick(new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean selected) {
                // The flag is saved before the SDK call, so the switch shows the user's last
                // choice even if the SDK setting is changed some other way.
                prefs.setParam("notice", selected);
                NIMClient.toggleNotification(selected);
            }
        });
    }

    @Override
    public void initNetLink() {
    }
}

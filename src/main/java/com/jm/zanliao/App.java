/*
 * Runs once per process and prepares shared state in a fixed order. UserData is created with this
 * context, and DemoCache receives the context before SessionHelper.init runs. IM notifications are
 * then switched on or off from the stored "notice" flag, with true passed as the fallback.
 */
package com.jm.zanliao;

import android.app.Application;

import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.api.BaseCloudApi;
import com.jm.zanliao.ui.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;

/**
 * The application: server addresses first, then the shared context.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseCloudApi.refreshIP(this);
        UserData.getInstance(this);
        DemoCache.setContext(this);
        SessionHelper.init();
        NIMClient.toggleNotification((Boolean) new SharedPreferencesTool(this, "MsgNotice").getParam("notice", true));
    }
}

package com.jm.zanliao;

import android.app.Application;

import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.api.BaseCloudApi;
import com.jm.zanliao.ui.session.SessionHelper;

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
    }
}

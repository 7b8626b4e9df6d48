package com.jm.zanliao;

import android.app.Application;

/**
 * The application: server addresses first, then the shared context.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DemoCache.setContext(this);
    }
}

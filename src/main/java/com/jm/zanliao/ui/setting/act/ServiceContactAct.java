/*
 * Shows a static contact screen from its layout, with no title, view setup or network work of its
 * own.
 */
package com.jm.zanliao.ui.setting.act;

import android.content.Context;
import android.os.Bundle;

import com.jm.api.util.IntentUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;

public class ServiceContactAct extends MyTitleBarActivity {


    @Override
    protected void initTitle() {

    }

    @Override
    public void initViewAndUtil() {

    }

    @Override
    public void initNetLink() {

    }

    /**
     * Starts the screen with an empty bundle; it needs no arguments.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, ServiceContactAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_service_contact;
    }
}

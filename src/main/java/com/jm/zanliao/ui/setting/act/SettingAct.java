package com.jm.zanliao.ui.setting.act;

import com.jm.zanliao.R;
import com.jm.zanliao.ui.mine.act.AccountSettingAct;

/**
 * The short settings screen: password, bind phone, feedback, about and logout; its rows act as in
 * AccountSettingAct.
 */
public class SettingAct extends AccountSettingAct {

    @Override
    protected int layoutResID() {
        return R.layout.activity_setting;
    }
}

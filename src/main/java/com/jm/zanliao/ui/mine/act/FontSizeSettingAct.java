package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;

import com.jm.api.util.IntentUtil;
import com.jm.zanliao.R;

/**
 * Chat font size: the bubbles' text size in sp, kept in prefs "MyFontSize" (key "fontsize", default 15).
 */
public class FontSizeSettingAct extends SettingListAct {

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, FontSizeSettingAct.class, new Bundle());
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.fontsize_title));
    }

    @Override
    public void initViewAndUtil() {
        choiceList("MyFontSize", "fontsize", new int[]{13, 15, 17, 20}, 15, R.array.font_size_names);
    }
}

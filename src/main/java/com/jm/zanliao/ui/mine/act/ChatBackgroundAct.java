/*
 * Offers a single-choice list of chat background colours through the inherited choiceList, which
 * receives the prefs file, the key, the candidate values, the default and the display names.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;

import com.jm.api.util.IntentUtil;
import com.jm.zanliao.R;

/**
 * Chat background colour, kept in prefs "ChatBackground" (key "color", default white).
 */
public class ChatBackgroundAct extends SettingListAct {

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, ChatBackgroundAct.class, new Bundle());
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chatbackground_title));
    }

    @Override
    public void initViewAndUtil() {
        // The values are ARGB ints with full alpha, and the default equals the first entry.
        choiceList("ChatBackground", "color", new int[]{0xFFFFFFFF, 0xFFE3F0FF, 0xFFE6F7E6, 0xFFFDE8EE}, 0xFFFFFFFF,
                R.array.chat_background_names);
    }
}

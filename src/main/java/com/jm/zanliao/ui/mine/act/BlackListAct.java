/*
 * Fills a plain text list with the nickname of each blocked user returned by XPSettingUtil;
 * textList supplies the list view and the inherited adapter holds the rows.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;
import com.jm.zanliao.ui.setting.util.XPSettingUtil;

import org.json.JSONArray;

/**
 * The users I have blocked (fans/listBlack), by nickname.
 */
public class BlackListAct extends SettingListAct {

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, BlackListAct.class, new Bundle());
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.blacklist_title));
    }

    @Override
    public void initViewAndUtil() {
        textList();
    }

    @Override
    public void initNetLink() {
        new XPSettingUtil(this).httpListBlack(new RequestCallBack() {
            @Override
            public void success(Object data) {
                JSONArray list = (JSONArray) data;
                for (int i = 0; i < list.length(); i++) {
                    // Each entry's "nick" is added in response order; a missing key gives an empty
                    // row, because optString falls back to "".
                    adapter.add(list.optJSONObject(i).optString("nick"));
                }
            }
        });
    }
}

package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;

/**
 * Chat background colour, kept in prefs "ChatBackground" (key "color", default white).
 */
public class ChatBackgroundAct extends MyTitleBarActivity {

    private static final int[] VALUES = {0xFFFFFFFF, 0xFFE3F0FF, 0xFFE6F7E6, 0xFFFDE8EE};

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, ChatBackgroundAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_setting_list;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chatbackground_title));
    }

    @Override
    public void initViewAndUtil() {
        final SharedPreferencesTool prefs = new SharedPreferencesTool(this, "ChatBackground");
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.chat_background_names)));
        int current = (int) prefs.getParam("color", 0xFFFFFFFF);
        for (int i = 0; i < VALUES.length; i++) {
            listView.setItemChecked(i, VALUES[i] == current);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                prefs.setParam("color", VALUES[position]);
            }
        });
    }

    @Override
    public void initNetLink() {
    }
}

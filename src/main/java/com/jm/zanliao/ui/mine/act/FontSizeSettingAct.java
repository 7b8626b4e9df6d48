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
 * Chat font size: the bubbles' text size in sp, kept in prefs "MyFontSize" (key "fontsize", default 15).
 */
public class FontSizeSettingAct extends MyTitleBarActivity {

    private static final int[] VALUES = {13, 15, 17, 20};

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, FontSizeSettingAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_setting_list;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.fontsize_title));
    }

    @Override
    public void initViewAndUtil() {
        final SharedPreferencesTool prefs = new SharedPreferencesTool(this, "MyFontSize");
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.font_size_names)));
        int current = (int) prefs.getParam("fontsize", 15);
        for (int i = 0; i < VALUES.length; i++) {
            listView.setItemChecked(i, VALUES[i] == current);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                prefs.setParam("fontsize", VALUES[position]);
            }
        });
    }

    @Override
    public void initNetLink() {
    }
}

package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;

import java.util.ArrayList;

/**
 * A settings list screen (activity_setting_list): plain text rows, or one choice kept in preferences.
 */
abstract class SettingListAct extends MyTitleBarActivity {

    ArrayAdapter<String> adapter;

    @Override
    protected int layoutResID() {
        return R.layout.activity_setting_list;
    }

    @Override
    public void initNetLink() {
    }

    /** Rows of adapter's texts; tv_empty shows while there are none. */
    ListView textList() {
        ListView listView = findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        return listView;
    }

    /** The names array as single-choice rows; the checked one is the value kept under key, a tap keeps another. */
    void choiceList(String prefsName, final String key, final int[] values, int defValue, int names) {
        final SharedPreferencesTool prefs = new SharedPreferencesTool(this, prefsName);
        ListView listView = findViewById(R.id.list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(names)));
        int current = (int) prefs.getParam(key, defValue);
        for (int i = 0; i < values.length; i++) {
            listView.setItemChecked(i, values[i] == current);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                prefs.setParam(key, values[position]);
            }
        });
    }

    /** A callback whose success loads the list again. */
    RequestCallBack reload() {
        return new RequestCallBack() {
            @Override
            public void success(Object data) {
                initNetLink();
            }
        };
    }
}

package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.ui.setting.util.XPSettingUtil;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The users I have blocked (fans/listBlack), by nickname.
 */
public class BlackListAct extends MyTitleBarActivity {

    private ArrayAdapter<String> adapter;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, BlackListAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_setting_list;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.blacklist_title));
    }

    @Override
    public void initViewAndUtil() {
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    @Override
    public void initNetLink() {
        new XPSettingUtil(this).httpListBlack(new RequestCallBack() {
            @Override
            public void success(Object data) {
                JSONArray list = (JSONArray) data;
                for (int i = 0; i < list.length(); i++) {
                    adapter.add(list.optJSONObject(i).optString("nick"));
                }
            }
        });
    }
}

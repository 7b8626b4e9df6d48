/*
 * Lists the devices signed in to the account and removes one after a confirmed tap. initNetLink
 * fills uuids and the text adapter side by side, so row position i matches uuids index i. The tap
 * handler uses that index to pick the device id to delete, and the delete request gets the
 * callback from reload().
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;
import com.jm.zanliao.ui.setting.util.XPSettingUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices signed in to my account (account/equipment/page); a tap removes one after a confirm
 * (account/equipment/delete).
 */
public class DeviceListAct extends SettingListAct {

    /**
     * Each device's "byPhoneUuid", parallel to the adapter's rows.
     */
    private final List<String> uuids = new ArrayList<>();
    private XPSettingUtil xpSettingUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, DeviceListAct.class, new Bundle());
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.devicelist_title));
    }

    @Override
    public void initViewAndUtil() {
        xpSettingUtil = new XPSettingUtil(this);
        textList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is final so the confirm action can still read it after the dialog.
                xpSettingUtil.showConfirmDialog(getString(R.string.devicelist_delete_ask), new Runnable() {
                    @Override
                    public void run() {
                        xpSettingUtil.httpDeleteDevice(uuids.get(position), reload());
                    }
                });
            }
        });
    }

    @Override
    public void initNetLink() {
        xpSettingUtil.httpDeviceList(new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The response is an object whose "list" array holds the devices.
                JSONArray list = ((JSONObject) data).optJSONArray("list");
                // Both are cleared together, so reloads do not duplicate rows and the indexes stay
                // aligned.
                uuids.clear();
                adapter.clear();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject device = list.optJSONObject(i);
                    uuids.add(device.optString("byPhoneUuid"));
                    // Row text is the phone name, two spaces, then the login time as sent.
                    adapter.add(device.optString("phoneName") + "  " + device.optString("loginTime"));
                }
            }
        });
    }
}

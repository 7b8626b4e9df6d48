/*
 * Shows one agreement chosen by an integer type passed in the start bundle. initData reads the
 * type and initViewAndUtil finds the text view. initNetLink requests the config entry named
 * "protocol" followed by the type, so type 2 asks for "protocol2". On reply, the title bar and
 * body are replaced by data's title and content.
 */
package com.jm.zanliao.ui.common.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.http.HttpCenter;

import org.json.JSONObject;

/**
 * An agreement's title and text by type, from configure/get (name "protocol" + type).
 */
public class ProtocolAct extends MyTitleBarActivity {

    private int type;
    private TextView tvContent;

    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, ProtocolAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initData(Bundle extras) {
        type = extras.getInt("type");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.protocol_act_title));
    }

    @Override
    public void initViewAndUtil() {
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void initNetLink() {
        HttpCenter.getInstance(this).getUserHttpTool().httpConfigureGet(getSessionId(), "protocol" + type,
                new SimpleErrorResultListener(this) {
                    @Override
                    public void normal(int code, JSONObject obj, Object[] fmt) {
                        JSONObject data = obj.optJSONObject("data");
                        // A reply without a data object leaves the screen as initTitle set it: the
                        // generic agreement title and no fetched text.
                        if (data == null) return;
                        // optString yields an empty string for a missing field, so a reply without
                        // title or content blanks that part rather than failing.
                        setTitle(true, data.optString("title"));
                        tvContent.setText(data.optString("content"));
                    }
                });
    }
}

/*
 * Shows a group looked up by a share code and lets the user join or enter it. initData reads the
 * code, and initNetLink fetches the group and stores its tid and whether the user is already a
 * member. The join button then either opens the chat directly or sends a join request and opens
 * the chat on success. openChat needs tid, so it only works after the group info has loaded.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.FansHttpTool;
import com.jm.zanliao.ui.session.SessionHelper;
import com.jm.zanliao.utils.GlideUtil;

import org.json.JSONObject;

/**
 * A group from its share code (nim/group/getInfoByCode): join it (nim/group/joinByCode), then its chat opens.
 */
public class InviteGroupChatAct extends MyTitleBarActivity {

    /**
     * Share code from the extras; sent with both the lookup and the join request.
     */
    private String code;
    /**
     * Group id from the lookup; openChat starts the team session with it.
     */
    private String tid;
    /**
     * Set by the lookup; decides whether the button joins or just enters.
     */
    private boolean isMember;
    private FansHttpTool fansHttpTool;
    private Button btnJoin;

    public static void actionStart(Context context, String code, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, InviteGroupChatAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_invite_group_chat;
    }

    @Override
    protected void initData(Bundle extras) {
        code = extras.getString("code");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.invite_group_title));
    }

    @Override
    public void initViewAndUtil() {
        fansHttpTool = HttpCenter.getInstance(this).getFansHttpTool();
        btnJoin = findViewById(R.id.btn_join);
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMember) {
                    openChat();
                    return;
                }
                // Disabled while the join is in flight to stop a second request; it is re-enabled
                // only on error.
                btnJoin.setEnabled(false);
                fansHttpTool.httpJoinGroup(getSessionId(), code, null, new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int code, JSONObject obj, Object[] fmt) {
                        showDesc(obj);
                        openChat();
                    }

                    @Override
                    public void error(int code, JSONObject obj, Object[] fmt) {
                        // The parent's error handling runs first, then the button is re-enabled so
                        // the user can retry.
                        super.error(code, obj, fmt);
                        btnJoin.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * finish closes this screen after the chat starts, so back does not return here.
     */
    private void openChat() {
        SessionHelper.startTeamSession(getActivity(), tid);
        finish();
    }

    @Override
    public void initNetLink() {
        fansHttpTool.httpGetGroupMessage(getSessionId(), code, new SimpleErrorResultListener(this) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                JSONObject group = obj.optJSONObject("data");
                tid = group.optString("tid");
                isMember = group.optBoolean("isMember");
                ((TextView) findViewById(R.id.tv_name)).setText(group.optString("tname"));
                ((TextView) findViewById(R.id.tv_size)).setText(getString(R.string.invite_group_size, group.optInt("size")));
                GlideUtil.loadImageAppUrl(getActivity(), group.optString("icon"), findViewById(R.id.iv_head));
                // The button text follows membership, and the button is enabled here once the
                // group data has arrived.
                btnJoin.setText(isMember ? R.string.invite_group_enter : R.string.invite_group_join);
                btnJoin.setEnabled(true);
            }
        });
    }
}

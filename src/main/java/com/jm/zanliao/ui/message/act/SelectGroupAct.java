/*
 * Lists the user's groups from the server and, when launched to share a group QR code, lets a tap
 * pick the group that receives an image. A tap stores the group's tid in a field and opens a
 * confirm dialog showing the group and the image. The dialog's confirm sends an optional text and
 * then the image through the NIM message service into that team. The screen closes only when the
 * image send succeeds; a failure toasts and leaves the list open for another pick.
 */
package com.jm.zanliao.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.ui.message.util.XPGroupModuleUtil;
import com.jm.zanliao.utils.GlideUtil;
import com.jm.zanliao.widget.dialog.SendStarDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of my groups (group/myGroups); for SEND_GROUP_QRCode the image at filePath goes to the picked group.
 */
public class SelectGroupAct extends MyTitleBarActivity {

    private int type;
    private String filePath;
    /**
     * Set by a row tap and read later by the dialog's confirm, so it always names the group the
     * dialog was last opened for.
     */
    private String tid;
    /**
     * Filled by initNetLink; the adapter holds this same list, so adding to it and notifying is
     * enough to redraw.
     */
    private final List<JSONObject> groups = new ArrayList<>();
    private BaseRecyclerAdapter<JSONObject> adapter;
    private SendStarDialog sendStarDialog;

    public static void actionStart(Context context, int type, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("filePath", filePath);
        IntentUtil.intentToActivity(context, SelectGroupAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_select_group;
    }

    @Override
    protected void initData(Bundle extras) {
        type = extras.getInt("type");
        filePath = extras.getString("filePath");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.select_group_title));
    }

    @Override
    public void initViewAndUtil() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        new LayoutManagerTool.Builder(this, recyclerView).orientation(RecyclerView.VERTICAL).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<JSONObject>(this, R.layout.item_select_users, groups) {
            @Override
            public void convert(ViewHolder holder, final JSONObject group, int position) {
                // The select mark is hidden because a pick here is a single tap, not a
                // multi-select.
                holder.getView(R.id.iv_select).setVisibility(View.GONE);
                holder.setText(R.id.tv_name, group.optString("tname"));
                GlideUtil.loadImageAppUrl(SelectGroupAct.this, group.optString("icon"), holder.getView(R.id.iv_head));
                holder.getView(R.id.ll_content_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Other launch types list the groups, but a tap does nothing.
                        if (type == SelectUsersAct.SEND_GROUP_QRCode) {
                            tid = group.optString("tid");
                            sendStarDialog.setShowImage(SessionTypeEnum.Team.getValue(), group.optString("tname"),
                                    group.optString("icon"), new File(filePath));
                            sendStarDialog.getDialog().show();
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Built after the adapter, yet it exists before any row can be tapped, since taps only
        // come after this setup finishes.
        sendStarDialog = new SendStarDialog(this, new SendStarDialog.OnSendImageListener() {
            @Override
            public void onConfirm(String message) {
                MsgService msgService = NIMClient.getService(MsgService.class);
                // An empty note sends no text message; only the image goes.
                if (!StringUtil.isEmpty(message)) {
                    msgService.sendMessage(MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, message), false);
                }
                File file = new File(filePath);
                // The text, when there is one, goes first and is not awaited; only the image's
                // result decides the toast and whether the screen closes.
                msgService.sendMessage(MessageBuilder.createImageMessage(tid, SessionTypeEnum.Team, file, file.getName()), false)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                showToast(R.string.share_success);
                                finish();
                            }

                            @Override
                            public void onFailed(int code) {
                                showToast(R.string.share_fail);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                showToast(R.string.share_fail);
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void initNetLink() {
        new XPGroupModuleUtil(this).httpMyGroups(getSessionId(), new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The whole reply comes back here, so the group array is its data field; a missing
                // array leaves the list empty.
                JSONArray list = ((JSONObject) data).optJSONArray("data");
                for (int i = 0; list != null && i < list.length(); i++) {
                    groups.add(list.optJSONObject(i));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}

/*
 * Lists the user's collected text items and, after a confirm dialog, sends the tapped one as a
 * text message to the session given in the extras. initNetLink loads a single request of up to 100
 * items into dataList. A row tap stores its text in pendingText and fills the dialog. The dialog's
 * confirm sends pendingText, then any note the user typed, and then finishes. The session fields
 * from initData are read both by the dialog and by send.
 */
package com.jm.zanliao.ui.mine.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.widget.dialog.SendStarDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * My collection (user/collcet/userCollectPage); a tapped item is sent, after asking, to the chat it was opened from.
 */
public class StarAct extends MyTitleBarActivity {

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<String> dataList = new ArrayList<>();
    private BaseRecyclerAdapter<String> adapter;
    private SendStarDialog sendStarDialog;
    private int sessionType;
    private String sessionId;
    private String name;
    private String avatar;
    /**
     * Text of the last tapped row; onConfirm only receives the typed note, so it reads the item
     * from here.
     */
    private String pendingText;

    /** from: 2 = pick an item for the chat (sessionType value, sessionId, its name and avatar). */
    public static void actionStart(Activity activity, int from, int sessionType, String sessionId, String name, String avatar) {
        Bundle bundle = new Bundle();
        bundle.putInt("sessionType", sessionType);
        bundle.putString("sessionId", sessionId);
        bundle.putString("name", name);
        bundle.putString("avatar", avatar);
        IntentUtil.intentToActivity(activity, StarAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.act_star;
    }

    @Override
    protected void initData(Bundle extras) {
        sessionType = extras.getInt("sessionType");
        sessionId = extras.getString("sessionId");
        name = extras.getString("name");
        avatar = extras.getString("avatar");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chat_star_title));
    }

    @Override
    public void initViewAndUtil() {
        sendStarDialog = new SendStarDialog(this, new SendStarDialog.OnSendImageListener() {
            @Override
            public void onConfirm(String message) {
                // The collected item is sent before the optional note, and an empty note is
                // skipped so no blank message is sent.
                send(pendingText);
                if (!StringUtil.isEmpty(message)) {
                    send(message);
                }
                // The toast and finish follow the two send calls at once; they do not wait for the
                // messages to be delivered.
                showToast(R.string.chat_sent);
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter<String>(this, android.R.layout.simple_list_item_1, dataList) {
            @Override
            public void convert(ViewHolder holder, final String data, int position) {
                holder.setText(android.R.id.text1, data);
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingText = data;
                        // The dialog gets the session type, name and avatar along with the item so
                        // it can show who will receive it.
                        sendStarDialog.setShowText(sessionType, name, avatar, data);
                        sendStarDialog.getDialog().show();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initNetLink() {
        // Asks for page 1 with size 100 and has no paging, so at most the first 100 collected
        // items are shown.
        HttpCenter.getInstance(this).getUserHttpTool().httpUserCollectPage(getSessionId(), 1, 100, new SimpleErrorResultListener(this) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                JSONArray list = obj.optJSONObject("data").optJSONArray("list");
                // Cleared before refilling so a repeated load does not duplicate rows.
                dataList.clear();
                // The null check ends the loop at once when the reply has no list, which leaves
                // dataList empty; each item's content string becomes one row.
                for (int i = 0; list != null && i < list.length(); i++) {
                    dataList.add(list.optJSONObject(i).optString("content"));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void send(String text) {
        // typeOfValue turns the int sessionType from the extras back into the SDK enum; the false
        // argument marks this as a first send, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), text), false);
    }
}

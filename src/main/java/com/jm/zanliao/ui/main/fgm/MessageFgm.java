/*
 * Message tab: a fixed "new friends" entry with a count badge, then the recent chat list from the
 * NIM SDK. The list is refilled on every resume and again on each recent-contact event. The
 * observer is registered in onCreateView and removed in onDestroyView, so it lives only as long as
 * the view. Each row shows a team's or user's name and picture, a one-line digest and the unread
 * count, and a tap opens the team or one-to-one chat.
 */
package com.jm.zanliao.ui.main.fgm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.ui.message.act.SystemMessageAct;
import com.jm.zanliao.ui.message.util.XPFansModuleUtil;
import com.jm.zanliao.ui.session.SessionHelper;
import com.jm.zanliao.ui.session.extension.PayAttachment;
import com.jm.zanliao.ui.session.extension.PokeMsgAttachment;
import com.jm.zanliao.utils.GlideUtil;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's Message tab: the "new friends" entry with its count, then the recent chats.
 */
public class MessageFgm extends Fragment {

    /**
     * Backing list handed to the adapter; showRecent replaces its contents in place, so the
     * adapter always holds this same list object.
     */
    private final List<RecentContact> dataList = new ArrayList<>();
    private BaseRecyclerAdapter<RecentContact> adapter;
    private TextView tvSystemMessageNum;

    /**
     * Kept in a field so the very same instance can be unregistered in onDestroyView.
     */
    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            showRecent(recentContacts);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_message, container, false);
        tvSystemMessageNum = view.findViewById(R.id.tv_system_message_num);
        view.findViewById(R.id.ll_system_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemMessageAct.actionStart(getActivity());
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerAdapter<RecentContact>(getActivity(), R.layout.item_user_row, dataList) {
            @Override
            public void convert(ViewHolder holder, final RecentContact data, int position) {
                bindRow(holder, data);
            }
        };
        recyclerView.setAdapter(adapter);
        // Registered only after the adapter exists, because an event calls showRecent, which
        // notifies the adapter.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        return view;
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The blocking query returns the list synchronously, so the rows are current as soon as
        // the tab resumes.
        showRecent(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        // The count needs a token; without one the badge keeps its last state. This reads
        // UserData's token, while Main2Act uses getSessionId().
        String token = UserData.getInstance(getActivity()).getToken();
        if (token != null) {
            new XPFansModuleUtil(getActivity()).httpNewFansNum(token, new RequestCallBack() {
                @Override
                public void success(Object data) {
                    int num = (Integer) data;
                    tvSystemMessageNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                    // Shows the raw count, with no "99+" cap like Main2Act's badges.
                    tvSystemMessageNum.setText(String.valueOf(num));
                }
            });
        }
    }

    private void showRecent(List<RecentContact> recentContacts) {
        dataList.clear();
        // Rows show exactly the list passed in, in its order; nothing is merged or sorted here.
        dataList.addAll(recentContacts);
        adapter.notifyDataSetChanged();
    }

    private void bindRow(ViewHolder holder, final RecentContact data) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivHead = holder.getView(R.id.iv_head);
        // Team sessions take their name and icon from the UIKit team provider; every other session
        // type is treated as a single user.
        if (data.getSessionType() == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(data.getContactId());
            // A team not yet known to the provider falls back to its id as the name and a null
            // icon URL.
            tvName.setText(team != null ? team.getName() : data.getContactId());
            GlideUtil.loadImageAppUrl(getActivity(), team != null ? team.getIcon() : null, ivHead);
        } else {
            // User rows are filled through MyRongIMUtil, which writes the name and avatar into
            // these views itself.
            MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(data.getContactId(), tvName);
            MyRongIMUtil.getInstance(getActivity()).setUserIcon(getActivity(), data.getContactId(), ivHead);
        }
        holder.setText(R.id.tv_content, digest(data));
        // The right-hand text is empty when nothing is unread.
        holder.setText(R.id.tv_right, data.getUnreadCount() > 0 ? String.valueOf(data.getUnreadCount()) : "");
        holder.setOnRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap routes by the same session-type test as the row's display, so a team row
                // always opens the team chat.
                if (data.getSessionType() == SessionTypeEnum.Team) {
                    SessionHelper.startTeamSession(getActivity(), data.getContactId());
                } else {
                    SessionHelper.startP2PSession(getActivity(), data.getContactId());
                }
            }
        });
    }

    private String digest(RecentContact data) {
        MsgAttachment attachment = data.getAttachment();
        // Text content wins. With no text and no attachment, the content is returned as it is,
        // even if empty or null.
        if (!TextUtils.isEmpty(data.getContent()) || attachment == null) {
            return data.getContent();
        }
        // Checked in order: pay notice, poke, image; any other attachment gets the generic label.
        if (attachment instanceof PayAttachment) {
            return getString(R.string.chat_recent_pay);
        } else if (attachment instanceof PokeMsgAttachment) {
            return getString(R.string.chat_recent_poke);
        } else if (attachment instanceof ImageAttachment) {
            return getString(R.string.chat_recent_image);
        }
        return getString(R.string.chat_recent_other);
    }
}

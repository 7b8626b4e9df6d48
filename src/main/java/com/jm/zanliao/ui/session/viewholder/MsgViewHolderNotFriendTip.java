/*
 * Shows a centered tip saying the peer is not a friend, with a colored, tappable span that starts
 * a friend-verification request. inflateContentView finds the text view, and bindContentView fills
 * it from the NotFriendTipAttachment's name and attaches the click handler. A tap on a user who is
 * already a friend only shows a toast. Otherwise the tap asks the server through XPFansModuleUtil
 * and opens the verification screen with the returned data string.
 */
package com.jm.zanliao.ui.session.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.TextSetColorAndClickUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.ui.message.act.ApplicationVerificationAct;
import com.jm.zanliao.ui.message.util.XPFansModuleUtil;
import com.jm.zanliao.ui.session.extension.NotFriendTipAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import org.json.JSONObject;

public class MsgViewHolderNotFriendTip extends MsgViewHolderBase {
    TextView tvContent;
    /**
     * Replaced on every tap of the link, so it only ever holds the helper from the most recent
     * request.
     */
    private XPFansModuleUtil xpFansModuleUtil;

    public MsgViewHolderNotFriendTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onItemClick() {

    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_not_friend_tip_msg;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    /**
     * Returning true reports the long press as handled for this tip.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    public void inflateContentView() {

        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        // The cast assumes only NotFriendTipAttachment messages are routed to this holder; any
        // other attachment type throws a ClassCastException here.
        NotFriendTipAttachment attachment = (NotFriendTipAttachment) message.getAttachment();


        String content = view.getContext().getString(R.string.tv_not_friend_msg_content, attachment.getName());
        tvContent.setText(
                content);
        TextSetColorAndClickUtil util = new TextSetColorAndClickUtil(tvContent, content);
        // The colored range starts one past the full stop of the marker, so only the words after
        // it become the link. The marker is seven characters long, so if it starts at index 10,
        // characters 11 up to 17 (exclusive) are colored.
        util.setColorAndClick(content.indexOf("。发送好友验证") + 1, content.indexOf("。发送好友验证") + "。发送好友验证".length(), ContextCompat.getColor(view.getContext(), R.color.colorFF4B91F4), new TextSetColorAndClickUtil.TextClickListener() {
            @Override
            public void onClick(View view) {
                // The friendship is checked on each tap rather than at bind time, so a friend
                // added after the tip was drawn still gets the toast.
                if(NimUIKit.getContactProvider().isMyFriend(attachment.getUserId())){
                    ToastHelper.showToast(view.getContext(),"该用户已经是你的好友");
                    return;
                }
                xpFansModuleUtil = new XPFansModuleUtil(view.getContext());
                xpFansModuleUtil.httpUserFormerFriend(null, attachment.getUserId(), new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject jsonObject = (JSONObject) data;
                        // optString returns an empty string when the response has no data field,
                        // and that empty value is still passed on to the verification screen.
                        String result = jsonObject.optString("data");
                        ApplicationVerificationAct.actionStart(view.getContext(), result);
                    }
                });
            }
        });

    }

    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}

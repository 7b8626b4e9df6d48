// Stands in for the NetEase IM UIKit (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase): draws one message row.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected View view;
    protected Context context;
    protected IMMessage message;

    /**
     * The adapter is ignored here, while the UIKit holder keeps it.
     */
    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public void onItemClick() {
    }

    protected boolean onItemLongClick() {
        return false;
    }

    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** Host side: the message's row (centred, or left when received and right when sent); a tap calls onItemClick. */
    public View convert(Context context, IMMessage message) {
        this.context = context;
        this.message = message;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(isMiddleItem() ? Gravity.CENTER_HORIZONTAL : isReceivedMessage() ? Gravity.START : Gravity.END);
        view = row;
        View content = LayoutInflater.from(context).inflate(getContentResId(), row, false);
        int background = isReceivedMessage() ? leftBackground() : rightBackground();
        if (isShowBubble() && !isMiddleItem() && background != 0) {
            content.setBackgroundResource(background);
        }
        row.addView(content);
        inflateContentView();
        bindContentView();
        // Only taps are wired here; onItemLongClick is never called, and no avatar, name or
        // receipt is drawn, so isShowHeadImage and shouldDisplayReceipt have no effect.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        return row;
    }
}

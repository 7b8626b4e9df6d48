/*
 * Renders a red-packet chat message as the sender's bubble on the right or the receiver's bubble
 * on the left, and opens the claim dialog or a details screen when tapped. bindContentView fills
 * in the name and the type label, and for a directional packet with one recipient it also shows
 * that recipient's name. It then calls showLeftLayoutView or showRightLayoutView, which style the
 * bubble as claimed, expired or directional. That styling reads two boolean flags per order number
 * from the "RedEnvelopeId" preferences: the order number itself means claimed, and "timeOut" plus
 * the order number means expired. isDirectedToMe decides both how a received directional packet
 * looks and whether tapping it opens the dialog.
 */
package com.jm.zanliao.ui.session.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.core.common.tools.base.ColorUtil;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.zanliao.R;
import com.jm.zanliao.m_enum.RedModeEnum;
import com.jm.zanliao.ui.radPacket.CheckGroupRedEnvelopeAct;
import com.jm.zanliao.ui.session.extension.RedPacketAttachment;
import com.jm.zanliao.utils.MoreClickUtils;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;
import com.jm.zanliao.widget.dialog.RedEnvelopeDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderRedPacket extends MsgViewHolderBase {
    /**
     * Each widget has a left (received) and a right (sent) copy. The rl layouts are the whole
     * bubbles: their visibility picks the side and their background shows the packet state.
     */
    LinearLayout rlRight;
    LinearLayout rlLeft;
    TextView tvLeft;
    TextView tvRight;
    TextView tvStatusLeft;
    TextView tvStatusRight;
    ImageView ivLeft;
    ImageView ivRight;
    LinearLayout llBgLeft;
    LinearLayout llBgRight;
    TextView tvRedTypeLeft;
    TextView tvRedTypeRight;
    TextView tvRedUserNameLeft;
    TextView tvRedUserNameTipsLeft;
    TextView tvRedUserNameRight;
    TextView tvRedUserNameTipsRight;

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        // Looks up the views inside red_packet_item (from getContentResId). Both sides' widgets
        // are kept because bindContentView chooses the side for each message.
        rlLeft = findViewById(R.id.rl_left);
        rlRight = findViewById(R.id.rl_right);
        tvLeft = findViewById(R.id.tv_name_left);
        tvRight = findViewById(R.id.tv_name_right);
        tvStatusLeft = findViewById(R.id.tv_status_left);
        tvStatusRight = findViewById(R.id.tv_status_right);
        llBgLeft = findViewById(R.id.ll_bg_left);
        llBgRight = findViewById(R.id.ll_bg_right);
        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);

        tvRedTypeLeft = findViewById(R.id.tv_red_type_left);
        tvRedTypeRight = findViewById(R.id.tv_red_type_right);
        tvRedUserNameLeft = findViewById(R.id.tv_red_user_name_left);
        tvRedUserNameTipsLeft = findViewById(R.id.tv_red_user_name_tips_left);
        tvRedUserNameRight = findViewById(R.id.tv_red_user_name_right);
        tvRedUserNameTipsRight = findViewById(R.id.tv_red_user_name_tips_right);
    }

    @Override
    public void bindContentView() {
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // MsgViewHolderRedPacketTip writes claim flags to this same preference file, so a claim
        // recorded there changes how this bubble looks the next time it is bound.
        SharedPreferencesTool spTool = new SharedPreferencesTool(view.getContext(), "RedEnvelopeId");
        //隐藏定向红包领取人
        tvRedUserNameRight.setVisibility(View.GONE);
        // Holders are recycled, so all four recipient views are hidden on every bind. Below, they
        // are made visible again only for a directional packet with exactly one account id.
        tvRedUserNameTipsRight.setVisibility(View.GONE);
        tvRedUserNameLeft.setVisibility(View.GONE);
        tvRedUserNameTipsLeft.setVisibility(View.GONE);
        // When isReceivedMessage is false, the current account sent the message, so the right-hand
        // layout is used.
        if (!isReceivedMessage()) {
            // show the sending layout
            rlRight.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.GONE);
            // With an empty name, the view is cleared so a reused holder shows no other name.
            if (!TextUtils.isEmpty(attachment.getName())) {
                tvRight.setText(attachment.getName());
            } else {
                tvRight.setText("");
            }
            // The mode is compared with RedModeEnum values. Any value other than NORMAL or LUCKY
            // gets the directional label and the recipient handling.
            if (attachment.getMode() == RedModeEnum.NORMAL.getValue()) {
                //普通
                tvRedTypeRight.setText("普通红包");
            } else if (attachment.getMode() == RedModeEnum.LUCKY.getValue()) {
                //手气
                tvRedTypeRight.setText("手气红包");
            } else {
                //定向
                tvRedTypeRight.setText("定向红包");
                // Account ids are comma-separated. "a1,a2" splits into two entries and no
                // recipient name is shown, while "a1" gives one entry and that name is displayed.
                String[] accids = attachment.getAccids().split(",");
                if (accids.length == 1) {

                    tvRedUserNameRight.setVisibility(View.VISIBLE);
                    tvRedUserNameTipsRight.setVisibility(View.VISIBLE);
                    try {
                        String accid = accids[0];
                        // If the id is the current account, "你" is shown directly. Any other id is
                        // passed to MyRongIMUtil, which fills the text view asynchronously.
                        if (accid.equals(NimUIKit.getAccount())) {
                            tvRedUserNameRight.setText("你");
                        } else {
                            MyRongIMUtil.getInstance(view.getContext()).getUserShowNameAsync(accid, tvRedUserNameRight);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // Styling runs after the texts are set because it recolours tvRight and the status
            // view.
            showRightLayoutView(spTool, attachment);

        } else {
            // show the received layout
            rlRight.setVisibility(View.GONE);
            rlLeft.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(attachment.getName())) {
                tvLeft.setText(attachment.getName());
            } else {
                tvLeft.setText("");
            }
            if (attachment.getMode() == RedModeEnum.NORMAL.getValue()) {
                //普通
                tvRedTypeLeft.setText("普通红包");
            } else if (attachment.getMode() == RedModeEnum.LUCKY.getValue()) {
                //手气
                tvRedTypeLeft.setText("手气红包");
            } else {
                //定向
                tvRedTypeLeft.setText("定向红包");
                String[] accids = attachment.getAccids().split(",");
                // Same single-recipient rule as the sent side.
                if (accids.length == 1) {
                    tvRedUserNameLeft.setVisibility(View.VISIBLE);
                    tvRedUserNameTipsLeft.setVisibility(View.VISIBLE);
                    try {
                        String accid = accids[0];
                        if (accid.equals(NimUIKit.getAccount())) {
                            tvRedUserNameLeft.setText("你");
                        } else {
                            MyRongIMUtil.getInstance(view.getContext()).getUserShowNameAsync(accid, tvRedUserNameLeft);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            showLeftLayoutView(spTool, attachment);

        }
    }

    /**
     * Returns true when the current account appears among the comma-separated accids; a null
     * accids string counts as not directed. Matching is exact string equality, so " a2" with a
     * leading space does not match "a2".
     */
    private boolean isDirectedToMe(RedPacketAttachment attachment) {
        if (attachment.getAccids() != null) {
            String[] accids = attachment.getAccids().split(",");


            for (String accid : accids) {
                //当前用户在定向用户中
                if (accid.equals(NimUIKit.getAccount())) {
                    return true;
                }

            }
            return false;
        } else {
            return false;
        }

    }


    /**
     * Styles the received bubble in three layered steps: a claimed or unclaimed base, then the
     * expired look if the packet is unclaimed, then the directional overrides. Each later step
     * overwrites the icon, background or colours set by the earlier ones.
     */
    private void showLeftLayoutView(SharedPreferencesTool spTool, RedPacketAttachment attachment) {
        // A directional packet not meant for this account gets a grey "cannot claim" look and
        // returns early. Its claim and expiry flags are never read.
        if (attachment.getMode() == RedModeEnum.DIRECTIONAL.getValue() && !isDirectedToMe(attachment)) {
            ivLeft.setImageResource(R.drawable.redenvelope_s_zs);
            ColorUtil.setTextColor(tvLeft,R.color.color333333);
            rlLeft.setBackgroundResource(R.drawable.redenvelope_used_none);
            tvStatusLeft.setText("无法领取定向红包");
            ColorUtil.setTextColor(tvStatusLeft,R.color.color333333);
            return;
        }


        String orderNo = attachment.getRedOrderNo();
        // A missing key defaults to false, so a packet with no recorded claim shows as claimable.
        boolean isReceived = (boolean) spTool.getParam(orderNo, false);
        if (isReceived) {
            ivLeft.setImageResource(R.drawable.redenvelope_ic);
            ColorUtil.setTextColor(tvLeft,R.color.colorEEEEEE);
            rlLeft.setBackgroundResource(R.drawable.hb_l_used);
            ColorUtil.setTextColor(tvStatusLeft,R.color.colorEEEEEE);
            tvStatusLeft.setText("已领取");

        } else {
            ivLeft.setImageResource(R.drawable.redenvelope_s);
            ColorUtil.setTextColor(tvLeft,R.color.white);
            rlLeft.setBackgroundResource(R.drawable.hb_l_bg);
            ColorUtil.setTextColor(tvStatusLeft,R.color.white);
            tvStatusLeft.setText("领取红包");

        }
        // Expiry applies only when the packet is unclaimed, so a packet flagged both claimed and
        // timed out still shows as claimed. Here the status colour from the unclaimed branch is
        // kept.
        boolean isTimeOut = (boolean) spTool.getParam("timeOut" + orderNo, false);
        if (isTimeOut && !isReceived) {
            ivLeft.setImageResource(R.drawable.redenvelope_ic);
            ColorUtil.setTextColor(tvLeft,R.color.white);
            rlLeft.setBackgroundResource(R.drawable.hb_l_used);
            tvStatusLeft.setText("红包已过期");
        }

        // Directional packets always end with gold text and exclusive artwork chosen only by the
        // claimed flag. An expired, unclaimed directional packet therefore keeps the "红包已过期" text
        // but shows the exclusive_icon_n icon and exclusive_n_l background.
        if (attachment.getMode() == RedModeEnum.DIRECTIONAL.getValue()) {
            ColorUtil.setTextColor(tvLeft,R.color.colorEDD4B2);
            ColorUtil.setTextColor(tvStatusLeft,R.color.colorEDD4B2);
            if (isReceived) {
                ivLeft.setImageResource(R.drawable.exclusive_icon_s);
                rlLeft.setBackgroundResource(R.drawable.exclusive_s_l);
            } else {

                ivLeft.setImageResource(R.drawable.exclusive_icon_n);
                rlLeft.setBackgroundResource(R.drawable.exclusive_n_l);
            }
        }

    }

    /**
     * Same layering as showLeftLayoutView for the sender's bubble, but with no early return for
     * directional packets. The claimed and unclaimed bases both use colorEEEEEE text.
     */
    private void showRightLayoutView(SharedPreferencesTool spTool, RedPacketAttachment attachment) {
        String orderNo = attachment.getRedOrderNo();
        boolean isReceived = (boolean) spTool.getParam(orderNo, false);
        if (isReceived) {
            ivRight.setImageResource(R.drawable.redenvelope_ic);
            ColorUtil.setTextColor(tvRight,R.color.colorEEEEEE);
            rlRight.setBackgroundResource(R.drawable.hb_r_used);
            ColorUtil.setTextColor(tvStatusRight,R.color.colorEEEEEE);
            tvStatusRight.setText("已领取");

        } else {
            ivRight.setImageResource(R.drawable.redenvelope_s);
            ColorUtil.setTextColor(tvRight,R.color.colorEEEEEE);
            rlRight.setBackgroundResource(R.drawable.hb_r_bg);
            ColorUtil.setTextColor(tvStatusRight,R.color.colorEEEEEE);
            tvStatusRight.setText("领取红包");

        }
        boolean isTimeOut = (boolean) spTool.getParam("timeOut" + orderNo, false);
        // Same rule as on the left: expiry changes the look only of an unclaimed packet.
        if (isTimeOut && !isReceived) {
            ivRight.setImageResource(R.drawable.redenvelope_ic);
            ColorUtil.setTextColor(tvRight,R.color.white);
            rlRight.setBackgroundResource(R.drawable.hb_r_used);
            tvStatusRight.setText("红包已过期");

        }

        if (attachment.getMode() == RedModeEnum.DIRECTIONAL.getValue()) {
            ColorUtil.setTextColor(tvRight,R.color.colorEDD4B2);
            ColorUtil.setTextColor(tvStatusRight,R.color.colorEDD4B2);
            if (isReceived) {
                ivRight.setImageResource(R.drawable.exclusive_icon_s);
                rlRight.setBackgroundResource(R.drawable.exclusive_s_r);
            } else {
                ivRight.setImageResource(R.drawable.exclusive_icon_n);
                rlRight.setBackgroundResource(R.drawable.exclusive_n_r);
            }
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.red_packet_item;
    }

    /**
     * Both bubble backgrounds are transparent, so the drawable set on rlLeft or rlRight is the
     * visible bubble.
     */
    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public void onItemClick() {
        // Taps that come too quickly after the last one are dropped by
        // MoreClickUtils.isFastDoubleClick. When the sender taps their own directional packet, the
        // group details screen opens for its order number; every other tap goes through
        // showRedDialog.
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        if (!MoreClickUtils.isFastDoubleClick()) {
            Log.e("zxd", "onItemClickRedPacket");
            if (!isReceivedMessage()) {
                if (attachment.getMode() != RedModeEnum.DIRECTIONAL.getValue()) {
                    showRedDialog(view, attachment);


                } else {
                    //跳转红包详情
                    String redOrderNo = attachment.getRedOrderNo();
                    CheckGroupRedEnvelopeAct.actionStart(view.getContext(), redOrderNo);

                }
            } else {
                showRedDialog(view, attachment);

            }
        }

    }

    /**
     * Opens RedEnvelopeDialog with the message's session id and type for any non-directional
     * packet. For a directional packet it opens only when isDirectedToMe holds; otherwise the tap
     * does nothing.
     */
    private void showRedDialog(View view, RedPacketAttachment attachment) {
        if (attachment.getMode() == RedModeEnum.DIRECTIONAL.getValue() && isDirectedToMe(attachment)) {
            Log.e("zxd", "showRedDialog2");
            new RedEnvelopeDialog(view.getContext()).showDialog(attachment, message.getSessionId(),message.getSessionType());
        } else if (attachment.getMode() != RedModeEnum.DIRECTIONAL.getValue()) {
            Log.e("zxd", "showRedDialog2");
            new RedEnvelopeDialog(view.getContext()).showDialog(attachment, message.getSessionId(),message.getSessionType());
        }
    }

}

/*
 * Shows the popup for opening a red packet and routes the user to the matching detail screen.
 * showDialog stores the order number, session id and session type, shows a loading dialog and asks
 * the server for the packet's details. The reply fills in the sender's avatar, name and remark,
 * and showRedDialog then chooses by packet state whether to show this dialog or open a detail
 * screen straight away. Tapping the open button spins it while a receive request runs. On success
 * it adds a tip message to the chat list, saves and sends it, then opens the detail screen. The
 * session fields must be set through showDialog before any click.
 */
package com.jm.zanliao.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.widget.dialog.LoadingDialog;
import com.jm.core.common.widget.toast.MyToast;
import com.jm.zanliao.DemoCache;
import com.jm.zanliao.R;
import com.jm.zanliao.anim.AwardRotateAnimation;
import com.jm.zanliao.bean.RedDetailBean;
import com.jm.zanliao.m_enum.RedModeEnum;
import com.jm.zanliao.m_enum.RedStateEnum;
import com.jm.zanliao.ui.radPacket.CheckGroupRedEnvelopeAct;
import com.jm.zanliao.ui.radPacket.CheckPrivateRedEnvelopeAct;
import com.jm.zanliao.ui.radPacket.util.RedUtil;
import com.jm.zanliao.ui.session.extension.RedPacketAttachment;
import com.jm.zanliao.ui.session.extension.RedPacketTipAttachment;
import com.jm.zanliao.utils.VideoUtil;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;

/**
 * 拆红包的弹框
 */
public class RedEnvelopeDialog extends BaseCustomDialog implements View.OnClickListener {


    private ImageView ivHead;
    private TextView tvName;
    private TextView tvName2;
    private TextView tvTip;
    private TextView tvTip2;
    private TextView tvContent;
    private TextView tvRecord;
    private ImageView ivOpen;

    /**
     * 会话类型：单聊或群组
     */
    private SessionTypeEnum conversationType;
    /**
     * Chat id that the tip message is addressed to after the packet is received.
     */
    private String sessionId;

    /**
     * Detail from the last preview request, set in setUserInfo; the single-chat receive callback
     * reads the sender's account and order number from it.
     */
    private RedDetailBean redDetailBean;
    private RedUtil redUtil;
    /**
     * Set from the attachment in showDialog, then replaced by the order number the server returns;
     * later receive and detail launches use it.
     */
    private String redOrderNo;


    public RedEnvelopeDialog(Context context) {
        super(context);

        // One RedUtil per dialog sends the preview, single-chat receive and group receive
        // requests.
        redUtil = new RedUtil(getContext());
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_red_envelope;
    }


    @Override
    public void initDialogView(View view) {

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvName2 = view.findViewById(R.id.tv_name2);
        tvTip = view.findViewById(R.id.tv_tip);
        tvTip2 = view.findViewById(R.id.tv_tip2);
        tvContent = view.findViewById(R.id.tv_content);
        ivOpen = view.findViewById(R.id.iv_open);
        tvRecord = view.findViewById(R.id.tv_record);

        // The record link is only made visible by showRedDialog, so it can only be tapped in some
        // states.
        ivOpen.setOnClickListener(this);
        tvRecord.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.iv_open:
                // The rotation repeats until clearAnimation, which the receive callbacks call on
                // both success and error.
                AwardRotateAnimation anim = new AwardRotateAnimation();
                anim.setRepeatCount(Animation.INFINITE);
                ivOpen.startAnimation(anim);

                if (conversationType == SessionTypeEnum.P2P) {// 单聊红包
                    redUtil.requestRedReceiptOne(redOrderNo, new RequestCallBack() {
                        @Override
                        public void success(Object result) {

                            ivOpen.clearAnimation();

                            // The first argument is false for single chats, while the group branch
                            // passes whether the returned surplus is 0; the receiver is the
                            // current account and the sender comes from the stored detail.
                            RedPacketTipAttachment redPacketTipAttachment = RedPacketTipAttachment.obtain(false,
                                    NimUIKit.getAccount(),
                                    MyRongIMUtil.getInstance(getActivity()).getUserShowName(NimUIKit.getAccount()),
                                    redDetailBean.getSendAccid(), MyRongIMUtil.getInstance(getActivity()).getUserShowName(redDetailBean.getSendAccid()),
                                    redDetailBean.getRedOrderNo());

                            // The tip message is first added to the visible list, then stored
                            // locally, then sent.
                            IMMessage message = MessageBuilder.createCustomMessage(sessionId, conversationType, redPacketTipAttachment);
                            MessageListPanelHelper.getInstance().notifyAddMessage(message);
                            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
                            NIMClient.getService(MsgService.class).sendMessage(message, true);
                            VideoUtil.playSound(getContext());
                            CheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo);
                            dismiss();
                        }

                        @Override
                        public void error(Object error) {
                            // The error payload is read as a JSONObject, and its "desc" text is
                            // shown. The open button is hidden so it cannot be tapped again.
                            JSONObject jsonObject = (JSONObject) error;

                            ivOpen.clearAnimation();
                            ivOpen.setVisibility(View.GONE);

                            showToast(jsonObject.optString("desc"));
                        }
                    });
                } else if (conversationType == SessionTypeEnum.Team) {// 群红包
                    redUtil.requestReceiptFromGroup(redOrderNo, null, new RequestCallBack() {
                        @Override
                        public void success(Object result) {

                            // The whole JSON reply is handed to the group detail screen as text.
                            // Its "data" object is parsed into a local RedDetailBean, which hides
                            // the field of the same name.
                            JSONObject jsonObject = (JSONObject) result;
                            String redDetail = jsonObject.toString();
                            JSONObject jsonData = jsonObject.optJSONObject("data");

                            RedDetailBean redDetailBean = GsonUtil.gsonToBean(jsonData, RedDetailBean.class);

                            long surplus = redDetailBean.getSurplus();

                            RedPacketTipAttachment redPacketTipAttachment = RedPacketTipAttachment.obtain(surplus == 0,
                                    NimUIKit.getAccount(),
                                    MyRongIMUtil.getInstance(getActivity()).getUserShowName(NimUIKit.getAccount()),
                                    redDetailBean.getSendAccid(), MyRongIMUtil.getInstance(getActivity()).getUserShowName(redDetailBean.getSendAccid()),
                                    redDetailBean.getRedOrderNo());

                            IMMessage message = MessageBuilder.createCustomMessage(sessionId, conversationType, redPacketTipAttachment);
                            MessageListPanelHelper.getInstance().notifyAddMessage(message);
                            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
                            NIMClient.getService(MsgService.class).sendMessage(message, true);

                            Long surplusTimestamp = redDetailBean.getSurplusTimestamp();

                            ivOpen.clearAnimation();

                            // If the group packet turns out to be used up, the dialog stays open
                            // and is redrawn with the end message; otherwise the group detail
                            // screen opens with the returned surplus timestamp.
                            if (redDetailBean.getState() == RedStateEnum.RECEIVE_END.getValue()) {
                                ivOpen.setVisibility(View.GONE);

                                showRedDialog(redDetailBean, conversationType);
                            } else {
                                VideoUtil.playSound(getContext());
                                CheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo, redDetail, surplusTimestamp.longValue());
                                dismiss();
                            }
                        }

                        @Override
                        public void error(Object error) {

                            JSONObject jsonObject = (JSONObject) error;

                            ivOpen.clearAnimation();
                            ivOpen.setVisibility(View.GONE);

                            showToast(jsonObject.optString("desc"));
                        }
                    });
                }
                break;
            case R.id.tv_record:
                // The record link opens the detail screen for this session type, and then the
                // dialog closes.
                if (conversationType == SessionTypeEnum.P2P) {
                    CheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo);
                } else if (conversationType == SessionTypeEnum.Team) {
                    CheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo);
                }
                dismiss();
                break;
        }
    }


    public void showDialog(RedPacketAttachment redPacketAttachment, String sessionId, SessionTypeEnum conversationType) {
        // The tip line is hidden on every call; only the lucky-mode branch of showRedDialog shows
        // it again.
        tvTip.setVisibility(View.GONE);

        redOrderNo = redPacketAttachment.getRedOrderNo();

        this.conversationType = conversationType;
        this.sessionId = sessionId;

        // show() is not called here; whether the dialog appears depends on the state returned by
        // the preview request.
        requestRedDetailByRedNo(redOrderNo);
    }


    private void requestRedDetailByRedNo(String redNo) {

    /*发起查看红包请求*/
        loadingDialog = new LoadingDialog(getActivity(), "", LOADING_TAG);
        // The loading dialog cannot be closed by an outside tap, and both callbacks below dismiss
        // it.
        loadingDialog.showDialogOutSideNoClose();
        redUtil.requestRedPrereadRedByRedNo(redNo, requestCallBack);

    }

    private LoadingDialog loadingDialog;
    private static final String LOADING_TAG = "loading";


    /**
     * Handles the preview reply. Unlike the group receive reply, its result already arrives as a
     * RedDetailBean.
     */
    private RequestCallBack requestCallBack = new RequestCallBack() {
        @Override
        public void success(Object result) {
            loadingDialog.dismiss();

            RedDetailBean redDetailBean = (RedDetailBean) result;
            redOrderNo = redDetailBean.getRedOrderNo();

            // setUserInfo runs first so the views and the stored detail are filled before
            // showRedDialog may call show().
            setUserInfo(redDetailBean, conversationType);

            showRedDialog(redDetailBean, conversationType);
        }

        @Override
        public void error(Object error) {
            super.error(error);
            loadingDialog.dismiss();

            JSONObject jsonObject = (JSONObject) error;
            // The toast uses the app-wide context, not the dialog's own context.
            MyToast.showToast(DemoCache.getContext(), jsonObject.optString("desc"));
        }
    };


    /**
     * Lucky-mode packets use the second name view. CAN_RECEIVE shows the dialog, with the record
     * link only when the current account sent the packet. HAD_RECEIVE and MY_SELF_RED open the
     * detail screen without showing the dialog. RECEIVE_END and OUT_24HOUR show the dialog with an
     * end or expired message. UN_KNOW only shows a toast. For example, RECEIVE_END with a null
     * desc turns into "" and then into the default end text.
     */
    private void showRedDialog(RedDetailBean redDetailBean, SessionTypeEnum sessionType) {

        int mode = redDetailBean.getMode();
        if (mode == RedModeEnum.LUCKY.getValue()) {
            if (sessionType == SessionTypeEnum.P2P) {
                MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(redDetailBean.getSendAccid(), tvName2);
            } else {
                // In group sessions, the suffix string is added after the sender's name.
                MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(redDetailBean.getSendAccid(), tvName2, tvName2.getResources().getString(R.string.red_package_name_suffix));
            }

            tvTip.setVisibility(View.VISIBLE);
            tvName2.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        }

        String desc = redDetailBean.getDesc();
        // A null desc becomes "", so the empty check and the toast below get a string.
        if (desc == null) {
            desc = "";
        }

        int state = redDetailBean.getState();

        if (RedStateEnum.CAN_RECEIVE.getValue() == state) {

            ivOpen.setVisibility(View.VISIBLE);

            if (redDetailBean.getSendAccid().equals(NimUIKit.getAccount())) {
                tvRecord.setVisibility(View.VISIBLE);
            }

            show();

        } else if (RedStateEnum.HAD_RECEIVE.getValue() == state) {

            // The dialog is not shown in this branch; only the detail screen opens.
            if (sessionType == SessionTypeEnum.P2P) {
                CheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo);
            } else {
                CheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo);
            }
        } else if (RedStateEnum.MY_SELF_RED.getValue() == state) {

            if (sessionType == SessionTypeEnum.P2P) {
                CheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo);
            } else if (sessionType == SessionTypeEnum.Team) {
                CheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo);
            }

        } else if (RedStateEnum.RECEIVE_END.getValue() == state) {
            tvContent.setVisibility(View.GONE);
            tvTip2.setVisibility(View.VISIBLE);
            tvTip2.setTextSize(15);

            if (TextUtils.isEmpty(desc)) {
                // The server's desc is used when present; otherwise the default end text is shown.
                desc = tvTip2.getContext().getString(R.string.text_red_package_end);
            }
            tvTip2.setText(desc);

            tvRecord.setVisibility(View.VISIBLE);

            show();
        } else if (RedStateEnum.OUT_24HOUR.getValue() == state) {

            tvContent.setVisibility(View.GONE);
            tvTip2.setVisibility(View.VISIBLE);
            tvTip2.setTextSize(15);
            tvTip2.setText(tvTip2.getResources().getString(R.string.red_package_system_expired2));

            // Marks the packet as timed out in the "RedEnvelopeId" preferences under "timeOut"
            // plus the order number; for order "A1" the key is "timeOutA1".
            SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(getContext(), "RedEnvelopeId");
            sharedPreferencesTool.setParam("timeOut" + redOrderNo, true);

            show();

        } else if (RedStateEnum.UN_KNOW.getValue() == state) {

            showToast(desc);

        }
    }


    /**
     * Stores the detail for the receive callback. It shows the remark or a default message, loads
     * the sender's avatar and fills the name view, with the suffix added in group sessions.
     */
    private void setUserInfo(RedDetailBean redDetailBean, SessionTypeEnum sessionType) {

        this.redDetailBean = redDetailBean;

        if (!TextUtils.isEmpty(redDetailBean.getRemark())) {
            tvContent.setText(redDetailBean.getRemark());
        } else {
            tvContent.setText(getContext().getString(R.string.text_red_packet_default_message));
        }

        MyRongIMUtil.getInstance(getContext()).setUserIcon(getActivity(), redDetailBean.getSendAccid(), ivHead);

        if (sessionType == SessionTypeEnum.P2P) {
            MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(redDetailBean.getSendAccid(), tvName);
        } else {
            MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(redDetailBean.getSendAccid(), tvName, tvName.getResources().getString(R.string.red_package_name_suffix));
        }
    }

}

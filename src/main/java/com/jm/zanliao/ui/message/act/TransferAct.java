/*
 * Money-transfer screen that shows the recipient, takes an amount with up to two decimals and an
 * optional remark, then asks for a payment password and sends the transfer. initData reads
 * targetId, type and, for face-to-face, code from the launch extras, and initViewAndUtil relies on
 * these when it loads the recipient. Submitting checks for a recipient and an amount, then checks
 * that a payment password is set, then opens PayWindow. The entered password drives either
 * TransferUtil.sendToOne for chat or a code-based transfer request for face-to-face, which closes
 * the screen on success.
 */
package com.jm.zanliao.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.SelectFriendListBean;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.ui.message.util.TransferUtil;
import com.jm.zanliao.ui.message.util.XPFansModuleUtil;
import com.jm.zanliao.utils.GlideUtil;
import com.jm.zanliao.utils.KeyboardUtil;
import com.jm.zanliao.utils.UserIsSetPswUtil;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;
import com.jm.zanliao.widget.dialog.AddTransferRemarkDialog;
import com.jm.zanliao.widget.paywindow.OnPasswordFinishedListener;
import com.jm.zanliao.widget.paywindow.PayWindow;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class TransferAct extends MyTitleBarActivity {


    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_transfer_root)
    LinearLayout llTransferRoot;
    @BindView(R.id.tv_remark_info)
    TextView tvRemarkInfo;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.view_blank)
    View viewBlank;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Decimal limit passed to EditUtil.setMoneyEditType for the amount field.
     */
    private static final int DECIMAL_DIGITS = 2;

    /**
     * Recipient account id; submit refuses to go on while it is empty, and the face-to-face lookup
     * overwrites it with the server's accid.
     */
    private String targetId;
    private UserInfo userInfo;
    private UserIsSetPswUtil isSetPswUtil;
    private TransferUtil transferUtil;

    private PayWindow transferPayWindow;
    private AddTransferRemarkDialog addTransferRemarkDialog;
    /**
     * The type extra is only compared for equality with these two values: any other value sends
     * setUserDetail down the chat branch and makes the password callback send nothing.
     */
    public static final int TYPE_CHAT = 539; // 聊天发起
    public static final int TYPE_FACE_TO_FACE = 66; // 面对面转账
    private int type; // TYPE_CHAT 聊天发起 ; TYPE_FACE_TO_FACE 面对面;
    private String code; // 面对面带过来的字符串
    private XPFansModuleUtil xpFansModuleUtil;

    @Override
    protected void initTitle() {
        setTitle(true, "转账");
    }

    @Override
    public void initViewAndUtil() {
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        transferUtil = new TransferUtil(getActivity());
        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
        // setUserDetail runs only when a non-empty targetId was passed in, and this includes
        // face-to-face launches.
        if (!TextUtils.isEmpty(targetId)) {
            setUserDetail();
        }
        setPoint(etNum);

        // EditUtil reports the amount field's state here: haveNull disables submit and allFill
        // enables it, so the button follows whether etNum has text.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText emptyEdit) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, etNum);
    }

    private void setUserDetail() {
        if (type == TYPE_FACE_TO_FACE) {
            // For face-to-face, the server resolves the recipient from the scanned code, and its
            // accid is written into targetId, which the submit check needs.
            HttpCenter.getInstance(getActivity()).getTransferHttpTool().httpQRCodeTransferInfo(getSessionId(), code, new SimpleErrorResultListener(getActivity()) {
                @Override
                public void normal(int code, JSONObject data, Object[] object) {
                    SelectFriendListBean bean = GsonUtil.gsonToBean(data.optJSONObject("data"), SelectFriendListBean.class);
                    if (bean != null) {
                        targetId = String.valueOf(bean.getAccid());
                        GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), ivHead);
                        // A null remark falls back to the nickname, but an empty remark is still
                        // shown as is.
                        tvName.setText(bean.getRemark() != null ? bean.getRemark() : bean.getNick());
                    }
                }
            });
        } else {
            // For chat, the avatar comes from the NIM user-info provider and the display name from
            // MyRongIMUtil.
            userInfo = NimUIKit.getUserInfoProvider().getUserInfo(targetId);
            GlideUtil.loadImageAppUrl(getActivity(), userInfo.getAvatar(), ivHead);
            tvName.setText(MyRongIMUtil.getInstance(this).getUserShowName(targetId));
        }
    }

    /**
     * 设置小数点个数
     */
    public void setPoint(final EditText editText) {
        EditUtil.setMoneyEditType(editText, DECIMAL_DIGITS);
    }

    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        // These keys match actionStart. A missing "type" reads as 0, which matches neither
        // constant.
        targetId = extras.getString("targetId");
        type = extras.getInt("type");
        if (type == TYPE_FACE_TO_FACE) {
            code = extras.getString("code");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_transfer;
    }


    public static void actionStart(Context context, String targetId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, TransferAct.class, bundle);
    }

    /**
     * Overload for face-to-face launches, which must also pass the scanned code that initData
     * reads.
     */
    public static void actionStart(Context context, String targetId, int type, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("type", type);
        bundle.putString("code", code);
        IntentUtil.intentToActivity(context, TransferAct.class, bundle);
    }

    /**
     * 检查是否已输入金额
     */
    private boolean checkMoneyEntered() {
        // The text is trimmed, so an amount made only of spaces counts as not entered.
        if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
            showToast(getString(R.string.toast_input_money));
            return false;
        }
        return true;
    }


    @OnClick({R.id.btn_submit, R.id.tv_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Stops a face-to-face submit when the code lookup has not filled targetId.
                if (TextUtils.isEmpty(targetId)) {
                    showDataErrorToast();
                    return;
                }
                if (!checkMoneyEntered()) return;
                // Only success is overridden, so the password window opens only once the user is
                // confirmed to have a payment password.
                isSetPswUtil.userIsSetPsw(new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        showTransferPayWindow();
                    }
                });
                break;
            case R.id.tv_mark:
                showTransferDialog();
                break;
        }
    }

    @OnFocusChange(R.id.et_num)
    void onFocusChangeNum(View view, boolean hasFocus) {
        EditUtil.setChangeDivider(viewDivider, hasFocus);
    }

    //显示备注信息弹窗
    private void showTransferDialog() {
        // The dialog is built once and reused, so its callback is registered only once across
        // repeated taps.
        if (addTransferRemarkDialog == null) {
            addTransferRemarkDialog = new AddTransferRemarkDialog(getActivity());
            addTransferRemarkDialog.setRequestCallBack(new RequestCallBack() {
                @Override
                public void success(Object data) {
                    String remarkInfo = (String) data;
                    // A non-empty remark is shown, the link is relabelled to change it and the
                    // spacer appears. An empty remark clears the text, restores the add label and
                    // hides the spacer.
                    if (!TextUtils.isEmpty(remarkInfo)) {
                        tvRemarkInfo.setText(remarkInfo);
                        tvMark.setText(R.string.text_change_blank);
                        viewBlank.setVisibility(View.VISIBLE);
                    } else {
                        tvRemarkInfo.setText("");
                        tvMark.setText(R.string.dialog_add_transfer_message);
                        viewBlank.setVisibility(View.GONE);
                    }

                }
            });
        }
        addTransferRemarkDialog.show();
    }

    //弹出输入支付密码的弹框
    private void showTransferPayWindow() {
        // The soft keyboard is hidden before the password window is shown at the bottom of the
        // root layout.
        hideSoftKeyboard();
        // A new window is built on each submit. The field holds the latest one so the listener
        // below can dismiss it.
        transferPayWindow = new PayWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String psw) {
                // The amount and remark are read from the views at this point, after the password
                // is entered, not when the window opened.
                transferPayWindow.dismiss();
                switch (type) {
                    case TYPE_CHAT:
                        transferUtil.sendToOne(psw, targetId, EditUtil.getEditString(etNum), String.valueOf(tvRemarkInfo.getText()), MyRongIMUtil.getInstance(getActivity()).getUserShowName(targetId));
                        break;
                    case TYPE_FACE_TO_FACE:
                        // Face-to-face sends the scanned code instead of targetId. On success the
                        // response is shown and the screen closes.
                        HttpCenter.getInstance(getActivity()).getTransferHttpTool().httpQRCodeTransfer(getSessionId(), code, EditUtil.getEditString(etNum), String.valueOf(tvRemarkInfo.getText()), psw, new SimpleErrorResultListener(getActivity()) {
                            @Override
                            public void normal(int code, JSONObject data, Object[] object) {
                                showDesc(data);
                                finish();
                            }
                        });
                        break;
                }
            }
        });
        // With 12.5 entered, the window shows the tip, "¥", "12.5" and "元". The y offset equal to
        // the navigation bar height lifts it above that bar.
        transferPayWindow.setTip(getString(R.string.text_give)).setType("¥")
                .setMoney(EditUtil.getEditString(etNum))
                .setName("元")
                .showAtLocation(llTransferRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }
}

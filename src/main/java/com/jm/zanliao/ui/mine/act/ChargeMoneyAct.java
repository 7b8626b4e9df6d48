/*
 * Runs the wallet recharge screen. It loads the available payment channels from the server, lets
 * the user pick one and type an amount, then starts the payment. payType records the chosen
 * channel. Channels 1 and 2 ask the server for an order and hand the result to PayUtil. Channels 3
 * and 4 first send the user to MyCardListAct to pick a bank card, which comes back as an EventBus
 * event that sets bankId. They then request an order, keep its id in orderId, and confirm it with
 * a code typed into InputCodeDialog. Other EventBus events close the screen or open a result
 * screen.
 */
package com.jm.zanliao.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.click.ClickUtils;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.listener.LoadingCodeResultListener;
import com.jm.zanliao.m_enum.AccountWalletLogTypeQueryEnum;
import com.jm.zanliao.ui.message.act.PayResultAct;
import com.jm.zanliao.ui.mine.util.WalletDetailUtil;
import com.jm.zanliao.utils.GlideUtil;
import com.jm.zanliao.utils.KeyboardUtil;
import com.jm.zanliao.utils.PayUtil;
import com.jm.zanliao.utils.UserIsSetPswUtil;
import com.jm.zanliao.widget.dialog.InputCodeDialog;
import com.jm.zanliao.widget.dialog.PublicHintSelectDialog;
import com.jm.zanliao.widget.paywindow.OnPasswordFinishedListener;
import com.jm.zanliao.widget.paywindow.PayWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ChargeMoneyAct extends MyTitleBarActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.btn_confirm_recharge)
    Button btnConfirmRecharge;
    @BindView(R.id.ll_recharge_root)
    LinearLayout llRechargeRoot;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.fl_ali_pay)
    FrameLayout flAliPay;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;
    @BindView(R.id.fl_wechat_pay)
    FrameLayout flWechatPay;
    @BindView(R.id.iv_union_pay)
    ImageView ivUnionPay;
    @BindView(R.id.fl_union_pay)
    RelativeLayout flUnionPay;
    @BindView(R.id.iv_pay_tianxia)
    ImageView ivPayTianxia;
    @BindView(R.id.fl_pay_tianxia)
    FrameLayout flPayTianxia;
    @BindView(R.id.tv_alipay_title)
    TextView tvAlipayTitle;
    @BindView(R.id.tv_wxpay_title)
    TextView tvWxpayTitle;
    @BindView(R.id.tv_pay_tianxia)
    TextView tvPayTianxia;
    @BindView(R.id.ll_bbc_recharge)
    LinearLayout llBbcRecharge;
    /**
     * -1 means no channel is chosen yet, and the confirm button then shows a toast. The values 3
     * and 4 are set by the two card rows, and both also need bankId before the button enables.
     */
    private int payType = -1;//1:微信, 2:支付宝
    /**
     * Holds the "data" object from the channel request. It stays null until that request succeeds,
     * which is why the card-selection handler checks it before relabelling rows.
     */
    private JSONObject rechargeJsonObj;
    private PayWindow transferPayWindow;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    /**
     * Stays -1 until a MY_SELECT_BANK_CARD event supplies a card id from message index 3. The
     * value is sent with the order requests for channels 3 and 4.
     */
    private long bankId = -1;

    private UserIsSetPswUtil isSetPswUtil;
    private WalletDetailUtil walletDetailUtil;

    private PayUtil payUtil;
    private PublicHintSelectDialog publicHintSelectDialog;
    private InputCodeDialog inputCodeDialog;
    /**
     * Filled from the "data" field when a channel 3 or 4 order request succeeds. The code dialog
     * sends it back with the typed code, and the dialog is only shown after it is set.
     */
    private String orderId = "";

    @Override
    public void initViewAndUtil() {
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        walletDetailUtil = new WalletDetailUtil(getActivity());
        initRightListener();
        initEditListener();
        initDialog();
        payUtil = new PayUtil(getActivity());
    }

    private void initDialog() {
        // The dialog is built once and reused for every order. onConfirm picks the endpoint from
        // payType at the moment of confirmation, so a channel switch between ordering and
        // confirming changes the endpoint. Any payType other than 3 or 4 sends nothing.
        inputCodeDialog = new InputCodeDialog(getActivity(), new InputCodeDialog.OnInputCodeListener() {
            @Override
            public void onConfirm(String txt) {
                if (payType==3){
                    HttpCenter.getInstance(getActivity()).getWalletHttpTool().pushHuiJuCode(getSessionId(), txt,orderId, new LoadingCodeResultListener(getActivity()) {
                        @Override
                        public void normal(int code, JSONObject obj, Object[] fmt) {
                            // The success event carries the amount as a Double parsed from the
                            // field's current text, not from the amount that was ordered.
                            postEvent(MessageEvent.CARD_PAY_SUCCESS,Double.valueOf(EditUtil.getEditString(editMoney)));
                            new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示").strMessage("充值成功").strCenter("确定").myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                                @Override
                                public void onCenterBtnFun(Dialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).buildDialog().show();
                        }

                        @Override
                        public void error(int code, JSONObject obj, Object[] fmt) {
                            // On failure the server's "desc" text is shown in a dismiss-only
                            // dialog, and the screen stays open so the user can retry.
                            String desc = obj.optString("desc");
                            showHint(desc);
                        }
                    });
                }else if (payType==4) {
                    HttpCenter.getInstance(getActivity()).getWalletHttpTool().pushHufuCode(getSessionId(), txt,orderId, new LoadingCodeResultListener(getActivity()) {
                        @Override
                        public void normal(int code, JSONObject obj, Object[] fmt) {
                            postEvent(MessageEvent.CARD_PAY_SUCCESS,Double.valueOf(EditUtil.getEditString(editMoney)));
                            // Unlike channel 3, which always shows a fixed success message,
                            // channel 4 shows the server's own "desc" text. Closing that dialog
                            // also finishes the activity.
                            String desc = obj.optString("desc");
                            new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示").strMessage(desc).strCenter("确定").myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                                @Override
                                public void onCenterBtnFun(Dialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).buildDialog().show();
                        }

                        @Override
                        public void error(int code, JSONObject obj, Object[] fmt) {
                            String desc = obj.optString("desc");
                            showHint(desc);
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initEditListener() {
        EditUtil.setMoneyEditType(editMoney);
        // EditUtil calls haveNull when the field is empty and allFill when it has text. The button
        // state therefore follows every edit as well as every channel change.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                // Resets the mirrored amount to the placeholder string, because an empty field
                // cannot be recharged.
                tvMoney.setText(R.string.text_money_temp);
                btnConfirmRecharge.setEnabled(false);
            }

            @Override
            public void allFill() {
                // Even with an amount entered, the button stays disabled until a channel, and for
                // a card channel a card, is chosen.
                if (payType != -1 && (payType < 3 || bankId != -1)) {
                    btnConfirmRecharge.setEnabled(true);
                } else {
                    btnConfirmRecharge.setEnabled(false);
                }

            }
        }, editMoney);
        EditUtil.setMoneyEditType(editMoney, 10);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.edit_money)
    void afterTextChanged(Editable s) {
        // Copies the raw text into tvMoney on each edit, with no formatting, so typing "12.5"
        // shows "12.5".
        tvMoney.setText(String.valueOf(editMoney.getText()));
    }

    @Override
    public void initNetLink() {
        // Each of the four channel objects supplies a display name and a state. A state of 0 hides
        // that channel's row, and any other state leaves it visible.
        walletDetailUtil.httpRechargeChannel(new RequestCallBack() {
            @Override
            public void success(Object response) {
                JSONObject obj = (JSONObject) response;
                rechargeJsonObj = obj.optJSONObject("data");
                JSONObject aliPay = rechargeJsonObj.optJSONObject("aliPay");

                //支付宝
                tvAlipayTitle.setText(aliPay.optString("name"));
                if (aliPay.optInt("state") == 0) {
                    flAliPay.setVisibility(View.GONE);
                }
                //微信
                JSONObject wxPay = rechargeJsonObj.optJSONObject("wxPay");
                tvWxpayTitle.setText(wxPay.optString("name"));
                if (wxPay.optInt("state") == 0) {
                    flWechatPay.setVisibility(View.GONE);
                }
                JSONObject heePay = rechargeJsonObj.optJSONObject("heePay");
                // The heePay name labels the fl_union_pay row (payType 3), and the adaPay name
                // labels fl_pay_tianxia (payType 4). Card selection later overwrites one of these
                // labels.
                tvBankName.setText(heePay.optString("name"));
                if (heePay.optInt("state") == 0) {
                    flUnionPay.setVisibility(View.GONE);
                }
                JSONObject adaPay = rechargeJsonObj.optJSONObject("adaPay");
                tvPayTianxia.setText(adaPay.optString("name"));
                if (adaPay.optInt("state") == 0) {
                    flPayTianxia.setVisibility(View.GONE);
                }

            }
        });
    }


    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chargemoney_act_title), getString(R.string.chargemoney_act_title_right));//充值明细
        initRightListener();
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wallet details screen with the RECHARGE log type value.
                WalletDetailsAct.actionStart(getActivity(), AccountWalletLogTypeQueryEnum.RECHARGE.getValue());//充值明细
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click and text-change handlers to this
        // activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_charge_money;
    }


    @OnClick({R.id.btn_confirm_recharge, R.id.fl_ali_pay, R.id.fl_wechat_pay, R.id.fl_union_pay,R.id.fl_pay_tianxia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_recharge://确认充值
                // When isFastClick returns false the tap is ignored, so quick repeated taps do not
                // send duplicate order requests.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (payType == -1) {
                    showToast(R.string.toast_unselect_pay_type);
                } else {
                    if (payType == 3) {
                        // Channel 3 sends the amount formatted by DoubleUtil, with the card id.
                        // The server returns the order id in "data", and the code dialog then
                        // opens to confirm it.
                        HttpCenter.getInstance(getActivity()).getWalletHttpTool().HuiJuNoSmsPay(getSessionId(), bankId, DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(editMoney))), new LoadingCodeResultListener(getActivity()) {
                            @Override
                            public void normal(int code, JSONObject obj, Object[] fmt) {
                                orderId = obj.optString("data");
                                inputCodeDialog.getDialog().show();
                            }

                            @Override
                            public void error(int code, JSONObject obj, Object[] fmt) {
                                String desc = obj.optString("desc");
                                showHint(desc);
                            }
                        });
                    } else if (payType == 4) {
                        // Channel 4 sends the trimmed raw text rather than the
                        // DoubleUtil-formatted amount. The success callback is the only one
                        // handled here.
                        walletDetailUtil.httpAdapayPay(String.valueOf(editMoney.getText()).trim(), bankId, new RequestCallBack() {
                            @Override
                            public void success(Object response) {
                                JSONObject obj = (JSONObject) response;
                                orderId = obj.optString("data");
                                Log.e("zxd", "orderId=" + orderId);
                                inputCodeDialog.getDialog().show();

                            }
                        });
                    } else {
                        // Channels 1 and 2 both go through httpRecharge. The response type depends
                        // on the channel: channel 1 expects a JSONObject for the WeChat payment
                        // call, and channel 2 expects a String plus the formatted amount for the
                        // Alipay call.
                        walletDetailUtil.httpRecharge(payType, String.valueOf(editMoney.getText()).trim(), new RequestCallBack() {
                            @Override
                            public void success(Object response) {
                                if (response != null) {
                                    if (payType == 1) {//成功就调用微信支付接口
                                        payUtil.startWXPay((JSONObject) response);
                                    } else if (payType == 2) {
                                        payUtil.startAlipayPay((String) response, DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(editMoney))));
                                    } else if (payType == 3) {

                                    }
                                }
                            }

                            @Override
                            public void error(Object response) {
                                // Shows the server's "desc" text after the base error handling has
                                // run.
                                super.error(response);
                                JSONObject obj = (JSONObject) response;
                                String desc = obj.optString("desc");
                                showHint(desc);

                            }
                        });
                    }
                }
                break;
            case R.id.fl_ali_pay://支付宝
                // Only the chosen row shows the xx_sel image, and the other three get xx_unsel.
                GlideUtil.loadImage(this, R.drawable.xx_sel, ivAliPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivWechatPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivUnionPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivPayTianxia);

                this.payType = 2;
                // This only ever enables the button. Example: choosing channel 4 before a card
                // leaves the button off; then tapping Alipay with "50" typed turns it on.
                if (!TextUtils.isEmpty(editMoney.getText()) && !StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                    btnConfirmRecharge.setEnabled(true);
                }
                break;
            case R.id.fl_wechat_pay://微信
                GlideUtil.loadImage(this, R.drawable.xx_sel, ivWechatPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivAliPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivUnionPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivPayTianxia);

                this.payType = 1;
                if (!TextUtils.isEmpty(editMoney.getText()) && !StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                    btnConfirmRecharge.setEnabled(true);
                }
                break;
            case R.id.fl_union_pay://慧聚支付
                // The card rows set payType at once but do not change the selection images here.
                // The images and the button update only when the card list reports a chosen card
                // through MY_SELECT_BANK_CARD.
                this.payType = 3;
                MyCardListAct.actionStart(getActivity(),1);
                break;
            case R.id.fl_pay_tianxia:
                this.payType = 4;
                MyCardListAct.actionStart(getActivity(),1);
                break;
        }
    }

    private void showTransferPayWindow() {
        // Shows the password pay window pinned to the bottom of the root layout, above the
        // navigation bar, with the current amount. Finishing the password only dismisses the
        // window.
        hideSoftKeyboard();
        transferPayWindow = new PayWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String password) {
                transferPayWindow.dismiss();
            }
        });
        transferPayWindow
                .setTip(getString(R.string.tv_recharge))
                .setType("¥")
                .setMoney(EditUtil.getEditString(editMoney))
                .setName("元")
                .showAtLocation(llRechargeRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }

    private void showHint(String hint) {
        // Shows a titled dialog with one button that only dismisses it, used for every server
        // error message on this screen.
        new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示").strMessage(hint).strCenter("确定").myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
            @Override
            public void onCenterBtnFun(Dialog dialog) {
                dialog.dismiss();
            }
        }).buildDialog().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {

        // MY_BACK_WALLET closes this screen whatever else the event carries.
        if (event.getId() == MessageEvent.MY_BACK_WALLET) {
            finish();
        }

        // PAY_SUCCESS closes the screen with a toast. CARD_PAY_SUCCESS is posted after code
        // confirmation and does nothing here, because the success dialog calls finish(). PAY_FAIL
        // opens the result screen with 1.
        if (event.getId() == MessageEvent.PAY_SUCCESS) {
            showToast("支付成功");
            finish();
        } else if (event.getId() == MessageEvent.CARD_PAY_SUCCESS) {

        } else if (event.getId() == MessageEvent.PAY_FAIL) {
            PayResultAct.actionStart(getActivity(), 1);
        }
        // The message array holds the bank title at index 1, the account number at index 2 and the
        // card id as a long at index 3. Index 0 is not read here.
        if (event.getId() == MessageEvent.MY_SELECT_BANK_CARD) {
            if (payType == 3) {
                GlideUtil.loadImage(this, R.drawable.xx_sel, ivUnionPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivAliPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivWechatPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivPayTianxia);

            } else if (payType == 4) {
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivUnionPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivAliPay);
                GlideUtil.loadImage(this, R.drawable.xx_unsel, ivWechatPay);
                GlideUtil.loadImage(this, R.drawable.xx_sel, ivPayTianxia);
            }
            // As with the other channels, this enables the button when the field has text but
            // never disables it.
            if (!TextUtils.isEmpty(editMoney.getText()) && !StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                btnConfirmRecharge.setEnabled(true);
            }
            String bankTitle = (String) event.getMessage()[1];
            String accountTail = (String) event.getMessage()[2];
            // Keeps only the last four characters, so "6222020012345678" becomes "5678". The
            // account string must therefore have at least four characters.
            accountTail = accountTail.substring(accountTail.length() - 4, accountTail.length());
            bankId = (long) event.getMessage()[3];
            // The chosen card's label goes to the row of the active card channel, and the other
            // card row is reset to its server name. Example: with payType 3, tvBankName shows
            // "Bank(5678)" and tvPayTianxia shows the adaPay name. When the channel data has not
            // arrived yet, bankId is still stored but no label changes.
            if (rechargeJsonObj != null) {
                if (payType == 3) {
                    tvBankName.setText(bankTitle + "(" + accountTail + ")");
                    JSONObject adaPay = rechargeJsonObj.optJSONObject("adaPay");
                    tvPayTianxia.setText(adaPay.optString("name"));
                } else {
                    JSONObject heePay = rechargeJsonObj.optJSONObject("heePay");
                    tvBankName.setText(heePay.optString("name"));
                    tvPayTianxia.setText(bankTitle + "(" + accountTail + ")");
                }
            }

        }
    }

    /**
     * Starts this screen with an empty Bundle, since it needs no arguments.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, ChargeMoneyAct.class, new Bundle());
    }
}

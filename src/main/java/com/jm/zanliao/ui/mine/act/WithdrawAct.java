/*
 * Lets the user withdraw wallet balance to a bank card or an Alipay account. The balance and
 * Alipay details arrive in the launch bundle. The first card from a bank list request becomes the
 * default target, and EventBus messages from the card picker, the method picker and the Alipay
 * binding screen change the target. The confirm button stays enabled only while the amount field
 * has text. Confirming checks that a target exists, then opens a password window whose completion
 * submits the withdrawal, broadcasts a balance refresh and closes the screen.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.BankCardBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.m_enum.PayMethodEnum;
import com.jm.zanliao.ui.common.act.ProtocolAct;
import com.jm.zanliao.ui.mine.util.BankUtil;
import com.jm.zanliao.utils.KeyboardUtil;
import com.jm.zanliao.widget.paywindow.OnPasswordFinishedListener;
import com.jm.zanliao.widget.paywindow.PayWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WithdrawAct extends MyTitleBarActivity {

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.btn_confirm_withdraw)
    Button btnConfirmWithdraw;
    @BindView(R.id.ll_bbc_recharge)
    LinearLayout llBbcRecharge;

    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    private PayWindow transferPayWindow;

    /**
     * Id of the selected bank card; -1 means none, and the confirm handler refuses bank
     * withdrawals while it stays -1. The value is sent with the request in Alipay mode too.
     */
    private long bankId = -1;
    private BankUtil bankUtil;
    /**
     * Cards from the list request; only index 0 is read, as the default target here and again when
     * updatePayView switches back to bank mode.
     */
    private List<BankCardBean> bankCardBeans;

    private double amount;//总金额

    /**
     * Bound Alipay account number and holder name, first from the launch bundle, later from
     * MY_ADD_ALI_CARD events; an empty aliNo blocks Alipay withdrawals.
     */
    private String aliNo, aliName;
    //0是银行卡 1是支付宝
    private int payMethod = 0;
    private static final int DECIMAL_DIGITS = 2;//设置小数点后保留两位

    @Override
    protected int layoutResID() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initViewAndUtil() {
        // Runs before the card request so the balance shows at once; it reads amount, so initData
        // must already have filled it.
        fillView();
        bankUtil = new BankUtil(getActivity());
        bankCardBeans = new ArrayList<>();
        //获取银行卡信息
        bankUtil.httpBankList(1, 999, new RequestCallBack() {
            @Override
            public void success(Object data) {
                bankCardBeans.clear();
                bankCardBeans.addAll((List<BankCardBean>) data);
                if (bankCardBeans != null && bankCardBeans.size() > 0) {
                    BankCardBean bankCardBean = bankCardBeans.get(0);
                    bankId = bankCardBean.getId();
                    //银行卡的后四位
                    String bankAccount = bankCardBean.getBankAccount();
                    // Keeps only the last four characters for the label, e.g. account
                    // 6222001234567890 with bank name B is shown as "B(7890)".
                    String accountTail = bankAccount.substring(bankAccount.length() - 4, bankAccount.length());
                    tvBankName.setText(bankCardBean.getBankName() + "(" + accountTail + ")");
                } else {
                    tvBankName.setText("未选择");
                }
            }
        });
        // haveNull disables and allFill enables the confirm button as editMoney empties or fills,
        // so confirm cannot be tapped with an empty amount.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText view) {
                btnConfirmWithdraw.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnConfirmWithdraw.setEnabled(true);

            }
        }, editMoney);

        // Limits the field to money input with at most DECIMAL_DIGITS (2) digits after the point;
        // the three text-change callbacks do nothing.
        EditUtil.setMoneyEditType(editMoney, DECIMAL_DIGITS, new EditUtil.OnEditTextChangedCallBack() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, "提现", "提现记录");

        // Makes the right title text open the withdrawal record list.
        initRightListener();
    }

    /**
     * 提现记录点击事件
     */
    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawalsRecordAct.actionStart(getActivity());
            }
        });
    }

    private void fillView() {
        // Formats amount with DoubleUtil and inserts it into the mywallet_act_tag format string
        // between the fixed prefix and the unit.
        tvRemain.setText("可用余额：" + String.format(getResources().getString(R.string.mywallet_act_tag), DoubleUtil.toFormatString(amount)) + "元");

    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Keys must match those written by actionStart; a missing amount reads as 0.0 and missing
        // strings as null.
        amount = bundle.getDouble("amount");
        aliNo = bundle.getString("aliNo");
        aliName = bundle.getString("aliName");
    }

    /**
     * Packs the balance and Alipay details under the same keys initData reads back.
     */
    public static void actionStart(Context context, double amount, String aliNo, String aliName) {
        Bundle bundle = new Bundle();
        bundle.putDouble("amount", amount);
        bundle.putString("aliNo", aliNo);
        bundle.putString("aliName", aliName);
        IntentUtil.intentToActivity(context, WithdrawAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler for this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    @OnClick({R.id.ll_select_bank, R.id.btn_confirm_withdraw, R.id.tv_all_amount, R.id.tv_protocol, R.id.ll_select_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_detail:
                //更换支付方式绑定

                if (payMethod == 0) {
                    // Bank mode opens the card list with argument 1; Alipay mode opens the Alipay
                    // binding screen prefilled with the current account and name.
                    MyCardListAct.actionStart(getActivity(), 1);
                } else {
                    AddAlipayAct.actionStart(getActivity(), aliNo, aliName);

                }
                break;
            case R.id.btn_confirm_withdraw:

                // Each mode checks its own target before asking for the password: bank mode needs
                // a bankId other than -1, Alipay mode needs a non-empty aliNo.
                if (payMethod == 0) {
                    if (bankId == -1) {
                        showToast("请选择银行卡");
                        return;
                    }
                    // The typed text is parsed and reformatted once, so the password window shows
                    // the same string that is later submitted.
                    showPayWindow(DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(editMoney))));

                } else {
                    if (TextUtils.isEmpty(aliNo)) {
                        showToast("请绑定支付宝");
                        return;
                    }
                    showPayWindow(DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(editMoney))));

                }
                break;

            case R.id.tv_all_amount:
                // Fills the field with the whole balance only when it is positive; a zero balance
                // leaves the field unchanged.
                if (amount > 0) {
                    editMoney.setText(DoubleUtil.toFormatString(amount));
                }
                break;
            case R.id.ll_select_bank:
                //提现的支付方式&请先选择支付方式 再绑定相关 之后在该界面显示相关提现支付方式下的内容
                Log.e("dev","payMethod"+payMethod);
                // Passes the current mode to the method picker; updatePayView runs when a
                // MY_INFORMATION_PAY_METHOD event arrives.
                SetPayMethodAct.actionStart(this, payMethod);
                break;
            case R.id.tv_protocol:
                //提现协议
                ProtocolAct.actionStart(getActivity(), 6);
                break;
        }
    }

    /**
     * Runs on the main thread, so the TextView updates in each branch happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        //选择银行卡
        if (event.getId() == MessageEvent.MY_SELECT_BANK_CARD) {
            // Payload order is bankName, bankName, bankAccount, then card id. Index 3 must be a
            // boxed Long for the cast.
            String bankName = (String) event.getMessage()[1];
            String bankAccount = (String) event.getMessage()[2];//绑定的银行卡号
            bankId = (long) event.getMessage()[3];//绑定银行卡的id
            //银行卡的后四位
            String accountTail = bankAccount.substring(bankAccount.length() - 4, bankAccount.length());
            tvBankName.setText(bankName + "(" + accountTail + ")");
        }
        //选择支付方式（银行卡还是支付宝）
        if (event.getId() == MessageEvent.MY_INFORMATION_PAY_METHOD) {
            // Index 0 carries the mode as a boxed Integer: 0 for bank, 1 for Alipay. Any other
            // value takes the Alipay branch here and in the submit step.
            payMethod = (int) event.getMessage()[0];


            updatePayView();
        }
        //设置支付宝
        if (event.getId() == MessageEvent.MY_ADD_ALI_CARD) {

            // For this event the payload holds the holder name first, then the account number.
            aliName = (String) event.getMessage()[0];
            aliNo = (String) event.getMessage()[1];
            updatePayView();

        }

    }

    /**
     * 切换支付方式
     */
    private void updatePayView() {

        // Switching back to bank mode resets bankId and the label to the first listed card,
        // replacing any card chosen earlier through the card picker.
        if (payMethod == 0) {
            tvPayMethod.setText("到账银行卡");

            if (bankCardBeans != null && bankCardBeans.size() > 0) {
                BankCardBean bankCardBean = bankCardBeans.get(0);
                bankId = bankCardBean.getId();
                //银行卡的后四位
                String bankAccount = bankCardBean.getBankAccount();
                String accountTail = bankAccount.substring(bankAccount.length() - 4, bankAccount.length());
                tvBankName.setText(bankCardBean.getBankName() + "(" + accountTail + ")");
            } else {
                tvBankName.setText("未选择");
            }
        } // 支付宝

        else {
            tvPayMethod.setText("到账支付宝");

            // The Alipay label is the account followed by the holder name in brackets, e.g.
            // "acc(Name)", or an unbound notice when aliNo is empty.
            if (TextUtils.isEmpty(aliNo)) {
                tvBankName.setText("未绑定");
            } else {
                tvBankName.setText(aliNo + "(" + aliName + ")");
            }
        }
    }

    /**
     * 显示支付密码弹窗
     * strMoney 提现金额
     */
    private void showPayWindow(final String strMoney) {
        // Hides the keyboard before the window opens at the bottom of llParent.
        hideSoftKeyboard();
        // A new window is built on each confirm tap and kept in the field so the listener can
        // dismiss it.
        transferPayWindow = new PayWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {

            @Override
            public void onFinish(String password) {
                // The window is dismissed before the request, so a retry after any outcome needs
                // another confirm tap.
                transferPayWindow.dismiss();
                // Maps the int mode to the server's pay type: 0 gives PAY_BANK's value and
                // anything else PAY_ALIPAY's; bankId is sent in both cases.
                int payType = payMethod == 0 ? PayMethodEnum.PAY_BANK.getValue() : PayMethodEnum.PAY_ALIPAY.getValue();
                HttpCenter.getInstance(getActivity()).getWalletHttpTool().CommitWithdraw(getSessionId(), bankId, strMoney, password, payType, new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int id, JSONObject jsonObject, Object[] data) {
                        // Shows the server's desc text if it has any, otherwise a fixed success
                        // message.
                        String msg = jsonObject.optString("desc");
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        } else {
                            showToast("提现申请成功");
                        }
                        //刷新钱包余额
                        postEvent(MessageEvent.MY_REFRESH_BALANCE);
                        // Closes the screen right after posting the balance refresh event.
                        finish();
                    }
                });
            }
        });
        // The vertical offset is the navigation bar height, which lifts the window above that bar.
        transferPayWindow.setTip("提现")
                .setType("¥")
                .setMoney(strMoney)
                .setName("元")
                .showAtLocation(llParent, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(getActivity()));
    }


    public double getAmount() {
        return amount;
    }

    /**
     * Changes only the field; the balance label written by fillView is not rewritten here.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }
}

/*
 * Collects the remaining details for a bank card and then binds it in two network steps.
 * actionStart packs the entry type and a BankCardBean into the bundle. initData reads them, and
 * initWidget and the finish button both need cardBean to be non-null. The bank can be replaced
 * through BankListAct, whose choice comes back as a SELECT_BANK_NAME event, and the region is
 * chosen through SelectBankAddressDialog. On finish, httpBankAdd returns an orderNo and
 * InputCodeDialog collects a code; httpBankSign then sends the orderNo and code, and on success
 * posts MY_ADD_BANK_CARD and closes the screen.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.BankCardBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.common.act.ProtocolAct;
import com.jm.zanliao.ui.mine.util.BankUtil;
import com.jm.zanliao.widget.dialog.InputCodeDialog;
import com.jm.zanliao.widget.dialog.SelectBankAddressDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 介绍：添加银行卡
 */
public class AddBankCardAct extends MyTitleBarActivity {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_bank_name)
    TextView editBankName;
    @BindView(R.id.edit_bank_branch_name)
    EditText editBankBranchName;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.view_line_0)
    View viewLine0;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.edit_address)
    EditText editAddress;

    /**
     * With 0 the ID card is validated and name, ID card and mobile are watched. With 1 the name
     * and ID rows are hidden and only mobile is watched. Any other value gets neither the ID check
     * nor an input watcher.
     */
    private int type; //添加类型 0 实名认证 1 添加银行页面
    /**
     * Starts as the code carried by cardBean and is replaced when a bank is picked; a null or
     * empty value makes the finish button stop with a toast.
     */
    private String bankCode; //银行编码
    /**
     * Filled from the httpBankAdd response and sent back with the code in httpBankSign, so each
     * code is signed against the latest successful add request; before one succeeds it is empty.
     */
    private String orderNo = ""; //本次订单号
    private BankCardBean cardBean;
    private InputCodeDialog inputCodeDialog; //验证码
    /**
     * Set together with nowShi by the region dialog; an empty province is what the finish check
     * treats as no region chosen.
     */
    private String nowSheng; //当前所选省
    private String nowShi; //当前所选市
    private String nowQu; //当前所选区
    private String nowState; //当前所选地区
    private SelectBankAddressDialog selectBankAddressDialog;

    private BankUtil bankUtil;

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.addbankcard_act_title));
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        type = bundle.getInt("type");
        cardBean = bundle.getParcelable("cardBean");
        bankCode = cardBean.getBankCode();
    }

    /**
     * AddBankCardNumAct calls this with a bean it has already filled with bank name, code and card
     * number.
     */
    public static void actionStart(Context mContext, int type, BankCardBean cardBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("cardBean", cardBean);
        IntentUtil.intentToActivity(mContext, AddBankCardAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding constructs AddBankCardAct_ViewBinding, which looks the views up in the window
        // and throws on any missing required id, so the layout must be in place by this point.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_bank_name, R.id.tv_protocol, R.id.tv_state, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bank_name: //选择所属银行
                // The chosen bank comes back through onEventBusListener rather than a result
                // callback.
                BankListAct.actionStart(this, true);
                break;
            case R.id.tv_protocol: //服务协议
                ProtocolAct.actionStart(getActivity(), 1);
                break;
            case R.id.tv_state: //选择地区
                // selectBankAddressDialog is only created at the end of initViewAndUtil, so this
                // click relies on that setup having run.
                selectBankAddressDialog.showDialog(new SelectBankAddressDialog.OnSelectStateListener() {
                    @Override
                    public void onSelect(String sheng, String shi) {
                        if (type == 0 || type == 2) {
                            // For example, sheng "A" and shi "B" display as "A B", while the two
                            // parts are also kept separately for the request.
                            nowState = sheng + " " + shi;
                            tvState.setText(nowState);
                            tvState.setTextColor(ContextCompat.getColor(getActivity(), R.color.color333333));
                            nowSheng = sheng;
                            nowShi = shi;
                        } else {
                            nowState = sheng + " " + shi;
                            tvState.setText(nowState);
                            tvState.setTextColor(ContextCompat.getColor(getActivity(), R.color.color333333));
                            nowSheng = sheng;
                            nowShi = shi;
                        }
                    }
                });
                break;
            case R.id.btn_finish: //完成
                // Checks run in this order and stop at the first failure with a toast. The ID card
                // is checked only for type 0, since type 1 hides that row. The name is not checked
                // here; for type 0 it is covered by the input watcher.
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择所属银行");
                    return;
                } else if (!StringUtil.isMobile(EditUtil.getEditString(editMobile))) {
                    showToast("请检查输入的手机号");
                    return;
                } else if (TextUtils.isEmpty(nowSheng)) {
                    showToast("请选择地区");
                    return;
                } else if (TextUtils.isEmpty(EditUtil.getEditString(editAddress))) {
                    showToast("请输入银行地址");
                    return;
                } else if (type == 0 && !StringUtil.checkIdentityCode(EditUtil.getEditString(editIdCard))) {
                    showToast("请检查输入的身份证号");
                    return;
                }
                // Disabled while the add request is in flight so it is not sent twice; the error
                // callbacks here and in the sign step turn it back on.
                btnFinish.setEnabled(false);
                // Arguments are the holder name, bank name as displayed, bank code, province,
                // city, address, the card number carried in cardBean, ID card and mobile. Hidden
                // rows still contribute: for type 1, editName holds cardBean's real name.
                bankUtil.httpBankAdd(EditUtil.getEditString(editName), editBankName.getText().toString(), bankCode,
                        nowSheng, nowShi, EditUtil.getEditString(editAddress), cardBean.getBankAccount(),
                        EditUtil.getEditString(editIdCard), EditUtil.getEditString(editMobile), 0, new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                JSONObject jsonObject = (JSONObject) data;
                                // optString gives an empty string when orderNo is missing, so the
                                // code dialog still opens and the sign step would send that empty
                                // value.
                                orderNo = jsonObject.optString("orderNo");
                                inputCodeDialog.getDialog().show();
                            }

                            @Override
                            public void error(Object data) {
                                super.error(data);
                                try {
                                    btnFinish.setEnabled(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void initViewAndUtil() {
        bankUtil = new BankUtil(getActivity());
        initWidget();
        initDialog();
        if (type == 0) { //实名认证添加银行卡，判断
            // haveNull disables and allFill enables the finish button as the listed fields change.
            EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
                @Override
                public void haveNull(EditText editText) {
                    btnFinish.setEnabled(false);
                }

                @Override
                public void allFill() {
                    btnFinish.setEnabled(true);
                }
            }, editName, editIdCard, editMobile);
        } else if (type == 1) { //添加银行页面添加银行卡，判断
            // Only mobile is watched because initWidget hides the name and ID card rows for this
            // type.
            EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
                @Override
                public void haveNull(EditText editText) {
                    btnFinish.setEnabled(false);
                }

                @Override
                public void allFill() {
                    btnFinish.setEnabled(true);
                }
            }, editMobile);
        }
        selectBankAddressDialog = new SelectBankAddressDialog(getActivity());
    }

    /**
     * Builds the code dialog once; the add request's success callback shows it, and confirm reads
     * orderNo at that moment.
     */
    private void initDialog() {
        inputCodeDialog = new InputCodeDialog(getActivity(), new InputCodeDialog.OnInputCodeListener() {

            @Override
            public void onConfirm(String input) {
                bankUtil.httpBankSign(orderNo, input, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        showToast("绑定成功");
                        // AddBankCardNumAct finishes on this event, so the earlier card-number
                        // screen closes along with this one.
                        postEvent(MessageEvent.MY_ADD_BANK_CARD);
                        finish();
                    }

                    @Override
                    public void error(Object data) {
                        super.error(data);
                        try {
                            btnFinish.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initWidget() {
        // Prefills from cardBean; for type 1 the name row is hidden, but editName still carries
        // the real name into httpBankAdd.
        editBankName.setText(cardBean.getBankName());
        editName.setText(cardBean.getRealName());
        if (type == 1) { //添加银行页面进入，隐藏姓名和身份证
            llIdCard.setVisibility(View.GONE);
            viewLine0.setVisibility(View.GONE);
            llName.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it writes to a view. Message slot 0 is the bank name and
     * slot 1 its code, which replaces the code taken from cardBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        switch (event.getId()) {
            case MessageEvent.SELECT_BANK_NAME: //选择所属银行
                String bankName = (String) event.getMessage()[0];
                bankCode = (String) event.getMessage()[1];
                editBankName.setText(bankName);
                break;
        }
    }

    @Override
    public void initNetLink() {

    }
}

/*
 * First step of adding a bank card: the user types a card number. Next looks up the bank from that
 * number, writes the name, code and number into the incoming BankCardBean, and passes it with the
 * same type to AddBankCardAct. A watcher on the number field toggles the Next button. When
 * AddBankCardAct posts MY_ADD_BANK_CARD after binding succeeds, this screen finishes too, so both
 * steps close together.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.BankCardBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.common.act.ProtocolAct;
import com.jm.zanliao.utils.BankInfoBeanUtil;

public class AddBankCardNumAct extends MyTitleBarActivity {

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Forwarded unchanged to AddBankCardAct; 0 is also used when the bundle lacks the key.
     */
    private int type; //进入添加银行方式 0 实名认证进入 1 添加银行页面进入
    /**
     * Supplied by the caller and filled in place before being forwarded; it must be non-null when
     * Next is pressed, or at start for type 1.
     */
    private BankCardBean cardBean;


    @Override
    protected int layoutResID() {
        return R.layout.activity_add_bank_card_num;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        type = bundle.getInt("type", 0);
        cardBean = bundle.getParcelable("cardBean");
    }

    @Override
    protected void initTitle() {
        setTitle(true, "添加银行卡");
    }

    public static void actionStart(Context mContext, int type, BankCardBean cardBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("cardBean", cardBean);
        IntentUtil.intentToActivity(mContext, AddBankCardNumAct.class, bundle);
    }

    private void initWidget() {
        // For type 0 the holder row is hidden. For type 1 it shows the bean's real name read-only,
        // with null shown as empty.
        if (type == 0) { //实名认证进入，隐藏持卡人
            llUserName.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            editUserName.setEnabled(true);
        } else if (type == 1) { //添加银行页面进入
            editUserName.setEnabled(false);
            editUserName.setText(cardBean.getRealName() != null ? cardBean.getRealName() : "");
        }
    }


    private void initEditListener() {
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {

            @Override
            public void haveNull(EditText editText) {
                btnNext.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnNext.setEnabled(true);
            }
        }, editContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        initWidget();
        initEditListener();
    }

    @Override
    public void initNetLink() {

    }

    @OnClick({R.id.btn_next, R.id.tv_protocol, R.id.tv_support_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // A null bank name becomes empty, but a null code is passed on unchanged, and
                // AddBankCardAct then makes the user pick a bank before submitting.
                BankInfoBeanUtil bankInfoBeanUtil = new BankInfoBeanUtil(EditUtil.getEditString(editContent));
                String bankName = bankInfoBeanUtil.getBankName();
                String bankCode = bankInfoBeanUtil.getBankCode();
                cardBean.setBankName(bankName != null ? bankName : "");
                cardBean.setBankCode(bankCode);
                cardBean.setBankAccount(EditUtil.getEditString(editContent));
                AddBankCardAct.actionStart(getActivity(), type, cardBean);
                break;
            case R.id.tv_protocol: //服务协议
                ProtocolAct.actionStart(getActivity(), 1);
                break;
            case R.id.tv_support_bank_card: //支持的银行卡
                BankListAct.actionStart(getActivity(), false);
                break;
        }
    }

    /**
     * MY_ADD_BANK_CARD is posted by AddBankCardAct after the sign step succeeds; finishing here
     * closes this screen as well.
     */
    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        switch (messageEvent.getId()) {
            case MessageEvent.MY_ADD_BANK_CARD:
                finish();
                break;
        }
    }
}

package com.jm.zanliao.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.ui.radPacket.util.RedUtil;
import com.jm.zanliao.utils.KeyboardUtil;
import com.jm.zanliao.utils.UserIsSetPswUtil;
import com.jm.zanliao.widget.paywindow.OnPasswordFinishedListener;
import com.jm.zanliao.widget.paywindow.PayWindow;

/**
 * 发单聊红包：金额、祝福语，输入支付密码后发出
 */
public class SendRedEnvelopeAct extends MyTitleBarActivity {

    private EditText editMoney;
    private EditText editContent;
    private TextView tvMoney;
    private View root;
    private String targetId;
    private RedUtil redUtil;
    private UserIsSetPswUtil isSetPswUtil;

    public static void actionStart(Context context, String accid) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", accid);
        IntentUtil.intentToActivity(context, SendRedEnvelopeAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_send_red_envelope;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.send_red_envelope_title));
    }

    @Override
    protected void initData(Bundle extras) {
        targetId = extras.getString("targetId");
    }

    @Override
    public void initViewAndUtil() {
        redUtil = new RedUtil(this);
        isSetPswUtil = new UserIsSetPswUtil(this);
        root = findViewById(R.id.ll_red_envelope_root);
        editMoney = findViewById(R.id.edit_money);
        editContent = findViewById(R.id.edit_content);
        tvMoney = findViewById(R.id.tv_money);
        tvMoney.setText(R.string.text_money_temp);
        EditUtil.setMoneyEditType(editMoney, 2, new EditUtil.OnEditTextChangedCallBack() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvMoney.setText(money() == null ? getString(R.string.text_money_temp) : money());
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    /** The typed amount as "0.00", or null when there is none. */
    private String money() {
        try {
            return DoubleUtil.toFormatString(EditUtil.getEditString(editMoney));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void submit() {
        final String money = money();
        if (money == null) {
            showToast(R.string.red_package_input_money);
            return;
        }
        if (Double.parseDouble(money) < 0.01) {
            showToast(R.string.red_package_private_money_min);
            return;
        }
        String remark = EditUtil.getEditString(editContent);
        final String greeting = TextUtils.isEmpty(remark) ? editContent.getHint().toString() : remark;
        isSetPswUtil.userIsSetPsw(new RequestCallBack() {
            @Override
            public void success(Object data) {
                showPayWindow(money, greeting);
            }
        });
    }

    private void showPayWindow(final String money, final String greeting) {
        hideSoftKeyboard();
        final PayWindow payWindow = new PayWindow(this);
        payWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String password) {
                payWindow.dismiss();
                redUtil.sendToUser(targetId, money, password, greeting, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        finish();
                    }
                });
            }
        });
        payWindow.setTip(getString(R.string.red_packet)).setMoney(money)
                .showAtLocation(root, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }
}

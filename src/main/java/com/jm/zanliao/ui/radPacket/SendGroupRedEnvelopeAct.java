/*
 * Form for sending a group red packet, in lucky mode (the typed money is the total) or normal mode
 * (the typed money is each share). One TextWatcher on the count and money fields recomputes the
 * shown total on every edit, and tapping tvTip2 flips lucky and relabels the form. submit
 * validates the count and the total, waits for UserIsSetPswUtil to confirm a pay password, then
 * opens a PayWindow. The entered password goes to send, and the screen closes only when sending
 * succeeds. The fields and send are protected so the single-chat subclass can reuse this flow.
 */
package com.jm.zanliao.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import java.math.BigDecimal;

/**
 * 发群红包：个数、拼手气（总金额）或普通（单个金额）、祝福语，输入支付密码后发出
 */
public class SendGroupRedEnvelopeAct extends MyTitleBarActivity {

    /**
     * Protected so the single-chat subclass can prefill it with "1".
     */
    protected EditText editNum;
    private EditText editMoney;
    private EditText editContent;
    private TextView tvTip1;
    private TextView tvTip2;
    private TextView tvMoneyLabel;
    private TextView tvMoney;
    private View root;
    /**
     * The group id here, or the receiver's account id in the single-chat subclass.
     */
    protected String targetId;
    /**
     * Member count. submit rejects any packet count above it.
     */
    protected int groupNum;
    /** true 拼手气，false 普通红包 */
    protected boolean lucky = true;
    /**
     * Protected because the subclass's send override calls it.
     */
    protected RedUtil redUtil;
    private UserIsSetPswUtil isSetPswUtil;

    public static void actionStart(Context context, String targetId, int groupNum) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("groupNum", groupNum);
        IntentUtil.intentToActivity(context, SendGroupRedEnvelopeAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_send_group_red_envelope;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.send_red_envelope_title));
    }

    @Override
    protected void initData(Bundle extras) {
        targetId = extras.getString("targetId");
        groupNum = extras.getInt("groupNum");
    }

    @Override
    public void initViewAndUtil() {
        redUtil = new RedUtil(this);
        isSetPswUtil = new UserIsSetPswUtil(this);
        root = findViewById(R.id.ll_red_envelope_root);
        editNum = findViewById(R.id.edit_num);
        editMoney = findViewById(R.id.edit_money);
        editContent = findViewById(R.id.edit_content);
        tvTip1 = findViewById(R.id.tv_tip1);
        tvTip2 = findViewById(R.id.tv_tip2);
        tvMoneyLabel = findViewById(R.id.tv_red_envelope_money);
        tvMoney = findViewById(R.id.tv_money);
        ((TextView) findViewById(R.id.tv_group_num)).setText(getString(R.string.group_member_count_prefix, groupNum));
        // One watcher is shared by both fields, so a change to either the count or the money
        // recomputes the total.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        };
        EditUtil.setMoneyEditType(editMoney, 2);
        editMoney.addTextChangedListener(watcher);
        editNum.addTextChangedListener(watcher);
        tvTip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the mode changes what the money field means, so showType relabels the
                // form and recomputes the total.
                lucky = !lucky;
                showType();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Reads lucky, so a value set earlier decides the first labels, as the subclass does by
        // setting lucky to false in initData.
        showType();
    }

    @Override
    public void initNetLink() {
    }

    private void showType() {
        tvTip1.setText(lucky ? R.string.red_package_now_spell_luck : R.string.red_package_now_normal);
        tvTip2.setText(lucky ? R.string.red_package_change_normal : R.string.red_package_change_spell_luck);
        tvMoneyLabel.setText(lucky ? R.string.red_package_sum_str : R.string.red_package_price);
        // Needed because the total's formula depends on lucky.
        showTotal();
    }

    /** What the sender pays: the typed total when lucky, count × share when normal; null when incomplete. */
    private BigDecimal total() {
        // BigDecimal keeps typed decimals exact. For example, in normal mode a share of 1.5 with
        // count 3 gives 4.5. In lucky mode the count field is never parsed, so an empty count
        // still gives a total.
        try {
            BigDecimal money = new BigDecimal(EditUtil.getEditString(editMoney));
            return lucky ? money : money.multiply(new BigDecimal(EditUtil.getEditString(editNum)));
        } catch (NumberFormatException e) {
            // An empty or non-numeric field ends up here. The caller treats null as "no amount
            // yet".
            return null;
        }
    }

    private void showTotal() {
        BigDecimal total = total();
        // toPlainString keeps large or small values out of exponent form before formatting. A null
        // total shows the placeholder text.
        tvMoney.setText(total == null ? getString(R.string.text_money_temp) : DoubleUtil.toFormatString(total.toPlainString()));
    }

    private void submit() {
        // An empty or non-numeric count becomes 0, so the "input count" toast below handles it.
        int num;
        try {
            num = Integer.parseInt(EditUtil.getEditString(editNum));
        } catch (NumberFormatException e) {
            num = 0;
        }
        // The checks run in this order: a count is present, it is within the group size, it is at
        // most 100, a total exists, and the total is at least 0.01 per packet. Only the first
        // failure is shown.
        if (num < 1) {
            showToast(R.string.red_package_input_count);
            return;
        }
        if (num > groupNum) {
            showToast(R.string.red_package_count_exceed);
            return;
        }
        // A fixed ceiling of 100 applies whatever the group size. For example, with 300 members a
        // count of 150 fails here.
        if (num > 100) {
            showToast(R.string.red_package_count_max);
            return;
        }
        BigDecimal total = total();
        if (total == null) {
            showToast(R.string.red_package_input_money);
            return;
        }
        // The total must cover at least 0.01 per packet. In lucky mode a total of 0.05 with count
        // 6 fails, because 0.06 > 0.05. In normal mode this reduces to each share being at least
        // 0.01.
        if (total.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(num))) < 0) {
            showToast(lucky ? R.string.red_package_money_min : R.string.red_package_private_money_min);
            return;
        }
        // These values are copied into finals so the anonymous callbacks can capture them.
        final int count = num;
        // money is the raw typed field: the total in lucky mode, one share in normal mode.
        // payMoney is the computed total shown in the pay window.
        final String money = DoubleUtil.toFormatString(EditUtil.getEditString(editMoney));
        final String payMoney = DoubleUtil.toFormatString(total.toPlainString());
        String remark = EditUtil.getEditString(editContent);
        // An empty greeting falls back to the content field's hint text.
        final String greeting = TextUtils.isEmpty(remark) ? editContent.getHint().toString() : remark;
        // The pay window opens only when userIsSetPsw reports success.
        isSetPswUtil.userIsSetPsw(new RequestCallBack() {
            @Override
            public void success(Object data) {
                showPayWindow(money, payMoney, count, greeting);
            }
        });
    }

    private void showPayWindow(final String money, String payMoney, final int count, final String greeting) {
        // The keyboard is hidden before the pop-up opens at the bottom.
        hideSoftKeyboard();
        final PayWindow payWindow = new PayWindow(this);
        payWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String password) {
                // The window closes before sending. The activity finishes only on success, so
                // after a failure the form stays open.
                payWindow.dismiss();
                send(money, count, password, greeting, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        finish();
                    }
                });
            }
        });
        // The tip is the mode word plus the packet label. The window is offset above the
        // navigation bar.
        payWindow.setTip((lucky ? "拼手气" : "普通") + getString(R.string.red_packet)).setMoney(payMoney)
                .showAtLocation(root, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }

    /**
     * Override hook. For groups it sends luckyFlag 1 or 0, directional flag 0 and an empty accids
     * string.
     */
    protected void send(String money, int count, String password, String greeting, RequestCallBack callBack) {
        redUtil.sendToGroup(targetId, money, lucky ? 1 : 0, count, password, greeting, 0, "", callBack);
    }
}

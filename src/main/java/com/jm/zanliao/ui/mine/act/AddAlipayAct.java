/*
 * Lets the user bind, change or remove an Alipay account. The current account and name come in
 * through the launch extras. initData shows them and, when a name is present, switches the screen
 * to change-binding with a visible unbind button. Either button only collects the two fields and
 * hands them to VerifyAct. This screen finishes when a MY_ADD_ALI_CARD event arrives.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.BankCardBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.mine.util.BankUtil;
import com.jm.zanliao.utils.UserIsSetPswUtil;
import com.jm.zanliao.widget.dialog.InputCodeDialog;
import com.jm.zanliao.widget.paywindow.PayWindow;

/**
 * 添加支付宝
 */
public class AddAlipayAct extends MyTitleBarActivity {

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_remove_bind)
    Button btnRemoveBind;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_edit_alipay_root)
    RelativeLayout llEditAlipayRoot;

    private PayWindow transferPayWindow;
    /**
     * Values passed at launch. onViewClicked compares against them to reject an unchanged
     * submission.
     */
    private String aliNo, aliName;
    private int type;
    /**
     * True when a name was passed at launch. It selects the change-bind title over the bind title
     * when moving on to verification.
     */
    private boolean isBindAlipay = false;

    private BankUtil bankUtil;
    private BankCardBean cardBean;
    private UserIsSetPswUtil isSetPswUtil;
    private InputCodeDialog inputCodeDialog;

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_alipay_num;
    }

    @Override
    public void initViewAndUtil() {
        bankUtil = new BankUtil(this);
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        initWidget();
        initEditListener();
    }

    private void initWidget() {
        if (type == 0) {
            viewLine.setVisibility(View.GONE);
        } else {
            if (type == 1) {
            }
        }
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void initTitle() {
        setTitle(true, "支付宝");
    }

    /**
     * @param context
     * @param aliNo   支付宝账号
     * @param aliName 支付宝名字
     */
    public static void actionStart(Context context, String aliNo, String aliName) {
        Bundle bundle = new Bundle();
        bundle.putString("aliNo", aliNo);
        bundle.putString("aliName", aliName);
        IntentUtil.intentToActivity(context, AddAlipayAct.class, bundle);
    }

    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        aliNo = extras.getString("aliNo");
        aliName = extras.getString("aliName");
        editContent.setText(aliNo);
        editName.setText(aliName);
        // An existing binding is recognised by the name alone, not by the account.
        if (!TextUtils.isEmpty(aliName)) {
            btnNext.setText("换绑");
            btnRemoveBind.setVisibility(View.VISIBLE);
            isBindAlipay = true;
        } else {
            btnNext.setText("绑定");
            btnRemoveBind.setVisibility(View.GONE);
            isBindAlipay = false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Finishes only for MY_ADD_ALI_CARD; the base class still receives every event first.
        if (event.getId() == MessageEvent.MY_ADD_ALI_CARD) {
            finish();
        }
    }

    @OnClick({R.id.btn_next, R.id.btn_remove_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                String name = EditUtil.getEditString(editName);
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入支付宝名字");
                    return;
                }
                String account = EditUtil.getEditString(editContent);
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入支付宝账号");
                    return;
                }
                // Rejects resubmitting the launch values. With aliName "A" and aliNo "x", entering
                // "A" and "x" again shows a toast, while changing either one proceeds.
                if (name.equals(aliName)&&account.equals(aliNo)){
                    showToast("请输入新的支付宝账号和名字");
                    return;
                }
                showTransferPayWindow(false);

                break;
            case R.id.btn_remove_bind:
                // Unbinding skips the field checks, but the current field texts are still passed
                // on.
                showTransferPayWindow(true);
                break;
        }
    }

    private void showTransferPayWindow(boolean isUnbind) {
        // Hides the keyboard before leaving for the verification screen.
        hideSoftKeyboard();
        String name = EditUtil.getEditString(editName);
        String account = EditUtil.getEditString(editContent);
        // The title is the unbind text when unbinding, otherwise the change-bind or bind text
        // depending on isBindAlipay. Both flags and the current field texts are passed along.
        VerifyAct.aliPayActionStart(this, 1, isUnbind ? getString(R.string.text_unbind_ali) :
                        (isBindAlipay ? getString(R.string.text_change_bind_ali)
                                : getString(R.string.text_bind_ali)), 9,
                isUnbind, isBindAlipay, name, account);
    }

    private void initEditListener() {
    }


}

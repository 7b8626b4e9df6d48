/*
 * Handles real-name verification. The user enters a name, an ID number and an SMS code, requests
 * the code through tv_code, and then submits with btn_certification. The EditUtil listener enables
 * the submit button only while all three fields are non-empty. When the screen is launched with a
 * non-empty realName, the name and number are prefilled and locked, so only the code remains to be
 * entered. Both network steps go through XPAlterPswUtil, and a successful bind shows a toast and
 * closes the screen.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.core.common.widget.toast.MyToast;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.ui.setting.util.XPAlterPswUtil;

/**
 * 实名认证页面
 */
public class VerifiedAct extends MyTitleBarActivity {

    @BindView(R.id.edit_realName)
    MyClearEditText editRealName;
    @BindView(R.id.edit_number)
    MyClearEditText editNumber;
    @BindView(R.id.btn_certification)
    Button btnCertification;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_code)
    TextView tvCode;

    private XPAlterPswUtil xpAlterPswUtil;

    @Override
    public void initViewAndUtil() {
        xpAlterPswUtil = new XPAlterPswUtil(this);
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText view) {
                btnCertification.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnCertification.setEnabled(true);
            }
        }, editRealName, editNumber, editCode);
    }

    /**
     * 获取意图
     */
    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        String realName = extras.getString("realName");
        String number = extras.getString("number");
        // An empty or missing realName leaves both fields editable and blank. When realName is
        // present, number is expected as well, because its length is read below.
        if (TextUtils.isEmpty(realName)) {
            return;
        }
        editRealName.setText(realName);
        editNumber.setText(number);
        // Places the cursor at the end of each prefilled value.
        editRealName.setSelection(realName.length());
        editNumber.setSelection(number.length());
        // Locks the prefilled identity so that only the SMS code can still be entered.
        editRealName.setEnabled(false);
        editNumber.setEnabled(false);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.verified_act_title));
    }

    /**
     * Callers may pass null or empty values for a first verification; initData then skips the
     * prefill.
     */
    public static void actionStart(Context context, String realName, String number) {
        Bundle bundle = new Bundle();
        bundle.putString("realName", realName);
        bundle.putString("number", number);
        IntentUtil.intentToActivity(context, VerifiedAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_verified;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {
    }

    @OnClick({R.id.btn_certification, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_certification:
                // This check runs on each submit tap, independently of the button's enabled state.
                if (TextUtils.isEmpty(EditUtil.getEditString(editCode))) {
                    MyToast.showToast(this, "请输入短信验证码");
                    return;
                }
                // Only success is overridden here: it confirms with a toast and closes this
                // screen.
                xpAlterPswUtil.httpRealNameMobileBind(EditUtil.getEditString(editCode), new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        MyToast.showToast(getActivity(), "实名验证成功");
                        finish();
                    }
                });
                break;
            case R.id.tv_code:
                // The name and number must both be filled before a code is requested, because both
                // are sent with the request.
                if (TextUtils.isEmpty(EditUtil.getEditString(editRealName))) {
                    MyToast.showToast(this, "请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(EditUtil.getEditString(editNumber))) {
                    MyToast.showToast(this, "请输入18位身份证号码");
                    return;
                }
                // tvCode itself is passed along with the values, and the number comes before the
                // name in the argument order.
                xpAlterPswUtil.httpBankBindGetCode(tvCode,
                        EditUtil.getEditString(editNumber),
                        EditUtil.getEditString(editRealName));
                break;
            default:
        }
    }
}

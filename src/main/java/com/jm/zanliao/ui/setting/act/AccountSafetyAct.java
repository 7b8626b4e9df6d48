/*
 * Account and safety screen with three rows sharing one click handler. The set-ID and bind-phone
 * rows open their screens directly. The real-name row fetches the user's info on every tap and
 * opens either the verified-info screen or the verification screen.
 */
package com.jm.zanliao.ui.setting.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.MineInfoBean;
import com.jm.zanliao.ui.main.util.MineUtil;
import com.jm.zanliao.ui.mine.act.RealNameInfoAct;
import com.jm.zanliao.ui.mine.act.SetAccountAct;
import com.jm.zanliao.ui.mine.act.VerifiedAct;

import org.json.JSONObject;

/**
 * Account and safety: account ID, real-name verification (or the verified info) and phone binding.
 */
public class AccountSafetyAct extends MyTitleBarActivity implements View.OnClickListener {

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, AccountSafetyAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_account_safety;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.setting_account_safety));
    }

    @Override
    public void initViewAndUtil() {
        findViewById(R.id.tv_set_no).setOnClickListener(this);
        findViewById(R.id.tv_real_name).setOnClickListener(this);
        findViewById(R.id.tv_bind_phone).setOnClickListener(this);
    }

    @Override
    public void initNetLink() {
    }

    @Override
    public void onClick(View v) {
        // Only three views use this listener, so the else branch covers tv_real_name.
        if (v.getId() == R.id.tv_set_no) {
            SetAccountAct.actionStart(getActivity());
        } else if (v.getId() == R.id.tv_bind_phone) {
            BindPhoneAct.actionStart(getActivity());
        } else {
            // Fetched fresh on each tap, so a just-finished verification is seen.
            new MineUtil(this).requestUserInfo(new RequestCallBack() {
                @Override
                public void success(Object data) {
                    MineInfoBean bean = (MineInfoBean) data;
                    // Only the value 3 opens RealNameInfoAct with the name, the id-card label and
                    // the number. Any other value, such as 0 or 1, opens VerifiedAct.
                    if (bean.getIdentityAuthentication() == 3) {
                        RealNameInfoAct.actionStart(getActivity(), bean.getRealName(), getString(R.string.realname_id_card), bean.getIdcard());
                    } else {
                        VerifiedAct.actionStart(getActivity(), null, null);
                    }
                }

                @Override
                public void error(Object data) {
                    // On error the reply JSON's description is shown to the user.
                    showDesc((JSONObject) data);
                }
            });
        }
    }
}

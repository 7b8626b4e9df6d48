package com.jm.zanliao.ui.setting.act;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.ui.common.act.ProtocolAct;
import com.jm.zanliao.ui.mine.act.AccountSettingAct;
import com.jm.zanliao.ui.mine.act.UpdatePswAct;
import com.jm.zanliao.ui.setting.util.XPSettingUtil;

/**
 * The short settings screen: password, bind phone, feedback, about and logout.
 */
public class SettingAct extends MyTitleBarActivity {

    private XPSettingUtil xpSettingUtil;

    @Override
    protected int layoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.setting_title));
    }

    @Override
    public void initViewAndUtil() {
        xpSettingUtil = new XPSettingUtil(this);
    }

    @Override
    public void initNetLink() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alter_psw:
                UpdatePswAct.actionStart(getActivity());
                break;
            case R.id.tv_bind_phone:
                BindPhoneAct.actionStart(getActivity());
                break;
            case R.id.tv_suggestion:
                SubmitSuggestAct.actionStart(getActivity());
                break;
            case R.id.tv_about_us:
                ProtocolAct.actionStart(getActivity(), AccountSettingAct.PROTOCOL_ABOUT);
                break;
            case R.id.tv_logout:
                xpSettingUtil.showLogoutDialog();
                break;
            default:
                break;
        }
    }
}

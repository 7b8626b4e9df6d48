/*
 * Serves as a settings menu that turns a tap on a row into opening another screen. onViewClicked
 * switches on the tapped view's id. Most rows start their screen at once, and several pairs of ids
 * share one destination. The privacy and general rows first ask MineUtil for the user's info and
 * open their screen only when that request succeeds. Both helpers are created in initViewAndUtil
 * and used by the click paths, so they must exist before any tap; nothing is loaded when the
 * screen opens.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.MineInfoBean;
import com.jm.zanliao.ui.common.act.ProtocolAct;
import com.jm.zanliao.ui.main.util.MineUtil;
import com.jm.zanliao.ui.setting.act.AccountSafetyAct;
import com.jm.zanliao.ui.setting.act.BindPhoneAct;
import com.jm.zanliao.ui.setting.act.MsgNoticeAct;
import com.jm.zanliao.ui.setting.act.PrivacyAct;
import com.jm.zanliao.ui.setting.act.ServiceContactAct;
import com.jm.zanliao.ui.setting.act.SubmitSuggestAct;
import com.jm.zanliao.ui.setting.util.XPSettingUtil;

import org.json.JSONObject;

/**
 * Account settings (and SettingAct's rows): each row opens its screen; privacy and general settings get the
 * user's info first.
 */
public class AccountSettingAct extends MyTitleBarActivity {

    /** ProtocolAct types of the user agreement and the about page. */
    public static final int PROTOCOL_USER = 2;
    public static final int PROTOCOL_ABOUT = 3;

    /**
     * Fetches the user's info on demand for the two rows that need it; set in initViewAndUtil.
     */
    private MineUtil mineUtil;
    /**
     * Shows the logout dialog; set in initViewAndUtil.
     */
    private XPSettingUtil xpSettingUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, AccountSettingAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_account_setting;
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
        mineUtil = new MineUtil(this);
        xpSettingUtil = new XPSettingUtil(this);
    }

    @Override
    public void initNetLink() {
    }

    /**
     * Ids not listed fall to default and do nothing. tv_privacy and tv_universally both go through
     * openWithUserInfo with their id, which later picks the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alter_psw:
                UpdatePswAct.actionStart(getActivity());
                break;
            case R.id.tv_privacy:
            case R.id.tv_universally:
                openWithUserInfo(view.getId());
                break;
            case R.id.tv_msg_notice:
                MsgNoticeAct.actionStart(getActivity());
                break;
            case R.id.tv_logout:
                xpSettingUtil.showLogoutDialog();
                break;
            case R.id.tv_account_safety:
                AccountSafetyAct.actionStart(getActivity());
                break;
            case R.id.tv_address_management:
                AddressListAct.actionStart(getActivity());
                break;
            // Two row ids lead to the same about page; below, two more lead to the same suggestion
            // form.
            case R.id.tv_about:
            case R.id.tv_about_us:
                ProtocolAct.actionStart(getActivity(), PROTOCOL_ABOUT);
                break;
            case R.id.tv_feedback:
            case R.id.tv_suggestion:
                SubmitSuggestAct.actionStart(getActivity());
                break;
            case R.id.tv_protocol:
                ProtocolAct.actionStart(getActivity(), PROTOCOL_USER);
                break;
            case R.id.tv_service:
                ServiceContactAct.actionStart(getActivity());
                break;
            case R.id.tv_bind_phone:
                BindPhoneAct.actionStart(getActivity());
                break;
            case R.id.tv_group_send_msg:
                GroupSendMsgAct.actionStart(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * The id is final so the anonymous callback can still read it after the request returns.
     */
    private void openWithUserInfo(final int id) {
        mineUtil.requestUserInfo(new RequestCallBack() {
            @Override
            public void success(Object data) {
                // Any id other than tv_privacy opens the general settings; from onViewClicked only
                // tv_universally reaches that branch.
                if (id == R.id.tv_privacy) {
                    PrivacyAct.actionStart(getActivity(), (MineInfoBean) data);
                } else {
                    UniversalSettingAct.actionStart(getActivity(), (MineInfoBean) data);
                }
            }

            @Override
            public void error(Object data) {
                // On failure no screen opens; the error payload is read as a JSONObject and its
                // description shown.
                showDesc((JSONObject) data);
            }
        });
    }
}

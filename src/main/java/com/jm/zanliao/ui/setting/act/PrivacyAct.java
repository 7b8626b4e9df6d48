/*
 * Shows six privacy switches filled from a MineInfoBean passed in through actionStart, and sends
 * each toggle to the server through XPSettingUtil. Each switch has a fixed type number from 1 to
 * 6. requestUpdateUserSearch uses that number for the request, then to pick which bean field to
 * update on success or which switch to flip on error. The bean is the shared state: initData must
 * fill it before initViewAndUtil reads it, and this screen changes it only after a successful
 * response. Two text rows open the blacklist and device-list screens.
 */
package com.jm.zanliao.ui.setting.act;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.widget.imageview.SwitchButton;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.MineInfoBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.mine.act.BlackListAct;
import com.jm.zanliao.ui.mine.act.DeviceListAct;
import com.jm.zanliao.ui.setting.util.XPSettingUtil;

public class PrivacyAct extends MyTitleBarActivity {

    @BindView(R.id.sb_is_search_qianxun)
    SwitchButton sbIsSearchQianxun;
    @BindView(R.id.sb_is_search_phone)
    SwitchButton sbIsSearchPhone;
    @BindView(R.id.sb_is_search_card)
    SwitchButton sbIsSearchCard;
    @BindView(R.id.sb_is_search_qrcode)
    SwitchButton sbIsSearchQrcode;
    @BindView(R.id.sb_is_encrypt)
    SwitchButton sbIsEncrypt;
    @BindView(R.id.sb_is_verify)
    SwitchButton sbIsVerify;

    /**
     * Created in initViewAndUtil; every toggle request from this screen goes through it.
     */
    XPSettingUtil xpSettingUtil;
    /**
     * Local copy of the user's settings, whose flags are compared here against 1 or 0 and written
     * back as 1 or 0.
     */
    private MineInfoBean mineInfoBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the bean under the same key actionStart writes; initViewAndUtil dereferences it
        // without a check, so it must be present.
        mineInfoBean = savedInstanceState.getParcelable("mineInfoBean");
    }

    @Override
    protected void initTitle() {
        setTitle(true, "隐私");
    }

    @Override
    public void initViewAndUtil() {
        xpSettingUtil = new XPSettingUtil(this);
        // Each search and encrypt switch is on only when its field equals 1, so any other value,
        // not just 0, shows it off.
        sbIsSearchQianxun.setSelected(mineInfoBean.getNoSearch() == 1);
        sbIsSearchPhone.setSelected(mineInfoBean.getMobileSearch() == 1);
        sbIsSearchCard.setSelected(mineInfoBean.getCardSearh() == 1);
        sbIsSearchQrcode.setSelected(mineInfoBean.getQrcodeSearch() == 1);
        Log.e("zxd", "mineInfoBean.getEncryption()=" + mineInfoBean.getEncryption());
        sbIsEncrypt.setSelected(mineInfoBean.getEncryption() == 1);
        // The verify switch reads inverted: it is on when isIdentify is 0, so isIdentify 1 shows
        // it off.
        sbIsVerify.setSelected(mineInfoBean.getIsIdentify() == 0);


        // Type numbers 1 to 6 are passed to httpUpdateUserSearch and must match the branches in
        // both callbacks of requestUpdateUserSearch.
        sbIsSearchQianxun.setOnSwitchButtonClick(new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean selected) {
                requestUpdateUserSearch(1, selected);
            }
        });
        sbIsSearchPhone.setOnSwitchButtonClick(new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean selected) {
                requestUpdateUserSearch(2, selected);
            }
        });
        sbIsSearchCard.setOnSwitchButtonClick(new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean selected) {
                requestUpdateUserSearch(3, selected);
            }
        });
        sbIsSearchQrcode.setOnSwitchButtonClick(new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean selected) {
                requestUpdateUserSearch(4, selected);
            }
        });
        sbIsEncrypt.setOnSwitchButtonClick(new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean selected) {
                requestUpdateUserSearch(5, selected);
            }
        });
        sbIsVerify.setOnSwitchButtonClick(new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean selected) {
                requestUpdateUserSearch(6, selected);
            }
        });
    }

    /**
     * Sends one toggle for the given type with the current session id, and settles the bean or
     * switch in the callback. A type outside 1 to 6 still sends the request, but neither callback
     * changes the bean or any switch.
     */
    private void requestUpdateUserSearch(int type, boolean selected) {
        xpSettingUtil.httpUpdateUserSearch(getSessionId(), type, selected, new RequestCallBack() {
            @Override
            public void success(Object data) {
                if (type == 1) {
                    mineInfoBean.setNoSearch(selected ? 1 : 0);
                } else if (type == 2) {
                    mineInfoBean.setMobileSearch(selected ? 1 : 0);
                } else if (type == 3) {
                    mineInfoBean.setCardSearh(selected ? 1 : 0);
                } else if (type == 4) {
                    mineInfoBean.setQrcodeSearch(selected ? 1 : 0);
                } else if (type == 5) {
                    mineInfoBean.setEncryption(selected ? 1 : 0);
                } else if (type == 6) {
                    // Type 6 stores the inverse, matching the inverted read in initViewAndUtil:
                    // turning verify on (selected true) stores isIdentify 0.
                    mineInfoBean.setIsIdentify(!selected ? 1 : 0);
                }
                // ALTER_SEARCH is posted with the type and selection only on success, after the
                // bean is updated, so listeners never get a rejected change.
                postEvent(MessageEvent.ALTER_SEARCH, type, selected);
            }

            @Override
            public void error(Object data) {
                if (type == 1) {
                    sbIsSearchQianxun.setSelected(!sbIsSearchQianxun.isSelected());
                } else if (type == 2) {
                    sbIsSearchPhone.setSelected(!sbIsSearchPhone.isSelected());
                } else if (type == 3) {
                    sbIsSearchCard.setSelected(!sbIsSearchCard.isSelected());
                } else if (type == 4) {
                    sbIsSearchQrcode.setSelected(!sbIsSearchQrcode.isSelected());
                } else if (type == 5) {
                    sbIsEncrypt.setSelected(!sbIsEncrypt.isSelected());
                } else if (type == 6) {
                    sbIsVerify.setSelected(!sbIsVerify.isSelected());
                }
            }
        });
    }


    @Override
    public void initNetLink() {

    }

    /**
     * Callers supply the bean; it travels as a Parcelable in the bundle that initData reads back
     * under the same key.
     */
    public static void actionStart(Context context, MineInfoBean mineInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mineInfoBean", mineInfoBean);
        IntentUtil.intentToActivity(context, PrivacyAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the BindView fields and the OnClick hook from the activity's content
        // view here.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_black_list, R.id.tv_device_list})
    public void onViewClicked(View view) {
        // Dispatch by view id; both rows only start another screen from this activity.
        switch (view.getId()) {
            case R.id.tv_black_list:
                BlackListAct.actionStart(getActivity());
                break;
            case R.id.tv_device_list:
                DeviceListAct.actionStart(getActivity());
                break;
            default:
                break;
        }
    }
}

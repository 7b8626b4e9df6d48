/*
 * Presents a general settings screen with four rows: clear cache, font size, chat background and
 * delete all messages. Taps reach onViewClicked through the ButterKnife binding made in onCreate.
 * Two rows open other screens through their actionStart helpers. The other two show confirmation
 * dialogs that are built on first use, kept in fields and shown again on later taps. The screen
 * receives a MineInfoBean through its launch Bundle and updates that bean's flags from
 * ALTER_SEARCH events delivered to onEventCallBack.
 */
package com.jm.zanliao.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.utils.DataCleanManager;
import com.jm.core.common.widget.toast.MyToast;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.MineInfoBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.setting.util.XPSettingUtil;
import com.jm.zanliao.widget.dialog.TipItemDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * 通用设置的页面
 */
public class UniversalSettingAct extends MyTitleBarActivity {

    /**
     * Created once in initViewAndUtil, with this activity passed to its constructor.
     */
    private XPSettingUtil xpSettingUtil;
    /**
     * Filled in initData from the launch Bundle and changed later by onEventCallBack.
     */
    private MineInfoBean mineInfoBean;

    @Override
    public void initViewAndUtil() {
        xpSettingUtil = new XPSettingUtil(this);
    }

    /** 获取意图 */
    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        // extras is read without a null check, so the screen expects to be started with a Bundle
        // like the one actionStart builds; the key must match the one used there.
        mineInfoBean = extras.getParcelable("mineInfoBean");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.universal_act_title));
    }

    /**
     * Puts the bean into a Bundle under "mineInfoBean", the same key initData reads back.
     */
    public static void actionStart(Context context, MineInfoBean mineInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mineInfoBean", mineInfoBean);
        IntentUtil.intentToActivity(context, UniversalSettingAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_universal_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the four rows in the layout to onViewClicked through
        // UniversalSettingAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {
    }

    /**
     * One handler serves all four rows, and each id listed here needs a matching case below; an id
     * without a case falls to the empty default and does nothing.
     */
    @OnClick({R.id.tv_clear_cache, R.id.tv_font_size, R.id.tv_chat_background, R.id.tv_delete_all_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.tv_font_size:
                FontSizeSettingAct.actionStart(getActivity());
                break;
            case R.id.tv_chat_background:
                ChatBackgroundAct.actionStart(getActivity());
                break;
            case R.id.tv_delete_all_msg:
                showClearMsgDialog();
                break;
            default:
        }
    }

    /**
     * 显示清空消息的弹框
     */
    private void showClearMsgDialog() {
        // The dialog and its callbacks are built only on the first tap, and the same instance is
        // reused for each tap after that.
        if (null == clearMsgDialog) {
            // The left button is confirm and the right is cancel, matching the string resources
            // passed in.
            clearMsgDialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle(getString(R.string.dialog_title_warm_prompt))
                    .strMessage(getString(R.string.accountsetting_act_is_clear_msg))
                    .strLeft(getString(R.string.accountsetting_act_confirm))
                    .strRight(getString(R.string.accountsetting_act_cancel))
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            dialog.dismiss();
                            // Deletes the stored chat messages through the IM SDK's MsgService and
                            // then confirms with a toast.
                            NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                            MyToast.showToast(getActivity(), "删除聊天记录成功");
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .buildDialog();
        }
        clearMsgDialog.show();
    }

    private MySpecificDialog clearMsgDialog;


    /**
     * 清除缓存的处理
     */
    private void showClearCacheDialog() {
        // Same build-once-and-reuse pattern as the message dialog.
        if (null == clearCacheDialog) {
            clearCacheDialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle(getString(R.string.dialog_title_warm_prompt))
                    .strMessage(getString(R.string.accountsetting_act_is_clear))
                    .strLeft(getString(R.string.accountsetting_act_confirm))
                    .strRight(getString(R.string.accountsetting_act_cancel))
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            dialog.dismiss();
                            // The loading view stays up for a fixed 1000 ms, after which the
                            // runnable hides it and shows the success tip; the delay does not
                            // depend on the clear call below.
                            showLoading();
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hiddenLoading();
                                    showTipDialog();
                                }
                            }, 1000);
                            // 这里是真正的清除数据
                            DataCleanManager.clearAllCache(getActivity());
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .buildDialog();
        }
        clearCacheDialog.show();
    }

    private MySpecificDialog clearCacheDialog;


    /**
     * 清除缓存成功，显示文字
     */
    private void showTipDialog() {
        // The tip dialog's text is set once, when it is created, and the same dialog is shown on
        // every later success.
        if (null == tipDialog) {
            tipDialog = new TipItemDialog(getActivity());
            tipDialog.setText(getString(R.string.accountsetting_act_clear_succeed));
        }
        tipDialog.show();
    }

    private TipItemDialog tipDialog;

    /**
     * 接收设置变更的通知
     */
    @Override
    public void onEventCallBack(MessageEvent event) {
        // super runs first, so the base class still handles every event before this check.
        super.onEventCallBack(event);
        // For ALTER_SEARCH, the payload is expected to be an Object[] holding an Integer type code
        // at index 0 and a Boolean at index 1; any other types make these casts throw.
        if (event.getId() == MessageEvent.ALTER_SEARCH) {
            int type = (int) event.getMessage()[0];
            boolean selected = (boolean) event.getMessage()[1];
            // Each type code sets one bean flag to 1 when selected and 0 otherwise. For example,
            // type 2 with selected true sets mobile search to 1. Codes outside 1 to 6 change
            // nothing.
            if (type == 1) {
                mineInfoBean.setNoSearch(selected ? 1 : 0);
            }
            if (type == 2) {
                mineInfoBean.setMobileSearch(selected ? 1 : 0);
            }
            if (type == 3) {
                mineInfoBean.setCardSearh(selected ? 1 : 0);
            }
            if (type == 4) {
                mineInfoBean.setQrcodeSearch(selected ? 1 : 0);
            }
            if (type == 5) {
                mineInfoBean.setEncryption(selected ? 1 : 0);
            }
            if (type == 6) {
                // Type 6 is inverted: selected true stores 0 and false stores 1.
                mineInfoBean.setIsIdentify(selected ? 0 : 1);
            }
        }
    }
}

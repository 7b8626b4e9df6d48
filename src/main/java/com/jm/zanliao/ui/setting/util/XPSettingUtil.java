/*
 * Builds the setting-screen requests on UserHttpTool or FansHttpTool, with the user token read at
 * call time. Most results go to the caller's RequestCallBack through CallBackResultListener.
 * showConfirmDialog builds the shared confirm prompt. showLogoutDialog uses that prompt, then
 * sends the logout request. signOut runs on either reply, so logout never depends on the server
 * answering success.
 */
package com.jm.zanliao.ui.setting.util;

import android.app.Dialog;
import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.UserHttpTool;
import com.jm.zanliao.listener.CallBackResultListener;
import com.jm.zanliao.utils.xp.XPBaseUtil;
import com.netease.nim.uikit.api.NimUIKit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Privacy switches, feedback, black list, login devices, confirm prompts and logout.
 */
public class XPSettingUtil extends XPBaseUtil {

    /** The MineInfoBean field each privacy switch (1-6) sets; 6 (isIdentify) is stored inverted. */
    private static final String[] SEARCH_KEYS = {"noSearch", "mobileSearch", "cardSearh", "qrcodeSearch", "encryption", "isIdentify"};

    public XPSettingUtil(Context context) {
        super(context);
    }

    private UserHttpTool tool() {
        return HttpCenter.getInstance(getContext()).getUserHttpTool();
    }

    private String token() {
        return UserData.getInstance(getContext()).getToken();
    }

    public void httpUpdateUserSearch(String sessionId, int type, boolean selected, RequestCallBack callBack) {
        // Switches 1 to 5 send 1 when selected. Switch 6 is inverted: selecting type 6 sends 0,
        // and clearing it sends 1.
        int value = type == 6 ? (selected ? 0 : 1) : (selected ? 1 : 0);
        // The type is 1-based. A type outside 1 to 6 throws ArrayIndexOutOfBoundsException before
        // any request is sent. This call takes a session id, not the token.
        tool().httpUpdatePrivateInfo(sessionId, SEARCH_KEYS[type - 1], value, new CallBackResultListener(getContext(), callBack));
    }

    public void httpSubmitSuggest(String content, String contact, RequestCallBack callBack) {
        tool().httpSuggestSave(token(), content, contact, new CallBackResultListener(getContext(), callBack));
    }

    /** success gets a JSONArray of {accid, nick, avatar, no}. */
    public void httpListBlack(RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpListBlack(token(), "", new CallBackResultListener(getContext(), callBack));
    }

    /** success gets {list: [{byPhoneUuid, phoneName, loginTime}], total}. */
    public void httpDeviceList(RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpDeviceList(token(), new CallBackResultListener(getContext(), callBack));
    }

    public void httpDeleteDevice(String byPhoneUuid, RequestCallBack callBack) {
        // byPhoneUuid is the id from an entry of the httpDeviceList reply.
        HttpCenter.getInstance(getContext()).getFansHttpTool().httpDeleteDevice(token(), byPhoneUuid, new CallBackResultListener(getContext(), callBack));
    }

    /** A 温馨提示 prompt with 确定 (runs onConfirm) and 取消. */
    public void showConfirmDialog(String message, final Runnable onConfirm) {
        Context context = getContext();
        // The left button confirms and the right button cancels. This order matches the callbacks
        // below.
        new MySpecificDialog.Builder(context)
                .strTitle(context.getString(R.string.dialog_title_warm_prompt))
                .strMessage(message)
                .strLeft(context.getString(R.string.accountsetting_act_confirm))
                .strRight(context.getString(R.string.accountsetting_act_cancel))
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        // The dialog is dismissed before onConfirm runs, so anything onConfirm
                        // opens is not covered by this prompt.
                        dialog.dismiss();
                        onConfirm.run();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog()
                .show();
    }

    /** After a confirm, account/logout; whatever the reply, the session is cleared and every screen closes. */
    public void showLogoutDialog() {
        showConfirmDialog(getContext().getString(R.string.setting_logout_ask), new Runnable() {
            @Override
            public void run() {
                // This takes a plain ResultListener instead of CallBackResultListener, so both
                // normal and error lead straight to signOut.
                tool().httpLogout(token(), new ResultListener() {
                    @Override
                    public void normal(int code, JSONObject obj, Object[] fmt) {
                        signOut();
                    }

                    @Override
                    public void error(int code, JSONObject obj, Object[] fmt) {
                        signOut();
                    }
                });
            }
        });
    }

    private void signOut() {
        // The order is: stored user data is cleared first, then the IM account is unset, then the
        // event is posted, so listeners see a session that is already cleared.
        UserData.getInstance(getContext()).clear();
        NimUIKit.setAccount(null);
        // The LOGOUT event is how the other screens hear about the logout.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.LOGOUT));
    }
}

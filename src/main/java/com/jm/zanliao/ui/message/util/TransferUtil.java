/*
 * Sends transfers, reads a transfer's detail and confirms receipt of one, all with the stored user
 * token. Sending and confirming finish the hosting activity on success. Confirming also records
 * the order number in shared preferences, so isReceived can answer later without a request.
 */
package com.jm.zanliao.ui.message.util;

import android.app.Activity;
import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.widget.toast.MyToast;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.TransferDetailBean;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.TransferHttpTool;
import com.jm.zanliao.listener.CallBackResultListener;
import com.jm.zanliao.utils.xp.XPBaseUtil;

import org.json.JSONObject;

/** Chat transfers; sending and confirming toast and close the screen, confirmed orders kept in prefs. */
public class TransferUtil extends XPBaseUtil {

    /**
     * Name of the preferences file; each key is an order number, with the value true once its
     * receipt succeeded.
     */
    private static final String RECEIVED = "TransferOrderNo";

    public TransferUtil(Context context) {
        super(context);
    }

    private TransferHttpTool tool() {
        return HttpCenter.getInstance(getContext()).getTransferHttpTool();
    }

    private String token() {
        return UserData.getInstance(getContext()).getToken();
    }

    public void sendToOne(String payPassword, String accid, String money, String remark, final String targetShowName) {
        tool().httpSendToOne(token(), payPassword, accid, money, remark, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                // The toast names the recipient with the show name the caller passes, not with one
                // taken from the reply.
                MyToast.showToast(getContext(), getContext().getString(R.string.transfer_sent, targetShowName));
                close();
            }
        });
    }

    public void transferDetail(String orderNo, final RequestCallBack callBack) {
        tool().httpTransferDetail(token(), orderNo, new CallBackResultListener(getContext(), callBack) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                callBack.success(GsonUtil.gsonToBean(obj.optJSONObject("data"), TransferDetailBean.class));
            }
        });
    }

    public void transferReceipt(final String orderNo) {
        tool().httpTransferReceipt(token(), orderNo, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                // Written only after the server accepted the receipt, so a failed confirm leaves
                // the order unmarked. For example, after confirming A1, isReceived(context, "A1")
                // is true and any other order stays false.
                new SharedPreferencesTool(getContext(), RECEIVED).setParam(orderNo, true);
                MyToast.showToast(getContext(), obj.optString("desc"));
                close();
            }
        });
    }

    public static boolean isReceived(Context context, String orderNo) {
        // Orders never confirmed on this device read as false, the default.
        return (Boolean) new SharedPreferencesTool(context, RECEIVED).getParam(orderNo, false);
    }

    private void close() {
        // Finishing needs an Activity; with any other context the call succeeds but nothing
        // closes.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}

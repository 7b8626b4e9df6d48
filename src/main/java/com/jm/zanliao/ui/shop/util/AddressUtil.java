/*
 * Builds the delivery-address requests on AddressHttpTool with the user token read at call time.
 * Add and edit run checkMobile first, and an invalid number stops them with a toast. The list
 * request turns the reply array into AddressBean objects before it reaches the caller. Delete and
 * the edit id use the id of an address from that list.
 */
package com.jm.zanliao.ui.shop.util;

import android.content.Context;
import android.widget.EditText;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.widget.toast.MyToast;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.AddressBean;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.AddressHttpTool;
import com.jm.zanliao.listener.CallBackResultListener;
import com.jm.zanliao.utils.xp.XPBaseUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery addresses over AddressHttpTool; add and edit check the mobile first.
 */
public class AddressUtil extends XPBaseUtil {

    public AddressUtil(Context context) {
        super(context);
    }

    private AddressHttpTool tool() {
        return HttpCenter.getInstance(getContext()).getAddressHttpTool();
    }

    private String token() {
        return UserData.getInstance(getContext()).getToken();
    }

    /**
     * Shows the toast itself, so callers only need to return on false.
     */
    private boolean checkMobile(EditText mobile) {
        if (StringUtil.isMobile(EditUtil.getEditString(mobile))) return true;
        MyToast.showToast(getContext(), getContext().getString(R.string.text_mobile_error));
        return false;
    }

    public void addAddress(EditText name, EditText mobile, String sheng, String shi, String qu, EditText address,
                           String areaId, RequestCallBack callBack) {
        // Only the mobile is checked. An empty name or address is still sent.
        if (!checkMobile(mobile)) return;
        tool().httpAddressAdd(token(), EditUtil.getEditString(name), EditUtil.getEditString(mobile), null, sheng, shi, qu,
                EditUtil.getEditString(address), 0, areaId, new CallBackResultListener(getContext(), callBack));
    }

    public void editAddress(long id, EditText name, EditText mobile, String sheng, String shi, String qu, EditText address,
                            int isChoice, String areaId, RequestCallBack callBack) {
        // The same mobile check as addAddress. isChoice is passed through from the caller.
        if (!checkMobile(mobile)) return;
        tool().httpAddressEdit(token(), id, EditUtil.getEditString(name), EditUtil.getEditString(mobile), null, sheng, shi, qu,
                EditUtil.getEditString(address), isChoice, areaId, new CallBackResultListener(getContext(), callBack));
    }

    /** success gets a List<AddressBean>. */
    public void httpAddressList(final RequestCallBack callBack) {
        tool().httpAddressList(token(), new CallBackResultListener(getContext(), new RequestCallBack() {
            @Override
            public void success(Object data) {
                // A reply that is not an array, or that fails to parse, becomes an empty list. The
                // caller's success never gets null.
                List<AddressBean> list = data instanceof JSONArray ? GsonUtil.gsonToList((JSONArray) data, AddressBean.class) : null;
                callBack.success(list == null ? new ArrayList<AddressBean>() : list);
            }
        }));
    }

    public void httpAddressDel(long id, RequestCallBack callBack) {
        // The id is that of an address from httpAddressList.
        tool().httpAddressDel(token(), id, new CallBackResultListener(getContext(), callBack));
    }
}

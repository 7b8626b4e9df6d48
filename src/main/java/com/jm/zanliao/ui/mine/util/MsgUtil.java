package com.jm.zanliao.ui.mine.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.listener.CallBackResultListener;
import com.jm.zanliao.utils.xp.XPBaseUtil;

/**
 * The account ID; error gets the reply (its desc is for the screen to show).
 */
public class MsgUtil extends XPBaseUtil {

    public MsgUtil(Context context) {
        super(context);
    }

    public void httpSetNo(String no, RequestCallBack callBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpSetNo(UserData.getInstance(getContext()).getToken(), no,
                new CallBackResultListener(null, callBack));
    }
}

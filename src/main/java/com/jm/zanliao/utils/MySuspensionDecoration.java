package com.jm.zanliao.utils;

import android.content.Context;

import com.jm.zanliao.bean.SelectFriendListBean;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.List;

/**
 * Letter headers over a pick list whose tags IndexBar.setmSourceDatas has set.
 */
public class MySuspensionDecoration extends SuspensionDecoration {

    public MySuspensionDecoration(Context context, List<SelectFriendListBean> datas) {
        super(context, datas);
    }
}

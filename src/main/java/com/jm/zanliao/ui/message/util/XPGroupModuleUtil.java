package com.jm.zanliao.ui.message.util;

import android.content.Context;

import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.GroupHttpTool;
import com.jm.zanliao.utils.xp.XPBaseUtil;

/**
 * Group requests for the screens.
 */
public class XPGroupModuleUtil extends XPBaseUtil {

    private final GroupHttpTool groupHttpTool;

    public XPGroupModuleUtil(Context context) {
        super(context);
        groupHttpTool = HttpCenter.getInstance(context).getGroupHttpTool();
    }
}

/*
 * Shows the details of one private red packet. actionStart stores the packet's order number in the
 * extras, and initData reads it back. initNetLink then asks RedUtil for the packet's details. When
 * that request succeeds, show fills the sender's avatar and name, the greeting, the amount and a
 * status line. initNetLink relies on redOrderNo having been set by initData first.
 */
package com.jm.zanliao.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.RedDetailBean;
import com.jm.zanliao.m_enum.RedStateEnum;
import com.jm.zanliao.ui.radPacket.util.RedUtil;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;

import org.json.JSONObject;

/**
 * 单聊红包详情：发送人、祝福语、金额，以及已领取、等待领取或已过期
 */
public class CheckPrivateRedEnvelopeAct extends MyTitleBarActivity {

    /**
     * Comes from the "redOrderNo" extra in initData and is the only input to the detail request.
     */
    private String redOrderNo;

    /**
     * The bundle key must match the one initData reads, or redOrderNo ends up null.
     */
    public static void actionStart(Context context, String redOrderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("redOrderNo", redOrderNo);
        IntentUtil.intentToActivity(context, CheckPrivateRedEnvelopeAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_check_private_red_envelope;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.checkprivateredenvelope_act_title));
    }

    @Override
    protected void initData(Bundle extras) {
        redOrderNo = extras.getString("redOrderNo");
    }

    @Override
    public void initViewAndUtil() {
    }

    @Override
    public void initNetLink() {
        // Passes a null surplus timestamp, page 1 and page size 1. Only the packet's own fields
        // are read from the reply, not its list of claims.
        new RedUtil(this).requestRedDetailJson(redOrderNo, null, 1, 1, new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The callback gets the whole reply, so the "data" object is taken out of it
                // before it is parsed into a RedDetailBean.
                show(GsonUtil.gsonToBean(((JSONObject) data).optJSONObject("data"), RedDetailBean.class));
            }
        });
    }

    private void show(RedDetailBean bean) {
        MyRongIMUtil util = MyRongIMUtil.getInstance(this);
        util.setUserIcon(this, bean.getSendAccid(), findViewById(R.id.iv_head));
        // The name is loaded asynchronously and shown with the red-packet name suffix appended.
        util.getUserShowNameAsync(bean.getSendAccid(), findViewById(R.id.tv_name), getString(R.string.red_package_name_suffix));
        ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(bean.getRemark())
                ? getString(R.string.text_red_packet_default_message) : bean.getRemark());
        // Formatted once, then used both for tv_money and as the format argument of the status
        // message.
        String amount = DoubleUtil.toFormatString(bean.getAmount());
        ((TextView) findViewById(R.id.tv_money)).setText(amount);
        int msgRes;
        // A surplus of zero is checked first, so it wins over the expired state. For example,
        // surplus 0 with state OUT_24HOUR shows "got", not "expired".
        if (bean.getSurplus() == 0) {
            msgRes = R.string.red_package_private_got;
        } else if (bean.getState() == RedStateEnum.OUT_24HOUR.getValue()) {
            msgRes = R.string.red_package_private_expired;
        } else {
            msgRes = R.string.red_package_private_wait;
        }
        ((TextView) findViewById(R.id.tv_msg)).setText(getString(msgRes, amount));
    }
}

/*
 * Shows a paged, pull-to-refresh list of wallet log entries filtered by the type extra.
 * XPRefreshLoadUtil drives the paging by calling httpListRecord with a page and page size. The
 * reply is passed to refreshListData together with the bean class, and the spinner is stopped on
 * both success and error. The title is chosen from type, so initData must run before initTitle.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.DateUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.WalletLogBean;
import com.jm.zanliao.m_enum.AccountWalletLogTypeQueryEnum;
import com.jm.zanliao.ui.mine.util.WalletDetailUtil;
import com.jm.zanliao.utils.xp.XPRefreshLoadUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet details (wallet/log/list), paged; type is an AccountWalletLogTypeQueryEnum value, 0 shows every row.
 */
public class WalletDetailsAct extends MyTitleBarActivity {

    private int type;
    /**
     * The adapter and startRefresh get this same list object, so both work on the same rows.
     */
    private final List<WalletLogBean> dataList = new ArrayList<>();
    private XPRefreshLoadUtil<WalletLogBean> refreshLoadUtil;

    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, WalletDetailsAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    protected void initData(Bundle extras) {
        type = extras.getInt("type");
    }

    @Override
    protected void initTitle() {
        // Only RECHARGE and RED_PACKET have titles of their own; 0 and every other type fall back
        // to the general title.
        int title = type == AccountWalletLogTypeQueryEnum.RECHARGE.getValue() ? R.string.walletdetails_act_title_recharge
                : type == AccountWalletLogTypeQueryEnum.RED_PACKET.getValue() ? R.string.walletdetails_act_title_red
                : R.string.walletdetails_act_title;
        setTitle(true, getString(title));
    }

    @Override
    public void initViewAndUtil() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView_content);
        new LayoutManagerTool.Builder(this, recyclerView).build().linearLayoutMgr();
        BaseRecyclerAdapter<WalletLogBean> adapter = new BaseRecyclerAdapter<WalletLogBean>(this, R.layout.item_wallet_detail, dataList) {
            @Override
            public void convert(ViewHolder holder, WalletLogBean data, int position) {
                holder.setText(R.id.tv_title, data.getTitle());
                holder.setText(R.id.tv_date, DateUtil.getYyyyMMddHHmmssStr(data.getCreateTime()));
                // Only positive amounts get an added "+"; for example, 12.5 shows "+" before
                // doubleToString(12.5), while zero and negative amounts show doubleToString's text
                // alone.
                holder.setText(R.id.tv_money, (data.getAmount() > 0 ? "+" : "") + StringUtil.doubleToString(data.getAmount()));
            }
        };
        recyclerView.setAdapter(adapter);
        final WalletDetailUtil walletDetailUtil = new WalletDetailUtil(this);
        // Assigned before startRefresh because the callback below reads refreshLoadUtil to deliver
        // results and stop the spinner.
        refreshLoadUtil = new XPRefreshLoadUtil<>(this, findViewById(R.id.smartRefresh_layout));
        refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int page, int pageSize) {
                // Page and size come from XPRefreshLoadUtil, and type is passed unchanged, so 0
                // requests every kind of row.
                walletDetailUtil.httpWalletLog(type, page, pageSize, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        // The cast relies on httpWalletLog handing success the data object;
                        // stopRefreshLoad comes after the list update.
                        refreshLoadUtil.refreshListData((JSONObject) data, WalletLogBean.class);
                        refreshLoadUtil.stopRefreshLoad();
                    }

                    @Override
                    public void error(Object data) {
                        // A failure only stops the spinner; rows already shown stay as they are.
                        refreshLoadUtil.stopRefreshLoad();
                    }
                });
            }
        });
    }

    @Override
    public void initNetLink() {
    }
}

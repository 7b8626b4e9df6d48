/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh. initViewAndUtil
 * creates the shared dataList, then an adapter over it, then a refresh helper that calls
 * requestRecords with a page and size. The response JSON goes back to the helper, which fills
 * dataList for the adapter. Each row shows the masked receiver account, amount, creation time and
 * a status text mapped from the order status code.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.DateUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.TransferDetailBean;
import com.jm.zanliao.ui.mine.util.WalletDetailUtil;
import com.jm.zanliao.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WithdrawalsRecordAct extends MyTitleBarActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BaseRecyclerAdapter<TransferDetailBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * One list is handed to both the adapter and the refresh helper, so it must stay the same
     * instance.
     */
    private List<TransferDetailBean> dataList;
    private WalletDetailUtil walletDetailUtil;
    private XPRefreshLoadUtil<TransferDetailBean> refreshLoadUtil;

    @Override
    protected int layoutResID() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    public void initViewAndUtil() {
        // Order matters: dataList and walletDetailUtil must exist before the adapter and the
        // refresh helper receive them.
        initDataList();
        initRecyclerView();
    }

    private void initDataList() {
        dataList = new ArrayList<>();
        walletDetailUtil = new WalletDetailUtil(this);
    }

    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<TransferDetailBean>(this, R.layout.item_withdrawals_record, dataList) {
            @Override
            public void convert(ViewHolder holder, TransferDetailBean data, int position) {

                TextView tvNumber = holder.getView(R.id.tv_number);
                TextView tvMoney = holder.getView(R.id.tv_money);
                TextView tvDate = holder.getView(R.id.tv_date);
                TextView tvState = holder.getView(R.id.tv_state);
                // A null account shows as empty text; otherwise StringUtil.hideNum masks it with
                // arguments 0, 4 and the account length.
                if (data.getReceiverAccount() != null) {
                    tvNumber.setText(StringUtil.hideNum(data.getReceiverAccount(), 0, 4, data.getReceiverAccount().length()));

                } else {
                    tvNumber.setText("");
                }
                tvMoney.setText(StringUtil.doubleToString(data.getAmount()));
                tvDate.setText(DateUtil.getYyyyMMddHHmmssStr(data.getCreateTime()));
                // Codes 1 and 3 both read as a successful application, 2 as a failed application,
                // 4 as a failed withdrawal, and any other code, 0 included, as pending.
                tvState.setText(data.getOrderStatus() == 1 ? "申请成功" : data.getOrderStatus() == 2 ? "申请失败" : data.getOrderStatus() == 3 ? "申请成功" : data.getOrderStatus() == 4 ? "提现失败" : "待完成");
            }
        };
        recyclerViewContent.setAdapter(adapter);
        // The refresh helper starts only after the adapter is attached, so the first page fills a
        // list that is already on screen.
        initRefreshUtil();
    }

    private void initRefreshUtil() {
        refreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
        // The helper gets the list and the adapter so it can fill one and notify the other; it
        // asks for each page through httpListRecord.
        refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int startPage, int pageSize) {
                requestRecords(startPage, pageSize);
            }
        });
    }

    private void requestRecords(int startPage, int pageSize) {
        walletDetailUtil.httpWithdrawalsRecord(startPage, pageSize, new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The helper turns the page's JSON into TransferDetailBean items, then the refresh
                // or load-more indicator is stopped.
                refreshLoadUtil.refreshListData((JSONObject) data, TransferDetailBean.class);
                refreshLoadUtil.stopRefreshLoad();
            }

            @Override
            public void error(Object data) {
                // On error the indicator is stopped too, so the layout does not stay loading;
                // super.error keeps the callback's default error handling.
                super.error(data);
                refreshLoadUtil.stopRefreshLoad();
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.withdrawalsrecord_act_title));
    }

    /**
     * This screen takes no extras, so an empty bundle is passed.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, WithdrawalsRecordAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }
}

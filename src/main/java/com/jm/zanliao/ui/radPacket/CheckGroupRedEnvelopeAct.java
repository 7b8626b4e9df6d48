/*
 * Shows the details of a group red packet: a header with the sender, the remark, the received
 * amount and a status line, and below it a paged list of who received how much. The launch extras
 * read in initData decide where page 1 comes from: either a JSON string handed in by the caller,
 * or a request through RedUtil, cached or not depending on isNotCache. Each page-1 result is
 * parsed into redDetailBean and passed to fillView before its rows are added, so the row binder
 * can read the packet mode. surplusTimestamp is shared between pages: it is set from the extras or
 * from the page-1 response and passed with every later request.
 */
package com.jm.zanliao.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.DateUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.RedDetailBean;
import com.jm.zanliao.bean.RedUserBean;
import com.jm.zanliao.m_enum.AccountWalletLogTypeQueryEnum;
import com.jm.zanliao.m_enum.RedModeEnum;
import com.jm.zanliao.m_enum.RedStateEnum;
import com.jm.zanliao.ui.mine.act.MyWalletAct;
import com.jm.zanliao.ui.mine.act.WalletDetailsAct;
import com.jm.zanliao.ui.radPacket.util.RedUtil;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;
import com.jm.zanliao.utils.xp.XPRefreshLoadUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CheckGroupRedEnvelopeAct extends MyTitleBarActivity {

    private boolean isOld;
    /**
     * When true, requestRedDetailJsonNotCache is used instead of requestRedDetailJson for every
     * page; only actionStartRedNO sets it.
     */
    private boolean isNotCache;
    /**
     * When redDetailStr is non-null, page 1 is parsed from this JSON (a data object holding a list
     * array) and no request is made for it.
     */
    private String redOrderNo, redDetailStr;
    /**
     * Holds the detail from the latest page-1 result and stays null until then; both fillView and
     * the row binder read it.
     */
    private RedDetailBean redDetailBean;
    private BaseRecyclerAdapter<RedUserBean> recyclerAdapter;
    private List<RedUserBean> redUsers = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_receiver_go_wallet)
    TextView tvReceiverGoWallet;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.ll_money_parent)
    LinearLayout llMoneyParent;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.back_img)
    ImageView backImg;


    private XPRefreshLoadUtil<RedUserBean> refreshLoadUtil;
    private RedUtil redUtil;
    /**
     * This timestamp is sent with each list request; it is null when the extras gave 0 and page 1
     * is requested.
     */
    private Long surplusTimestamp;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Missing extras fall back to the Bundle defaults: false for the flags, null for the
        // strings and 0 for mTime.
        isOld = bundle.getBoolean("isOld");
        redOrderNo = bundle.getString("redOrderNo");
        isNotCache = bundle.getBoolean("isNotCache");
        redDetailStr = bundle.getString("mRedDetailJsonStr");
        surplusTimestamp = bundle.getLong("mTime");

    }

    @Override
    public void initViewAndUtil() {
        redUtil = new RedUtil(getActivity());
        initRecyclerView();
        // The list is made non-focusable and focus is put on the back image, so the list does not
        // hold the initial focus.
        recyclerView.setFocusable(false);
        backImg.requestFocus();
    }

    private void initRecyclerView() {
        new LayoutManagerTool.Builder(getActivity(), recyclerView)
                .canScroll(true).build().linearLayoutMgr();
        recyclerAdapter = new BaseRecyclerAdapter<RedUserBean>(getActivity(), R.layout.item_check_red_envelope, redUsers) {
            @Override
            public void convert(ViewHolder holder, RedUserBean bean, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);

                // The avatar and display name are looked up by the receiver's accid; the name is
                // filled asynchronously, so it may appear after the row is drawn.
                MyRongIMUtil.getInstance(getActivity()).setUserIcon(getActivity(), bean.getAccid(), ivHead);
                MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(bean.getAccid(), holder.getView(R.id.tv_name));

                holder.setText(R.id.tv_time, DateUtil.getMMddHHmmssStr(bean.getSurplusTimestamp()));
                holder.setText(R.id.tv_num, DoubleUtil.toFormatString(bean.getMoney()));
                // The badge marks the receiver with maxRed 1, and only for lucky-mode packets;
                // each page-1 path calls fillView before adding rows, so redDetailBean is set by
                // this point.
                TextView tvMax = holder.getView(R.id.tv_max);
                tvMax.setVisibility(bean.getMaxRed() == 1 && redDetailBean.getMode() ==
                        RedModeEnum.LUCKY.getValue() ? View.VISIBLE : View.GONE);
            }
        };
        recyclerView.setAdapter(recyclerAdapter);

        // Pull-to-refresh is off, so pages after the first come only from load-more.
        smartRefreshLayout.setEnableRefresh(false);

        refreshLoadUtil = new XPRefreshLoadUtil<>(this, smartRefreshLayout);
        refreshLoadUtil.startRefresh(redUsers, recyclerAdapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int currentPage, int pageSize) {
                // When the caller passed a JSON string, page 1 is served from it on a Handler
                // after 3 ms and no request is made. surplusTimestamp stays at the mTime extra,
                // even if that is 0, because the null conversion below is skipped, and later pages
                // send that value as it is.
                if (currentPage == 1 && redDetailStr != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject joData = new JSONObject(redDetailStr);
                                // The data object serves both as the packet detail and as the page
                                // source, since its list array becomes the rows.
                                redDetailBean = GsonUtil.gsonToBean(joData.optJSONObject("data"), RedDetailBean.class);
                                fillView(redDetailBean);
                                JSONObject object = joData.optJSONObject("data");

                                refreshLoadUtil.refreshListData(object, RedUserBean.class);
                                refreshLoadUtil.stopRefreshLoad();

                                // An empty list turns off load-more; a missing data or list key
                                // ends in an exception that is caught below, leaving the view
                                // unfilled.
                                if (object.optJSONArray("list").length() == 0) {
                                    smartRefreshLayout.setEnableLoadmore(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 3);

                    return;
                }

                // Only on page 1 does a timestamp of 0 (the default when mTime was not passed)
                // become null before the request.
                if (currentPage == 1) {
                    if (surplusTimestamp == 0) {
                       surplusTimestamp = null;
                    }
                }

                // Both branches handle the result the same way and differ only in which RedUtil
                // method they call.
                if (isNotCache) {
                    redUtil.requestRedDetailJsonNotCache(redOrderNo, surplusTimestamp, currentPage, pageSize, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            JSONObject object = (JSONObject) o;
                            // Page 1 refreshes the header and stores the response's
                            // surplusTimestamp, which every later page then sends.
                            if (currentPage == 1) {
                                redDetailBean = GsonUtil.gsonToBean(object.optJSONObject("data"), RedDetailBean.class);
                                surplusTimestamp = redDetailBean.getSurplusTimestamp();
                                fillView(redDetailBean);
                            }
                            JSONObject jsonObject = object.optJSONObject("data");
                            refreshLoadUtil.refreshListData(jsonObject, RedUserBean.class);
                            // Load-more stays on until a page returns an empty list; for example,
                            // after pages of 10, 10 and 0 rows it turns off.
                            if (jsonObject.optJSONArray("list").length() == 0) smartRefreshLayout.setEnableLoadmore(false);
                            refreshLoadUtil.stopRefreshLoad();
                        }

                        @Override
                        public void error(Object object) {
                            super.error(object);
                            // On failure only the refresh/load indicator is stopped, and the list
                            // and header keep their previous content.
                            refreshLoadUtil.stopRefreshLoad();
                        }
                    });
                } else {
                    redUtil.requestRedDetailJson(redOrderNo, surplusTimestamp, currentPage, pageSize, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            JSONObject object = (JSONObject) o;
                            if (currentPage == 1) {
                                redDetailBean = GsonUtil.gsonToBean(object.optJSONObject("data"), RedDetailBean.class);
                                surplusTimestamp = redDetailBean.getSurplusTimestamp();
                                fillView(redDetailBean);
                            }
                            JSONObject jsonObject = object.optJSONObject("data");
                            refreshLoadUtil.refreshListData(jsonObject, RedUserBean.class);
                            if (jsonObject.optJSONArray("list").length() == 0) smartRefreshLayout.setEnableLoadmore(false);
                            refreshLoadUtil.stopRefreshLoad();
                        }

                        @Override
                        public void error(Object object) {
                            super.error(object);
                            refreshLoadUtil.stopRefreshLoad();
                        }
                    });
                }
            }
        });
    }

    //判断是否已领取完
    boolean isGet;

    /**
     * Fills the header from one detail: the avatar, the name placed according to mode, the remark
     * or a default message, the status line in tvMsg, and the received amount.
     */
    private void fillView(RedDetailBean redDetailBean) {
        MyRongIMUtil.getInstance(this).setCircleImageViewUserIcon(getActivity(), redDetailBean.getSendAccid(), imgHead);
        // Lucky packets show the name in tvName2 and normal ones in tvName; any other mode leaves
        // both views as the layout has them.
        if (redDetailBean.getMode() == RedModeEnum.LUCKY.getValue()) {//设置手气红包标记
            MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(redDetailBean.getSendAccid(), tvName2,
                    getResources().getString(R.string.red_package_name_suffix));
            tvName2.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);

        } else if (redDetailBean.getMode() == RedModeEnum.NORMAL.getValue()) {
            MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(redDetailBean.getSendAccid(), tvName,
                    getResources().getString(R.string.red_package_name_suffix));
            tvName.setVisibility(View.VISIBLE);
            tvName2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(redDetailBean.getRemark())) tvContent.setText(redDetailBean.getRemark());
        else tvContent.setText(getString(R.string.text_red_packet_default_message));
        // In each of the three cases showCountTotalTime is used once surplus is 0 (everything
        // taken); otherwise showNotFinish runs with either the expired string or the view-packet
        // string.
        if (redDetailBean.getState() == RedStateEnum.OUT_24HOUR.getValue()) {//已经过了24小时
            if (redDetailBean.getSurplus() == 0L) {
                showCountTotalTime(redDetailBean);
            } else {
                showNotFinish(redDetailBean, R.string.red_package_group_opent_expired);
            }
        } else if (!redDetailBean.getSendAccid().equals(NimUIKit.getAccount())) {//不是自己的红包
            if (redDetailBean.getSurplus() == 0L) {
                showCountTotalTime(redDetailBean);
            } else {
                showNotFinish(redDetailBean, R.string.red_package_group_my_check);
            }
        } else {//自己的红包
            if (redDetailBean.getSurplus() == 0L) {
                showCountTotalTime(redDetailBean);
            } else {
                showNotFinish(redDetailBean, R.string.red_package_group_my_check);
            }

            //判断发的红包金额是否已领取完
            isGet = redDetailBean.getReceive();
            // For the sender's own packet with receive false, the amount row and the wallet link
            // are hidden but keep their space.
            if (!isGet) {
                llMoneyParent.setVisibility(View.INVISIBLE);
                tvReceiverGoWallet.setVisibility(View.INVISIBLE);
            }
        }

        // This applies in every case: when everything is taken but this user received nothing, the
        // end text is shown, the amount row and link are removed, and tvMsg is rewritten.
        isGet = redDetailBean.getReceive();
        if (redDetailBean.getSurplus() == 0L && !isGet) {
            showEndView(redDetailBean);
        }
        // The received amount is set in all cases, even when its row is hidden.
        tvMoney.setText(StringUtil.doubleToString(redDetailBean.getReceiveAmount()));
    }


    //红包未领完时显示
    private void showNotFinish(RedDetailBean redDetailBean, int resId) {
        // The format arguments are the received count, the total count, a prefix string and the
        // total amount; for example, num 10 and surplus 3 give 7 of 10.
        String formatMsg = String.format(getResources().getString(resId),
                redDetailBean.getNum() - redDetailBean.getSurplus(),
                redDetailBean.getNum(),
                getString(R.string.red_package_not_get_finish_prefix),
                DoubleUtil.toFormatString(redDetailBean.getAmount()));
        tvMsg.setText(formatMsg);
    }

    private void showEndView(RedDetailBean redDetailBean) {
        tvEnd.setVisibility(View.VISIBLE);
        llMoneyParent.setVisibility(View.GONE);
        tvReceiverGoWallet.setVisibility(View.GONE);
        showCountTotalTime(redDetailBean);
    }

    private void showCountTotalTime(RedDetailBean redDetailBean) {
        // The duration stays empty when the detail has no list or the dates fail to parse, so the
        // message then shows a blank duration.
        String requestTimeBetween = "";
        try {
            if (redDetailBean.getList() != null && redDetailBean.getList().size() > 0 &&
                    redDetailBean.getList().get(0) != null) {
                // The duration runs from createTime to the surplusTimestamp of the first list
                // entry.
                requestTimeBetween = DateUtil.requestTimeBetween(redDetailBean.getCreateTime(), redDetailBean.getList().get(0).getSurplusTimestamp());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, num 5 and surplus 0 give 5 of 5, followed by the amount and the duration.
        String formatMsg = String.format(getResources().getString(R.string.red_package_group_other_check2),
                redDetailBean.getNum() - redDetailBean.getSurplus(),
                redDetailBean.getNum(),
                DoubleUtil.toFormatString(redDetailBean.getAmount()),
                requestTimeBetween);
        tvMsg.setText(formatMsg);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_check_group_red_envelope;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.checkgroupredenvelope_act_title), getString(R.string
                .checkgroupredenvelope_act_title_right));
        // The right-hand title text opens the wallet details limited to red-packet entries.
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletDetailsAct.actionStart(getActivity(), AccountWalletLogTypeQueryEnum.RED_PACKET.getValue());
            }
        });
        getLeftImage().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.back));
        getTitleView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        setTitleBarBackgroundColor(R.color.colorDD424F);
        getRightTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        hideStatusBar(true);
    }

    /**
     * Passes only the order number, so no JSON is used, the cached request is made and "mTime" reads
     * as 0.
     */
    public static void actionStart(Context context, String redOrderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("redOrderNo", redOrderNo);
        IntentUtil.intentToActivity(context, CheckGroupRedEnvelopeAct.class, bundle);
    }

    /**
     * Passes only the order number, with isNotCache choosing the uncached request; no JSON is used
     * and mTime reads as 0.
     */
    public static void actionStartRedNO(Context context, String redOrderNo, boolean isNotCache) {
        Bundle bundle = new Bundle();
        bundle.putString("redOrderNo", redOrderNo);
        bundle.putBoolean("isNotCache", isNotCache);
        IntentUtil.intentToActivity(context, CheckGroupRedEnvelopeAct.class, bundle);
    }

    /**
     * Page 1 is taken from mRedDetailJsonStr, and later pages are requested with the cached
     * request using mTime as the timestamp.
     */
    public static void actionStart(Context context, String redOrderNo, String mRedDetailJsonStr, long mTime) {
        Bundle bundle = new Bundle();
        bundle.putString("redOrderNo", redOrderNo);
        bundle.putString("mRedDetailJsonStr", mRedDetailJsonStr);
        bundle.putLong("mTime", mTime);
        IntentUtil.intentToActivity(context, CheckGroupRedEnvelopeAct.class, bundle);
    }

    private void requestRedDetail() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the wallet-link click to this activity through the
        // generated binding class.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_receiver_go_wallet})
    public void onViewClicked() {
        MyWalletAct.actionStart(getActivity());
    }
}

/*
 * Shows the user's bank cards in a list loaded from the server, deletes a card after a confirm
 * dialog, and in selection mode sends a tapped card back through an event and closes. The launch
 * type read in initData picks the mode: 0 only browses, and any other value selects. Setup loads
 * the card list and the user info at the same time. The add button stays disabled until the user
 * info arrives, because its click handler reads that info. Cards are added on another screen, and
 * when it posts MY_ADD_BANK_CARD the list is loaded again.
 */
package com.jm.zanliao.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.BankCardBean;
import com.jm.zanliao.bean.MineInfoBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.main.util.MineUtil;
import com.jm.zanliao.ui.mine.util.BankUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/********************
 * 我的银行卡列表
 ********************/
public class MyCardListAct extends MyTitleBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    private BankUtil bankUtil;
    private MineUtil mineUtil;

    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<BankCardBean> adapter;
    private List<BankCardBean> bankCardBeans;
    /**
     * Index of the card whose delete icon was tapped last; the dialog's confirm button reads it,
     * so it must be set before the dialog is shown, and it stays -1 until the first tap.
     */
    private int delPosition = -1;
    private MySpecificDialog delDialog;
    private int type; // type = 0标识点击跳入，type != 0标识点击选择
    private MineInfoBean mineInfoBean;
    private int isRealName = 0;//0是未实名认证(没有真实姓名),1是已实名认证(有真实姓名)

    /********************
     * 跳入该界面
     *
     * @param context
     * @param type
     ********************/
    public static void actionStart(Context context, int type) {
        // The type travels under the key "type" and is read back in initData.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, MyCardListAct.class, bundle);
    }

    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        // Bundle.getInt returns 0 when the key is missing, so a launch without a type opens in
        // browse mode.
        type = extras.getInt("type");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_card_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recyclerView and btnGetCode and routes clicks on the add button to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        // The list is created once and then refilled, so the adapter and the request callbacks
        // share the same instance.
        bankCardBeans = new ArrayList<>();
        bankUtil = new BankUtil(getActivity());
        mineUtil = new MineUtil(getActivity());
        initWidget();
        // Kept disabled until user info arrives so onViewClicked never reads a null mineInfoBean.
        btnGetCode.setEnabled(false);
        //请求用户信息,用于确定是否需要真实姓名
        mineUtil.requestUserInfo(new RequestCallBack() {
            @Override
            public void success(Object data) {
                mineInfoBean = (MineInfoBean) data;
                // Only status 3 counts as verified, and any other value sends the add screen
                // isRealName 0.
                if (mineInfoBean.getIdentityAuthentication()==3){//表示已认证
                    isRealName=1;//1表示已认证
                }else{
                    isRealName=0;//0表示未认证,以打开可编辑真实姓名的界面
                }
                btnGetCode.setEnabled(true);
            }
        });

    }

    private void initWidget() {
        initDataList();
        initDialog();
    }

    private void initDialog() {
        /********************
         * 删除银行卡dialog
         *******************/
        if (delDialog == null) {
            delDialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle("温馨提示")
                    .strMessage("确认删除该银行卡吗？")
                    .strLeft("确定")
                    .strRight("取消")
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(final Dialog dialog) {
                            // Deletes the card at delPosition on the server; the dialog stays open
                            // until the server reports success.
                            bankUtil.httpBankDel(bankCardBeans.get(delPosition).getId(), new RequestCallBack() {
                                @Override
                                public void success(Object data) {
                                    dialog.dismiss();
                                    // After removing, the rows that follow are rebound because
                                    // each row's delete click captured its own position; for
                                    // example, removing index 1 of 4 moves the former rows 2 and 3
                                    // to 1 and 2, and they need those new indexes.
                                    bankCardBeans.remove(delPosition);
                                    adapter.notifyItemRemoved(delPosition);
                                    adapter.notifyItemRangeChanged(delPosition, bankCardBeans.size());
                                }
                            });
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .buildDialog();
        }
    }

    /********************
     * 显示列表
     *******************/
    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool
                .Builder(this, recyclerView)
                .build()
                .linearLayoutMgr();
        // Each time the list loads a new adapter is built over bankCardBeans and set on the
        // RecyclerView.
        adapter = new BaseRecyclerAdapter<BankCardBean>(this, R.layout.item_bank_list, bankCardBeans) {
            @Override
            public void convert(ViewHolder holder, final BankCardBean bean, final int position) {
                TextView userNameView = holder.getView(R.id.tv_bank_user_name),
                        bankNameView = holder.getView(R.id.tv_bank_name),
                        bankNumberView = holder.getView(R.id.tv_bank_number);
                ImageView delView = holder.getView(R.id.iv_del);

                userNameView.setText(bean.getRealName() != null ? bean.getRealName() : "");
                bankNameView.setText(bean.getBankName() != null ? bean.getBankName() : "");
                // Only account numbers longer than four characters are shown, masked through
                // StringUtil.hideNum; null or shorter numbers show blank.
                if (bean.getBankAccount() != null && bean.getBankAccount().length() > 4) {
                    bankNumberView.setText(StringUtil.hideNum(bean.getBankAccount(), 0, 4, bean.getBankAccount().length()));
                } else {
                    bankNumberView.setText("");
                }
                //点击跳到界面返回结果
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In browse mode a row tap does nothing; in selection mode it posts the
                        // bank name twice, the account and the id, then closes this screen.
                        if (type != 0) {
                            postEvent(MessageEvent.MY_SELECT_BANK_CARD, bean.getBankName(), bean.getBankName(), bean.getBankAccount(), bean.getId());
                            finish();
                        }
                    }
                });
                delView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores this row's bound position for the delete callback to use.
                        delPosition = position;
                        delDialog.show();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

    }

    /********************
     * 请求列表
     *******************/
    private void initDataList() {
        // Asks for page 1 with size 999, so a single request covers up to 999 cards; on success
        // the list contents are replaced before the adapter is built.
        bankUtil.httpBankList(1, 999, new RequestCallBack() {
            @Override
            public void success(Object data) {
                bankCardBeans.clear();
                bankCardBeans.addAll((List<BankCardBean>) data);
                initRecyclerView();
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.mycardlist_act_title));
        setTitleBarBackgroundColor(R.color.white);
    }

    @Override
    public void initNetLink() {

    }

    @OnClick(R.id.btn_get_code)
    public void onViewClicked() {
        BankCardBean bankCardBean = new BankCardBean();
        // Only a verified user gets the real name prefilled; otherwise an empty card bean goes out
        // along with isRealName 0.
        if (mineInfoBean.getIdentityAuthentication()==3){//表示已认证
            bankCardBean.setRealName(mineInfoBean.getRealName());
        }
        AddBankCardNumAct.actionStart(getActivity(),isRealName,bankCardBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        // A card added elsewhere triggers a new list request; the dialog is not rebuilt because it
        // already exists.
        if (event.getId() == MessageEvent.MY_ADD_BANK_CARD) {
            initWidget();
        }
    }
}

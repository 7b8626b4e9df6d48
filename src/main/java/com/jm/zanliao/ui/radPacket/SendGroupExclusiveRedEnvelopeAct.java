/*
 * A screen for sending a red envelope to chosen members of a group. It reads the group id, the
 * group size, the member list and an optional preselected user from the launch bundle. Recipients
 * are picked in SelectUsersAct, and the selection comes back as a MessageEvent to
 * onEventBusListener. A tap on tv_tip2 toggles between lucky and normal mode, and the displayed
 * total is kept in step with the money field. On submit, httpSendRedEnvelope validates the fields,
 * checks that a pay password exists, opens a PayWindow and finally calls RedUtil.sendToGroup. The
 * methods share dataList, lucky, groupNum and targetId.
 */
package com.jm.zanliao.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.GroupUsersBean;
import com.jm.zanliao.bean.SelectUserListBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.message.act.SelectUsersAct;
import com.jm.zanliao.ui.message.util.XPGroupModuleUtil;
import com.jm.zanliao.ui.radPacket.util.RedUtil;
import com.jm.zanliao.utils.GlideUtil;
import com.jm.zanliao.utils.KeyboardUtil;
import com.jm.zanliao.utils.UserIsSetPswUtil;
import com.jm.zanliao.widget.paywindow.OnPasswordFinishedListener;
import com.jm.zanliao.widget.paywindow.PayWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送群定向红包
 */

public class SendGroupExclusiveRedEnvelopeAct extends MyTitleBarActivity {

    /**
     * Digits allowed after the decimal point in the money field; setPoint passes it to
     * EditUtil.setMoneyEditType.
     */
    private static final int DECIMAL_DIGITS      = 2;//小数的位数

    /**
     * These fields are filled by ButterKnife.bind in onCreate, which looks each one up by id and
     * casts it to the declared type.
     */
    @BindView(R.id.edit_num)
    EditText mEditNum;
    @BindView(R.id.edit_money)
    EditText mEditMoney;
    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip2)
    TextView mTvTip2;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_red_envelope_money)
    TextView tvRedEnvelopeMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum; //群聊人数
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.recyclerView_user)
    RecyclerView recyclerViewUser; //头像
    @BindView(R.id.ll_user)
    LinearLayout llUser; //列表容器
    @BindView(R.id.ll_red_envelope_root)
    LinearLayout llRedEnvelopeRoot;


    /**
     * The adapter is built over dataList itself, so changes made to that list instance followed by
     * notifyDataSetChanged redraw the avatar row.
     */
    private BaseRecyclerAdapter<SelectUserListBean> adapter;
    /**
     * The selected recipients. Their count multiplies the per-packet amount in normal mode, their
     * ids form the userIds string sent to the server, and the list is handed to SelectUsersAct as
     * the current selection.
     */
    private List<SelectUserListBean> dataList;
    private LinearLayoutManager layoutManager;


    private String                                  targetId;
    /**
     * Starts false, which is why initViewAndUtil sets up the normal-mode labels through
     * showOrdinary.
     */
    private boolean                                 lucky      = false; //true 拼手气，false普通红包
    /**
     * Upper bound for the packet count. It stays 0 when the starter passes no group size, and
     * then the count is not bounded by it.
     */
    private int                                     groupNum   = 0;     // 群聊的人数
    /**
     * A new PayWindow is created on each call to showPayWindow.
     */
    private PayWindow                               payWindow;
    private UserIsSetPswUtil                        isSetPswUtil;
    private RedUtil                                 redUtil;
    /**
     * Not read on this screen except to pass it on to SelectUsersAct.
     */
    private List<GroupUsersBean>                    groupUsersBeanList;
    /**
     * A preselected recipient. initNetLink posts it as if it had come from the picker.
     */
    private SelectUserListBean                      userBean;
    private XPGroupModuleUtil                       xpGroupModuleUtil;


    @Override
    protected int layoutResID() {
        return R.layout.activity_send_group_exclusive_red_envelope;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "定向红包");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the click handler through
        // SendGroupExclusiveRedEnvelopeAct_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Keys match those written by the actionStart overloads; a userId and avatar pair becomes the
     * preselected userBean. A missing key reads as null or 0. If
     * the bundle is null, the exception is swallowed, targetId stays null, and initViewAndUtil
     * then shows the data-error toast.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        try {
            targetId = savedInstanceState.getString("targetId");
            groupNum = savedInstanceState.getInt("groupNum");
            groupUsersBeanList = savedInstanceState.getParcelableArrayList("groupUsersBeanList");
            userBean = savedInstanceState.getParcelable("userBean");
            if (userBean == null && savedInstanceState.getString("userId") != null) {
                userBean = new SelectUserListBean();
                userBean.setUserId(savedInstanceState.getString("userId"));
                userBean.setHead(savedInstanceState.getString("avatar"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewAndUtil() {
        redUtil = new RedUtil(getActivity());
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
        // dataList must exist before initRecyclerView, because the adapter keeps this same list
        // instance.
        dataList = new ArrayList<>();
        initRecyclerView();
        // With no group id, setup stops here. The avatar row exists, but the money watchers, the
        // submit-enable listener and the labels are never set up.
        if (TextUtils.isEmpty(targetId)) {
            showDataErrorToast();
            return;
        }

        // When the starter passed no group size, groupNum reads 0 and the heading shows 0.
        tvGroupNum.setText(String.format(getResources().getString(R.string.group_member_count_prefix), groupNum));
        setPoint(mEditMoney);
        // Only the money field is watched. An empty count field leaves submit enabled, and
        // httpSendRedEnvelope catches it instead.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, mEditMoney);
        showOrdinary();
    }

    private void showOrdinary() {
        mTvTip1.setText(R.string.red_package_now_normal);
        mTvTip2.setText(R.string.red_package_change_spell_luck);
        tvRedEnvelopeMoney.setText(R.string.red_package_price);
        showPayMoney();
    }

    private void initRecyclerView() {
        // Shows the selected avatars in a single horizontal row.
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewUser).orientation(LinearLayoutManager.HORIZONTAL).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<SelectUserListBean>(this, R.layout.item_red_envelope_head, dataList) {

            @Override
            public void convert(ViewHolder holder, SelectUserListBean data, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                // String.valueOf turns a null head into the text "null" rather than passing null
                // to the loader.
                GlideUtil.loadImageAppUrl(getActivity(), String.valueOf(data.getHead()), ivHead);

            }
        };
        recyclerViewUser.setAdapter(adapter);
    }

    /**
     * A preselected user is posted as if it came from the picker, so onEventBusListener fills the
     * list, toggles visibility and sets the count. The leading "" fills the content slot, which the
     * handler does not use.
     */
    @Override
    public void initNetLink() {
        if (userBean != null) {
            // A raw list, so it can be passed through postEvent. onEventBusListener casts it back
            // to List<SelectUserListBean>.
            List list = new ArrayList();
            list.add(userBean);
            postEvent(MessageEvent.MY_SELECT_GROUP_RED_ENVELOPE, "", list);
        }
    }


    /**
     * The actionStart overloads write the keys that initData reads. The ArrayList cast throws
     * ClassCastException if the caller passes any other List type.
     */
    public static void actionStart(Context context, String targetId, int groupNum, List<GroupUsersBean> groupUsersBeanList) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("groupNum", groupNum);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList) groupUsersBeanList);
        IntentUtil.intentToActivity(context, SendGroupExclusiveRedEnvelopeAct.class, bundle);
    }

    public static void actionStart(Context context, String targetId, int groupNum, List<GroupUsersBean> groupUsersBeanList, SelectUserListBean userBean) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("groupNum", groupNum);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList) groupUsersBeanList);
        bundle.putParcelable("userBean", userBean);
        IntentUtil.intentToActivity(context, SendGroupExclusiveRedEnvelopeAct.class, bundle);
    }

    /**
     * groupNum is not written here, so it reads 0. The count is then capped only by the limit of
     * 100 in httpSendRedEnvelope.
     */
    public static void actionStart(Context context, String targetId, SelectUserListBean userBean) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putParcelable("userBean", userBean);
        IntentUtil.intentToActivity(context, SendGroupExclusiveRedEnvelopeAct.class, bundle);
    }

    /**
     * initData builds a SelectUserListBean from userId and avatar when no parcelable userBean is
     * present.
     */
    public static void actionStart(Context context, String targetId, String userId, String avatar) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putString("userId", userId);
        bundle.putString("avatar", avatar);
        IntentUtil.intentToActivity(context, SendGroupExclusiveRedEnvelopeAct.class, bundle);
    }


    /**
     * Checks run in this order: count present, count not above a known groupNum, count not above
     * 100, money present, at least one recipient, money at least 0.01. parseInt and parseDouble
     * throw on non-numeric text, and onViewClicked swallows that.
     */
    private void httpSendRedEnvelope() {
        if (TextUtils.isEmpty(mEditNum.getText().toString().trim())) {
            showToast(R.string.red_package_input_count);
            return;
        }
        // The count is parsed again at each check. For example, with groupNum 5 and a count of 8,
        // the count-exceeded toast shows and nothing is sent.
        if (groupNum > 0 && Integer.parseInt(mEditNum.getText().toString().trim()) > groupNum) {
            showToast(R.string.red_package_count_exceed);
            return;
        }

        // The cap of 100 applies even when groupNum is 0.
        if (Integer.parseInt(mEditNum.getText().toString().trim()) > 100) {
            showToast(R.string.red_package_count_max);
            return;
        }

        String strMoney = mEditMoney.getText().toString().trim();
        if (TextUtils.isEmpty(strMoney)) {
            showToast(R.string.red_package_input_money);
            return;
        }
        // The empty-selection toast appears only after the count and the money have passed their
        // checks.
        if (dataList != null && dataList.size() > 0) {
            if (lucky) {     //拼手气
                // Both modes use the same 0.01 minimum and differ only in the message shown.
                if (Double.parseDouble(String.valueOf(mEditMoney.getText())) < 0.01) {
                    showToast(R.string.red_package_money_min);
                    return;
                }
            } else {
                if (Double.parseDouble(String.valueOf(mEditMoney.getText())) < 0.01) {
                    showToast(R.string.red_package_private_money_min);
                    return;
                }
            }
        } else {
            showToast(R.string.red_package_select_user);
            return;
        }
        // A trailing point is dropped before formatting, so "12." becomes "12".
        if (strMoney.endsWith(".")) {
            strMoney = strMoney.replace(".", "");
        }
        try {
            // If formatting throws, the unformatted text is sent instead.
            strMoney = DoubleUtil.toFormatString(strMoney);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty greeting falls back to the field's hint text.
        String greeting = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(greeting)) {
            greeting = mEditContent.getHint().toString().trim();
        }
        // These effectively final copies are what the callback below captures.
        String finalStrMoney = strMoney;
        String finalGreeting = greeting;
        // The pay window opens only if this callback reports success.
        isSetPswUtil.userIsSetPsw(new RequestCallBack() {
            @Override
            public void success(Object object) {
                try {
                    showPayWindow(finalStrMoney, finalGreeting);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showPayWindow(String money, String greeting) {
        hideSoftKeyboard();
        payWindow = new PayWindow(this);
        payWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String password) {
                payWindow.dismiss();
                // Joins the recipient ids with commas and no trailing comma: ids a, b and c give
                // "a,b,c".
                String userIds = "";
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == dataList.size() - 1) {
                        userIds = userIds + dataList.get(i).getUserId();
                    } else {
                        userIds = userIds + dataList.get(i).getUserId() + ",";
                    }
                }

                // The lucky flag maps to 1 for lucky and 0 for normal. The count is read from the
                // count field, not from the number of selected users. The screen closes only when
                // the send succeeds.
                redUtil.sendToGroup(targetId, money, lucky ? 1 : 0, Integer.parseInt(EditUtil.getEditString(mEditNum)), password, greeting, 1, userIds, new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        finish();
                    }
                });
            }
        });
        String typeName = "";
        if (lucky) {
            typeName = "拼手气";
        } else {
            typeName = "普通";
        }
        // In lucky mode the window shows the formatted total that was typed. In normal mode it
        // shows mTvMoney, which holds the per-packet amount times the number of recipients. The y
        // offset of the navigation-bar height keeps the window above that bar.
        payWindow.setTip(typeName + getString(R.string.checkprivateredenvelope_act_title)).setMoney(lucky ? money : mTvMoney.getText().toString()).showAtLocation(llRedEnvelopeRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(getActivity()));
    }


    /**
     * 显示群聊人数
     */
    private void getGroupUsers(String targetId){
        tvGroupNum.setText(String.format(getResources().getString(R.string.group_member_count_prefix), groupNum));
    }

    /**
     * The editText argument gets the money watcher, but the count watcher is always added to
     * mEditNum. Calling this twice stacks a second watcher on the count field.
     */
    public void setPoint(EditText editText) {
        EditUtil.setMoneyEditType(editText, DECIMAL_DIGITS, new EditUtil.OnEditTextChangedCallBack() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPayMoney();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only normal mode refreshes on count changes. onEventBusListener relies on this:
                // its setText on the count triggers the recount after a new selection.
                if (!lucky) {
                    showPayMoney();
                }
            }
        });
    }

    /**
     * 显示支付金额
     */
    private String showPayMoney() {
        // This is the value returned when parsing fails before either branch assigns one.
        String strMoney = "0.00";
        try {
            if (lucky) { //拼手气红包
                // In lucky mode the typed amount is the total, formatted with the pattern "#.00".
                strMoney = DoubleUtil.toFormatString(mEditMoney
                        .getText().toString().trim(), "#.00");
                mTvMoney.setText(strMoney);

            } else {
                // In normal mode the typed amount is per packet and is multiplied by the number of
                // selected recipients. For example, 3 users at 2.5 gives 7.5. An empty or
                // non-numeric field makes parseDouble throw, and the outer catch shows
                // text_money_temp.
                int num = dataList.size();
                strMoney = mEditMoney
                        .getText().toString().trim();
                double dafMoney = Double.parseDouble(strMoney);
                double sumMoney = num * dafMoney;
                try {
                    mTvMoney.setText(DoubleUtil.toFormatString(sumMoney, "#.00"));
                } catch (Exception e) {
                    e.printStackTrace();
                    mTvMoney.setText(R.string.text_money_temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTvMoney.setText(R.string.text_money_temp);
        }
        // No caller on this screen uses the return value.
        return strMoney;
    }

    @OnClick({R.id.tv_tip2, R.id.btn_submit, R.id.ll_add, R.id.ll_user, R.id.ll_red_envelope_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_red_envelope_root:
                hideSoftKeyboard();
                break;
            case R.id.tv_tip2:
                changeRedEnvelopeType();
                break;
            case R.id.btn_submit:

                // Without a group id, nothing can be sent.
                if (TextUtils.isEmpty(targetId)) {
                    showDataErrorToast();
                    return;
                }
                // This swallows the NumberFormatException from parsing a non-numeric count or
                // amount, so such input gets no toast.
                try {
                    httpSendRedEnvelope();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both containers open the picker with the current selection. The result arrives later
            // in onEventBusListener.
            case R.id.ll_add:
                SelectUsersAct.actionStart(getActivity(), SelectUsersAct.SEND_GROUP_EXCLUSIVE_REDPACK, targetId, dataList, groupUsersBeanList);
                break;
            case R.id.ll_user:
                SelectUsersAct.actionStart(getActivity(), SelectUsersAct.SEND_GROUP_EXCLUSIVE_REDPACK, targetId, dataList, groupUsersBeanList);
                break;
        }
    }

    private void changeRedEnvelopeType() {
        // The labels change and the total is recomputed, because lucky mode reads the money field
        // as a total and normal mode reads it as a per-packet amount.
        lucky = !lucky;
        if (lucky) {
            mTvTip1.setText(R.string.red_package_now_spell_luck);
            mTvTip2.setText(R.string.red_package_change_normal);
            tvRedEnvelopeMoney.setText(R.string.red_package_sum_str);
        } else {
            mTvTip1.setText(R.string.red_package_now_normal);
            mTvTip2.setText(R.string.red_package_change_spell_luck);
            tvRedEnvelopeMoney.setText(R.string.red_package_price);
        }
        showPayMoney();
    }

    /**
     * Delivered on the main thread. Element 1 of the message is the new selection. Element 0 is
     * not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        switch (event.getId()) {
            case MessageEvent.MY_SELECT_GROUP_RED_ENVELOPE:
                // An unchecked cast. If slot 1 holds something other than a list, this throws
                // ClassCastException.
                List<SelectUserListBean> selected = (List<SelectUserListBean>) event.getMessage()[1];
                // clear and addAll are used instead of a new assignment, because the adapter keeps
                // the original list instance.
                dataList.clear();
                dataList.addAll(selected);
                adapter.notifyDataSetChanged();
                // A non-empty selection shows the avatars and hides the add button; an empty one
                // does the reverse.
                if(dataList !=null && dataList.size()>0){
                    llUser.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                }else {
                    llUser.setVisibility(View.GONE);
                    llAdd.setVisibility(View.VISIBLE);
                }



                // The count defaults to the number of recipients, and the user can still edit it.
                // An empty selection leaves the previous count in place.
                if(dataList !=null && dataList.size()>0){
                    mEditNum.setText(String.valueOf(dataList.size()));
                }
                break;
        }

    }

}

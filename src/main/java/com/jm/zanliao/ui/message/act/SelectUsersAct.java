/*
 * An Android screen that lets the user pick contacts or group members, with one int type from the
 * launch Bundle choosing both how the list is filled and what confirming does. The static
 * launchers pack type and extras, initData(Bundle) unpacks them, and initNetLink runs the private
 * initData, which fills dataList from the friend list, a passed member list, team info or a member
 * request. Three adapters (full list, search hits, selected avatars) share the same bean objects,
 * and taps keep selectedList and each bean's select flag in step. The title bar's right button
 * then acts on selectedList: server calls, confirm dialogs, NIM messages, EventBus events or an
 * activity result, most of them closing the screen afterwards.
 */
package com.jm.zanliao.ui.message.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.GroupUsersBean;
import com.jm.zanliao.bean.SelectFriendListBean;
import com.jm.zanliao.bean.SelectUserListBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.message.util.XPFansModuleUtil;
import com.jm.zanliao.ui.message.util.XPGroupModuleUtil;
import com.jm.zanliao.ui.session.SessionHelper;
import com.jm.zanliao.ui.session.extension.CardMsgAttachment;
import com.jm.zanliao.utils.GlideUtil;
import com.jm.zanliao.utils.MySuspensionDecoration;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;
import com.jm.zanliao.widget.IndexBar;
import com.jm.zanliao.widget.dialog.ExclusiveRedPackgeDialog;
import com.jm.zanliao.widget.dialog.JoinGroupReasonDialog;
import com.jm.zanliao.widget.dialog.SendCardDialog;
import com.jm.zanliao.widget.dialog.SendStarDialog;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The int constants below are only compared with type, never used as numbers. A caller picks one
 * through the launch Bundle, and every later branch in this class checks it.
 */
public class SelectUsersAct extends MyTitleBarActivity {

    //创建群聊
    public static final int CREATE_GROUP_CHAT = 247;
    //添加群员
    public static final int ADD_GROUP_USERS = 855;
    //移除群员
    public static final int REMOVE_GROUP_USERS = 16;
    //发送群口令
    public static final int SEND_GROUP_PASSWORD = 675;
    //群聊发名片
    public static final int SEND_GROUP_CARD_USERS = 981;
    //分享二维码图片
    public static final int SEND_GROUP_QRCode = 870;
    //群视频通话选择成员
    public static final int SEND_GROUP_FACETIME = 932;
    //转发消息
    public static final int SEND_TRANSPOND_MESSAGE = 242;
    //设置群成员管理员
    public static final int SEND_MANAGEMENT_GRANT = 283;
    //设置群成员禁止领红包
    public static final int SET_NO_RED_PACK = 309;
    //转让群主
    public static final int SEND_MANAGEMENT_TRANSFER = 456;
    //个人主页发名片
    public static final int SEND_CARD_USERS = 938;
    //群聊发红包指定成员
    public static final int SEND_GROUP_EXCLUSIVE_REDPACK = 587;
    //设置群成员发戳一下
    public static final int SEND_GROUP_POKE = 588;
    //群发消息
    public static final int GROUP_SEND_MSG = 320;

    /**
     * Bundle key under which onSelected returns the chosen account ids to the caller.
     */
    public static final String RESULT_DATA = "RESULT_DATA";
    public static final String RESULT_NAME = "RESULT_NAME";
    /**
     * Keys used only by the SEND_GROUP_POKE result: the comma-joined ids string and the list of
     * picked users.
     */
    public static final String EXTRA_IDS = "extra_ids";
    public static final String EXTRA_DATALIST = "extra_datalist";

    /**
     * ButterKnife fills these view fields in onCreate, so code that touches them has to run after
     * the bind call there.
     */
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_parent_recyclerContent)
    FrameLayout flParentRecyclerContent;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.recyclerView_selected)
    RecyclerView recyclerViewSelected;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.fl_search_bar_parent)
    FrameLayout flSearchBarParent;

    /**
     * layoutManager is also handed to the index bar, which needs it to scroll the main list to a
     * letter. The other two drive the search list and the horizontal strip of selected avatars.
     */
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager searchLayoutManager;
    private LinearLayoutManager selectedLayoutManager;

    private SuspensionDecoration mDecoration;
    /**
     * Draws the sticky letter headers over the main list. initIndexBar creates it and gives it
     * dataList as its data source.
     */
    private MySuspensionDecoration mySuspensionDecoration;

    /**
     * adapter shows dataList, searchAdapter shows searchList and selectAdapter shows selectedList.
     * The same bean objects sit in several of these lists, so flipping isSelect on one bean shows
     * in every list once each adapter is notified.
     */
    private BaseRecyclerAdapter<SelectFriendListBean> adapter;
    private BaseRecyclerAdapter<SelectFriendListBean> searchAdapter;
    private BaseRecyclerAdapter<SelectFriendListBean> selectAdapter;

    private ExclusiveRedPackgeDialog exclusiveRedPackgeDialog;
    private SendCardDialog sendCardDialog;
    private SendCardDialog sendPasswordDialog;
    private SendCardDialog sendForwardingMsgDialog;
    private SendStarDialog sendStarDialog;
    private XPGroupModuleUtil xpGroupModuleUtil;
    private XPFansModuleUtil xpFansModuleUtil;
    private JoinGroupReasonDialog joinGroupReasonDialog;

    /**
     * Holds the ids string captured at confirm time so the join-reason dialog can send it later,
     * after the user has typed a reason.
     */
    private String nowIds = "";

    /**
     * These lists are created once in initViewAndUtil, and the adapters, index bar and header
     * decoration keep references to them. Code therefore clears and refills them in place;
     * assigning a new list would leave those views showing the old one.
     */
    private List<SelectFriendListBean> dataList;//全局的处理数据
    private List<SelectFriendListBean> friendBeanList;//聊天获取到的新好友列表
    private List<SelectFriendListBean> selectedList;//当前选中的数据
    private List<SelectFriendListBean> searchList;//搜索集合

    /**
     * Users to mark as selected when the screen opens. It is read from the Bundle only for
     * SEND_GROUP_EXCLUSIVE_REDPACK and SEND_GROUP_POKE, so it stays null for every other type.
     */
    private List<SelectUserListBean> groupUsersBeans;//红包的传递source

    /**
     * Group members passed in by the launcher. For SEND_GROUP_FACETIME, getGroupUsersList replaces
     * it with the member list returned by the server.
     */
    private List<GroupUsersBean> groupUsersBeanList;

    /**
     * Conversation and preview info for card and image sending. SEND_CARD_USERS fills them from
     * the profile lookup, updateTeamInfo fills them from the team, and the QR path sets only
     * mTargetId.
     */
    private String mTargetName;
    private String mTargetId;
    private String mTargetHead;

    /**
     * For SEND_CARD_USERS this string is the profile user's id: it is passed to httpUserData and
     * copied into mTargetId. For the group types it is the team id.
     */
    private String groupId;
    /**
     * Comma-joined accids of selectedList, rebuilt on every confirm click. For example, a, b and c
     * give "a,b,c", and an empty selection gives "".
     */
    private String ids = "";

    /**
     * isLord and isOpen only matter for ADD_GROUP_USERS, where they decide whether the reason
     * dialog is shown. isSelfAdmin widens which members are listed for removal and for the
     * red-packet ban.
     */
    private int type;
    private boolean isLord;
    private boolean isOpen;
    private boolean isSelfAdmin;

    /**
     * mediaType is read from the Bundle only when type is SEND_GROUP_FACETIME. filePath is read
     * only for SEND_GROUP_QRCode, where it names the image that is shared.
     */
    private int mediaType;
    private String filePath;

    private static final String INDEX_STRING_TOP = "↑";

    /**
     * Each launcher writes "type" plus the extras its mode needs, under the exact keys
     * initData(Bundle) reads back. A key that is not written comes back as 0, false or null there.
     */
    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, bundle);
    }

    /**
     * Passes the path of the image file to share; only SEND_GROUP_QRCode reads it back.
     */
    public static void actionStart(Context context, int type, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("filePath", filePath);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, bundle);
    }


    /**
     * groupId ends up as a team id for SEND_GROUP_CARD_USERS or as a user id for SEND_CARD_USERS,
     * depending on the type given.
     */
    public static void sendCardActionStart(Context context, int type, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, bundle);
    }

    /**
     * The cast requires the list passed in to be an ArrayList at run time; any other List
     * implementation throws ClassCastException here.
     */
    public static void removeUserActionStart(Activity context, int type, String groupId, List<GroupUsersBean> groupUsersBeanList) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) groupUsersBeanList);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, bundle);
    }

    /**
     * Started for a result. REMOVE_GROUP_USERS and the direct ADD_GROUP_USERS path answer through
     * onSelected with RESULT_OK and the chosen ids.
     */
    public static void removeUserActionStart(Activity context, int type, String groupId, List<GroupUsersBean> groupUsersBeanList,
                                             int requestCode, boolean isSelfAdmin) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) groupUsersBeanList);
        bundle.putBoolean("isSelfAdmin", isSelfAdmin);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, bundle, requestCode);
    }

    /**
     * Same extras as the removal launcher, but started without a request code, so no activity
     * result reaches the caller.
     */
    public static void actionStartGroup(Context context, int type, String groupId, List<GroupUsersBean> groupUsersBeanList, boolean isSelfAdmin) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) groupUsersBeanList);
        bundle.putBoolean("isSelfAdmin", isSelfAdmin);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, bundle);
    }

    /**
     * Carries isLord and isOpen, which only the ADD_GROUP_USERS confirm path reads, together with
     * the current members that the private initData filters out of the friend list.
     */
    public static void actionStart(Activity context, int type, String groupId, boolean isLord, boolean isOpen, List<GroupUsersBean> groupUsersBeanList, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putBoolean("isLord", isLord);
        bundle.putBoolean("isOpen", isOpen);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) groupUsersBeanList);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, bundle, requestCode);
    }

    /**
     * groupUsersBeans carries the users to mark as selected at start. It is only read back when
     * type is the red-packet or poke mode.
     */
    public static void actionStart(Activity context, int type, String groupId, List<SelectUserListBean> groupUsersBeans, List<GroupUsersBean> groupUsersBeanList) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putParcelableArrayList("groupUsersBeans", (ArrayList<? extends Parcelable>) groupUsersBeans);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) groupUsersBeanList);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, bundle);
    }

    public static void actionStart(Activity context, int type, String groupId, List<SelectUserListBean> groupUsersBeans, List<GroupUsersBean> groupUsersBeanList, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putParcelableArrayList("groupUsersBeans", (ArrayList<? extends Parcelable>) groupUsersBeans);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) groupUsersBeanList);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, bundle, requestCode);
    }

    /**
     * mediaType is only read back when type is SEND_GROUP_FACETIME.
     */
    public static void actionStart(Context context, int type, String groupId, int mediaType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putInt("mediaType", mediaType);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, bundle);
    }


    @Override
    protected int layoutResID() {
        return R.layout.activity_select_users;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        type = bundle.getInt("type");
        groupId = bundle.getString("groupId");
        isLord = bundle.getBoolean("isLord");
        isOpen = bundle.getBoolean("isOpen");
        isSelfAdmin = bundle.getBoolean("isSelfAdmin");
        groupUsersBeanList = bundle.getParcelableArrayList("groupUsersBeanList");
        // groupUsersBeans is read only for these two types, because only their branches of the
        // private initData look at it.
        if (SEND_GROUP_EXCLUSIVE_REDPACK == type || SEND_GROUP_POKE == type) {
            groupUsersBeans = bundle.getParcelableArrayList("groupUsersBeans");
        }
        if (SEND_GROUP_FACETIME == type) {
            mediaType = bundle.getInt("mediaType");
        }
        if (SEND_GROUP_QRCode == type) {
            filePath = bundle.getString("filePath");
        }
    }

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        xpFansModuleUtil = new XPFansModuleUtil(this);
        initRightListener();
        dataList = new ArrayList<>();
        searchList = new ArrayList<>();
        selectedList = new ArrayList<>();
        initDialog();
        initSearchListener();

        // Confirm starts disabled and is re-enabled by setChangeRightText or setClickSelectItem
        // once a selection exists.
        getRightTextView().setEnabled(false);
    }

    /**
     * Builds every dialog up front. Each listener reads selectedList and the target fields when it
     * is confirmed, not when it is built.
     */
    private void initDialog() {
        // Card sending: an optional note goes first, then one permission lookup per selected user;
        // only users whose lookup allows it get a card message in the target conversation.
        sendCardDialog = new SendCardDialog(this, new SendCardDialog.OnSendCardListener() {
            @Override
            public void onConfirm(String message) {
                // The note goes to mTargetId, as a team session for SEND_GROUP_CARD_USERS and as a
                // P2P session otherwise. Its send result is ignored.
                if (!StringUtil.isEmpty(message)) {
                    //备注不为空时先发送备注
                    IMMessage textMessage = MessageBuilder.createTextMessage(mTargetId, type == SEND_GROUP_CARD_USERS ? SessionTypeEnum.Team : SessionTypeEnum.P2P, message);
                    // The message is added to the open chat list before the send call, so it
                    // appears at once whatever the network does.
                    MessageListPanelHelper.getInstance().notifyAddMessage(textMessage);
                    NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {

                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onFailed(int i) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
                }
                // One lookup request per selected user. cardAllowedList collects the users whose card may
                // be sent, in the order their responses arrive.
                List<SelectFriendListBean> cardAllowedList = new ArrayList<>();
                // answered counts the lookups that have replied, sent the cards that went out. The
                // outcome is shown once both are complete, whatever order the replies come in.
                final int[] answered = {0}, sent = {0};
                Runnable done = new Runnable() {
                    @Override
                    public void run() {
                        // Equal sizes mean every selected friend's lookup returned cardSearh 1.
                        // Otherwise the else branch names the ones missing from cardAllowedList.
                        if (selectedList.size() == cardAllowedList.size()) {
                            //列表都匹配上剔除相同数据 相等证明成功
                            showToast("发送名片成功");
                        } else {
                            // Builds up to three display names of selected users absent from
                            // cardAllowedList, joined by "、". "等" is appended once three are reached.
                            // Example: selected A,B,C,D,E, only A matched, gives "B、C、D等". If
                            // only B is missing, it gives "B".
                            String result = "";
                            int index = 0;
                            for (SelectFriendListBean ite : selectedList) {
                                boolean found = false;
                                String id = ite.getAccid();
                                for (SelectFriendListBean ent : cardAllowedList) {
                                    if (id.equals(ent.getAccid())) {
                                        //筛选出相同的ID
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    //如果没找到说明这个人关闭了名片加好友
                                    if (index > 0) {
                                        result = result + "、";

                                    }
                                    result = result + MyRongIMUtil.getInstance(SelectUsersAct.this).getUserShowName(ite.getAccid());
                                    index++;
                                    if (index >= 3) {
                                        break;
                                    }
                                }
                            }
                            if (index >= 3) {
                                result = result + "等";
                            }
                            showToast(result + "关闭了通过名片加好友");
                        }
                        // Only this completion path posts MY_SEND_CARD_MESSAGE; the all-declined
                        // path below just shows names and finishes.
                        postEvent(MessageEvent.MY_SEND_CARD_MESSAGE);
                        finish();
                    }
                };
                // All lookups are started together and may answer in any order. Each callback
                // captures its own bean, so the card it builds always describes the user it asked
                // about.
                for (SelectFriendListBean selectFriendListBean : selectedList) {
                    xpFansModuleUtil.httpIsCardSearch(getSessionId(), selectFriendListBean.getAccid(), new RequestCallBack() {

                        @Override
                        public void success(Object data) {
                            JSONObject obj = (JSONObject) data;
                            JSONObject dataObj = obj.optJSONObject("data");
                            // Counting before the cardSearh test lets the final-reply check below
                            // see every reply, whether it allowed a card or not.
                            answered[0]++;
                            // cardSearh == 1 means this user accepts friend requests through
                            // cards. Only those users get a card message and enter cardAllowedList.
                            if (dataObj.optInt("cardSearh") == 1) {
                                cardAllowedList.add(selectFriendListBean);
                                String no = dataObj.optString("no");

                                CardMsgAttachment card = new CardMsgAttachment();
                                card.setCardUserId(selectFriendListBean.getAccid());
                                card.setCardUserName(selectFriendListBean.getNick());
                                card.setCardUserHead(selectFriendListBean.getAvatar());
                                card.setCardUserNo(no);
                                IMMessage customMessage = MessageBuilder.createCustomMessage(mTargetId, type == SEND_GROUP_CARD_USERS ? SessionTypeEnum.Team : SessionTypeEnum.P2P, "[个人名片]", card);
                                MessageListPanelHelper.getInstance().notifyAddMessage(customMessage);
                                NIMClient.getService(MsgService.class).sendMessage(customMessage, false).setCallback(new RequestCallback<Void>() {

                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // Runs done only once every lookup has replied and every
                                        // allowed card has gone out. Example: A and B allow and C
                                        // declines. If C replies last while both sends are still
                                        // pending, the second send callback runs done here. If the
                                        // sends had already finished, C's reply runs done below.
                                        if (++sent[0] == cardAllowedList.size() && answered[0] == selectedList.size()) {
                                            done.run();
                                        }
                                    }

                                    @Override
                                    public void onFailed(int i) {
                                        // A failed card send only shows a toast; sent is not
                                        // incremented for it.
                                        showToast("发送名片失败");
                                    }

                                    @Override
                                    public void onException(Throwable throwable) {

                                    }
                                });

                            }
                            // The last lookup to reply, when it declines, settles the outcome.
                            // An empty cardAllowedList at that point means no response matched, so no card
                            // was sent and the screen closes with the name list.
                            if (answered[0] == selectedList.size() && dataObj.optInt("cardSearh") != 1) {

                                // If cards are still going out, finishing is left to the last
                                // send callback above.
                                if (cardAllowedList.size() == 0) {
                                    //列表第一个都不匹配 说明选中的人都是关闭了名片加好友;
                                    String result = "";
                                    int index = 0;
                                    for (SelectFriendListBean ite : selectedList) {
                                        if (index > 0) {
                                            result = result + "、";
                                        }
                                        result = result + MyRongIMUtil.getInstance(SelectUsersAct.this).getUserShowName(ite.getAccid());
                                        index++;
                                        if (index >= 3) {
                                            break;
                                        }
                                    }
                                    if (index >= 3) {
                                        result = result + "等";
                                    }
                                    showToast(result + "关闭了通过名片加好友");
                                    // Finishes without posting MY_SEND_CARD_MESSAGE, since no card
                                    // message was created.
                                    finish();
                                } else if (sent[0] == cardAllowedList.size()) {
                                    done.run();
                                }
                            }
                        }

                    });
                }
            }

            @Override
            public void onCancel() {

            }


        });

        // Group-password sharing: the typed text goes as a separate P2P text to each selected user
        // without waiting for replies.
        sendPasswordDialog = new SendCardDialog(getActivity(), new SendCardDialog.OnSendCardListener() {


            @Override
            public void onConfirm(String message) {
                // An empty message sends nothing, but the screen still closes.
                if (!StringUtil.isEmpty(message)) {
                    for (SelectFriendListBean friendListBean : selectedList) {
                        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(friendListBean.getAccid(), SessionTypeEnum.P2P, message), false);
                    }
                }
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

        sendForwardingMsgDialog = new SendCardDialog(getActivity(), new SendCardDialog.OnSendCardListener() {

            @Override
            public void onConfirm(String message) {

            }

            @Override
            public void onCancel() {

            }
        });

        // Sends the invitation with the typed reason and the ids saved in nowIds. Confirm stays
        // disabled while the request runs and comes back only on error; on success the server's
        // desc is shown and the screen closes.
        joinGroupReasonDialog = new JoinGroupReasonDialog(getActivity(), new JoinGroupReasonDialog.OnJoinGroupReasonListener() {
            @Override
            public void onConfirm(String message) {
                getRightTextView().setEnabled(false);
                xpGroupModuleUtil.httpInvitationJoinGroup(getSessionId(), groupId, message, nowIds, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject jsonObject = (JSONObject) data;
                        String desc = jsonObject.optString("desc");
                        showToast(desc);
                        finish();
                    }

                    @Override
                    public void error(Object response) {
                        super.error(response);
                        getRightTextView().setEnabled(true);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });

        exclusiveRedPackgeDialog = new ExclusiveRedPackgeDialog(getActivity(), new ExclusiveRedPackgeDialog.OnExclusiveRedPackgeListener() {

            @Override
            public void onConfirm(String message) {

            }

            @Override
            public void onCancel() {
            }
        });
        // Image sharing for SEND_GROUP_QRCode. An optional note goes to mTargetId, then the image
        // file goes to the first selected user; the QR confirm path sets mTargetId to that same
        // user.
        sendStarDialog = new SendStarDialog(this, new SendStarDialog.OnSendImageListener() {

            @Override
            public void onConfirm(String message) {
                if (!StringUtil.isEmpty(message)) {
                    IMMessage textMessage = MessageBuilder.createTextMessage(mTargetId, SessionTypeEnum.P2P, message);
                    MessageListPanelHelper.getInstance().notifyAddMessage(textMessage);
                    NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {

                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onFailed(int i) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
                }

                // The image is built from filePath, with the file's own name used as the image's
                // display name.
                File file = new File(filePath);
                // Single-select is enforced for SEND_GROUP_QRCode, so index 0 is the only pick.
                IMMessage imgMessage = MessageBuilder.createImageMessage(selectedList.get(0).getAccid(), SessionTypeEnum.P2P, file, file.getName());
                MessageListPanelHelper.getInstance().notifyAddMessage(imgMessage);
                // Success closes the screen. Failure re-enables confirm so the user can try again.
                NIMClient.getService(MsgService.class).sendMessage(imgMessage, false).setCallback(new RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {
                        showToast("分享成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int i) {
                        showToast("分享失败");
                        getRightTextView().setEnabled(true);
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Live filter: each edit either shows the full list again or rebuilds searchList from
     * dataList.
     */
    private void initSearchListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box goes back to the full list. The main adapter is refreshed first,
                // because picks made while searching changed bean flags it has not redrawn.
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    adapter.notifyDataSetChanged();
                    flParentRecyclerContent.setVisibility(View.VISIBLE);
                    recyclerViewSearch.setVisibility(View.GONE);
                } else {
                    // searchList is rebuilt from scratch on every keystroke, in dataList order.
                    searchList.clear();
                    for (SelectFriendListBean bean : dataList) {
                        // Case-sensitive substring match on the raw nick, not on the remark name
                        // the main list shows. Example: "an" matches "Dan" but not "Andy".
                        if (bean.getNick().indexOf(edtSearch.getText().toString()) != -1) {
                            searchList.add(bean);
                        }
                    }
                    searchAdapter.notifyDataSetChanged();
                    flParentRecyclerContent.setVisibility(View.GONE);
                    recyclerViewSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fills dataList for the current type, and for some types seeds selectedList too, then builds
     * the lists and the index bar. SEND_GROUP_CARD_USERS, SEND_CARD_USERS and SEND_GROUP_FACETIME
     * fill it later, from a callback.
     */
    private void initData() {
        if (type == CREATE_GROUP_CHAT) {
            //创建群聊
            friendBeanList = new ArrayList<>();
            // Each friend from MyRongIMUtil goes through getNewSelectFriendListBean before it is
            // listed.
            List<SelectFriendListBean> newFriendList = MyRongIMUtil.getInstance(this).newGetFriendList();
            for (SelectFriendListBean infoBean : newFriendList) {
                friendBeanList.add(infoBean.getNewSelectFriendListBean());
            }
            dataList.clear();
            dataList.addAll(friendBeanList);
            initRecyclerView();
            initIndexBar();

        } else if (type == ADD_GROUP_USERS) {

            //添加群合会员
            friendBeanList = new ArrayList<>();
            List<SelectFriendListBean> newFriendList = MyRongIMUtil.getInstance(this).newGetFriendList();
            for (SelectFriendListBean infoBean : newFriendList) {
                friendBeanList.add(infoBean.getNewSelectFriendListBean());
            }
            dataList.clear();
            dataList.addAll(friendBeanList);

            //移除已在群中的成员
            for (int j = 0; j < groupUsersBeanList.size(); j++) {
                // Drops every friend whose accid equals a member's userId, removing that bean
                // object from dataList. Example: friends A, B, C and members B, X leave A and C to
                // choose from.
                for (int i = 0; i < friendBeanList.size(); i++) {
                    if (groupUsersBeanList.get(j).getUserId().equals(friendBeanList.get(i).getAccid())) {
                        dataList.remove(friendBeanList.get(i));
                    }
                }
            }
            initRecyclerView();
            initIndexBar();

        } else if (type == REMOVE_GROUP_USERS) {

            //移除群成员
            dataList.clear();
            // Members are turned into selectable beans, skipping the current account. Avatars are
            // converted to strings only when present, so a missing avatar leaves the bean's avatar
            // unset.
            if (!(groupUsersBeanList == null || groupUsersBeanList.isEmpty())) {
                for (GroupUsersBean ite : groupUsersBeanList) {
                    //过滤自己
                    if (NimUIKit.getAccount().equals(ite.getUserId())) continue;

                    SelectFriendListBean bean = new SelectFriendListBean();
                    bean.setAccid(ite.getUserId());
                    if (ite.getAvatar() != null) {
                        bean.setAvatar(ite.getAvatar().toString());
                    }
                    bean.setNick(ite.getNick());
                    bean.setSelect(false);

                    //无管理员权限时排除管理员和群主
                    if (isSelfAdmin) dataList.add(bean);
                    else {
                        // Without isSelfAdmin, members with isAdmin 1 and the member whose id
                        // matches the first entry of groupUsersBeanList are left out of the list.
                        if (ite.getIsAdmin() == 1) continue;
                        if (ite.getUserId().equals(groupUsersBeanList.get(0).getUserId())) continue;
                        dataList.add(bean);
                    }
                }//for
            }//if
            initRecyclerView();
            initIndexBar();

        } else if (type == SEND_GROUP_CARD_USERS) {
            loadTeamInfo();
        } else if (type == SEND_CARD_USERS) {//单聊发名片，先拉取目标用户资料

            // The list is built only after the profile request succeeds, because the card preview
            // needs the target's name and avatar.
            xpFansModuleUtil.httpUserData(getSessionId(), groupId, new RequestCallBack() {
                @Override
                public void success(Object data) {
                    SelectFriendListBean entity = (SelectFriendListBean) data;
                    mTargetHead = entity.getAvatar();
                    String userShowName = MyRongIMUtil.getInstance(SelectUsersAct.this).getUserShowName(entity.getAccid());
                    if (TextUtils.isEmpty(userShowName)) {
                        mTargetName = entity.getNick();
                    } else {
                        mTargetName = userShowName;
                    }
                    // The profile user is both the conversation the card goes to and the user left
                    // out of the pickable list below.
                    mTargetId = groupId;
                    friendBeanList = new ArrayList<>();
                    List<SelectFriendListBean> newFriendList = MyRongIMUtil.getInstance(SelectUsersAct.this).newGetFriendList();
                    for (SelectFriendListBean infoBean : newFriendList) {
                        friendBeanList.add(infoBean.getNewSelectFriendListBean());
                    }
                    dataList.clear();
                    for (SelectFriendListBean bean : friendBeanList) {
                        // String.valueOf turns a null accid into "null", so that comparison cannot
                        // throw.
                        if (String.valueOf(bean.getAccid()).equals(mTargetId)) continue;
                        dataList.add(bean);
                    }
                    initRecyclerView();
                    initIndexBar();
                }
            });

        } else if (type == SEND_GROUP_PASSWORD) {
            friendBeanList = new ArrayList<>();
            List<SelectFriendListBean> newFriendList = MyRongIMUtil.getInstance(this).newGetFriendList();
            for (SelectFriendListBean infoBean : newFriendList) {
                friendBeanList.add(infoBean.getNewSelectFriendListBean());
            }
            dataList.clear();
            dataList.addAll(friendBeanList);
            initRecyclerView();
            initIndexBar();
        } else if (type == SEND_TRANSPOND_MESSAGE) {

            friendBeanList = new ArrayList<>();
            List<SelectFriendListBean> newFriendList = MyRongIMUtil.getInstance(this).newGetFriendList();
            for (SelectFriendListBean infoBean : newFriendList) {
                friendBeanList.add(infoBean.getNewSelectFriendListBean());
            }
            dataList.clear();
            dataList.addAll(friendBeanList);
            initRecyclerView();
            initIndexBar();

        } else if (type == SEND_MANAGEMENT_GRANT) {

            //设置群成员管理员
            dataList.clear();
            // Every member except the current account is listed. Those with a non-zero isAdmin
            // start selected, so confirm sends the complete new admin set.
            if (!(groupUsersBeanList == null || groupUsersBeanList.isEmpty())) {
                for (GroupUsersBean ite : groupUsersBeanList) {
                    //过滤自己
                    if (NimUIKit.getAccount().equals(ite.getUserId())) continue;

                    SelectFriendListBean bean = new SelectFriendListBean();
                    bean.setAccid(ite.getUserId());
                    // The try block catches the exception toString throws on a null avatar; that
                    // bean simply has no avatar.
                    try {
                        bean.setAvatar(ite.getAvatar().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bean.setNick(ite.getNick());
                    bean.setIsAdmin(ite.getIsAdmin());

                    // Pre-selected admins land in selectedList, which setChangeRightText then
                    // counts on the confirm button.
                    if (ite.getIsAdmin() != 0) {
                        bean.setSelect(true);
                        selectedList.add(bean);
                    } else {
                        bean.setSelect(false);
                    }
                    dataList.add(bean);
                }//for
            }//if
            initRecyclerView();
            initIndexBar();

        } else if (type == SET_NO_RED_PACK) {

            //设置群成员禁止领红包
            dataList.clear();
            // Members with a non-zero isGagRed start selected, so confirm submits the whole banned
            // set.
            if (!(groupUsersBeanList == null || groupUsersBeanList.isEmpty())) {
                if (groupUsersBeanList.size() > 0) {
                    for (GroupUsersBean ite : groupUsersBeanList) {
                        //过滤自己
                        if (NimUIKit.getAccount().equals(ite.getUserId())) continue;

                        SelectFriendListBean bean = new SelectFriendListBean();
                        bean.setAccid(ite.getUserId());
                        if (ite.getAvatar() != null) {
                            bean.setAvatar(ite.getAvatar().toString());
                        }
                        bean.setNick(ite.getNick());
                        bean.setIsAdmin(ite.getIsAdmin());

                        // Flagged members enter selectedList before the admin filter below. A
                        // flagged admin hidden from a non-admin user therefore stays in
                        // selectedList and in ids.
                        if (ite.getIsGagRed() != 0) {
                            bean.setSelect(true);
                            selectedList.add(bean);
                        } else {
                            bean.setSelect(false);
                        }

                        //无管理员权限时排除管理员和群主
                        if (isSelfAdmin) dataList.add(bean);
                        else {
                            // The same exclusions as REMOVE_GROUP_USERS: isAdmin 1 and the id of
                            // the first list entry are skipped when isSelfAdmin is false.
                            if (ite.getIsAdmin() == 1) continue;
                            if (ite.getUserId().equals(groupUsersBeanList.get(0).getUserId())) continue;
                            dataList.add(bean);
                        }
                    }//for
                }
            }//if
            initRecyclerView();
            initIndexBar();

        } else if (type == SEND_MANAGEMENT_TRANSFER) {

            //转让群主--只能转让给本群的成员
            dataList.clear();
            // Every other member is a candidate; setClickSelectItem keeps at most one selected for
            // this type.
            if (!(groupUsersBeanList == null || groupUsersBeanList.isEmpty())) {
                for (GroupUsersBean ite : groupUsersBeanList) {
                    //过滤自己
                    if (NimUIKit.getAccount().equals(ite.getUserId())) continue;

                    SelectFriendListBean bean = new SelectFriendListBean();
                    bean.setAccid(ite.getUserId());
                    if (ite.getAvatar() != null) {
                        bean.setAvatar(ite.getAvatar().toString());
                    }
                    bean.setNick(ite.getNick());
                    bean.setSelect(false);
                    dataList.add(bean);

                }//for
            }//if
            initRecyclerView();
            initIndexBar();

        } else if (type == SEND_GROUP_EXCLUSIVE_REDPACK) {


            //获取群成员发指定红包成员
            dataList.clear();
            // Lists all members except the current account. The try block leaves the avatar unset
            // when getAvatar returns null.
            if (!(groupUsersBeanList == null || groupUsersBeanList.isEmpty())) {
                for (GroupUsersBean ite : groupUsersBeanList) {
                    //过滤自己
                    if (NimUIKit.getAccount().equals(ite.getUserId())) continue;

                    SelectFriendListBean bean = new SelectFriendListBean();
                    bean.setAccid(ite.getUserId());
                    try {
                        bean.setAvatar(ite.getAvatar().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bean.setNick(ite.getNick());
                    bean.setSelect(false);
                    dataList.add(bean);

                }//for
            }//if


            // Marks as selected each listed member whose id appears in groupUsersBeans. A
            // duplicate id there adds the same bean to selectedList twice.
            if (!(groupUsersBeans == null || groupUsersBeans.size() <= 0)) {
                for (SelectFriendListBean ite : dataList) {
                    for (SelectUserListBean ite1 : groupUsersBeans) {

                        // Compares a SelectUserListBean's userId with a bean's accid; ids from
                        // groupUsersBeans that are not in dataList are ignored.
                        if (ite1.getUserId().equals(ite.getAccid())) {
                            ite.setSelect(true);
                            selectedList.add(ite);

                        }

                    }//for
                }//for
            }//if

            initRecyclerView();
            initIndexBar();

        } else if (type == SEND_GROUP_POKE) {


            //获取群成员发指定戳一下成员
            dataList.clear();
            // Same member list as the red-packet branch, with the current account skipped.
            if (!(groupUsersBeanList == null || groupUsersBeanList.isEmpty())) {
                for (GroupUsersBean ite : groupUsersBeanList) {
                    //过滤自己
                    if (NimUIKit.getAccount().equals(ite.getUserId())) continue;

                    SelectFriendListBean bean = new SelectFriendListBean();
                    bean.setAccid(ite.getUserId());
                    try {
                        bean.setAvatar(ite.getAvatar().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bean.setNick(ite.getNick());
                    bean.setSelect(false);
                    dataList.add(bean);

                }//for
            }//if


            // Restores the earlier poke targets from groupUsersBeans, matching by id in the same
            // way as the red-packet branch.
            if (!(groupUsersBeans == null || groupUsersBeans.size() <= 0)) {
                for (SelectFriendListBean ite : dataList) {
                    for (SelectUserListBean ite1 : groupUsersBeans) {

                        if (ite1.getUserId().equals(ite.getAccid())) {
                            ite.setSelect(true);
                            selectedList.add(ite);
                        }

                    }//for
                }//for
            }//if

            initRecyclerView();
            initIndexBar();

        } else if (type == SEND_GROUP_QRCode) {

            // Friends only; setClickSelectItem keeps the choice to one friend.
            friendBeanList = new ArrayList<>();
            List<SelectFriendListBean> newFriendList = MyRongIMUtil.getInstance(this).newGetFriendList();
            for (SelectFriendListBean infoBean : newFriendList) {
                friendBeanList.add(infoBean.getNewSelectFriendListBean());
            }
            dataList.clear();
            dataList.addAll(friendBeanList);
            initRecyclerView();
            initIndexBar();

        } else if (type == SEND_GROUP_FACETIME) {

            // Members come from the server rather than the Bundle, so the list appears when that
            // request answers.
            getGroupUsersList();
        } else if (type == GROUP_SEND_MSG) {

            friendBeanList = new ArrayList<>();
            List<SelectFriendListBean> newFriendList = MyRongIMUtil.getInstance(this).newGetFriendList();
            for (SelectFriendListBean infoBean : newFriendList) {
                friendBeanList.add(infoBean.getNewSelectFriendListBean());
            }
            dataList.clear();
            dataList.addAll(friendBeanList);
            initRecyclerView();
            initIndexBar();
        }
    }

    /**
     * Uses the cached team when there is one and fetches it otherwise. A failed or empty fetch
     * closes the screen.
     */
    private void loadTeamInfo() {
        // load team info
        final Team team = NimUIKit.getTeamProvider().getTeamById(groupId);
        if (team != null) {
            updateTeamInfo(team);
        } else {
            // The fetch answers asynchronously, so the list is built inside the callback.
            NimUIKit.getTeamProvider().fetchTeamById(groupId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onGetTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void updateTeamInfo(Team team) {
        // Only SEND_GROUP_CARD_USERS builds the list here; for any other type a loaded team leaves
        // the list empty.
        if (type == SEND_GROUP_CARD_USERS) {
            mTargetHead = team.getIcon();
            mTargetName = team.getName();
            mTargetId = groupId;
            friendBeanList = new ArrayList<>();
            List<SelectFriendListBean> newFriendList = MyRongIMUtil.getInstance(this).newGetFriendList();
            for (SelectFriendListBean infoBean : newFriendList) {
                friendBeanList.add(infoBean.getNewSelectFriendListBean());
            }
            dataList.clear();
            for (SelectFriendListBean bean : friendBeanList) {
                // Skips any friend whose accid equals the team id, using the same null-tolerant
                // comparison as the profile branch.
                if (String.valueOf(bean.getAccid()).equals(mTargetId)) continue;
                dataList.add(bean);
            }
            initRecyclerView();
            initIndexBar();
        }
    }

    /**
     * Shows the team-not-found text and closes the screen, since there is no target to send cards
     * to.
     */
    private void onGetTeamInfoFailed() {
        ToastHelper.showToast(this, getString(R.string.team_not_exist));
        finish();
    }

    /**
     * Builds new adapters over the shared lists each time it is called. Every branch calls it
     * once, right after dataList is filled.
     */
    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent)
                .orientation(RecyclerView.VERTICAL)
                .build().linearLayoutMgr();


        // Rows of the main list show the remark name when MyRongIMUtil has one and fall back to
        // the nick.
        adapter = new BaseRecyclerAdapter<SelectFriendListBean>(this, R.layout.item_select_users, dataList) {
            @Override
            public void convert(ViewHolder holder, SelectFriendListBean dataBean, int position) {
                LinearLayout llContent = holder.getView(R.id.ll_content_parent);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                if (dataBean != null) {

                    // The name lookup runs for each bound row, so scrolling repeats it.
                    String nick = MyRongIMUtil.getInstance(getActivity()).getUserShowName(dataBean.getAccid());

                    if (TextUtils.isEmpty(nick)) {
                        tvName.setText(dataBean.getNick());
                    } else {
                        tvName.setText(nick);
                    }

                }
                if (dataBean.getAvatar() != null) {
                    GlideUtil.loadImageAppUrl(SelectUsersAct.this, dataBean.getAvatar(), ivHead);
                }
                if (dataBean.isSelect()) {
                    // REMOVE_GROUP_USERS uses a different checked icon from the other modes;
                    // unselected rows look the same in every mode.
                    GlideUtil.loadImage(SelectUsersAct.this, type != REMOVE_GROUP_USERS ? R.drawable.xx_sel : R.drawable.sel_delay,
                            ivSelect);

                } else {
                    GlideUtil.loadImage(SelectUsersAct.this, R.drawable.xx_unsel, ivSelect);
                }
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing the bound bean and icon lets the click update this row at once,
                        // before the notify calls redraw every list.
                        setClickSelectItem(position, dataBean, ivSelect);
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);

        //初始化查询Adapter
        searchLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewSearch)
                .orientation(RecyclerView.VERTICAL)
                .build().linearLayoutMgr();
        // Search rows look like main rows, except that they show the raw nick, the same text the
        // filter matched.
        searchAdapter = new BaseRecyclerAdapter<SelectFriendListBean>(this, R.layout.item_select_users, searchList) {
            @Override
            public void convert(ViewHolder holder, SelectFriendListBean dataBean, int position) {
                LinearLayout llContent = holder.getView(R.id.ll_content_parent);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                if (dataBean != null) {

                    tvName.setText(dataBean.getNick());


                }
                if (dataBean.getAvatar() != null) {
                    GlideUtil.loadImageAppUrl(SelectUsersAct.this, dataBean.getAvatar(), ivHead);
                }
                if (dataBean.isSelect()) {
                    GlideUtil.loadImage(SelectUsersAct.this, type != REMOVE_GROUP_USERS ? R.drawable.xx_sel : R.drawable.sel_delay, ivSelect);
                } else {
                    GlideUtil.loadImage(SelectUsersAct.this, R.drawable.xx_unsel, ivSelect);
                }
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setClickSelectItem(position, dataBean, ivSelect);
                    }
                });
            }
        };
        recyclerViewSearch.setAdapter(searchAdapter);

        //初始化选中的Adapter
        selectedLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewSelected)
                .orientation(RecyclerView.HORIZONTAL)
                .build().linearLayoutMgr();
        // Avatar-only chips for selectedList, laid out horizontally.
        selectAdapter = new BaseRecyclerAdapter<SelectFriendListBean>(this, R.layout.item_select_users_head, selectedList) {
            @Override
            public void convert(ViewHolder holder, SelectFriendListBean dataBean, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                if (dataBean.getAvatar() != null) {
                    GlideUtil.loadImageAppUrl(SelectUsersAct.this, dataBean.getAvatar(), ivHead);
                }
            }
        };
        recyclerViewSelected.setAdapter(selectAdapter);
    }

    /**
     * Toggles one bean. Deselecting removes it from selectedList; selecting adds it, and in
     * single-select modes first clears every other flag and empties the list.
     */
    private void setClickSelectItem(int position, SelectFriendListBean bean, ImageView ivSelect) {
        if (bean.isSelect()) {
            bean.setSelect(false);
            selectedList.remove(bean);
            GlideUtil.loadImage(this, R.drawable.xx_unsel, ivSelect);
            setChangeRightText();
            adapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            selectAdapter.notifyDataSetChanged();
        } else {
            // Single-select modes. Example: in SEND_GROUP_QRCode with A selected, tapping B clears
            // A and leaves selectedList as [B].
            if (type == SEND_TRANSPOND_MESSAGE
                    || type == SEND_MANAGEMENT_TRANSFER
                    || type == SEND_GROUP_QRCode) {
                for (SelectFriendListBean obj : dataList) {
                    obj.setSelect(false);
                }
                selectedList.clear();
            }
            // Confirm is enabled here directly as well as through setChangeRightText.
            bean.setSelect(true);
            selectedList.add(bean);
            GlideUtil.loadImage(this, type != REMOVE_GROUP_USERS ? R.drawable.xx_sel : R.drawable.sel_delay, ivSelect);
            setChangeRightText();
            getRightTextView().setEnabled(true);
            adapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            selectAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Confirm shows the count when something is selected; tv_confirm_count is formatted with
     * selectedList.size(), for example 2.
     */
    private void setChangeRightText() {
        if (selectedList.size() != 0) {
            getRightTextView().setText(String.format(getResources().getString(R.string.tv_confirm_count), selectedList.size()));
            getRightTextView().setEnabled(true);
        } else if ((selectedList.size() == 0) && (type == SEND_MANAGEMENT_GRANT || type == SET_NO_RED_PACK)) {
            // Admin and red-packet modes keep confirm enabled at zero picks, so the user can clear
            // every admin or every ban.
            getRightTextView().setText(R.string.tv_confirm);
            getRightTextView().setEnabled(true);
        } else {
            getRightTextView().setText(R.string.tv_confirm);
            getRightTextView().setEnabled(false);
        }
    }

    /**
     * Connects the main list to the letter index: a header decoration over dataList, and a side
     * bar that scrolls layoutManager and shows the pressed letter in tvSideBarHint.
     */
    private void initIndexBar() {

        // Sets again the adapter initRecyclerView already set, so it is certain to be in place
        // before the decoration is added.
        recyclerViewContent.setAdapter(adapter);
        //分类
        recyclerViewContent.addItemDecoration(mySuspensionDecoration = new MySuspensionDecoration(this, dataList));
        // setNeedRealIndex(false) is passed to the index bar for letters not taken from the data.
        indexBar
                .setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置不需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager


        // Any exception while giving the index bar its data is swallowed, leaving the bar without
        // that data while the list still works.
        try {
            indexBar.setmSourceDatas(dataList).invalidate();
        } catch (Exception e) {

        }
        mySuspensionDecoration.setColorTitleBg(Color.parseColor("#FFF9F9F9"));
        mySuspensionDecoration.setColorTitleFont(Color.parseColor("#FF0A0A0A"));
        // Sizes are converted to pixels with the screen density. Example: at density 3.0, the 28dp
        // header height below becomes 84px.
        mySuspensionDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        //设置头部高度
        mySuspensionDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics()));
        // Points the decoration at dataList again after styling, the list it was already built
        // with.
        mySuspensionDecoration.setmDatas(dataList);
    }

    @Override
    public void initNetLink() {
        // Runs the private initData, which fills the list for the current type.
        initData();
    }


    @Override
    protected void initTitle() {
        // Picks the title from type, which initData(Bundle) stored; any type not listed gets the
        // default title.
        if (REMOVE_GROUP_USERS == type) {
            setTitle(true, getString(R.string.selectusers_act_title2), getString(R.string.selectusers_act_title_right));
        } else if (ADD_GROUP_USERS == type) {
            setTitle(true, getString(R.string.selectusers_act_title3), getString(R.string.selectusers_act_title_right));
        } else if (SEND_MANAGEMENT_GRANT == type) {
            setTitle(true, getString(R.string.selectusers_act_title4), getString(R.string.selectusers_act_title_right));
        } else if (SET_NO_RED_PACK == type) {
            setTitle(true, getString(R.string.selectusers_act_title6), getString(R.string.selectusers_act_title_right));
        } else if (SEND_MANAGEMENT_TRANSFER == type) {
            setTitle(true, getString(R.string.selectusers_act_title5), getString(R.string.selectusers_act_title_right));
        } else if (SEND_GROUP_POKE == type) {
            setTitle(true, getString(R.string.selectusers_act_title7), getString(R.string.selectusers_act_title_right));
        } else {
            setTitle(true, getString(R.string.selectusers_act_title), getString(R.string.selectusers_act_title_right));
        }
    }

    /**
     * Confirm handler: checks that a selection exists, builds ids, then acts on type.
     */
    private void initRightListener() {
        //标题栏点击监听
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows an empty selection only in the admin and red-packet modes; any other mode
                // shows a prompt and stops.
                if (!(selectedList != null && !selectedList.isEmpty() && selectedList.size() > 0
                        || type == SEND_MANAGEMENT_GRANT || type == SET_NO_RED_PACK)) {
                    showToast(R.string.toast_select_user);
                    return;
                }
                // Rebuilt each click so ids matches the current selectedList, with no trailing
                // comma.
                ids = "";
                for (int i = 0; i < selectedList.size(); i++) {
                    if (i == selectedList.size() - 1) {
                        ids = ids + selectedList.get(i).getAccid();
                    } else {
                        ids = ids + selectedList.get(i).getAccid() + ",";
                    }
                }

                if (CREATE_GROUP_CHAT == type) {
                    //创建聊群
                    showLoading();
                    getRightTextView().setEnabled(false);
                    // Confirm is disabled while the create-group request is pending and enabled
                    // again only on error.
                    xpGroupModuleUtil.httpCreateGroup(getSessionId(), null, ids, null, new RequestCallBack() {
                        @Override
                        public void success(Object data) {
                            hiddenLoading();
                            // The screen is closed first. The new team id comes from the
                            // response's data field and is used to open that team's chat.
                            finish();
                            JSONObject jsonObject = (JSONObject) data;
                            Log.e("zxd", "xpGroupModuleUtil=" + jsonObject.toString());
                            String teamId = jsonObject.optString("data");
                            postEvent(MessageEvent.MY_CREATE_GROUP);
                            SessionHelper.startTeamSession(getActivity(), teamId);
                        }

                        @Override
                        public void error(Object response) {
                            super.error(response);
                            hiddenLoading();
                            getRightTextView().setEnabled(true);
                        }

                    });
                } else if (ADD_GROUP_USERS == type) {
                    //添加群成员
                    //邀请群好友
                    if (!isLord && isOpen) {
                        // When this user is not the group lord and isOpen is set, the ids wait in
                        // nowIds until the join-reason dialog is confirmed. Otherwise the ids and
                        // nicks return to the caller at once.
                        nowIds = ids;
                        joinGroupReasonDialog.getDialog().show();
                    } else {
                        // Confirm is disabled first so that a second tap cannot send the result
                        // twice.
                        getRightTextView().setEnabled(false);
                        ArrayList<String> accountList = new ArrayList<>();
                        ArrayList<String> accountNick = new ArrayList<>();
                        for (SelectFriendListBean selected : selectedList) {
                            accountList.add(selected.getAccid());
                            accountNick.add(selected.getNick());
                        }
                        onSelected(accountList, accountNick);
                    }
                } else if (REMOVE_GROUP_USERS == type) {
                    //移除群成爲
                    getRightTextView().setEnabled(false);
                    ArrayList<String> accountList = new ArrayList<>();
                    ArrayList<String> accountNick = new ArrayList<>();
                    for (SelectFriendListBean selected : selectedList) {
                        accountList.add(selected.getAccid());
                        accountNick.add(selected.getNick());
                    }
                    onSelected(accountList, accountNick);
                } else if (SEND_CARD_USERS == type || SEND_GROUP_CARD_USERS == type) {
                    //个人主页发名片
                    sendCardDialog.setShowInfo(type, mTargetName, mTargetHead, selectedList.get(0).getNick());
                    // The preview shows only the first selected nick, although confirming sends
                    // cards for every selected user.
                    sendCardDialog.getDialog().show();
                } else if (SEND_TRANSPOND_MESSAGE == type) {
                    //转发消息
                } else if (SEND_GROUP_PASSWORD == type) {
                    //发送群口令
                    nowIds = ids;
                    // Only the typed message is sent; the preset text shown in the dialog is not
                    // part of what sendPasswordDialog's listener sends.
                    sendPasswordDialog.setShowInfo(mTargetName, mTargetHead, "### XXChat：JoinChatGroup：群的ID ###", "", true);
                    sendPasswordDialog.getDialog().show();

                } else if (SEND_MANAGEMENT_GRANT == type) {

                    // The left button confirms here. Success posts MY_GROUP_MANAGEMENT, which
                    // onEventBusListener handles by finishing this screen.
                    MySpecificDialog.Builder builder = new MySpecificDialog.Builder(getActivity());
                    builder.strTitle("温馨提示")
                            .strLeft("确定")
                            .strRight("取消")
                            .strMessage("设置管理员后，该好友能有群主一样的管理权限；")
                            .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                @Override
                                public void onLeftBtnFun(Dialog dialog) {
                                    dialog.dismiss();
                                    getRightTextView().setEnabled(false);
                                    // ids may be "" when every admin was deselected.
                                    xpGroupModuleUtil.httpAddAdmin(groupId, ids, new RequestCallBack() {
                                        @Override
                                        public void success(Object data) {
                                            // The success handler contains no finish call;
                                            // onEventBusListener finishes on this event id.
                                            postEvent(MessageEvent.MY_GROUP_MANAGEMENT, ids);
                                        }

                                        @Override
                                        public void error(Object response) {
                                            super.error(response);
                                            getRightTextView().setEnabled(true);
                                        }
                                    });
                                }

                                @Override
                                public void onRightBtnFun(Dialog dialog) {
                                    getRightTextView().setEnabled(true);
                                    dialog.dismiss();
                                }
                            }).buildDialog().show();

                } else if (SET_NO_RED_PACK == type) {
                    // Confirm stays disabled until the request answers. An empty ids string is
                    // allowed and is sent as is.
                    getRightTextView().setEnabled(false);
                    // On success a toast is shown, MY_NO_RED_PACK is posted and the screen closes.
                    xpGroupModuleUtil.httpGroupBatchSetGagRed(groupId, ids, new RequestCallBack() {
                        @Override
                        public void success(Object data) {
                            //返回上一页
                            showToast("设置成功");
                            postEvent(MessageEvent.MY_NO_RED_PACK);
                            finish();
                        }

                        @Override
                        public void error(Object response) {
                            super.error(response);
                            getRightTextView().setEnabled(true);
                        }
                    });

                } else if (SEND_MANAGEMENT_TRANSFER == type) {

                    // No request is made here: confirming posts MY_GROUP_LOAD_REMOVE with the
                    // chosen account, and onEventBusListener finishes on that event.
                    MySpecificDialog.Builder builder = new MySpecificDialog.Builder(getActivity());
                    builder.strTitle("温馨提示")
                            .strLeft("确定")
                            .strRight("取消")
                            .strMessage("\n" + "设置新的群主后，" + "\n" + "你的群主身份将失效")
                            .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                @Override
                                public void onLeftBtnFun(Dialog dialog) {
                                    dialog.dismiss();
                                    getRightTextView().setEnabled(false);
                                    // Single-select keeps selectedList to one entry in this mode,
                                    // so index 0 is the new owner.
                                    postEvent(MessageEvent.MY_GROUP_LOAD_REMOVE, selectedList.get(0).getAccid());
                                }

                                @Override
                                public void onRightBtnFun(Dialog dialog) {
                                    dialog.dismiss();
                                    getRightTextView().setEnabled(true);
                                }
                            }).buildDialog().show();

                } else if (SEND_GROUP_EXCLUSIVE_REDPACK == type) {
                    //选择群成员
                    List<SelectUserListBean> pickedUsers = new ArrayList<>();
                    // Each pick is turned into a SelectUserListBean holding only the id and the
                    // avatar.
                    for (SelectFriendListBean selected : selectedList) {
                        SelectUserListBean user = new SelectUserListBean();
                        user.setUserId(String.valueOf(selected.getAccid()));
                        user.setHead(selected.getAvatar());
                        pickedUsers.add(user);
                    }
                    // The red-packet picks travel by EventBus, not by activity result, so the
                    // caller must listen for MY_SELECT_GROUP_RED_ENVELOPE.
                    postEvent(MessageEvent.MY_SELECT_GROUP_RED_ENVELOPE, ids, pickedUsers);
                    finish();

                } else if (GROUP_SEND_MSG == type) {
                    //选择群发对象
                    List<SelectFriendListBean> pickedUsers = new ArrayList<>();
                    // Each pick goes through getNewSelectFriendListBean before it is posted with
                    // ids in MY_SELECT_GROUP_SEND_USERS.
                    for (SelectFriendListBean selected : selectedList) {
                        pickedUsers.add(selected.getNewSelectFriendListBean());
                    }
                    postEvent(MessageEvent.MY_SELECT_GROUP_SEND_USERS, ids, pickedUsers);
                    finish();

                } else if (SEND_GROUP_POKE == type) {
                    // Unlike the red-packet path, poke picks return as an activity result, and
                    // each one also carries a display name.
                    List<SelectUserListBean> pickedUsers = new ArrayList<>();
                    for (SelectFriendListBean selected : selectedList) {
                        SelectUserListBean user = new SelectUserListBean();
                        user.setUserId(String.valueOf(selected.getAccid()));
                        user.setHead(selected.getAvatar());
                        // The remark name is preferred; an empty one falls back to the raw nick.
                        String nick = MyRongIMUtil.getInstance(SelectUsersAct.this).getUserShowName(selected.getAccid());
                        if (TextUtils.isEmpty(nick)) {
                            nick = selected.getNick();
                        }
                        user.setNick(nick);
                        pickedUsers.add(user);
                    }
                    Log.e("zxd", "MY_SELECT_GROUP_POKE1");
                    // pickedUsers was created here as an ArrayList, so the cast for putExtra
                    // always holds.
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_IDS, ids);
                    intent.putExtra(EXTRA_DATALIST, (ArrayList<SelectUserListBean>) pickedUsers);
                    setResult(RESULT_OK, intent);
                    finish();

                } else if (SEND_GROUP_FACETIME == type) {
                    // Closes the screen without sending anything back.
                    finish();
                } else if (type == SEND_GROUP_QRCode) {
                    // Single-select leaves exactly one friend here, who becomes both the preview
                    // and mTargetId.
                    SelectFriendListBean friendListBean = selectedList.get(0);
                    mTargetId = String.valueOf(friendListBean.getAccid());
                    String showName = MyRongIMUtil.getInstance(getActivity()).getUserShowName(friendListBean.getAccid());
                    // The preview name follows the same rule: remark name first, raw nick when it
                    // is empty.
                    sendStarDialog.setShowImage(SessionTypeEnum.Team.getValue(), TextUtils.isEmpty(showName) ? friendListBean.getNick() : showName, friendListBean.getAvatar(), new File(filePath));

                    sendStarDialog.getDialog().show();
                    // Confirm stays disabled while the share dialog is up; only a failed image
                    // send enables it again.
                    getRightTextView().setEnabled(false);
                }

            }
        });
    }

    /**
     * Runs on the main thread, and each of the three listed event ids finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent messageEvent) {
        if (messageEvent.getId() == MessageEvent.MY_CREATE_GROUP) {
            finish();
        }
        if (messageEvent.getId() == MessageEvent.MY_GROUP_LOAD_REMOVE) {
            finish();
        }
        if (messageEvent.getId() == MessageEvent.MY_GROUP_MANAGEMENT) {
            finish();
        }
    }

    /**
     * Returns the chosen ids under RESULT_DATA and the nicks alongside them, then finishes with
     * RESULT_OK.
     */
    public void onSelected(ArrayList<String> accountList, ArrayList<String> nickList) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(RESULT_DATA, accountList);
        // The nick list goes under the literal key "result_name", so callers must read it with
        // that string.
        intent.putStringArrayListExtra("result_name", nickList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void getGroupUsersList() {
        // Asks for page 1 with a page size of 9999, so the members arrive in a single response.
        xpGroupModuleUtil.httpGroupUsers(getSessionId(), groupId, "", 1, 9999, new RequestCallBack() {
            @Override
            public void success(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                JSONObject dataObj = jsonObject.optJSONObject("data");
                JSONArray jsonArray = dataObj.optJSONArray("list");
                // The parsed list replaces groupUsersBeanList, so later code sees the server's
                // members.
                groupUsersBeanList = GsonUtil.gsonToList(jsonArray, GroupUsersBean.class);

                dataList.clear();
                if (!(groupUsersBeanList == null || groupUsersBeanList.isEmpty())) {
                    for (GroupUsersBean ite : groupUsersBeanList) {
                        //跳过自己
                        if (NimUIKit.getAccount().equals(ite.getUserId())) continue;

                        // Same conversion as the Bundle-based branches: current account skipped,
                        // avatar set only when present, every bean starting unselected.
                        SelectFriendListBean bean = new SelectFriendListBean();
                        bean.setAccid(ite.getUserId());
                        if (ite.getAvatar() != null) {
                            bean.setAvatar(ite.getAvatar().toString());
                        }
                        bean.setNick(ite.getNick());
                        bean.setSelect(false);
                        dataList.add(bean);
                    }//for
                }//if
                initRecyclerView();
                initIndexBar();
            }

        });
    }
}

/*
 * Covers the selection screens in their different modes under Robolectric with native graphics.
 * Each test starts SelectUsersAct, SelectGroupAct, InviteGroupChatAct or GroupSendMsgAct through
 * its actionStart helper and builds the recorded intent into a live activity. It then taps rows by
 * name and confirms. Finally it checks the backend store, the IM store, the result intent or the
 * MessageEvents collected from EventBus. setUp signs in as 13800000001 (张三, u10001), creates the
 * group 测试群 with u10002 and u10003, and builds a bare host activity for starts that return a
 * result. setUp also registers the test on EventBus, and tearDown unregisters it.
 */
package com.jm.zanliao.ui.message.act;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.backend.Backend;
import com.jm.backend.GroupModule;
import com.jm.backend.Store;
import com.jm.backend.TestBackend;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.GroupUsersBean;
import com.jm.zanliao.bean.SelectUserListBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.mine.act.GroupSendMsgAct;
import com.jm.zanliao.ui.mine.act.InviteGroupChatAct;
import com.jm.zanliao.ui.session.extension.CardMsgAttachment;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import static com.jm.backend.Screens.click;
import static com.jm.backend.Screens.clickText;
import static com.jm.backend.Screens.waitFinished;
import static com.jm.backend.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SelectUsersAct's modes, SelectGroupAct, InviteGroupChatAct and the group-send screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectUsersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every MessageEvent posted while this test is registered, in arrival order. event()
     * searches it.
     */
    private final List<MessageEvent> events = new ArrayList<>();
    /**
     * A bare activity that serves as the caller for starts that hand back a result.
     */
    private Activity host;
    /**
     * A new group for each test. Tests change its members, invitations and flags directly.
     */
    private GroupModule.Group group;

    /**
     * EventBus calls this for each MessageEvent posted between register and unregister.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.signIn("13800000001");
        Store store = Backend.get().store;
        // Creates 测试群 owned by u10001, with u10002 and u10003: three members in all.
        group = GroupModule.create(store, store.user("u10001"), "测试群", "u10002,u10003");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered for each test and unregistered in tearDown, so the instance from an earlier
        // test stops receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Converts the group's member JSON objects into GroupUsersBeans through Gson. These make up
     * the member list the screens are started with. It reads group.members on each call, so
     * removing a member first changes what comes back.
     */
    private ArrayList<GroupUsersBean> members() {
        return new ArrayList<>(GsonUtil.gsonToList(new JSONArray(group.members.values()), GroupUsersBean.class));
    }

    /**
     * Builds the activity from the intent and runs it up to resumed. Robolectric only records a
     * started intent and does not open the activity.
     */
    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Takes the next intent the app recorded and opens SelectUsersAct with its extras.
     */
    private SelectUsersAct started() {
        return open(SelectUsersAct.class, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Measures and lays out the window at exactly 480×800, so RecyclerViews create their rows and
     * views get real heights.
     */
    private static void layout(Activity act) {
        View root = act.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Lays the screen out, then taps the row of the list whose name is shown. */
    private static void pick(Activity act, int listId, String... names) {
        for (String name : names) {
            layout(act);
            RecyclerView list = act.findViewById(listId);
            View row = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                    row = list.getChildAt(i).findViewById(R.id.ll_content_parent);
                }
            }
            assertNotNull(name, row);
            click(row);
        }
    }

    private static void confirm(SelectUsersAct act) {
        click(act.getRightTextView());
    }

    /**
     * Fills the given field in the latest dialog unless input is 0, then taps tv_confirm. Passing
     * 0 and null confirms a dialog that has nothing to fill.
     */
    private static void dialogConfirm(int input, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (input != 0) ((EditText) dialog.findViewById(input)).setText(text);
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /**
     * This dialog is confirmed through its "确定" label, and clickText must report that it clicked
     * something.
     */
    private static void specificDialogConfirm() {
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /**
     * Returns the first collected event with this id, so the earliest one wins if the id was
     * posted more than once. If none has this id, the test fails.
     */
    private MessageEvent event(int id) {
        for (MessageEvent event : events) {
            if (event.getId() == id) return event;
        }
        throw new AssertionError("no event " + id);
    }

    /**
     * Writes an 8×8 PNG named qr.png into the cache dir. Each call overwrites the same file.
     */
    private File image() throws Exception {
        File file = new File(app.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Joins the content of each message in the session, each followed by '|'. One text gives
     * "text|", and an empty session gives "".
     */
    private static String texts(String sessionId, SessionTypeEnum type) {
        StringBuilder all = new StringBuilder();
        for (IMMessage m : NimStore.getMessages(sessionId, type)) {
            all.append(m.getContent()).append('|');
        }
        return all.toString();
    }

    @Test
    public void createGroupOpensItsTeamChat() {
        SelectUsersAct.actionStart(app, SelectUsersAct.CREATE_GROUP_CHAT);
        SelectUsersAct act = started();
        confirm(act);
        // Confirming with nothing picked only raises the toast.
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        pick(act, R.id.recyclerView_content, "李四", "王五");
        // The confirm label counts the picks, so two rows give "确定(2)".
        assertEquals("确定(2)", act.getRightTextView().getText().toString());
        confirm(act);
        waitFinished(act);
        // Creating the group starts a team chat whose account is the new team id.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), chat.getComponent().getClassName());
        String tid = chat.getStringExtra(SessionActivity.EXTRA_ACCOUNT);
        assertEquals(SessionTypeEnum.Team.getValue(), chat.getIntExtra(SessionActivity.EXTRA_TYPE, -1));
        // The team name joins the creator's nick and the picked nicks with "、". The backend group
        // holds all three members.
        assertEquals("张三、李四、王五", NimStore.getTeam(tid).getName());
        assertEquals(3, Backend.get().store.groups.get(tid).members.size());
    }

    @Test
    public void addMembersInvitesWithAReasonWhenOpenElseReturnsThem() {
        // u10003 is removed first, so 王五 can be picked to be added back.
        group.members.remove("u10003");
        // With false as the fourth argument, confirming asks for a reason and sends an invitation.
        // The second start below passes true, and the pick comes back as the result instead.
        SelectUsersAct.actionStart(host, SelectUsersAct.ADD_GROUP_USERS, group.tid, false, true, members(), 1);
        SelectUsersAct act = started();
        pick(act, R.id.recyclerView_content, "王五");
        confirm(act);
        dialogConfirm(R.id.et_input, "一起聊");
        waitToast("邀请已发送，等待群主确认");
        // The backend stores the invitation on the group with its accids and remark.
        assertEquals("u10003", group.invitations.optJSONObject(0).optString("accids"));
        assertEquals("一起聊", group.invitations.optJSONObject(0).optString("remark"));

        SelectUsersAct.actionStart(host, SelectUsersAct.ADD_GROUP_USERS, group.tid, true, true, members(), 1);
        act = started();
        pick(act, R.id.recyclerView_content, "王五");
        confirm(act);
        assertEquals(Arrays.asList("u10003"), shadowOf(act).getResultIntent().getStringArrayListExtra(SelectUsersAct.RESULT_DATA));
    }

    @Test
    public void removeMembersReturnsThePicked() {
        // In remove mode, confirming returns RESULT_OK with the ids under RESULT_DATA and the
        // nicks under result_name.
        SelectUsersAct.removeUserActionStart(host, SelectUsersAct.REMOVE_GROUP_USERS, group.tid, members(), 2, false);
        SelectUsersAct act = started();
        pick(act, R.id.recyclerView_content, "李四");
        confirm(act);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(Arrays.asList("u10002"), shadowOf(act).getResultIntent().getStringArrayListExtra(SelectUsersAct.RESULT_DATA));
        assertEquals(Arrays.asList("李四"), shadowOf(act).getResultIntent().getStringArrayListExtra("result_name"));
    }

    @Test
    public void cardsGoToTheGroupOrTellWhoClosedCardAdding() throws Exception {
        SelectUsersAct.sendCardActionStart(app, SelectUsersAct.SEND_GROUP_CARD_USERS, group.tid);
        SelectUsersAct act = started();
        pick(act, R.id.recyclerView_content, "李四", "王五");
        confirm(act);
        // The dialog's message is sent first, then one card for each pick.
        dialogConfirm(R.id.edit_message, "加个好友");
        waitToast("发送名片成功");
        // The whole batch shows one toast, not one per card.
        assertEquals(1, ShadowToast.shownToastCount());
        List<IMMessage> sent = NimStore.getMessages(group.tid, SessionTypeEnum.Team);
        assertEquals("加个好友", sent.get(0).getContent());
        // A TreeSet sorts the card ids, so the check does not depend on the order they were sent
        // in.
        Set<String> cards = new TreeSet<>();
        for (IMMessage card : sent.subList(1, sent.size())) {
            cards.add(((CardMsgAttachment) card.getAttachment()).getCardUserId());
        }
        assertEquals("[u10002, u10003]", cards.toString());

        // Sets u10003's cardSearh to 0. After that, sending 王五's card is refused.
        Backend.get().store.user("u10003").info.put("cardSearh", 0);
        SelectUsersAct.sendCardActionStart(app, SelectUsersAct.SEND_CARD_USERS, "u10002");
        final SelectUsersAct card = started();
        // In SEND_CARD_USERS mode the list loads later, so the test waits for the adapter before
        // picking.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) card.findViewById(R.id.recyclerView_content)).getAdapter() != null;
            }
        });
        pick(card, R.id.recyclerView_content, "王五");
        confirm(card);
        dialogConfirm(0, null);
        waitToast("王五关闭了通过名片加好友");
        // Because of the refusal, nothing reaches the chat with u10002.
        assertTrue(NimStore.getMessages("u10002", SessionTypeEnum.P2P).isEmpty());
    }

    @Test
    public void setAdminsAfterTheWarning() {
        SelectUsersAct.actionStartGroup(app, SelectUsersAct.SEND_MANAGEMENT_GRANT, group.tid, members(), true);
        SelectUsersAct act = started();
        pick(act, R.id.recyclerView_content, "李四");
        confirm(act);
        // In grant mode, a warning dialog must be confirmed before the picks become admins.
        specificDialogConfirm();
        waitFinished(act);
        // Only the picked member gets isAdmin 1.
        assertEquals(1, group.members.get("u10002").optInt("isAdmin"));
        assertEquals(0, group.members.get("u10003").optInt("isAdmin"));
        // The IM team member at index 1 becomes a Manager as well.
        assertEquals(TeamMemberType.Manager, NimStore.getTeamMembers(group.tid).get(1).getType());
    }

    @Test
    public void barMembersFromRedPackets() {
        SelectUsersAct.actionStartGroup(app, SelectUsersAct.SET_NO_RED_PACK, group.tid, members(), true);
        SelectUsersAct act = started();
        pick(act, R.id.recyclerView_content, "王五");
        // Barring red packets applies with no warning dialog, and only the pick's isGagRed becomes
        // 1.
        confirm(act);
        waitToast("设置成功");
        assertEquals(1, group.members.get("u10003").optInt("isGagRed"));
        assertEquals(0, group.members.get("u10002").optInt("isGagRed"));
    }

    @Test
    public void newOwnerIsPostedAfterTheWarning() {
        SelectUsersAct.actionStartGroup(app, SelectUsersAct.SEND_MANAGEMENT_TRANSFER, group.tid, members(), true);
        SelectUsersAct act = started();
        // Two names are tapped, but the posted owner is u10003, so only the last pick counts in
        // transfer mode.
        pick(act, R.id.recyclerView_content, "李四", "王五");
        confirm(act);
        specificDialogConfirm();
        // The new owner's id is the first element of the MY_GROUP_LOAD_REMOVE event's message.
        assertEquals("u10003", event(MessageEvent.MY_GROUP_LOAD_REMOVE).getMessage()[0]);
        assertTrue(act.isFinishing());
    }

    @Test
    public void redPacketRecipientsKeepTheEarlierPicks() {
        // An earlier pick, u10002, is passed in, and picking 王五 adds to it.
        SelectUserListBean earlier = new SelectUserListBean();
        earlier.setUserId("u10002");
        SelectUsersAct.actionStart(host, SelectUsersAct.SEND_GROUP_EXCLUSIVE_REDPACK, group.tid,
                new ArrayList<>(Arrays.asList(earlier)), members());
        SelectUsersAct act = started();
        pick(act, R.id.recyclerView_content, "王五");
        confirm(act);
        MessageEvent event = event(MessageEvent.MY_SELECT_GROUP_RED_ENVELOPE);
        // The event carries the joined ids first and then the list of both picks.
        assertEquals("u10002,u10003", event.getMessage()[0]);
        assertEquals(2, ((List<?>) event.getMessage()[1]).size());
    }

    @Test
    public void pokeMembersComeBackAsResult() {
        // Poke mode starts for a result with no earlier picks. The ids come back joined under
        // EXTRA_IDS, and the beans under EXTRA_DATALIST.
        SelectUsersAct.actionStart(host, SelectUsersAct.SEND_GROUP_POKE, group.tid, new ArrayList<SelectUserListBean>(), members(), 3);
        SelectUsersAct act = started();
        pick(act, R.id.recyclerView_content, "李四");
        confirm(act);
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("u10002", result.getStringExtra(SelectUsersAct.EXTRA_IDS));
        assertEquals(1, result.getParcelableArrayListExtra(SelectUsersAct.EXTRA_DATALIST).size());
    }

    @Test
    public void myQrImageGoesToTheFriend() throws Exception {
        File file = image();
        SelectUsersAct.actionStart(app, SelectUsersAct.SEND_GROUP_QRCode, file.getPath());
        SelectUsersAct act = started();
        pick(act, R.id.recyclerView_content, "李四");
        confirm(act);
        // The typed message is sent first, then the image at the file's path, both to the chat
        // with u10002.
        dialogConfirm(R.id.edit_message, "扫码加我");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        List<IMMessage> sent = NimStore.getMessages("u10002", SessionTypeEnum.P2P);
        assertEquals("扫码加我", sent.get(0).getContent());
        assertEquals(file.getPath(), ((ImageAttachment) sent.get(1).getAttachment()).getPath());
    }

    @Test
    public void massMessageRecipientsArePosted() {
        SelectUsersAct.actionStart(app, SelectUsersAct.GROUP_SEND_MSG);
        SelectUsersAct act = started();
        pick(act, R.id.recyclerView_content, "李四", "王五");
        confirm(act);
        // GROUP_SEND_MSG posts the picked ids joined by commas and finishes.
        assertEquals("u10002,u10003", event(MessageEvent.MY_SELECT_GROUP_SEND_USERS).getMessage()[0]);
        assertTrue(act.isFinishing());
    }

    @Test
    public void forwardHasNothingToSendAndVideoCallListsTheOthers() {
        SelectUsersAct.actionStart(app, SelectUsersAct.SEND_TRANSPOND_MESSAGE);
        SelectUsersAct forward = started();
        pick(forward, R.id.recyclerView_content, "李四");
        confirm(forward);
        // Forward mode with nothing to forward stays open after confirm.
        assertFalse(forward.isFinishing());
        SelectUsersAct.actionStart(app, SelectUsersAct.SEND_GROUP_FACETIME, group.tid, 1);
        SelectUsersAct call = started();
        final RecyclerView list = call.findViewById(R.id.recyclerView_content);
        // The video-call list loads later. It shows 2 rows, the group's three members without the
        // signed-in owner.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(2, list.getAdapter().getItemCount());
        pick(call, R.id.recyclerView_content, "李四");
        confirm(call);
        // Picking one member and confirming finishes the call screen.
        assertTrue(call.isFinishing());
    }

    @Test
    public void groupCommandSendsTheTypedTextToEachPicked() {
        SelectUsersAct.actionStart(app, SelectUsersAct.SEND_GROUP_PASSWORD);
        SelectUsersAct act = started();
        pick(act, R.id.recyclerView_content, "李四", "王五");
        confirm(act);
        dialogConfirm(R.id.edit_message, "来群里聊");
        // The dialog text goes as one P2P message to each pick, so each of those chats holds
        // exactly that one text.
        assertEquals("来群里聊|", texts("u10002", SessionTypeEnum.P2P));
        assertEquals("来群里聊|", texts("u10003", SessionTypeEnum.P2P));
        assertTrue(act.isFinishing());
    }

    @Test
    public void selectGroupSendsTheQrImageToThePickedGroup() throws Exception {
        SelectGroupAct.actionStart(app, SelectUsersAct.SEND_GROUP_QRCode, image().getPath());
        final SelectGroupAct act = open(SelectGroupAct.class, shadowOf(app).getNextStartedActivity());
        // SelectGroupAct loads groups later, and the wait ends when 测试群, the only group, is
        // listed.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1;
            }
        });
        // Tapping a group row opens the confirm dialog, which has nothing to fill.
        pick(act, R.id.recyclerView, "测试群");
        dialogConfirm(0, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(NimStore.getMessages(group.tid, SessionTypeEnum.Team).get(0).getAttachment() instanceof ImageAttachment);
    }

    @Test
    public void searchFiltersByNickAndTheIndexBarJumpsToALetter() {
        SelectUsersAct.actionStart(app, SelectUsersAct.CREATE_GROUP_CHAT);
        SelectUsersAct act = started();
        // Typing swaps the contact list for the search results, and "王" matches only 王五.
        act.edtSearch.setText("王");
        assertEquals(View.VISIBLE, act.recyclerViewSearch.getVisibility());
        assertEquals(View.GONE, act.flParentRecyclerContent.getVisibility());
        assertEquals(1, act.recyclerViewSearch.getAdapter().getItemCount());
        pick(act, R.id.recyclerView_search, "王五");
        // Clearing the search brings the list back, and the pick made in search is still counted.
        act.edtSearch.setText("");
        assertEquals(View.VISIBLE, act.flParentRecyclerContent.getVisibility());
        assertEquals("确定(1)", act.getRightTextView().getText().toString());

        layout(act);
        // The y coordinate falls in the middle of the slot with index 22, out of 27 equal slots on
        // the bar. The bar maps that slot to W.
        float slot = act.indexBar.getHeight() / 27f;
        long now = SystemClock.uptimeMillis();
        act.indexBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, slot * 22.5f, 0));
        assertEquals("W", act.tvSideBarHint.getText().toString());
        assertEquals(View.VISIBLE, act.tvSideBarHint.getVisibility());
        // Lifting the finger hides the hint again.
        act.indexBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, slot * 22.5f, 0));
        assertEquals(View.GONE, act.tvSideBarHint.getVisibility());
    }

    @Test
    public void joinAGroupFromItsCodeOpensItsChat() throws Exception {
        Store store = Backend.get().store;
        // A second group owned by u10002 with u10003. The signed-in user is not a member.
        final GroupModule.Group other = GroupModule.create(store, store.user("u10002"), "读书会", "u10003");
        InviteGroupChatAct.actionStart(app, other.code, 0);
        final InviteGroupChatAct act = open(InviteGroupChatAct.class, shadowOf(app).getNextStartedActivity());
        // The join button is enabled once the group's info has loaded, which is what the wait
        // checks.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return act.findViewById(R.id.btn_join).isEnabled();
            }
        });
        assertEquals("读书会", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        // The size counts the owner plus one member, so it reads "共2人".
        assertEquals("共2人", ((TextView) act.findViewById(R.id.tv_size)).getText().toString());
        act.findViewById(R.id.btn_join).performClick();
        waitFinished(act);
        // Joining adds u10001 in the backend, makes the team known to the IM store and opens its
        // chat.
        assertTrue(other.members.containsKey("u10001"));
        assertEquals("读书会", NimStore.getTeam(other.tid).getName());
        assertEquals(other.tid, shadowOf(app).getNextStartedActivity().getStringExtra(SessionActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void groupSendGivesTheTextToEachPickedFriend() {
        GroupSendMsgAct.actionStart(app);
        GroupSendMsgAct act = open(GroupSendMsgAct.class, shadowOf(app).getNextStartedActivity());
        act.findViewById(R.id.btn_send).performClick();
        // Sending with no content only raises the toast.
        assertEquals("请输入要群发的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_content)).setText("新年好");
        act.findViewById(R.id.tv_select_users).performClick();
        // The picker was started from GroupSendMsgAct, so its intent is taken from that activity's
        // shadow.
        SelectUsersAct select = open(SelectUsersAct.class, shadowOf(act).getNextStartedActivity());
        pick(select, R.id.recyclerView_content, "李四", "王五");
        confirm(select);
        // The picks come back to GroupSendMsgAct, whose recipient line lists their nicks joined
        // with "、".
        assertEquals("收信人：李四、王五", ((TextView) act.findViewById(R.id.tv_users)).getText().toString());
        act.findViewById(R.id.btn_send).performClick();
        // The toast counts the recipients, and each of them gets the text once.
        assertEquals("已发送给2位好友", ShadowToast.getTextOfLatestToast());
        assertEquals("新年好|", texts("u10002", SessionTypeEnum.P2P));
        assertEquals("新年好|", texts("u10003", SessionTypeEnum.P2P));
    }
}

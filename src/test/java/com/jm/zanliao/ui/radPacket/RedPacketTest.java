/*
 * Exercises red packets through the chat screens: sending one-to-one, even, lucky and directional
 * group packets, how each bubble renders, opening one, and the claim tip that follows. setUp signs
 * in the first seeded user and creates a three-person group it owns, whose id every group session
 * here uses. Sends are checked by the sender's balance drop and by the attachment on the session's
 * last IM message. Receiving is simulated in two ways: switchTo signs another seeded user in and
 * replays the session's messages to it, and deliver injects a raw packet attachment. Rows are read
 * by position, so helpers idle the looper first and wait out the rows' tap guard.
 */
package com.jm.zanliao.ui.radPacket;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.backend.Backend;
import com.jm.backend.GroupModule;
import com.jm.backend.RedModule;
import com.jm.backend.Store;
import com.jm.backend.TestBackend;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.m_enum.RedModeEnum;
import com.jm.zanliao.ui.message.act.SelectUsersAct;
import com.jm.zanliao.ui.mine.act.MyWalletAct;
import com.jm.zanliao.ui.mine.act.WalletDetailsAct;
import com.jm.zanliao.ui.session.extension.CustomAttachParser;
import com.jm.zanliao.ui.session.extension.RedPacketAttachment;
import com.jm.zanliao.ui.session.extension.RedPacketTipAttachment;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.jm.backend.Screens.click;
import static com.jm.backend.Screens.clickText;
import static com.jm.backend.Screens.closeScreens;
import static com.jm.backend.Screens.next;
import static com.jm.backend.Screens.pay;
import static com.jm.backend.Screens.text;
import static com.jm.backend.Screens.waitFinished;
import static com.jm.backend.Screens.waitText;
import static com.jm.backend.Screens.waitToast;
import static com.jm.backend.TestBackend.balance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Red packets from the chat's "+", the bubble, opening, the details pages and the claim tip.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    /**
     * Group created in setUp; deliver always posts into it.
     */
    private String tid;

    @Before
    public void setUp() throws Exception {
        TestBackend.signIn("13800000001");
        store = Backend.get().store;
        // Owner u10001 plus members u10002 and u10003, three people in all.
        tid = GroupModule.create(store, store.user("u10001"), "测试群", "u10002,u10003").tid;
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void p2pPacketIsPaidAndDelivered() {
        sendP2p();
        // 1000 − 8.88 = 991.12.
        assertEquals(991.12, balance("u10001"), 0.001);
        // The packet is the last message in the chat with u10002, and it carries the typed
        // greeting as its name.
        RedPacketAttachment red = (RedPacketAttachment) last("u10002", SessionTypeEnum.P2P).getAttachment();
        assertEquals("生日快乐", red.getName());
    }

    @Test
    public void groupPacketChecksTheCountThenSplitsEvenly() {
        SendGroupRedEnvelopeAct act = groupSendScreen();
        // The header counts the owner and both members.
        assertEquals("本群共3人", text(act, R.id.tv_group_num));
        ((EditText) act.findViewById(R.id.edit_num)).setText("4");
        // A count of 4 exceeds the 3 members and is refused on the device.
        click(act.findViewById(R.id.btn_submit));
        assertEquals("红包个数不能超过群人数", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.edit_num)).setText("2");
        // With a valid count of 2 and no amount yet, the amount check fires next.
        click(act.findViewById(R.id.btn_submit));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // This switch changes the amount field to mean the amount of one share.
        click(act.findViewById(R.id.tv_tip2));
        assertEquals("单个金额", text(act, R.id.tv_red_envelope_money));
        ((EditText) act.findViewById(R.id.edit_money)).setText("5");
        // In per-share mode the total is share × count: 5 × 2 = 10.00.
        assertEquals("10.00", text(act, R.id.tv_money));
        pay(act.findViewById(R.id.btn_submit), "123456");
        waitFinished(act);
        // 1000 − 10 = 990.
        assertEquals(990, balance("u10001"), 0.001);
        RedModule.Red red = store.reds.values().iterator().next();
        // Per-share mode stores every share at the same value, two shares of 5.00.
        assertEquals("[5.00, 5.00]", red.shares.toString());
        assertTrue(last(tid, SessionTypeEnum.Team).getAttachment() instanceof RedPacketAttachment);
    }

    @Test
    public void directionalPacketGoesToThePickedMembers() {
        // In the group chooser, the tv_cancel button is the directional option.
        assertTrue(clickText(chat(tid, SessionTypeEnum.Team).getWindow().getDecorView(), "红包", Button.class));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        SendGroupExclusiveRedEnvelopeAct act = next(SendGroupExclusiveRedEnvelopeAct.class);
        // With no members picked yet, the count is empty and submit is refused.
        click(act.findViewById(R.id.btn_submit));
        assertEquals("请输入红包个数", ShadowToast.getTextOfLatestToast());
        click(act.findViewById(R.id.ll_add));
        SelectUsersAct select = next(SelectUsersAct.class);
        // Picking two members fills in the count as 2.
        pickRow(select, "李四");
        pickRow(select, "王五");
        click(select.getRightTextView());
        assertEquals("2", text(act, R.id.edit_num));
        ((EditText) act.findViewById(R.id.edit_money)).setText("1.11");
        // Each picked member gets the typed amount, so the total is 1.11 × 2 = 2.22.
        assertEquals("2.22", text(act, R.id.tv_money));
        pay(act.findViewById(R.id.btn_submit), "123456");
        // The pay popup shows the same total while the password is entered.
        assertEquals("2.22", text(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.tv_money));
        waitFinished(act);
        // 1000 − 2.22 = 997.78.
        assertEquals(997.78, balance("u10001"), 0.001);
        RedPacketAttachment red = (RedPacketAttachment) last(tid, SessionTypeEnum.Team).getAttachment();
        // The message is marked directional, and its accids list the picked members joined by
        // commas.
        assertEquals(RedModeEnum.DIRECTIONAL.getValue(), red.getMode());
        assertEquals("u10002,u10003", red.getAccids());

        // Starting with one preset member fills the count as 1, and the packet goes to that member
        // alone.
        SendGroupExclusiveRedEnvelopeAct.actionStart(app, tid, "u10002", null);
        act = next(SendGroupExclusiveRedEnvelopeAct.class);
        assertEquals("1", text(act, R.id.edit_num));
        ((EditText) act.findViewById(R.id.edit_money)).setText("1");
        pay(act.findViewById(R.id.btn_submit), "123456");
        waitFinished(act);
        assertEquals("u10002", ((RedPacketAttachment) last(tid, SessionTypeEnum.Team).getAttachment()).getAccids());
    }

    @Test
    public void bubbleShowsSideKindAndState() throws Exception {
        // Five packets in the group: r1 from the current user and r2 to r5 from u10002, two of
        // them aimed at one member.
        deliver("u10001", "r1", RedModeEnum.NORMAL, null);
        deliver("u10002", "r2", RedModeEnum.LUCKY, null);
        deliver("u10002", "r3", RedModeEnum.DIRECTIONAL, "u10003");
        deliver("u10002", "r4", RedModeEnum.DIRECTIONAL, "u10001");
        deliver("u10002", "r5", RedModeEnum.NORMAL, null);
        // In these preferences, a key equal to the order number marks a packet as claimed, and
        // "timeOut" plus the number marks it as expired.
        SharedPreferencesTool sp = new SharedPreferencesTool(app, "RedEnvelopeId");
        sp.setParam("r2", true);
        sp.setParam("timeOutr5", true);
        SessionActivity chat = chat(tid, SessionTypeEnum.Team);
        ViewGroup list = list(chat);
        // The user's own packet is drawn on the right-hand side.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rl_right).getVisibility());
        assertEquals("普通红包", text(list.getChildAt(0), R.id.tv_red_type_right));
        // r2 is marked claimed in the preferences, so its left bubble reads "已领取".
        assertEquals("已领取", text(list.getChildAt(1), R.id.tv_status_left));
        assertEquals("手气红包", text(list.getChildAt(1), R.id.tv_red_type_left));
        // r3 is aimed at u10003, so the current user cannot claim it.
        assertEquals("无法领取定向红包", text(list.getChildAt(2), R.id.tv_status_left));
        // r4 is aimed at the current user, so the aim shows as "你" and the bubble offers to claim.
        assertEquals("你", text(list.getChildAt(3), R.id.tv_red_user_name_left));
        assertEquals("领取红包", text(list.getChildAt(3), R.id.tv_status_left));
        // r5 carries the timeout key, so it shows as expired.
        assertEquals("红包已过期", text(list.getChildAt(4), R.id.tv_status_left));
        // Tapping the sender's own directional bubble starts an activity whose intent carries that
        // order number.
        deliver("u10001", "r6", RedModeEnum.DIRECTIONAL, "u10002");
        tap(lastRow(chat));
        assertEquals("r6", shadowOf(app).getNextStartedActivity().getStringExtra("redOrderNo"));
    }

    @Test
    public void openedP2pPacketIsCreditedAndDetailed() throws Exception {
        sendP2p();
        // From here on, u10002 is signed in and sees the chat with u10001.
        switchTo("13800000002", "u10002", SessionTypeEnum.P2P);
        SessionActivity chat = chat("u10001", SessionTypeEnum.P2P);
        Dialog dialog = openDialog(lastRow(chat));
        assertEquals("生日快乐", text(dialog, R.id.tv_content));
        // Opening leads to the private detail screen, which reports one packet of 8.88 claimed.
        click(dialog.findViewById(R.id.iv_open));
        CheckPrivateRedEnvelopeAct detail = next(CheckPrivateRedEnvelopeAct.class);
        waitText(detail.findViewById(R.id.tv_msg), "1个红包共8.88元，已被领取");
        assertEquals("8.88", text(detail, R.id.tv_money));
        // The recipient's seeded 500 plus 8.88 = 508.88.
        assertEquals(508.88, balance("u10002"), 0.001);
        // After the claim, a tip message is added to the chat.
        assertTrue(last("u10001", SessionTypeEnum.P2P).getAttachment() instanceof RedPacketTipAttachment);
        // Reopening the chat redraws the first bubble as claimed, and tapping it now goes straight
        // to the detail screen.
        View bubble = list(chat("u10001", SessionTypeEnum.P2P)).getChildAt(0);
        assertEquals("已领取", text(bubble, R.id.tv_status_left));
        tap(bubble);
        next(CheckPrivateRedEnvelopeAct.class);
    }

    @Test
    public void openFailureToastsTheServersWord() throws Exception {
        sendP2p();
        switchTo("13800000002", "u10002", SessionTypeEnum.P2P);
        Dialog dialog = openDialog(lastRow(chat("u10001", SessionTypeEnum.P2P)));
        // Moves the creation time back by the whole expiry period; the dialog is already open, so
        // the expiry is only seen when the open request reaches the server.
        store.reds.values().iterator().next().createTime -= RedModule.EXPIRY;
        click(dialog.findViewById(R.id.iv_open));
        // The toast shows the server's message as sent.
        waitToast("该红包已超过24小时，已过期");
        // The open button is hidden after the failure.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_open).getVisibility());
        // The sender is back at 1000, so the 8.88 was returned.
        assertEquals(1000, balance("u10001"), 0.001);
    }

    @Test
    public void luckyGroupPacketOpenedByAMember() throws Exception {
        // The mode was not switched, so 30 is the total split into 3 lucky shares.
        SendGroupRedEnvelopeAct act = groupSendScreen();
        ((EditText) act.findViewById(R.id.edit_num)).setText("3");
        ((EditText) act.findViewById(R.id.edit_money)).setText("30");
        pay(act.findViewById(R.id.btn_submit), "123456");
        waitFinished(act);
        // 1000 − 30 = 970.
        assertEquals(970, balance("u10001"), 0.001);

        switchTo("13800000002", tid, SessionTypeEnum.Team);
        SessionActivity chat = chat(tid, SessionTypeEnum.Team);
        assertEquals("手气红包", text(lastRow(chat), R.id.tv_red_type_left));
        Dialog dialog = openDialog(lastRow(chat));
        // The tip line in the open dialog is visible for this lucky packet.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_tip).getVisibility());
        click(dialog.findViewById(R.id.iv_open));
        CheckGroupRedEnvelopeAct detail = next(CheckGroupRedEnvelopeAct.class);
        final RecyclerView claims = detail.findViewById(R.id.recyclerView);
        // Claims load asynchronously; the list is polled until the single claim appears.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return claims.getAdapter().getItemCount() == 1;
            }
        });
        // A lucky share is not fixed, so the amount is read from the stored claim and the balance
        // is checked as 500 plus that share.
        JSONObject claim = store.reds.values().iterator().next().claims.get(0);
        assertEquals("u10002", claim.getString("accid"));
        double got = claim.getDouble("money");
        assertEquals(500 + got, balance("u10002"), 0.001);
        assertEquals(String.format("%.2f", got), text(detail, R.id.tv_money));
        // 1 of 3 shares claimed, and the total of 30.00 is shown.
        assertEquals("已领取1/3个，共30.00元", text(detail, R.id.tv_msg));
        // The wallet link and the title's right-hand item open the wallet and the wallet details.
        click(detail.findViewById(R.id.tv_receiver_go_wallet));
        next(MyWalletAct.class);
        click((View) detail.getRightTextView().getParent());
        next(WalletDetailsAct.class);

        // After the claim, the last row is the tip naming the packet's sender; tapping it opens
        // the group detail screen.
        View tip = lastRow(chat);
        waitText(tip.findViewById(R.id.tv_name), "你领取了张三的");
        assertEquals("红包", text(tip, R.id.tv_type));
        tap(tip);
        assertEquals(CheckGroupRedEnvelopeAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Back as the sender, the last row is the tip naming the member who claimed.
        switchTo("13800000001", tid, SessionTypeEnum.Team);
        waitText(lastRow(chat(tid, SessionTypeEnum.Team)).findViewById(R.id.tv_name), "李四领取了你的");
    }

    /**
     * Also checks that a missing amount and a wrong pay password are refused before the 8.88
     * packet with its greeting is paid.
     */
    private void sendP2p() {
        assertTrue(clickText(chat("u10002", SessionTypeEnum.P2P).getWindow().getDecorView(), "红包", Button.class));
        SendRedEnvelopeAct act = next(SendRedEnvelopeAct.class);
        click(act.findViewById(R.id.btn_submit));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.edit_money)).setText("8.88");
        ((EditText) act.findViewById(R.id.edit_content)).setText("生日快乐");
        pay(act.findViewById(R.id.btn_submit), "111111");
        waitToast("支付密码错误");
        pay(act.findViewById(R.id.btn_submit), "123456");
        waitFinished(act);
    }

    /**
     * The chooser's tv_content opens the screen for an ordinary group packet.
     */
    private SendGroupRedEnvelopeAct groupSendScreen() {
        assertTrue(clickText(chat(tid, SessionTypeEnum.Team).getWindow().getDecorView(), "红包", Button.class));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("定向红包", text(chooser, R.id.tv_cancel));
        click(chooser.findViewById(R.id.tv_content));
        return next(SendGroupRedEnvelopeAct.class);
    }

    /** Another seeded user takes the device: the IM server hands it the session's messages so far. */
    private void switchTo(String mobile, String sessionId, SessionTypeEnum type) {
        List<IMMessage> messages = NimStore.getMessages(sessionId, type);
        // Read before switching, because afterwards UserData holds the new user's accid.
        String me = UserData.getInstance().getAccid();
        TestBackend.switchUser(mobile);
        for (IMMessage m : messages) {
            // Each message is redelivered to its real receiver. For example, leaving session
            // u10002 as u10001, an own message goes to u10002 and one from u10002 goes to u10001;
            // team messages all go to the group.
            String to = type == SessionTypeEnum.P2P && !m.getFromAccount().equals(me) ? me : sessionId;
            NimStore.deliver(m.getFromAccount(), to, type, m.getContent(),
                    m.getAttachment() == null ? null : m.getAttachment().toJson(false));
        }
    }

    private void deliver(String from, String redOrderNo, RedModeEnum mode, String accids) throws Exception {
        // putOpt leaves accids out entirely when it is null, so only directional packets carry it.
        JSONObject data = new JSONObject().put("redOrderNo", redOrderNo).put("name", "恭喜").put("mode", mode.getValue())
                .putOpt("accids", accids);
        // Wraps the data in the type/data envelope that CustomAttachParser reads for red packets.
        NimStore.deliver(from, tid, SessionTypeEnum.Team, "[红包]", new JSONObject().put("type", CustomAttachParser.TYPE_RED_PACKET).put("data", data).toString());
    }

    private Dialog openDialog(View bubble) throws Exception {
        // Waits for a showing dialog that has the open button, because tapping the bubble opens it
        // asynchronously.
        tap(bubble);
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.iv_open) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void pickRow(Activity act, String name) {
        View root = act.getWindow().getDecorView();
        // Lays the screen out at 480×800 so the list creates its row views; every row whose name
        // matches is clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        RecyclerView list = act.findViewById(R.id.recyclerView_content);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_name))) click(list.getChildAt(i).findViewById(R.id.ll_content_parent));
        }
    }

    private SessionActivity chat(String id, SessionTypeEnum type) {
        SessionActivity.start(app, id, type);
        return next(SessionActivity.class);
    }

    private static ViewGroup list(SessionActivity chat) {
        // Flushes pending main-thread work so newly delivered messages are drawn.
        ShadowLooper.idleMainLooper();
        // The message list is reached by position: the first child of the content view, then its
        // second child, then that child's first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
    }

    private static View lastRow(SessionActivity chat) {
        ViewGroup list = list(chat);
        return list.getChildAt(list.getChildCount() - 1);
    }

    private static IMMessage last(String sessionId, SessionTypeEnum type) {
        List<IMMessage> messages = NimStore.getMessages(sessionId, type);
        // Throws if the session has no messages, since the index becomes −1.
        return messages.get(messages.size() - 1);
    }

    /** Past the rows' double-tap guard. */
    private static void tap(View row) throws InterruptedException {
        Thread.sleep(510);
        click(row);
    }
}

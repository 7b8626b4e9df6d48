/*
 * Runs money transfers through the screens and checks balances, toasts and the IM messages each
 * transfer leaves. It covers a transfer sent from a chat, a face-to-face transfer by code, and the
 * detail screen as seen by sender and receiver. Every test starts signed in as 13800000001 (张三,
 * u10001, balance 1000). Some tests switch to 13800000002 (李四, u10002, balance 500) part way
 * through. The send helper enters a wrong pay password before the right one, so every sent
 * transfer also checks the refusal path. bubble and lastTransfer read the newest chat item and the
 * newest IM message, so they only see a transfer while it is the last thing sent.
 */
package com.jm.zanliao.ui.message;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jm.backend.Backend;
import com.jm.backend.TestBackend;
import com.jm.backend.WalletModule;
import com.jm.zanliao.R;
import com.jm.zanliao.m_enum.PayItemTypeEnum;
import com.jm.zanliao.ui.common.act.FriendInfoAct;
import com.jm.zanliao.ui.main.act.Main2Act;
import com.jm.zanliao.ui.message.act.TransferAct;
import com.jm.zanliao.ui.message.act.TransferMsgAct;
import com.jm.zanliao.ui.mine.act.MyWalletAct;
import com.jm.zanliao.ui.session.SessionHelper;
import com.jm.zanliao.ui.session.extension.PayAttachment;
import com.jm.zanliao.ui.session.extension.TransferAttachment;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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
import static org.junit.Assert.assertFalse;

/**
 * A transfer from a chat, a face-to-face transfer by code, and the transfer's detail screen for
 * sender and receiver (confirm, refund after a day).
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test begins as 13800000001. A test that needs 李四 signs in again or switches user.
        TestBackend.signIn("13800000001");
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void chatTransferTakesTheMoneyAndDeliversTheMessage() {
        Main2Act main = Robolectric.buildActivity(Main2Act.class).setup().get();
        // Follows the same path as the contacts tab: the second tab, the first friend row, the
        // profile, then its chat button.
        click(main.findViewById(R.id.ll_two));
        View row = main.findViewById(R.id.ll_row);
        assertEquals("李四", text(row, R.id.tv_name));
        click(row);
        FriendInfoAct info = next(FriendInfoAct.class);
        waitText(info.findViewById(R.id.tv_no), "账号：10002");
        click(info.findViewById(R.id.tv_action));
        SessionActivity chat = next(SessionActivity.class);
        send(chat, "20", "饭钱");
        assertEquals("已转账给李四", ShadowToast.getTextOfLatestToast());
        // The sender drops from 1000 to 980, but the receiver stays at 500. The 20 only reaches
        // the receiver on confirmation, as receiverConfirmsOnTheDetailScreen shows.
        assertEquals(980.0, balance("u10001"), 0);
        assertEquals(500.0, balance("u10002"), 0);
        // The newest message in the chat with u10002 carries the transfer attachment.
        TransferAttachment transfer = lastTransfer("u10002");
        assertEquals(20.0, transfer.getMoney(), 0);
        assertEquals("饭钱", transfer.getRemark());
        assertEquals("u10002", transfer.getToAccid());
        View bubble = bubble(chat);
        // The bubble formats the amount with two decimals, so 20 shows as ¥20.00.
        assertEquals("¥20.00", text(bubble, R.id.tv_money));
        assertEquals("饭钱", text(bubble, R.id.tv_remark));
        assertEquals("待对方收钱", text(bubble, R.id.tv_state));
    }

    @Test
    public void faceToFaceTransferPaysTheCodesOwner() {
        // Here 李四 (balance 500) pays the owner of code K10001, which the next line maps to u10001.
        TestBackend.signIn("13800000002");
        Backend.get().store.codes.put("K10001", "u10001");
        TransferAct.actionStart(app, "K10001", TransferAct.TYPE_FACE_TO_FACE, "K10001");
        final TransferAct act = next(TransferAct.class);
        // The receiver's nick shows once the code is resolved.
        waitText(act.findViewById(R.id.tv_name), "张三");
        // tv_mark opens the remark dialog. Its et_input is filled and tv_confirm is tapped.
        click(act.findViewById(R.id.tv_mark));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("买水");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ((EditText) act.findViewById(R.id.et_num)).setText("50");
        // pay taps submit and enters 123456, the password these tests expect to be accepted. send
        // shows that 111111 is refused.
        pay(act.findViewById(R.id.btn_submit), "123456");
        waitFinished(act);
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        // Face-to-face pays at once, with no confirm step: the payer goes from 500 − 50 to 450 and
        // the receiver from 1000 + 50 to 1050.
        assertEquals(450.0, balance("u10002"), 0);
        assertEquals(1050.0, balance("u10001"), 0);
        // The newest message from WalletModule.PAY_ACCOUNT is a QR-code pay notice that carries
        // nick 张三 and the remark.
        PayAttachment notice = lastNotice();
        assertEquals(PayItemTypeEnum.QRCODE_PAY_APPLY_NOTICE.getValue(), notice.getNotifyType());
        assertEquals("张三", notice.getNick());
        assertEquals("买水", notice.getRemark());
    }

    @Test
    public void receiverConfirmsOnTheDetailScreen() {
        // The empty remark makes send skip the remark dialog.
        send(openChat("u10002"), "20", "");
        TransferMsgAct detail = openDetail(openChat("u10002"));
        // Seen by the sender, the detail says it waits on 李四, states the one-day refund rule and
        // hides the confirm button.
        waitText(detail.findViewById(R.id.tv_name), "待李四确认收钱");
        assertEquals("1天内对方未确认，将退还给你", text(detail, R.id.tv_tip));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_confirm).getVisibility());

        // The attachment JSON is taken while still signed in as the sender, so the receiver can be
        // given the same transfer.
        String attach = lastTransfer("u10002").toJson(false);
        TestBackend.switchUser("13800000002");
        // After the switch, the same attachment is delivered from u10001 to u10002, so the
        // receiver's chat ends with the transfer.
        NimStore.deliver("u10001", "u10002", SessionTypeEnum.P2P, "[转账]", attach);
        SessionActivity chat = openChat("u10001");
        // The receiver's bubble reads "请收钱", where the sender's read "待对方收钱".
        assertEquals("请收钱", text(bubble(chat), R.id.tv_state));
        detail = openDetail(chat);
        waitText(detail.findViewById(R.id.tv_name), "待你确认收钱");
        // Confirming moves the 20: the receiver goes from 500 + 20 to 520, and the sender stays at
        // 980.
        click(detail.findViewById(R.id.btn_confirm));
        waitFinished(detail);
        assertEquals("已收钱", ShadowToast.getTextOfLatestToast());
        assertEquals(520.0, balance("u10002"), 0);
        assertEquals(980.0, balance("u10001"), 0);

        detail = openDetail(openChat("u10001"));
        waitText(detail.findViewById(R.id.tv_name), "你已收钱");
        // tv_check_money opens the wallet, which shows the new balance with two decimals.
        click(detail.findViewById(R.id.tv_check_money));
        waitText(next(MyWalletAct.class).findViewById(R.id.tv_balance), "520.00");

        TestBackend.switchUser("13800000001");
        // The sender gets the attachment taken before confirmation. The detail still reads
        // "李四已收钱", so it takes the state from the backend order, not from the message.
        NimStore.deliver("u10001", "u10002", SessionTypeEnum.P2P, "[转账]", attach);
        detail = openDetail(openChat("u10002"));
        waitText(detail.findViewById(R.id.tv_name), "李四已收钱");
        waitText(detail.findViewById(R.id.tv_tip), "已存入对方零钱");
        // tv_time_end is shown once the transfer has been received.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_time_end).getVisibility());
        MyWalletAct.actionStart(app);
        waitText(next(MyWalletAct.class).findViewById(R.id.tv_balance), "980.00");
    }

    @Test
    public void unconfirmedTransferGoesBackAfterADay() throws Exception {
        send(openChat("u10002"), "20", "");
        // The backend order is looked up by the attachment's order number.
        JSONObject order = Backend.get().store.transfers.get(lastTransfer("u10002").getOrderNo());
        // Moves createTime back 25 hours, one hour past the one-day limit. Opening the detail then
        // finds the transfer overdue.
        order.put("createTime", order.getLong("createTime") - 25 * 60 * 60 * 1000L);
        TransferMsgAct detail = openDetail(openChat("u10002"));
        waitText(detail.findViewById(R.id.tv_name), "已退还");
        assertEquals("已退还到你的零钱", text(detail, R.id.tv_tip));
        // The 20 comes back, so the sender goes from 980 + 20 to 1000.
        assertEquals(1000.0, balance("u10001"), 0);
        // The refund also leaves an overdue notice from the wallet account.
        assertEquals(PayItemTypeEnum.TRANSFER_OVER_DUE.getValue(), lastNotice().getNotifyType());
        assertEquals("转账1天内未被收取", lastNotice().getRemark());
    }

    /**
     * Returns the newest message of the P2P session with WalletModule.PAY_ACCOUNT. An empty
     * session throws on the index, and a newest message that is not a pay notice fails the cast.
     */
    private PayAttachment lastNotice() {
        List<IMMessage> messages = NimStore.getMessages(WalletModule.PAY_ACCOUNT, SessionTypeEnum.P2P);
        return (PayAttachment) messages.get(messages.size() - 1).getAttachment();
    }

    /** From the chat's "+" transfer: the empty-amount toast, a remark, a wrong pay password once, then the right one. */
    private void send(SessionActivity chat, String amount, String remark) {
        // clickText finds the "转账" entry by its label anywhere in the chat window.
        clickText(chat.getWindow().getDecorView(), "转账");
        TransferAct act = next(TransferAct.class);
        assertEquals("李四", text(act, R.id.tv_name));
        // Submitting with no amount only raises the toast.
        click(act.findViewById(R.id.btn_submit));
        assertEquals("请输入转账金额", ShadowToast.getTextOfLatestToast());
        if (!remark.isEmpty()) {
            click(act.findViewById(R.id.tv_mark));
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(remark);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
            // Once a remark is set, it shows in tv_remark_info and the tv_mark label changes to
            // "修改".
            assertEquals(remark, text(act, R.id.tv_remark_info));
            assertEquals("修改", text(act, R.id.tv_mark));
        }
        ((EditText) act.findViewById(R.id.et_num)).setText(amount);
        // The wrong password is refused: the screen stays open and the sender still has 1000. So
        // send expects to start at 1000, and every caller sends before any other payment.
        pay(act.findViewById(R.id.btn_submit), "111111");
        waitToast("支付密码错误");
        assertFalse(act.isFinishing());
        assertEquals(1000.0, balance("u10001"), 0);
        pay(act.findViewById(R.id.btn_submit), "123456");
        waitFinished(act);
    }

    /**
     * Opens a P2P chat through SessionHelper and returns the SessionActivity it started.
     */
    private SessionActivity openChat(String account) {
        SessionHelper.startP2PSession(app, account);
        return next(SessionActivity.class);
    }

    private TransferMsgAct openDetail(SessionActivity chat) {
        click(bubble(chat));
        return next(TransferMsgAct.class);
    }

    /**
     * Idles the main looper so pending list updates land first. It then climbs three parents from
     * the first tv_state in the window to the list and returns the list's last child, the newest
     * message item. The chat must already hold a bubble with a tv_state.
     */
    private View bubble(final SessionActivity chat) {
        ShadowLooper.idleMainLooper();
        ViewGroup list = (ViewGroup) chat.findViewById(R.id.tv_state).getParent().getParent().getParent();
        return list.getChildAt(list.getChildCount() - 1);
    }

    /**
     * The cast expects the newest message of the session to carry a transfer attachment.
     */
    private static TransferAttachment lastTransfer(String sessionId) {
        List<IMMessage> messages = NimStore.getMessages(sessionId, SessionTypeEnum.P2P);
        return (TransferAttachment) messages.get(messages.size() - 1).getAttachment();
    }
}

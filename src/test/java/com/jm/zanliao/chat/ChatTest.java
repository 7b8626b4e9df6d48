/*
 * Tests the chat screen, the collection screen and the dynamics chooser with seeded users and
 * messages put straight into NimStore. Most tests sign a seeded user in and deliver plain or
 * custom messages before the chat opens. They then open the chat through SessionHelper and search
 * its decor view for the rendered text. tearDown destroys the screens built through next after
 * each test. custom builds each custom message from a CustomAttachParser type constant and raw
 * JSON data.
 */
package com.jm.zanliao.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.backend.TestBackend;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.zanliao.R;
import com.jm.zanliao.ui.message.act.ApplicationVerificationAct;
import com.jm.zanliao.ui.mine.act.StarAct;
import com.jm.zanliao.ui.session.SessionHelper;
import com.jm.zanliao.ui.session.extension.CustomAttachParser;
import com.jm.zanliao.utils.MyTimeUtil;
import com.jm.zanliao.widget.dialog.ReleaseDynamicsDialog;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.jm.backend.Screens.closeScreens;
import static com.jm.backend.Screens.next;
import static com.jm.backend.Screens.text;
import static com.jm.backend.Screens.waitToast;
import static com.jm.zanliao.chat.ChatTests.find;
import static com.jm.zanliao.chat.ChatTests.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat screen with its bubbles and "+" actions, the collection, the dynamics chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        closeScreens();
    }

    /**
     * Starts the session the way the app does, then takes that start with next, so the view
     * returned belongs to the newly built SessionActivity.
     */
    private View chat(String id, SessionTypeEnum type) {
        if (type == SessionTypeEnum.Team) {
            SessionHelper.startTeamSession(app, id);
        } else {
            SessionHelper.startP2PSession(app, id);
        }
        return next(SessionActivity.class).getWindow().getDecorView();
    }

    private static void custom(String from, String to, int type, String data) {
        // data goes in as raw JSON, not quoted: type TYPE_PAY with {"amount":5} gives
        // {"type":<TYPE_PAY>,"data":{"amount":5}}. The text argument is null for custom messages.
        NimStore.deliver(from, to, SessionTypeEnum.P2P, null, "{\"type\":" + type + ",\"data\":" + data + "}");
    }

    @Test
    public void chatDrawsMessagesThroughTheirHoldersAndShowsTheActions() {
        TestBackend.signIn("13800000001");
        // Messages are delivered before the chat opens, so the screen has to show what is already
        // stored.
        NimStore.deliver("u10002", "u10001", SessionTypeEnum.P2P, "你好", null);
        custom("u10002", "u10001", CustomAttachParser.TYPE_POKE, "{}");
        custom("u10002", "u10001", CustomAttachParser.TYPE_PAY, "{\"notifyType\":1,\"amount\":5}");
        View root = chat("u10002", SessionTypeEnum.P2P);
        assertNotNull(find(root, "你好"));
        // A poke with empty data shows this fixed text after the poke label.
        assertNotNull(find(root, "戳一戳 快来聊天"));
        assertNotNull(find(root, "充值成功"));
        assertNotNull(find(root, "收藏"));
        NimStore.putTeam("t1", "爬山群", "");
        // The collect action must also appear in a team chat, whose team is put into the store
        // first.
        assertNotNull(find(chat("t1", SessionTypeEnum.Team), "收藏"));
    }

    @Test
    public void incomingPokeShakesOnceAndFollowsTheFontSize() {
        TestBackend.signIn("13800000001");
        custom("u10002", "u10001", CustomAttachParser.TYPE_POKE, "{\"content\":\"在吗\"}");
        custom("u10001", "u10002", CustomAttachParser.TYPE_POKE, "{}");
        // An incoming poke shows its content after the label, in black at the default size of 15.
        TextView in = find(chat("u10002", SessionTypeEnum.P2P), "戳一戳 在吗");
        assertEquals(15f, in.getTextSize(), 0.01);
        assertEquals(Color.BLACK, in.getCurrentTextColor());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // Opening the chat that holds the incoming poke vibrates for 200 ms.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        // The first stored message is the incoming poke, which was delivered first. Its uuid must
        // be saved in the pokeMsgId preferences under the key "pokeMsgId=" followed by the uuid.
        IMMessage poke = NimStore.getMessages("u10002", SessionTypeEnum.P2P).get(0);
        SharedPreferencesTool seen = new SharedPreferencesTool(app, "pokeMsgId");
        assertEquals(poke.getUuid(), seen.getParam("pokeMsgId=" + poke.getUuid(), ""));

        // Setting the font size preference to 20 before the chat opens again makes the poke text
        // 20. The outgoing poke is white.
        new SharedPreferencesTool(app, "MyFontSize").setParam("fontsize", 20);
        TextView out = find(chat("u10002", SessionTypeEnum.P2P), "戳一戳 快来聊天");
        assertEquals(20f, out.getTextSize(), 0.01);
        assertEquals(Color.WHITE, out.getCurrentTextColor());
    }

    @Test
    public void notFriendTipLinkAsksForFriendshipUnlessAlreadyFriends() {
        TestBackend.signIn("13800000001");
        custom("u10003", "u10001", CustomAttachParser.TYPE_NOT_FRIEND_TIP, "{\"name\":\"王五\",\"userId\":\"u10003\"}");
        // User 1 is already friends with u10003, so the link only shows a toast.
        clickLink(find(chat("u10003", SessionTypeEnum.P2P), "王五还不是你的好友"));
        assertEquals("该用户已经是你的好友", ShadowToast.getTextOfLatestToast());

        TestBackend.switchUser("13800000002");
        custom("u10003", "u10002", CustomAttachParser.TYPE_NOT_FRIEND_TIP, "{\"name\":\"王五\",\"userId\":\"u10003\"}");
        clickLink(find(chat("u10003", SessionTypeEnum.P2P), "王五还不是你的好友"));
        // User 2 is not, so the link opens the verification screen with the id stripped of its
        // leading u.
        assertEquals("10003", next(ApplicationVerificationAct.class).getIntent().getStringExtra("no"));
    }

    private static void clickLink(TextView tv) {
        Spanned text = (Spanned) tv.getText();
        // Checks that the clickable part runs from the first span's start to the end of the text
        // and reads the expected link words. It then calls that span's onClick directly with the
        // TextView.
        assertEquals("发送好友验证", text.subSequence(text.getSpanStart(text.getSpans(0, text.length(), ClickableSpan.class)[0]),
                text.length()).toString());
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tv);
    }

    @Test
    public void payNoticesShowTheRowsOfTheirType() {
        TestBackend.signIn("13800000001");
        long time = 1700000000000L;
        // As the asserted titles and labels show, notifyType 4 renders as a withdrawal and
        // notifyType 2 as a failed recharge. payType 3 and 1 map to the bank card and WeChat
        // labels.
        custom("pay", "u10001", CustomAttachParser.TYPE_PAY, "{\"notifyType\":4,\"amount\":100,\"fee\":1,\"realAmount\":99,\"payType\":3,"
                + "\"receiverAccount\":\"6222****1234\",\"times\":" + time + "}");
        custom("pay", "u10001", CustomAttachParser.TYPE_PAY, "{\"notifyType\":2,\"amount\":50,\"payType\":1,\"remark\":\"支付已取消\"}");
        View root = chat("pay", SessionTypeEnum.P2P);
        // The title's parent is the row that holds the other fields, so the ids are looked up from
        // there.
        View withdraw = (View) find(root, "提现成功").getParent();
        // Amounts show with a currency sign and two decimals: 100 becomes ￥100.00, and realAmount
        // 99 becomes ￥99.00.
        assertEquals("￥100.00", text(withdraw, R.id.tv_amount));
        assertEquals(MyTimeUtil.timeStampToFormatyMdHmsStr(time), text(withdraw, R.id.tv_time));
        assertEquals("提现手续费：", text(withdraw, R.id.tv_remark_tile_1));
        assertEquals("￥99.00", text(withdraw, R.id.tv_remark_2));
        assertEquals("银行卡", text(withdraw, R.id.tv_remark_3));
        assertEquals("6222****1234", text(withdraw, R.id.tv_remark_4));
        View failed = (View) find(root, "充值失败").getParent();
        assertEquals("微信", text(failed, R.id.tv_remark_1));
        assertEquals("支付已取消", text(failed, R.id.tv_remark_2));
        // The third remark field is hidden for this notice.
        assertEquals(View.GONE, failed.findViewById(R.id.tv_remark_3).getVisibility());
    }

    @Test
    public void starSendsACollectedItemToTheChat() {
        TestBackend.signIn("13800000001");
        find(chat("u10002", SessionTypeEnum.P2P), "收藏").performClick();
        StarAct star = next(StarAct.class);
        // Waits until the collected item is shown before clicking it.
        waitShown(star.getWindow().getDecorView(), "周末一起去爬山吧");
        find(star.getWindow().getDecorView(), "周末一起去爬山吧").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking the item opens a send dialog that names the chat's peer.
        assertEquals("李四", text(dialog.getWindow().getDecorView(), R.id.tv_name));
        ((EditText) dialog.findViewById(R.id.edit_message)).setText("一起吗");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming sends the collected item first and the typed message second into the same
        // chat. It then shows a toast and closes the collection screen.
        List<IMMessage> sent = NimStore.getMessages("u10002", SessionTypeEnum.P2P);
        assertEquals("周末一起去爬山吧", sent.get(0).getContent());
        assertEquals("一起吗", sent.get(1).getContent());
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(star.isFinishing());

        NimStore.putTeam("t1", "爬山群", "");
        find(chat("t1", SessionTypeEnum.Team), "收藏").performClick();
        // From a team chat, the collection screen gets the team name as its name extra.
        assertEquals("爬山群", next(StarAct.class).getIntent().getStringExtra("name"));
        find(chat("t9", SessionTypeEnum.Team), "收藏").performClick();
        // For a team that is not in the store, the action only shows a failure toast.
        waitToast("获取群组信息失败!");
    }

    @Test
    public void dynamicsChooserCallsTheChosenListenerMethod() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        ReleaseDynamicsDialog dialog = new ReleaseDynamicsDialog(activity);
        dialog.setReleaseDynamicsListener(new ReleaseDynamicsDialog.ReleaseDynamicsListener() {
            @Override
            public void text() {
                calls.append("text ");
            }

            @Override
            public void takePhoto() {
                calls.append("takePhoto ");
            }

            @Override
            public void choosePhoto() {
                calls.append("choosePhoto ");
            }
        });
        // The dialog is shown again before each click because every button, cancel included,
        // closes it.
        for (int id : new int[]{R.id.tv_text, R.id.tv_take_photo, R.id.tv_choose_photo, R.id.tv_cancel}) {
            dialog.show();
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Cancel calls no listener method, so four clicks leave three entries, in click order.
        assertEquals("text takePhoto choosePhoto ", calls.toString());
    }
}

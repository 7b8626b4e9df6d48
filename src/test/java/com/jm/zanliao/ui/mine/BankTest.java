/*
 * Robolectric tests that drive the card list, the two-step add-card flow and the Alipay bind and
 * unbind screens against the in-process TestBackend. Each test signs in the same phone number,
 * registers this object on the default EventBus to record MessageEvents into a list, and then
 * closes all screens afterwards. Helpers seed cards straight into the backend store, wait for
 * lists to fill, and run the shared SMS code step, so assertions can check screens, toasts, posted
 * events and stored rows together.
 */
package com.jm.zanliao.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.backend.Backend;
import com.jm.backend.TestBackend;
import com.jm.zanliao.R;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.common.act.ProtocolAct;
import com.jm.zanliao.ui.mine.act.AddAlipayAct;
import com.jm.zanliao.ui.mine.act.AddBankCardAct;
import com.jm.zanliao.ui.mine.act.AddBankCardNumAct;
import com.jm.zanliao.ui.mine.act.BankListAct;
import com.jm.zanliao.ui.mine.act.MyCardListAct;
import com.jm.zanliao.ui.mine.act.VerifyAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.jm.backend.Screens.click;
import static com.jm.backend.Screens.clickText;
import static com.jm.backend.Screens.closeScreens;
import static com.jm.backend.Screens.next;
import static com.jm.backend.Screens.pickArea;
import static com.jm.backend.Screens.text;
import static com.jm.backend.Screens.type;
import static com.jm.backend.Screens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Bank cards (list, pick, delete, add in two steps with the SMS code) and the Alipay account.
 */
@RunWith(RobolectricTestRunner.class)
public class BankTest {

    /**
     * Filled only by onEvent while registered; assertions read index 0 as the first event a screen
     * posted during the test.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestBackend.signIn("13800000001");
        // Registration happens after signIn so only events posted by the screens under test are
        // recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from holding this instance, which would let a later
        // test's events land in an old list.
        EventBus.getDefault().unregister(this);
        closeScreens();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void myCardsListsBoundCardsMasked() throws Exception {
        // Seeds the store directly, so the list screen's fetch finds one card without going
        // through the add flow.
        bindCard(1, "6222020000001234");
        MyCardListAct.actionStart(RuntimeEnvironment.getApplication(), 0);
        MyCardListAct act = next(MyCardListAct.class);
        // The colour value is compared as a full ARGB int, so an alpha change alone fails the
        // check.
        assertEquals(0xFF262626, act.getTitleView().getCurrentTextColor());
        RecyclerView list = rows(act, 1);
        assertEquals("工商银行", text(list.getChildAt(0), R.id.tv_bank_name));
        assertEquals("张三", text(list.getChildAt(0), R.id.tv_bank_user_name));
        // A 16-digit number shows as 12 asterisks plus its last 4 digits, so 6222020000001234
        // becomes twelve stars then 1234.
        assertEquals("************1234", text(list.getChildAt(0), R.id.tv_bank_number));
        click(list.getChildAt(0));
        // With mode 0 tapping a row neither closes the screen nor posts an event; the next test
        // shows mode 1 does both.
        assertFalse(act.isFinishing());
        assertTrue(events.isEmpty());
    }

    @Test
    public void pickingACardReturnsItToTheCaller() throws Exception {
        bindCard(1, "6222020000001234");
        bindCard(2, "6217000000005678");
        // Mode 1 is the picking mode: a row tap finishes the list and posts MY_SELECT_BANK_CARD.
        MyCardListAct.actionStart(RuntimeEnvironment.getApplication(), 1);
        MyCardListAct act = next(MyCardListAct.class);
        click(rows(act, 2).getChildAt(1));
        assertTrue(act.isFinishing());
        // The second row is card id 2, so the message carries its number at index 2 and its id as
        // a long at index 3.
        Object[] card = events.get(0).getMessage();
        assertEquals(MessageEvent.MY_SELECT_BANK_CARD, events.get(0).getId());
        assertEquals("6217000000005678", card[2]);
        assertEquals(2L, card[3]);
    }

    @Test
    public void deletingACardAsksFirstThenRemovesIt() throws Exception {
        bindCard(1, "6222020000001234");
        MyCardListAct.actionStart(RuntimeEnvironment.getApplication(), 0);
        final MyCardListAct act = next(MyCardListAct.class);
        click(rows(act, 1).getChildAt(0).findViewById(R.id.iv_del));
        // Cancelling the confirm dialog must leave both the store and the visible rows at one
        // card.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals(1, Backend.get().store.cards.size());
        assertEquals(1, rows(act, 1).getChildCount());
        click(rows(act, 1).getChildAt(0).findViewById(R.id.iv_del));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Deletion goes through the backend, so the test waits for the adapter to drop to zero
        // before checking the store.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0;
            }
        });
        assertTrue(Backend.get().store.cards.isEmpty());
    }

    @Test
    public void addCardNumberFindsTheBankAndShowsBanksAndAgreement() {
        // The holder name comes from the signed-in user and is locked, and next stays disabled
        // while no number is typed.
        AddBankCardNumAct num = openAddCard();
        assertEquals("张三", ((EditText) num.findViewById(R.id.edit_user_name)).getText().toString());
        assertFalse(num.findViewById(R.id.edit_user_name).isEnabled());
        assertFalse(num.findViewById(R.id.btn_next).isEnabled());

        click(num.findViewById(R.id.tv_support_bank_card));
        // The supported-banks link opens a five-row list whose fifth row is checked by name.
        RecyclerView banks = rows(next(BankListAct.class), 5);
        assertEquals("招商银行", text(banks.getChildAt(4), R.id.tv_bank_name));
        click(num.findViewById(R.id.tv_protocol));
        final ProtocolAct protocol = next(ProtocolAct.class);
        waitText(protocol.getTitleView(), "银行卡服务协议");

        // This number is recognised by the backend, so the details screen arrives with the bank
        // name filled and the ID card row hidden.
        type(num, R.id.edit_content, "6222020000001234");
        click(num.findViewById(R.id.btn_next));
        AddBankCardAct add = next(AddBankCardAct.class);
        assertEquals("工商银行", text(add.getWindow().getDecorView(), R.id.edit_bank_name));
        assertEquals(View.GONE, add.findViewById(R.id.ll_id_card).getVisibility());
    }

    @Test
    public void addCardDetailsChecksThenBindsWithTheSmsCode() throws Exception {
        MyCardListAct.actionStart(RuntimeEnvironment.getApplication(), 0);
        MyCardListAct list = next(MyCardListAct.class);
        // Opening the list first and waiting for zero rows lets the end of the test check that
        // this same list refreshes to one row after binding.
        rows(list, 0);
        AddBankCardNumAct num = openAddCard();
        // This number maps to no bank, so the details form starts with the bank empty and the
        // first finish tap is refused for that reason.
        type(num, R.id.edit_content, "9999990000001234");
        click(num.findViewById(R.id.btn_next));
        AddBankCardAct add = next(AddBankCardAct.class);

        // Seven digits pass the bank check only once a bank is picked, and then fail the
        // mobile-number check.
        type(add, R.id.edit_mobile, "1390000");
        click(add.findViewById(R.id.btn_finish));
        assertEquals("请选择所属银行", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.ll_bank_name));
        // Row 1 of the bank list is the bank later stored with code CCB.
        click(rows(next(BankListAct.class), 5).getChildAt(1));
        assertEquals("建设银行", text(add.getWindow().getDecorView(), R.id.edit_bank_name));
        click(add.findViewById(R.id.btn_finish));
        assertEquals("请检查输入的手机号", ShadowToast.getTextOfLatestToast());
        // An 11-digit number passes the check; the SMS code is later read back for this number,
        // not for the signed-in phone.
        type(add, R.id.edit_mobile, "13900000000");
        click(add.findViewById(R.id.tv_state));
        pickArea("广东省");
        pickArea("深圳市");
        assertEquals("广东省 深圳市", text(add.getWindow().getDecorView(), R.id.tv_state));
        type(add, R.id.edit_address, "深圳南山支行");
        click(add.findViewById(R.id.btn_finish));

        // The code dialog appears only after the backend accepts the details, so the test waits
        // for a dialog that holds the code field.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.edit_code) != null;
            }
        });
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.edit_code)).setText(Backend.get().sms.lastCode("13900000000"));
        click(code.findViewById(R.id.btn_confirm));
        // Binding must finish both add screens and refresh the list opened at the start to one
        // row.
        rows(list, 1);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing() && num.isFinishing());
        JSONObject card = Backend.get().store.cards.get(0);
        assertEquals("CCB", card.getString("bankCode"));
        assertEquals("广东省", card.getString("province"));
        assertEquals("张三", card.getString("realName"));
        // The stored row keeps the picked province, the signed-in user's real name and account
        // type 0.
        assertEquals("0", card.getString("accountType"));
    }

    @Test
    public void bindAlipayThroughTheSmsCheck() {
        // Empty account and name start the screen in bind mode: the button reads bind and the
        // remove button is hidden.
        AddAlipayAct.actionStart(RuntimeEnvironment.getApplication(), "", "");
        AddAlipayAct add = next(AddAlipayAct.class);
        assertEquals("绑定", text(add.getWindow().getDecorView(), R.id.btn_next));
        assertEquals(View.GONE, add.findViewById(R.id.btn_remove_bind).getVisibility());
        // An account without a name is refused with a toast before any verification screen opens.
        type(add, R.id.edit_content, "zs@example.com");
        click(add.findViewById(R.id.btn_next));
        assertEquals("请输入支付宝名字", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_name, "张三");
        click(add.findViewById(R.id.btn_next));

        VerifyAct verify = next(VerifyAct.class);
        assertEquals("绑定支付宝", verify.getTitleView().getText().toString());
        confirmWithCode(verify);
        // The backend stores the binding under u10001, the account the signed-in user maps to, and
        // the screen posts MY_ADD_ALI_CARD with name at index 0 and account at index 1.
        assertEquals("zs@example.com", Backend.get().store.alipay.get("u10001").optString("aliAccount"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MessageEvent.MY_ADD_ALI_CARD, events.get(0).getId());
        assertEquals("张三", events.get(0).getMessage()[0]);
        assertEquals("zs@example.com", events.get(0).getMessage()[1]);
        assertTrue(add.isFinishing() && verify.isFinishing());

        // Starting with an existing account switches the button to rebind, and tapping it without
        // new values is refused.
        AddAlipayAct.actionStart(RuntimeEnvironment.getApplication(), "zs@example.com", "张三");
        AddAlipayAct again = next(AddAlipayAct.class);
        assertEquals("换绑", text(again.getWindow().getDecorView(), R.id.btn_next));
        click(again.findViewById(R.id.btn_next));
        assertEquals("请输入新的支付宝账号和名字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindAlipayThroughTheSmsCheck() throws Exception {
        // Seeding the store directly gives the unbind path an existing binding to remove.
        Backend.get().store.alipay.put("u10001", new JSONObject().put("aliAccount", "zs@example.com").put("aliName", "张三"));
        AddAlipayAct.actionStart(RuntimeEnvironment.getApplication(), "zs@example.com", "张三");
        AddAlipayAct add = next(AddAlipayAct.class);
        click(add.findViewById(R.id.btn_remove_bind));
        VerifyAct verify = next(VerifyAct.class);
        assertEquals("解绑支付宝", verify.getTitleView().getText().toString());
        // A wrong code must show the error and leave the binding in place before the right code is
        // tried.
        type(verify, R.id.edit_code, "000000");
        click(verify.findViewById(R.id.btn_confirm));
        waitText(null, "验证码错误");
        assertTrue(Backend.get().store.alipay.containsKey("u10001"));
        confirmWithCode(verify);
        assertNull(Backend.get().store.alipay.get("u10001"));
        // After unbinding, the posted event carries an empty account at index 1.
        assertEquals("", events.get(0).getMessage()[1]);
        assertTrue(add.isFinishing());
    }

    /**
     * Card id 1 gets one bank name and any other id the second; accid u10001 ties the card to the
     * signed-in user.
     */
    private void bindCard(long id, String account) throws Exception {
        Backend.get().store.cards.add(new JSONObject().put("id", id).put("accid", "u10001").put("realName", "张三")
                .put("bankName", id == 1 ? "工商银行" : "建设银行").put("bankAccount", account));
    }

    /** From the card list's add button (enabled once the user info is in) to the card number screen. */
    private AddBankCardNumAct openAddCard() {
        MyCardListAct.actionStart(RuntimeEnvironment.getApplication(), 0);
        final MyCardListAct list = next(MyCardListAct.class);
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewById(R.id.btn_get_code).isEnabled();
            }
        });
        click(list.findViewById(R.id.btn_get_code));
        return next(AddBankCardNumAct.class);
    }

    /**
     * Runs the shared code step: an empty code is refused, then a code is requested and the one
     * the backend recorded for the signed-in phone is entered.
     */
    private void confirmWithCode(VerifyAct verify) {
        type(verify, R.id.edit_code, "");
        click(verify.findViewById(R.id.btn_confirm));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(verify.findViewById(R.id.tv_get_code));
        waitText(null, "验证码已发送");
        type(verify, R.id.edit_code, Backend.get().sms.lastCode("13800000001"));
        click(verify.findViewById(R.id.btn_confirm));
        // Returns only once the screen has posted an event, so callers can read events.get(0)
        // right away.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !events.isEmpty();
            }
        });
    }

    /**
     * Waits until the adapter reports count items and the RecyclerView has laid out count
     * children, so getChildAt(i) is valid for i below count.
     */
    private RecyclerView rows(Activity act, final int count) {
        final RecyclerView list = act.findViewById(R.id.recyclerView);
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both counts are needed: the adapter can already hold the items before the rows
                // are attached as child views.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        });
        return list;
    }
}

/*
 * Drives the wallet screens end to end under Robolectric against the in-process test backend,
 * signed in as the user stored under "u10001", whose balance starts at 1000.00. Each test reaches
 * a screen by taps or actionStart and takes the launched activity with next. It then checks both
 * the views and the backend Store, so any step that goes to the server is followed by a wait
 * rather than an immediate assertion. Cards, withdrawals and wallet moves are seeded straight into
 * the Store before a screen loads them. Notices sent from the pay account are read back from the
 * IM message store.
 */
package com.jm.zanliao.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.api.util.RequestCallBack;
import com.jm.backend.Backend;
import com.jm.backend.Billing;
import com.jm.backend.Store;
import com.jm.backend.TestBackend;
import com.jm.backend.WalletModule;
import com.jm.zanliao.R;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.m_enum.AccountWalletLogTypeQueryEnum;
import com.jm.zanliao.m_enum.PayItemTypeEnum;
import com.jm.zanliao.ui.main.act.Main2Act;
import com.jm.zanliao.ui.message.act.PayResultAct;
import com.jm.zanliao.ui.mine.act.ChargeMoneyAct;
import com.jm.zanliao.ui.mine.act.MyCardListAct;
import com.jm.zanliao.ui.mine.act.MyWalletAct;
import com.jm.zanliao.ui.mine.act.SetPayMethodAct;
import com.jm.zanliao.ui.mine.act.WalletDetailsAct;
import com.jm.zanliao.ui.mine.act.WithdrawAct;
import com.jm.zanliao.ui.mine.act.WithdrawalsRecordAct;
import com.jm.zanliao.ui.session.extension.PayAttachment;
import com.jm.zanliao.utils.UserIsSetPswUtil;
import com.jm.zanliao.wxapi.WXPayEntryActivity;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.jm.backend.Screens.click;
import static com.jm.backend.Screens.clickText;
import static com.jm.backend.Screens.closeScreens;
import static com.jm.backend.Screens.find;
import static com.jm.backend.Screens.next;
import static com.jm.backend.Screens.pay;
import static com.jm.backend.Screens.start;
import static com.jm.backend.Screens.text;
import static com.jm.backend.Screens.type;
import static com.jm.backend.Screens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The wallet, withdraw, withdrawal records, recharge, wallet details and the pay password gate.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Backend data behind the signed-in session; tests seed it before a screen loads and read it
     * afterwards to see what the server side recorded.
     */
    private Store store;

    @Before
    public void setUp() {
        // Every test then reads and changes the account "u10001" through the store as the
        // signed-in user.
        TestBackend.signIn("13800000001");
        store = Backend.get().store;
    }

    @After
    public void tearDown() {
        // Screens opened by one test are closed here so the next test's lookups do not find them.
        closeScreens();
    }

    @Test
    public void walletShowsTheBalanceAndOpensItsEntries() throws Exception {
        // Opening the wallet also asserts the seeded balance, because the helper waits for this
        // exact text.
        MyWalletAct wallet = openWallet("1000.00");
        click(wallet.findViewById(R.id.tv_recharge));
        next(ChargeMoneyAct.class);
        click(wallet.findViewById(R.id.tv_my_card));
        next(MyCardListAct.class);
        click(wallet.findViewById(R.id.tv_details));
        assertEquals("钱包明细", next(WalletDetailsAct.class).getTitleView().getText().toString());
        // Changing the stored balance alone does not update the screen; the MY_REFRESH_BALANCE
        // event makes the wallet fetch it again, so the label moves from 1000.00 to 800.00.
        store.user("u10001").info.put("balance", 800.0);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_REFRESH_BALANCE));
        waitText(wallet.findViewById(R.id.tv_balance), "800.00");
    }

    @Test
    public void withdrawChecksTheDestinationAndPasswordThenLowersTheBalance() throws Exception {
        MyWalletAct wallet = openWallet("1000.00");
        WithdrawAct withdraw = openWithdraw(wallet);
        // With no card seeded yet, the destination reads "未选择" and confirm stays disabled until an
        // amount is typed.
        waitText(withdraw.findViewById(R.id.tv_bank_name), "未选择");
        assertEquals("可用余额：1000.00元", text(withdraw, R.id.tv_remain));
        assertFalse(withdraw.findViewById(R.id.btn_confirm_withdraw).isEnabled());
        type(withdraw, R.id.edit_money, "100");
        // A bank withdrawal without a chosen card is refused on the device with a toast, before
        // any server call.
        click(withdraw.findViewById(R.id.btn_confirm_withdraw));
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        click(withdraw.findViewById(R.id.ll_select_bank));
        // Picking Alipay on the method screen switches the destination; with nothing bound the
        // label reads "未绑定" and confirm is refused.
        click(next(SetPayMethodAct.class).findViewById(R.id.tv_pay_alipay));
        assertEquals("到账支付宝", text(withdraw, R.id.tv_pay_method));
        assertEquals("未绑定", text(withdraw, R.id.tv_bank_name));
        click(withdraw.findViewById(R.id.btn_confirm_withdraw));
        assertEquals("请绑定支付宝", ShadowToast.getTextOfLatestToast());

        // The card is added to the store after the withdraw screen loaded, so the screen is
        // reopened to fetch it; its label is the bank name plus the last four digits, 1234.
        bindCard();
        withdraw = openWithdraw(wallet);
        waitText(withdraw.findViewById(R.id.tv_bank_name), "工商银行(1234)");
        // The "all" action copies the whole available balance, 1000.00, into the amount field.
        click(withdraw.findViewById(R.id.tv_all_amount));
        assertEquals("1000.00", text(withdraw, R.id.edit_money));
        type(withdraw, R.id.edit_money, "100");
        // A wrong pay password is rejected by the server and the balance stays at 1000.
        pay(withdraw.findViewById(R.id.btn_confirm_withdraw), "111111");
        waitText(null, "支付密码错误");
        assertEquals(1000.0, store.user("u10001").info.getDouble("balance"), 0);
        // With the right password the withdrawal goes through: 1000 − 100 = 900.00, the withdraw
        // screen finishes and the wallet shows the new balance.
        pay(withdraw.findViewById(R.id.btn_confirm_withdraw), "123456");
        waitText(null, "提现申请成功");
        assertTrue(withdraw.isFinishing());
        waitText(wallet.findViewById(R.id.tv_balance), "900.00");
        // The withdrawal record keeps the full card number, not the masked one shown in lists.
        assertEquals("6222020000001234", store.withdrawals.get(0).getString("receiverAccount"));
        // The server also posts a notice to the pay account's chat; the last one must be a
        // withdraw-apply notice for 100.
        PayAttachment notice = lastNotice();
        assertEquals(PayItemTypeEnum.WITH_DRAW_APPLY_NOTICE.getValue(), notice.getNotifyType());
        assertEquals(100.0, notice.getAmount(), 0);
    }

    @Test
    public void withdrawalRecordsArePagedWithTheirStates() throws Exception {
        // Eleven records: amounts 10 to 20 and orderStatus cycling through 0 to 4 (i % 5).
        for (int i = 0; i < 11; i++) {
            store.withdrawals.add(new JSONObject().put("accid", "u10001").put("receiverAccount", "6222020000001234")
                    .put("amount", 10 + i).put("createTime", 1700000000000L).put("orderStatus", i % 5));
        }
        // The right-hand title text of the withdraw screen opens the records list.
        WithdrawAct.actionStart(RuntimeEnvironment.getApplication(), 0, "", "");
        click(next(WithdrawAct.class).getRightTextView());
        WithdrawalsRecordAct records = next(WithdrawalsRecordAct.class);
        // The first page holds 10 of the 11 records.
        RecyclerView list = rows(records, R.id.recyclerView_content, 10);
        // Rows come newest first: row 0 is i=10 (status 0), row 1 is i=9 (status 4), row 2 is i=8
        // (status 3), row 3 is i=7 (status 2), so these texts are what statuses 0, 4, 3 and 2
        // display.
        String[] states = {"待完成", "提现失败", "申请成功", "申请失败"};
        for (int i = 0; i < states.length; i++) {
            assertEquals(states[i], text(list.getChildAt(i), R.id.tv_state));
        }
        // Row 0 is the last record added, amount 10 + 10 = 20.00, and its 16-digit account is
        // shown as twelve stars and the last four digits.
        assertEquals("20.00", text(list.getChildAt(0), R.id.tv_money));
        assertEquals("************1234", text(list.getChildAt(0), R.id.tv_number));
        ((SmartRefreshLayout) records.findViewById(R.id.smartRefresh_layout)).autoLoadmore();
        // Loading more brings in the eleventh record.
        rows(records, R.id.recyclerView_content, 11);
    }

    @Test
    public void rechargeThroughAlipayOrWechatUnpaidShowsTheFailure() throws Exception {
        ChargeMoneyAct charge = openRecharge();
        type(charge, R.id.edit_money, "50");
        // The typed amount is echoed in the summary, and the confirm button stays disabled until a
        // pay method is chosen.
        assertEquals("50", text(charge, R.id.tv_money));
        assertFalse(charge.findViewById(R.id.btn_confirm_recharge).isEnabled());
        // The backend reports this Alipay order unpaid, so the result screen shows "支付失败"; going
        // back also finishes the recharge screen.
        click(charge.findViewById(R.id.fl_ali_pay));
        confirmRecharge(charge);
        PayResultAct result = next(PayResultAct.class);
        assertEquals("支付失败", text(result, R.id.tv_result));
        click(result.findViewById(R.id.btn_back));
        assertTrue(charge.isFinishing());

        charge = openRecharge();
        type(charge, R.id.edit_money, "50");
        click(charge.findViewById(R.id.fl_wechat_pay));
        confirmRecharge(charge);
        // The WeChat path passes through the WXPayEntryActivity before the same result screen, and
        // nothing is credited: the balance is still 1000.
        next(WXPayEntryActivity.class);
        next(PayResultAct.class);
        assertEquals(1000.0, store.user("u10001").info.getDouble("balance"), 0);
    }

    @Test
    public void rechargeByCardTakesTheSmsCodeAndCreditsOnlyWhenPaid() throws Exception {
        // The card is seeded before the wallet opens so the recharge screen can offer it.
        bindCard();
        MyWalletAct wallet = openWallet("1000.00");
        click(wallet.findViewById(R.id.tv_recharge));
        ChargeMoneyAct charge = next(ChargeMoneyAct.class);
        // Before a card is picked, the bank label reads "快捷支付".
        waitText(charge.findViewById(R.id.tv_bank_name), "快捷支付");
        type(charge, R.id.edit_money, "50");
        // Union pay opens the card list; tapping its single row fills in the bank label.
        click(charge.findViewById(R.id.fl_union_pay));
        click(rows(next(MyCardListAct.class), R.id.recyclerView, 1).getChildAt(0));
        assertEquals("工商银行(1234)", text(charge, R.id.tv_bank_name));
        // Confirming asks for the SMS code; with the order unpaid, the dialog reports "支付未完成" and
        // nothing is credited.
        confirmRecharge(charge);
        enterCode();
        waitDialogText("支付未完成");

        // This static flag makes the backend treat the next order as paid.
        Billing.paid = true;
        confirmRecharge(charge);
        enterCode();
        // Paid this time: 1000 + 50 = 1050.00, and a deposit notice follows from the pay account.
        waitDialogText("充值成功");
        waitText(wallet.findViewById(R.id.tv_balance), "1050.00");
        assertEquals(PayItemTypeEnum.DEPOSIT_ACCOUNT.getValue(), lastNotice().getNotifyType());
        // Accepting the success dialog finishes the recharge screen.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(charge.isFinishing());
    }

    @Test
    public void walletDetailsListEveryMoveAndRechargeDetailsOnlyRecharges() throws Exception {
        // Two wallet moves: +50 as a recharge and −100 of type 3 titled as a withdrawal, giving
        // 1000 + 50 − 100 = 950.00.
        WalletModule.move(store, store.user("u10001"), new BigDecimal("50"), AccountWalletLogTypeQueryEnum.RECHARGE.getValue(), "充值");
        WalletModule.move(store, store.user("u10001"), new BigDecimal("-100"), 3, "提现");
        MyWalletAct wallet = openWallet("950.00");
        click(wallet.findViewById(R.id.tv_details));
        // The full details list holds both moves with the later one first, signed and with two
        // decimals.
        RecyclerView all = rows(next(WalletDetailsAct.class), R.id.recyclerView_content, 2);
        assertEquals("提现", text(all.getChildAt(0), R.id.tv_title));
        assertEquals("-100.00", text(all.getChildAt(0), R.id.tv_money));
        assertEquals("+50.00", text(all.getChildAt(1), R.id.tv_money));
        click(wallet.findViewById(R.id.tv_recharge));
        // The recharge screen's right-hand text opens the same details screen filtered to
        // recharges, so only the +50 row remains.
        click(next(ChargeMoneyAct.class).getRightTextView());
        WalletDetailsAct recharges = next(WalletDetailsAct.class);
        assertEquals("充值明细", recharges.getTitleView().getText().toString());
        assertEquals("充值", text(rows(recharges, R.id.recyclerView_content, 1).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void payPasswordGatePassesOnlyWithAPasswordSet() throws Exception {
        // Records which callback fired, in order, so the two calls can be told apart.
        final List<String> answers = new ArrayList<>();
        RequestCallBack callBack = new RequestCallBack() {
            @Override
            public void success(Object data) {
                answers.add("set");
            }

            @Override
            public void error(Object data) {
                answers.add("unset");
            }
        };
        UserIsSetPswUtil gate = new UserIsSetPswUtil(RuntimeEnvironment.getApplication());
        // The seeded user has a pay password, so the gate calls success.
        gate.userIsSetPsw(callBack);
        waitSize(answers, 1);
        // After the stored pay password is cleared, the same gate calls error and shows the
        // set-a-password toast.
        store.user("u10001").info.put("payPassword", "");
        gate.userIsSetPsw(callBack);
        waitSize(answers, 2);
        assertEquals("[set, unset]", answers.toString());
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Goes through the fourth tab and the wallet entry; waiting for the balance text both syncs
     * with the server load and checks the expected amount.
     */
    private MyWalletAct openWallet(String balance) {
        Main2Act main = start(Main2Act.class);
        click(main.findViewById(R.id.ll_four));
        click(main.findViewById(R.id.tv_wallet));
        MyWalletAct wallet = next(MyWalletAct.class);
        waitText(wallet.findViewById(R.id.tv_balance), balance);
        return wallet;
    }

    private WithdrawAct openWithdraw(MyWalletAct wallet) {
        click(wallet.findViewById(R.id.tv_withdraw));
        return next(WithdrawAct.class);
    }

    /**
     * Waits for the Alipay title so the pay methods are on screen before the test taps them.
     */
    private ChargeMoneyAct openRecharge() {
        ChargeMoneyAct.actionStart(RuntimeEnvironment.getApplication());
        ChargeMoneyAct charge = next(ChargeMoneyAct.class);
        waitText(charge.findViewById(R.id.tv_alipay_title), "支付宝");
        return charge;
    }

    /** Waits out the recharge button's one-second guard against repeated taps, then taps it. */
    private void confirmRecharge(ChargeMoneyAct charge) throws InterruptedException {
        Thread.sleep(1000);
        click(charge.findViewById(R.id.btn_confirm_recharge));
    }

    /**
     * Waits for a showing dialog that has a code field, then types the last code sent to the bound
     * card's mobile (set in bindCard) and confirms.
     */
    private void enterCode() {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog.isShowing() && dialog.findViewById(R.id.edit_code) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_code)).setText(Backend.get().sms.lastCode("13900000000"));
        click(dialog.findViewById(R.id.btn_confirm));
    }

    /**
     * Seeds one card for u10001; its mobile receives the recharge SMS and its last four digits
     * appear in the bank labels.
     */
    private void bindCard() throws Exception {
        store.cards.add(new JSONObject().put("id", 1).put("accid", "u10001").put("realName", "张三")
                .put("bankName", "工商银行").put("bankAccount", "6222020000001234").put("mobile", "13900000000"));
    }

    /**
     * Throws if the pay account's chat is empty, because index size − 1 becomes −1.
     */
    private PayAttachment lastNotice() {
        List<IMMessage> messages = NimStore.getMessages(WalletModule.PAY_ACCOUNT, SessionTypeEnum.P2P);
        return (PayAttachment) messages.get(messages.size() - 1).getAttachment();
    }

    /**
     * Waits until the adapter holds exactly count items and at least one row is laid out, because
     * callers read rows through getChildAt.
     */
    private RecyclerView rows(Activity act, int id, final int count) {
        final RecyclerView list = act.findViewById(id);
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
            }
        });
        return list;
    }

    /**
     * Matches against the latest dialog's whole view tree, so it waits for a result dialog that
     * replaces an earlier one.
     */
    private void waitDialogText(final String text) {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /**
     * The gate answers through asynchronous callbacks, so the list size is polled until it reaches
     * the expected count.
     */
    private void waitSize(final List<?> list, final int size) {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.size() == size;
            }
        });
    }
}

/*
 * Covers the account settings screen and every screen its rows open, the separate short settings
 * screen, and logout, all as the first seeded user against the test backend. Most tests open
 * account settings through open, tap one row, take the launched screen with next, and check both
 * its views and the Store the backend keeps. Failures the device catches are asserted at once from
 * the latest toast, while anything the server answers is awaited with waitToast or waitFor.
 * MessageEvents posted on the default EventBus are collected in events, which is why the test
 * instance is registered before each test and unregistered after it.
 */
package com.jm.zanliao.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jm.backend.Backend;
import com.jm.backend.TestBackend;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.common.act.ProtocolAct;
import com.jm.zanliao.ui.main.act.Main2Act;
import com.jm.zanliao.ui.mine.act.AccountSettingAct;
import com.jm.zanliao.ui.mine.act.AddAddressAct;
import com.jm.zanliao.ui.mine.act.AddressListAct;
import com.jm.zanliao.ui.mine.act.BlackListAct;
import com.jm.zanliao.ui.mine.act.ChatBackgroundAct;
import com.jm.zanliao.ui.mine.act.DeviceListAct;
import com.jm.zanliao.ui.mine.act.FontSizeSettingAct;
import com.jm.zanliao.ui.mine.act.RealNameInfoAct;
import com.jm.zanliao.ui.mine.act.SetAccountAct;
import com.jm.zanliao.ui.mine.act.UniversalSettingAct;
import com.jm.zanliao.ui.mine.act.UpdatePswAct;
import com.jm.zanliao.ui.mine.act.VerifiedAct;
import com.jm.zanliao.ui.session.SessionHelper;
import com.jm.zanliao.ui.setting.act.AccountSafetyAct;
import com.jm.zanliao.ui.setting.act.BindPhoneAct;
import com.jm.zanliao.ui.setting.act.MsgNoticeAct;
import com.jm.zanliao.ui.setting.act.PrivacyAct;
import com.jm.zanliao.ui.setting.act.ServiceContactAct;
import com.jm.zanliao.ui.setting.act.SettingAct;
import com.jm.zanliao.ui.setting.act.SubmitSuggestAct;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.jm.backend.Screens.click;
import static com.jm.backend.Screens.clickText;
import static com.jm.backend.Screens.closeScreens;
import static com.jm.backend.Screens.next;
import static com.jm.backend.Screens.pickArea;
import static com.jm.backend.Screens.start;
import static com.jm.backend.Screens.text;
import static com.jm.backend.Screens.type;
import static com.jm.backend.Screens.waitText;
import static com.jm.backend.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account settings and the screens its rows open, the short settings screen, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onEvent in the order the events were posted.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestBackend.signIn("13800000001");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps a finished test instance from receiving events posted by later
        // tests.
        EventBus.getDefault().unregister(this);
        closeScreens();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void mineTabOpensAccountSettingsWhoseRowsOpenTheirScreens() throws Exception {
        AccountSettingAct settings = fromMineTab(start(Main2Act.class));
        // Parallel arrays: tapping rows[i] must open screens.get(i); both the about row and the
        // agreement row open ProtocolAct.
        int[] rows = {R.id.tv_alter_psw, R.id.tv_privacy, R.id.tv_msg_notice, R.id.tv_account_safety, R.id.tv_address_management,
                R.id.tv_about, R.id.tv_feedback, R.id.tv_protocol, R.id.tv_service, R.id.tv_universally};
        List<Class<? extends Activity>> screens = Arrays.asList(UpdatePswAct.class, PrivacyAct.class, MsgNoticeAct.class,
                AccountSafetyAct.class, AddressListAct.class, ProtocolAct.class, SubmitSuggestAct.class, ProtocolAct.class,
                ServiceContactAct.class, UniversalSettingAct.class);
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            next(screens.get(i));
        }
        // Cancelling the logout prompt leaves the session in place.
        click(settings.findViewById(R.id.tv_logout));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));

        // After a server-side sign-out, tapping a row only shows the expired-login toast and
        // starts no screen.
        Backend.get().store.signOut(Backend.get().store.user("u10001"));
        click(settings.findViewById(R.id.tv_privacy));
        waitToast("登录已失效，请重新登录");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void settingScreenRowsAndBindPhone() throws Exception {
        SettingAct settings = start(SettingAct.class);
        click(settings.findViewById(R.id.tv_alter_psw));
        next(UpdatePswAct.class);
        click(settings.findViewById(R.id.tv_suggestion));
        next(SubmitSuggestAct.class);
        click(settings.findViewById(R.id.tv_about_us));
        waitText(next(ProtocolAct.class).getTitleView(), "关于我们");
        click(settings.findViewById(R.id.tv_bind_phone));
        BindPhoneAct bind = next(BindPhoneAct.class);
        // A seven-digit number is refused on the device before any code is requested.
        type(bind, R.id.edit_mobile, "1390000");
        click(bind.findViewById(R.id.tv_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edit_mobile, "13900000009");
        click(bind.findViewById(R.id.tv_code));
        waitToast("验证码已发送");
        // After sending, the code button stays disabled.
        assertFalse(bind.findViewById(R.id.tv_code).isEnabled());
        // Picks a code that differs from the one sent: if the real code is 000000 it types 111111,
        // otherwise 000000.
        type(bind, R.id.edit_code, "000000".equals(sms("13900000009")) ? "111111" : "000000");
        click(bind.findViewById(R.id.btn_confirm));
        waitToast("验证码错误");
        type(bind, R.id.edit_code, sms("13900000009"));
        click(bind.findViewById(R.id.btn_confirm));
        waitToast("绑定成功");
        assertTrue(bind.isFinishing());
        // The stored user's mobile now holds the new number.
        assertEquals("13900000009", me().getString("mobile"));
    }

    @Test
    public void privacySwitchesSaveOrFlipBackAndOpenTheLists() throws Exception {
        PrivacyAct privacy = open(R.id.tv_privacy, PrivacyAct.class);
        // Seeded switch states: verification on, search by phone off.
        assertTrue(privacy.findViewById(R.id.sb_is_verify).isSelected());
        assertFalse(privacy.findViewById(R.id.sb_is_search_phone).isSelected());
        // Toggling is saved to the server as mobileSearch 1, which is polled because the request
        // is asynchronous.
        click(privacy.findViewById(R.id.sb_is_search_phone));
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return me().optInt("mobileSearch") == 1;
            }
        });
        click(privacy.findViewById(R.id.tv_black_list));
        ListView blacks = list(next(BlackListAct.class), 1);
        assertEquals("王五", blacks.getAdapter().getItem(0));
        click(privacy.findViewById(R.id.tv_device_list));
        ListView devices = list(next(DeviceListAct.class), 2);
        assertTrue(((String) devices.getAdapter().getItem(0)).startsWith("HUAWEI P30"));
        // Confirming removal of the first device leaves one both in the list and on the server.
        devices.performItemClick(null, 0, 0);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        list(devices, 1);
        assertEquals(1, Backend.get().store.devices.length());

        // After sign-out, the encrypt switch flips at once and then flips back when the server
        // rejects the change.
        Backend.get().store.signOut(Backend.get().store.user("u10001"));
        View encrypt = privacy.findViewById(R.id.sb_is_encrypt);
        click(encrypt);
        assertTrue(encrypt.isSelected());
        waitToast("登录已失效，请重新登录");
        assertFalse(encrypt.isSelected());
    }

    @Test
    public void generalClearsCacheAndMessagesAndSetsFontAndBackground() throws Exception {
        UniversalSettingAct general = open(R.id.tv_universally, UniversalSettingAct.class);
        File cached = new File(app.getCacheDir(), "img.tmp");
        assertTrue(cached.createNewFile());
        click(general.findViewById(R.id.tv_clear_cache));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertFalse(cached.exists());
        // Advances the main looper by a second before the result dialog is shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("清除缓存成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));

        // One message arrives; cancelling keeps it, and confirming deletes it with a toast.
        NimStore.deliver("u10002", "u10001", SessionTypeEnum.P2P, "你好", null);
        click(general.findViewById(R.id.tv_delete_all_msg));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertEquals(1, NimStore.getMessages("u10002", SessionTypeEnum.P2P).size());
        click(general.findViewById(R.id.tv_delete_all_msg));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(NimStore.getMessages("u10002", SessionTypeEnum.P2P).isEmpty());
        assertEquals("删除聊天记录成功", ShadowToast.getTextOfLatestToast());

        click(general.findViewById(R.id.tv_font_size));
        ListView sizes = next(FontSizeSettingAct.class).findViewById(R.id.list_view);
        // The default size is the second item; picking the fourth stores 20 under "fontsize".
        assertEquals(1, sizes.getCheckedItemPosition());
        sizes.performItemClick(null, 3, 3);
        assertEquals(20, app.getSharedPreferences("MyFontSize", Context.MODE_PRIVATE).getInt("fontsize", 0));
        click(general.findViewById(R.id.tv_chat_background));
        ((ListView) next(ChatBackgroundAct.class).findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        assertEquals(0xFFE3F0FF, app.getSharedPreferences("ChatBackground", Context.MODE_PRIVATE).getInt("color", 0));
        SessionHelper.startP2PSession(app, "u10002");
        ViewGroup chat = (ViewGroup) ((ViewGroup) next(SessionActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0xFFE3F0FF, ((ColorDrawable) chat.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void changePasswordChecksThenSaves() throws Exception {
        UpdatePswAct psw = open(R.id.tv_alter_psw, UpdatePswAct.class);
        // The submit control is the parent of the title's right-hand text.
        View submit = (View) psw.getRightTextView().getParent();
        type(psw, R.id.edit_psw_old, "123456");
        type(psw, R.id.edit_psw, "abcdef");
        type(psw, R.id.edit_psw2, "abcdeg");
        // Mismatched new passwords are refused on the device, so the toast is read at once.
        click(submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(psw, R.id.edit_psw2, "abcdef");
        // A wrong old password is rejected by the server, so the toast is awaited.
        type(psw, R.id.edit_psw_old, "654321");
        click(submit);
        waitToast("原密码错误");
        type(psw, R.id.edit_psw_old, "123456");
        click(submit);
        waitToast("密码修改成功");
        assertTrue(psw.isFinishing());
        // The stored password is replaced with the new one.
        assertEquals("abcdef", me().getString("password"));
    }

    @Test
    public void accountIdMustStartWithALetterAndHaveSixCharacters() throws Exception {
        AccountSafetyAct safety = open(R.id.tv_account_safety, AccountSafetyAct.class);
        click(safety.findViewById(R.id.tv_set_no));
        SetAccountAct set = next(SetAccountAct.class);
        assertEquals("张三", text(set.getWindow().getDecorView(), R.id.tv_name));
        // "ab12" is too short and "1abcdef" starts with a digit; each is refused with a dialog and
        // the stored number stays "10001".
        for (String bad : new String[]{"ab12", "1abcdef"}) {
            type(set, R.id.edit_account, bad);
            click(set.getRightTextView());
            assertEquals("账号格式错误，请重新设置", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
            assertEquals("10001", me().getString("no"));
        }
        type(set, R.id.edit_account, "zhang3");
        click(set.getRightTextView());
        waitToast("设置成功");
        assertTrue(set.isFinishing());
        assertEquals("zhang3", me().getString("no"));
        // A successful change posts MY_SET_NO with the new number as the first part of its
        // message.
        assertEquals(MessageEvent.MY_SET_NO, events.get(0).getId());
        assertEquals("zhang3", events.get(0).getMessage()[0]);
    }

    @Test
    public void realNameVerificationThenMaskedInfo() throws Exception {
        // Signs in again as the second seeded user, whose record u10002 is checked below.
        TestBackend.signIn("13800000002");
        AccountSafetyAct safety = open(R.id.tv_account_safety, AccountSafetyAct.class);
        click(safety.findViewById(R.id.tv_real_name));
        VerifiedAct verified = next(VerifiedAct.class);
        // The empty-name check comes before the ID check.
        click(verified.findViewById(R.id.tv_code));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(verified, R.id.edit_realName, "李四");
        // This ID number is refused by the screen's format check, while the next one, ending in X,
        // is accepted.
        type(verified, R.id.edit_number, "440305199001011234");
        click(verified.findViewById(R.id.tv_code));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(verified, R.id.edit_number, "44030519900101123X");
        click(verified.findViewById(R.id.tv_code));
        waitToast("验证码已发送");
        // Certification stays disabled right after the code is sent.
        assertFalse(verified.findViewById(R.id.btn_certification).isEnabled());
        type(verified, R.id.edit_code, sms("13800000002"));
        click(verified.findViewById(R.id.btn_certification));
        waitToast("实名验证成功");
        assertTrue(verified.isFinishing());
        JSONObject li = Backend.get().store.user("u10002").info;
        // On success the server stores identityAuthentication as 3 together with the ID number.
        assertEquals(3, li.getInt("identityAuthentication"));
        assertEquals("44030519900101123X", li.getString("idcard"));

        // Once verified, the same row opens the info screen: the name keeps only its last
        // character, and the 18-character ID becomes 14 stars plus the last four.
        click(safety.findViewById(R.id.tv_real_name));
        View info = next(RealNameInfoAct.class).getWindow().getDecorView();
        assertEquals("*四", text(info, R.id.tv_name));
        assertEquals("身份证", text(info, R.id.tv_no_type));
        assertEquals("**************123X", text(info, R.id.tv_no));
    }

    @Test
    public void feedbackCountsCharactersAndRefusesEmptyText() throws Exception {
        SubmitSuggestAct suggest = open(R.id.tv_feedback, SubmitSuggestAct.class);
        // The counter starts at 0/200, and empty feedback is refused on the device.
        assertEquals("0/200", text(suggest.getWindow().getDecorView(), R.id.tvSumFont));
        click(suggest.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.editMessage, "很好用");
        type(suggest, R.id.edit_contact, "qq 10001");
        // Only the message field is counted: three characters give 3/200.
        assertEquals("3/200", text(suggest.getWindow().getDecorView(), R.id.tvSumFont));
        click(suggest.findViewById(R.id.btn_submit));
        waitToast("提交成功，感谢您的反馈");
        assertTrue(suggest.isFinishing());
        assertEquals("很好用", Backend.get().store.suggests.get(0).getString("content"));
        assertEquals("qq 10001", Backend.get().store.suggests.get(0).getString("contact"));
    }

    @Test
    public void serviceContactPageShowsHowToReachUs() {
        ServiceContactAct service = open(R.id.tv_service, ServiceContactAct.class);
        assertTrue(clickText(service.getWindow().getDecorView(), app.getString(R.string.service_contact)));
    }

    @Test
    public void addressesAddEditAndDelete() throws Exception {
        AddressListAct list = open(R.id.tv_address_management, AddressListAct.class);
        ListView rows = list(list, 0);
        // With no addresses, the empty placeholder is visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
        click((View) list.getRightTextView().getParent());
        AddAddressAct add = next(AddAddressAct.class);
        type(add, R.id.edit_name, "张三");
        type(add, R.id.edit_mobile, "1380000");
        type(add, R.id.edit_address, "科技园1号");
        // Save stays disabled until an area is picked, even with the other fields filled.
        assertFalse(add.findViewById(R.id.btn_save).isEnabled());
        click(add.findViewById(R.id.tv_state));
        pickArea("广东省", "深圳市", "南山区");
        assertEquals("广东省 深圳市 南山区", text(add.getWindow().getDecorView(), R.id.tv_state));
        assertTrue(add.findViewById(R.id.btn_save).isEnabled());
        // The mobile number is checked only on save, so the seven-digit number is refused there.
        click(add.findViewById(R.id.btn_save));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_mobile, "13800000001");
        click(add.findViewById(R.id.btn_save));
        // The saved row joins the area and the street, and the server stores the picked district's
        // code, 440305.
        list(rows, 1);
        assertTrue(add.isFinishing());
        assertTrue(((String) rows.getAdapter().getItem(0)).contains("广东省 深圳市 南山区 科技园1号"));
        assertEquals("440305", Backend.get().store.addresses.get(0).getString("areaId"));

        // Tapping a row opens the edit screen already filled; changing the name enables save.
        rows.performItemClick(null, 0, 0);
        AddAddressAct edit = next(AddAddressAct.class);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        type(edit, R.id.edit_name, "张小三");
        assertTrue(edit.findViewById(R.id.btn_save).isEnabled());
        click(edit.findViewById(R.id.tv_state));
        pickArea("北京市", "北京市", "海淀区");
        click(edit.findViewById(R.id.btn_save));
        // The edit is saved asynchronously, so the first row is polled until it carries the new
        // name; the new area is stored as 110108.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ((String) rows.getAdapter().getItem(0)).startsWith("张小三");
            }
        });
        assertEquals("110108", Backend.get().store.addresses.get(0).getString("areaId"));

        // A long press with confirmation deletes the address from both the list and the server.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        list(rows, 0);
        assertTrue(Backend.get().store.addresses.isEmpty());
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndClosesEveryScreen() {
        Main2Act main = start(Main2Act.class);
        AccountSettingAct settings = fromMineTab(main);
        click(settings.findViewById(R.id.tv_logout));
        // Cancel keeps the settings screen open.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertFalse(settings.isFinishing());
        click(settings.findViewById(R.id.tv_logout));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming clears the token, which is polled, then the accid and the IM account, and
        // finishes both the main and settings screens.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserData.getInstance().getToken() == null;
            }
        });
        assertNull(UserData.getInstance().getAccid());
        assertNull(NimUIKit.getAccount());
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    @Test
    public void noticeSafetyAboutAndAgreementRows() throws Exception {
        MsgNoticeAct notice = open(R.id.tv_msg_notice, MsgNoticeAct.class);
        // The notice switch starts on; turning it off stores false under "notice" and turns IM
        // notifications off, and turning it on turns them back on.
        assertTrue(notice.findViewById(R.id.sb_notice).isSelected());
        click(notice.findViewById(R.id.sb_notice));
        assertFalse(app.getSharedPreferences("MsgNotice", Context.MODE_PRIVATE).getBoolean("notice", true));
        assertFalse(NIMClient.isNotificationOn());
        click(notice.findViewById(R.id.sb_notice));
        assertTrue(NIMClient.isNotificationOn());

        AccountSafetyAct safety = open(R.id.tv_account_safety, AccountSafetyAct.class);
        // u10001 is already verified, so the row opens the masked info directly.
        click(safety.findViewById(R.id.tv_real_name));
        assertEquals("**************002X", text(next(RealNameInfoAct.class).getWindow().getDecorView(), R.id.tv_no));
        click(safety.findViewById(R.id.tv_bind_phone));
        BindPhoneAct bind = next(BindPhoneAct.class);
        // This number belongs to the second seeded user, so binding it is refused and the mobile
        // stays unchanged.
        type(bind, R.id.edit_mobile, "13800000002");
        click(bind.findViewById(R.id.tv_code));
        waitToast("验证码已发送");
        type(bind, R.id.edit_code, sms("13800000002"));
        click(bind.findViewById(R.id.btn_confirm));
        waitToast("该手机号已被绑定");
        assertEquals("13800000001", me().getString("mobile"));

        // The about and agreement rows open the same screen with different titles and content.
        ProtocolAct about = open(R.id.tv_about, ProtocolAct.class);
        waitText(about.getTitleView(), "关于我们");
        ProtocolAct agreement = open(R.id.tv_protocol, ProtocolAct.class);
        waitText(agreement.getTitleView(), "用户协议");
        assertTrue(text(agreement.getWindow().getDecorView(), R.id.tv_content).startsWith("使用本应用即表示您同意"));
    }

    /**
     * The fourth tab's settings entry opens account settings.
     */
    private AccountSettingAct fromMineTab(Main2Act main) {
        click(main.findViewById(R.id.ll_four));
        click(main.findViewById(R.id.tv_setting));
        return next(AccountSettingAct.class);
    }

    /** Opens the account settings screen and taps one of its rows. */
    private <T extends Activity> T open(int row, Class<T> cls) {
        AccountSettingAct.actionStart(app);
        click(next(AccountSettingAct.class).findViewById(row));
        return next(cls);
    }

    private ListView list(Activity act, int count) {
        return list((ListView) act.findViewById(R.id.list_view), count);
    }

    /**
     * Waits for exactly count items, so a count of 0 also waits for the adapter to be set.
     */
    private ListView list(final ListView view, final int count) {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getAdapter() != null && view.getAdapter().getCount() == count;
            }
        });
        return view;
    }

    /**
     * Read fresh on each call so assertions see changes the server made.
     */
    private static JSONObject me() {
        return Backend.get().store.user("u10001").info;
    }

    /**
     * The last code the backend's SMS service sent to that number.
     */
    private static String sms(String mobile) {
        return Backend.get().sms.lastCode(mobile);
    }
}

/*
 * Drives the contacts tab, the recent-chats tab, the new-friends screen, a scanned profile and the
 * main screen's badges through Robolectric. TestBackend signs users in by phone number, and
 * NimStore delivers chat messages into the IM store. Each test opens screens directly or by
 * clicking, takes the screen that opened with next, and checks either what it shows or what the
 * backend store now holds. Friend-request tests sign in as the sender, send with request, then
 * switchUser to the addressee before opening that user's screens, so those calls must run in that
 * order.
 */
package com.jm.zanliao.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jm.backend.Backend;
import com.jm.backend.TestBackend;
import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.AddFriendInfoBean;
import com.jm.zanliao.bean.FriendBean;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.ui.common.act.FriendInfoAct;
import com.jm.zanliao.ui.common.act.UserInfoAct;
import com.jm.zanliao.ui.contact.act.AddFriendInfoAct;
import com.jm.zanliao.ui.main.act.Main2Act;
import com.jm.zanliao.ui.main.fgm.AddressBookFgm;
import com.jm.zanliao.ui.main.fgm.MessageFgm;
import com.jm.zanliao.ui.message.act.ApplicationVerificationAct;
import com.jm.zanliao.ui.message.act.SystemMessageAct;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.jm.backend.Screens.closeScreens;
import static com.jm.backend.Screens.next;
import static com.jm.backend.Screens.waitToast;
import static com.jm.zanliao.chat.ChatTests.find;
import static com.jm.zanliao.chat.ChatTests.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contacts, recent chats, friend requests, profiles and the main screen's badges.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @After
    public void tearDown() {
        // Runs after each test so screens a test left open do not carry into the next one.
        closeScreens();
    }

    /**
     * Looks through the fragments the main activity's fragment manager holds and returns the root
     * view of the first one of the given class. If none is attached, it throws an AssertionError
     * that names the class.
     */
    private static View page(Main2Act act, Class<? extends Fragment> cls) {
        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + cls);
    }

    /** The signed-in user asks the user with this number to be friends, through the profile and request screens. */
    private static void request(String no, String expectedToast) {
        // Only the number chooses the addressee. The nick is set to "?" and nothing asserts on it.
        AddFriendInfoBean bean = new AddFriendInfoBean();
        bean.setNick("?");
        bean.setNo(no);
        AddFriendInfoAct.actionStart(RuntimeEnvironment.getApplication(), bean);
        // tv_action on the profile opens the request screen, which the next call returns.
        next(AddFriendInfoAct.class).findViewById(R.id.tv_action).performClick();
        ApplicationVerificationAct act = next(ApplicationVerificationAct.class);
        // The request screen prefills the greeting as "我是李四", so this only holds for the sender
        // 13800000002. Every caller signs in as that user first.
        assertEquals("我是李四", ((EditText) act.findViewById(R.id.edit_content)).getText().toString());
        ((View) act.getRightTextView().getParent()).performClick();
        // The callers pass the toast they expect: one for a new request and one for an addressee
        // who is already a friend.
        waitToast(expectedToast);
    }

    @Test
    public void contactsListFriendsByLetterAndOpenTheirChat() {
        // As the assertions below show, 13800000001's contacts are 李四 (account 10002, IM account
        // u10002) and 王五.
        TestBackend.signIn("13800000001");
        Main2Act main = Robolectric.buildActivity(Main2Act.class).setup().get();
        // ll_two switches to the tab that hosts AddressBookFgm. Idling the main looper lets the
        // list bind before its children are read.
        main.findViewById(R.id.ll_two).performClick();
        shadowOf(main.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) page(main, AddressBookFgm.class);
        // There are two rows, one per friend. Each friend heads its own letter group, so the
        // letter header is visible on both rows.
        assertEquals(2, list.getChildCount());
        assertEquals("L", ((TextView) list.getChildAt(0).findViewById(R.id.tv_letter)).getText().toString());
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_letter).getVisibility());
        assertEquals("王五", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // The click goes to ll_row inside the item, not to the item view itself.
        list.getChildAt(0).findViewById(R.id.ll_row).performClick();
        FriendInfoAct info = next(FriendInfoAct.class);
        // The account number arrives after a load, so waitShown polls for the text instead of
        // reading it once.
        waitShown(info.findViewById(R.id.tv_no), "账号：10002");
        info.findViewById(R.id.tv_action).performClick();
        SessionActivity chat = next(SessionActivity.class);
        // The chat opens on IM account u10002, which belongs to the 10002 shown on the profile.
        assertEquals("u10002", chat.getIntent().getStringExtra(SessionActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void recentChatsOpenTheChatAndTheNewFriendsEntry() {
        TestBackend.signIn("13800000001");
        // One P2P message from u10002 to the signed-in u10001 is stored before the main screen
        // starts. The recent list therefore loads with one unread session.
        NimStore.deliver("u10002", "u10001", SessionTypeEnum.P2P, "晚上吃什么", null);
        Main2Act main = Robolectric.buildActivity(Main2Act.class).setup().get();
        View page = page(main, MessageFgm.class);
        waitShown(page, "李四");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // tv_right holds the unread count, so one delivered message gives "1".
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());
        assertEquals("晚上吃什么", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("u10002", next(SessionActivity.class).getIntent().getStringExtra(SessionActivity.EXTRA_ACCOUNT));
        // ll_system_message is the new-friends entry on the message page, and it opens
        // SystemMessageAct.
        page.findViewById(R.id.ll_system_message).performClick();
        next(SystemMessageAct.class);
    }

    @Test
    public void acceptingARequestMakesBothFriends() {
        // 李四 (13800000002) sends the request to 10003. The session then changes to 13800000003, so
        // the addressee sees it.
        TestBackend.signIn("13800000002");
        request("10003", "好友申请已发送");
        TestBackend.switchUser("13800000003");
        SystemMessageAct act = openNewFriends();
        View root = act.getWindow().getDecorView();
        waitShown(root, "我是李四");
        // Opening search and typing "张" hides the request. "李" matches the requester and keeps it
        // listed. After each text change the looper is idled so the filter applies before the
        // check.
        act.findViewById(R.id.ll_search).performClick();
        EditText search = act.findViewById(R.id.edit_search);
        search.setText("张");
        shadowOf(act.getMainLooper()).idle();
        assertNull(find(root, "我是李四"));
        search.setText("李");
        shadowOf(act.getMainLooper()).idle();
        // Tapping "接受" accepts the request, and the row then turns to "已添加".
        find(root, "接受").performClick();
        waitShown(root, "已添加");
        // Accepting must add each user to the other's friend list in the backend store. It must
        // also add u10002 to the IM SDK's friend list for the current user.
        assertTrue(Backend.get().store.user("u10003").friends.contains("u10002"));
        assertTrue(Backend.get().store.user("u10002").friends.contains("u10003"));
        assertTrue(NimStore.isFriend("u10002"));
    }

    /**
     * Starts the new-friends screen from the application context for whoever is signed in now, and
     * returns that screen.
     */
    private static SystemMessageAct openNewFriends() {
        SystemMessageAct.actionStart(RuntimeEnvironment.getApplication());
        return next(SystemMessageAct.class);
    }

    @Test
    public void aRequestReachesTheOtherUserButNotAFriend() {
        TestBackend.signIn("13800000002");
        // The first request targets 10001, who is already 李四's friend, so it is refused with a
        // toast. The second targets 10003, who is not a friend, so it goes through.
        request("10001", "对方已经是你的好友");
        request("10003", "好友申请已发送");
        TestBackend.switchUser("13800000003");
        // The accepted request reaches 13800000003's new-friends list, which shows the requester's
        // name 李四.
        waitShown(openNewFriends().getWindow().getDecorView(), "李四");
    }

    @Test
    public void myProfileFromAScan() {
        TestBackend.signIn("13800000001");
        // Maps the scan code zU1 to u10001 in the backend store, so the lookup resolves to the
        // signed-in user's own profile.
        Backend.get().store.codes.put("zU1", "u10001");
        // A one-slot array lets the anonymous listener hand its reply back to the test method.
        final JSONObject[] reply = new JSONObject[1];
        // The unknown code "nothing" runs first, and its reply is overwritten. After the loop,
        // reply[0] holds only zU1's reply.
        for (String code : new String[]{"nothing", "zU1"}) {
            // Cleared for each code so that waitFor waits for this code's reply and not the
            // previous one.
            reply[0] = null;
            HttpCenter.getInstance(RuntimeEnvironment.getApplication()).getFansHttpTool().httpGetByCode(code, new ResultListener() {
                @Override
                public void normal(int c, JSONObject obj, Object[] fmt) {
                    reply[0] = obj;
                }

                @Override
                public void error(int c, JSONObject obj, Object[] fmt) {
                    // error also stores the body, so a refused lookup still ends the wait instead
                    // of leaving waitFor polling.
                    reply[0] = obj;
                }
            });
            TestBackend.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return reply[0] != null;
                }
            });
        }
        // The profile fields come from the data object of zU1's reply.
        JSONObject me = reply[0].optJSONObject("data");
        FriendBean bean = new FriendBean();
        bean.setNick(me.optString("nick"));
        bean.setNo(me.optString("no"));
        UserInfoAct.actionStart(RuntimeEnvironment.getApplication(), "zU1", bean);
        UserInfoAct act = next(UserInfoAct.class);
        assertEquals("张三", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("账号：10001", ((TextView) act.findViewById(R.id.tv_no)).getText().toString());
        // The action button is hidden on the viewer's own profile.
        assertEquals(View.GONE, act.findViewById(R.id.tv_action).getVisibility());
    }

    @Test
    public void badgesShowUnreadMessagesAndNewFriendsAndHide() {
        TestBackend.signIn("13800000002");
        request("10003", "好友申请已发送");
        TestBackend.switchUser("13800000003");
        // A controller is kept, not just the activity, so the main screen can be paused and
        // resumed later.
        ActivityController<Main2Act> controller = Robolectric.buildActivity(Main2Act.class).setup();
        final TextView one = controller.get().findViewById(R.id.tv_unread_num_one);
        final TextView two = controller.get().findViewById(R.id.tv_unread_num_two);
        // tv_unread_num_one is the unread-message badge. It stays hidden while nothing is unread.
        assertEquals(View.GONE, one.getVisibility());
        // Two messages from u10002 should make the message badge read 2. The pending request
        // should make the second badge read 1.
        NimStore.deliver("u10002", "u10003", SessionTypeEnum.P2P, "在吗", null);
        NimStore.deliver("u10002", "u10003", SessionTypeEnum.P2P, "在吗?", null);
        waitShown(one, "2");
        waitShown(two, "1");
        assertEquals(View.VISIBLE, two.getVisibility());
        // The new-friends count also shows on the entry on the message page.
        waitShown(page(controller.get(), MessageFgm.class).findViewById(R.id.tv_system_message_num), "1");

        // The main screen is paused while the new-friends screen is in front and resumed
        // afterwards, like a user coming back to it.
        controller.pause();
        SystemMessageAct act = openNewFriends();
        waitShown(act.getWindow().getDecorView(), "接受");
        find(act.getWindow().getDecorView(), "接受").performClick();
        waitShown(act.getWindow().getDecorView(), "已添加");
        // Marks the chat with u10002 as read, which should drop the message badge to zero.
        NimStore.clearUnreadCount("u10002", SessionTypeEnum.P2P);
        controller.resume();
        // The badges hide only after the request is accepted and the chat is read. waitFor polls
        // because the refresh can land after the resume.
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return one.getVisibility() == View.GONE && two.getVisibility() == View.GONE;
            }
        });
    }
}

// Stand-in only (no counterpart in the NetEase IM SDK): the in-memory IM server and local store behind the SDK/UIKit stand-ins.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps every session, unread count, user, friend and team in static maps in process memory, so
 * nothing outlives the process and no network is involved. deliver plays the server's part and
 * writes straight into the store. Each change to messages or unread counts copies the listener
 * list under the lock, then posts each listener to the main looper outside it.
 */
public final class NimStore {
    private static final Map<String, List<IMMessage>> SESSIONS = new LinkedHashMap<>();
    private static final Map<String, Integer> UNREAD = new HashMap<>();
    private static final Map<String, NimUserInfo> USERS = new HashMap<>();
    private static final Set<String> FRIENDS = new LinkedHashSet<>();
    private static final Map<String, Team> TEAMS = new LinkedHashMap<>();
    private static final Map<String, List<TeamMember>> MEMBERS = new HashMap<>();
    private static final List<Runnable> LISTENERS = new ArrayList<>();
    private static MsgAttachmentParser parser;
    private static String chattingKey;

    private NimStore() {
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type.getValue() + "/" + sessionId;
    }

    public static synchronized void putUser(String accid, String name, String avatar) {
        USERS.put(accid, new NimUserInfo(accid, name, avatar));
    }

    public static synchronized NimUserInfo getUser(String accid) {
        return USERS.get(accid);
    }

    public static synchronized void addFriend(String accid) {
        FRIENDS.add(accid);
    }

    public static synchronized void removeFriend(String accid) {
        FRIENDS.remove(accid);
    }

    public static synchronized boolean isFriend(String accid) {
        return FRIENDS.contains(accid);
    }

    /** The signed-in account's friends, in the order added. */
    public static synchronized List<String> getFriends() {
        return new ArrayList<>(FRIENDS);
    }

    public static synchronized void putTeam(String tid, String name, String icon) {
        TEAMS.put(tid, new Team(tid, name, icon));
        if (!MEMBERS.containsKey(tid)) {
            MEMBERS.put(tid, new ArrayList<TeamMember>());
        }
    }

    public static synchronized Team getTeam(String tid) {
        return TEAMS.get(tid);
    }

    public static synchronized void putTeamMember(String tid, String accid, TeamMemberType type, String teamNick) {
        List<TeamMember> members = MEMBERS.get(tid);
        if (members == null) {
            throw new IllegalArgumentException("no team " + tid);
        }
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getAccount().equals(accid)) {
                members.remove(i);
                break;
            }
        }
        members.add(new TeamMember(tid, accid, type, teamNick));
    }

    /** The team's members in the order added, or null when there is no such team. */
    public static synchronized List<TeamMember> getTeamMembers(String tid) {
        List<TeamMember> members = MEMBERS.get(tid);
        return members == null ? null : new ArrayList<>(members);
    }

    /**
     * What the IM server hands this device: a message from {@code from} to {@code to} (an accid, or a team id).
     * A text message has a null attachJson; a custom one goes through the registered attachment parser.
     * Returns the stored message, or null when a P2P message concerns neither the signed-in account nor is from it.
     */
    public static IMMessage deliver(String from, String to, SessionTypeEnum type, String content, String attachJson) {
        boolean mine = from.equals(NimUIKit.getAccount());
        if (type == SessionTypeEnum.P2P && !mine && !to.equals(NimUIKit.getAccount())) {
            return null;
        }
        MsgAttachment attachment = attachJson == null || parser == null ? null : parser.parse(attachJson);
        String sessionId = type == SessionTypeEnum.P2P && !mine ? from : to;
        IMMessage message = new IMMessage(sessionId, type, from, mine ? MsgDirectionEnum.Out : MsgDirectionEnum.In,
                content, attachment);
        save(message);
        return message;
    }

    /** Stores a message once (by uuid); an incoming one counts as unread unless its session is open. */
    public static void save(IMMessage message) {
        synchronized (NimStore.class) {
            String key = key(message.getSessionId(), message.getSessionType());
            List<IMMessage> messages = SESSIONS.get(key);
            if (messages == null) {
                messages = new ArrayList<>();
                SESSIONS.put(key, messages);
            }
            for (IMMessage m : messages) {
                if (m.getUuid().equals(message.getUuid())) {
                    return;
                }
            }
            messages.add(message);
            if (message.getDirect() == MsgDirectionEnum.In && !key.equals(chattingKey)) {
                Integer unread = UNREAD.get(key);
                UNREAD.put(key, unread == null ? 1 : unread + 1);
            }
        }
        changed();
    }

    public static void delete(IMMessage message) {
        synchronized (NimStore.class) {
            List<IMMessage> messages = SESSIONS.get(key(message.getSessionId(), message.getSessionType()));
            for (int i = 0; messages != null && i < messages.size(); i++) {
                if (messages.get(i).getUuid().equals(message.getUuid())) {
                    messages.remove(i);
                    break;
                }
            }
        }
        changed();
    }

    public static void clearMessages() {
        synchronized (NimStore.class) {
            SESSIONS.clear();
            UNREAD.clear();
        }
        changed();
    }

    public static synchronized List<IMMessage> getMessages(String sessionId, SessionTypeEnum type) {
        List<IMMessage> messages = SESSIONS.get(key(sessionId, type));
        return messages == null ? new ArrayList<IMMessage>() : new ArrayList<>(messages);
    }

    /** One entry per session that has messages, newest first. */
    public static synchronized List<RecentContact> getRecentContacts() {
        List<RecentContact> contacts = new ArrayList<>();
        for (Map.Entry<String, List<IMMessage>> entry : SESSIONS.entrySet()) {
            List<IMMessage> messages = entry.getValue();
            if (!messages.isEmpty()) {
                Integer unread = UNREAD.get(entry.getKey());
                contacts.add(new RecentContact(messages.get(messages.size() - 1), unread == null ? 0 : unread));
            }
        }
        Collections.sort(contacts, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return contacts;
    }

    public static synchronized int getTotalUnreadCount() {
        int total = 0;
        for (int unread : UNREAD.values()) {
            total += unread;
        }
        return total;
    }

    public static void clearUnreadCount(String sessionId, SessionTypeEnum type) {
        synchronized (NimStore.class) {
            UNREAD.remove(key(sessionId, type));
        }
        changed();
    }

    /** The session on screen (null for none): its incoming messages are read at once. */
    public static void setChatting(String sessionId, SessionTypeEnum type) {
        synchronized (NimStore.class) {
            chattingKey = sessionId == null ? null : key(sessionId, type);
        }
        if (sessionId != null) {
            clearUnreadCount(sessionId, type);
        }
    }

    public static synchronized void setParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    /** The listener runs on the main thread after each change of messages or unread counts. */
    public static synchronized void addListener(Runnable listener) {
        LISTENERS.add(listener);
    }

    public static synchronized void removeListener(Runnable listener) {
        LISTENERS.remove(listener);
    }

    /** Forgets messages, users, friends, teams and listeners, as on a fresh device (the parser stays). */
    public static void reset() {
        synchronized (NimStore.class) {
            LISTENERS.clear();
            USERS.clear();
            FRIENDS.clear();
            TEAMS.clear();
            MEMBERS.clear();
            chattingKey = null;
        }
        clearMessages();
    }

    private static void changed() {
        List<Runnable> listeners;
        synchronized (NimStore.class) {
            listeners = new ArrayList<>(LISTENERS);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable listener : listeners) {
            main.post(listener);
        }
    }
}

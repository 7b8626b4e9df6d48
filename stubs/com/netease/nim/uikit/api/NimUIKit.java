// Stands in for the NetEase IM UIKit (com.netease.nim.uikit.api.NimUIKit): account, providers over NimStore, registrations, session start.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NimUIKit {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> HOLDERS = new HashMap<>();
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();
    private static final TeamProvider TEAM_PROVIDER = new TeamProvider();
    private static final ContactProvider CONTACT_PROVIDER = new ContactProvider();
    private static String account;
    private static String ossUrl = "";
    private static SessionCustomization p2pCustomization;
    private static SessionCustomization teamCustomization;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getOssUrl() {
        return ossUrl;
    }

    public static void setOssUrl(String ossUrl) {
        NimUIKit.ossUrl = ossUrl;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }

    public static TeamProvider getTeamProvider() {
        return TEAM_PROVIDER;
    }

    public static ContactProvider getContactProvider() {
        return CONTACT_PROVIDER;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        HOLDERS.put(attach, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attach) {
        return HOLDERS.get(attach);
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        p2pCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        teamCustomization = customization;
    }

    public static SessionCustomization getCommonSessionCustomization(SessionTypeEnum sessionType) {
        return sessionType == SessionTypeEnum.Team ? teamCustomization : p2pCustomization;
    }

    /**
     * Both starters open this stub's single SessionActivity and pass the session type as an extra,
     * while the UIKit opens separate P2P and team message activities.
     */
    public static void startP2PSession(Context context, String account) {
        SessionActivity.start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String tid) {
        SessionActivity.start(context, tid, SessionTypeEnum.Team);
    }

    public static class UserInfoProvider {
        public UserInfo getUserInfo(String account) {
            return NimStore.getUser(account);
        }
    }

    public static class TeamProvider {
        public Team getTeamById(String tid) {
            return NimStore.getTeam(tid);
        }

        /**
         * The callback runs at once on the caller's thread with whatever NimStore holds, code 200
         * or 404, unlike the UIKit, which fetches a team it hasn't cached from the server and
         * answers later.
         */
        public void fetchTeamById(String tid, SimpleCallback<Team> callback) {
            Team team = NimStore.getTeam(tid);
            callback.onResult(team != null, team, team != null ? 200 : 404);
        }

        public void fetchTeamMemberList(String tid, SimpleCallback<List<TeamMember>> callback) {
            List<TeamMember> members = NimStore.getTeamMembers(tid);
            callback.onResult(members != null, members, members != null ? 200 : 404);
        }
    }

    public static class ContactProvider {
        public boolean isMyFriend(String account) {
            return NimStore.isFriend(account);
        }

        /** Friends whose user info is known, in the order they became friends. */
        public List<UserInfo> getUserInfoOfMyFriends() {
            List<UserInfo> infos = new ArrayList<>();
            for (String account : NimStore.getFriends()) {
                UserInfo info = NimStore.getUser(account);
                if (info != null) {
                    infos.add(info);
                }
            }
            return infos;
        }
    }
}

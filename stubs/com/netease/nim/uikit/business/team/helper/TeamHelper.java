// Stands in for the NetEase IM UIKit (com.netease.nim.uikit.business.team.helper.TeamHelper).
package com.netease.nim.uikit.business.team.helper;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class TeamHelper {

    /** "我" for the signed-in account, else the member's team nick, else the user's name, else the accid. */
    public static String getTeamMemberDisplayName(String tid, String account) {
        if (account.equals(NimUIKit.getAccount())) {
            return "我";
        }
        List<TeamMember> members = NimStore.getTeamMembers(tid);
        if (members != null) {
            for (TeamMember member : members) {
                if (member.getAccount().equals(account) && !TextUtils.isEmpty(member.getTeamNick())) {
                    return member.getTeamNick();
                }
            }
        }
        UserInfo user = NimStore.getUser(account);
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
    }
}

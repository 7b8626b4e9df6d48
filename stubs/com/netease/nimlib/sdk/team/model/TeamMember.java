// Stands in for the NetEase IM SDK (com.netease.nimlib.sdk.team.model.TeamMember).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

/**
 * A class here; the SDK's TeamMember is an interface.
 */
public class TeamMember {
    private final String tid;
    private final String account;
    private final TeamMemberType type;
    private final String teamNick;

    public TeamMember(String tid, String account, TeamMemberType type, String teamNick) {
        this.tid = tid;
        this.account = account;
        this.type = type;
        this.teamNick = teamNick;
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }

    public TeamMemberType getType() {
        return type;
    }

    public String getTeamNick() {
        return teamNick;
    }
}

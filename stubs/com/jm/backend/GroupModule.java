/* Stand-in for the app's backend server: groups (teams). */
package com.jm.backend;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Groups (each also a team in the IM stand-in), their members, admins, red-packet bans, invitations and share
 * codes; and nim/fans/isCardSearh (may others add this user through a card: cardSearh, 1 unless set).
 */
public class GroupModule implements Module {

    /** members: accid → {userId, nick, avatar, isAdmin, isGagRed, tmType}, the owner first; code: a share code (Store.codes). */
    public static class Group {
        public final String tid;
        public final String name;
        public final String owner;
        public final String code = UUID.randomUUID().toString().substring(0, 8);
        public final Map<String, JSONObject> members = new LinkedHashMap<>();
        public final JSONArray invitations = new JSONArray();

        Group(String tid, String name, String owner) {
            this.tid = tid;
            this.name = name;
            this.owner = owner;
        }

        JSONObject info(User viewer) throws JSONException {
            return new JSONObject().put("tid", tid).put("tname", name).put("icon", "").put("size", members.size())
                    .put("isMember", members.containsKey(viewer.accid()));
        }

        void add(User user, TeamMemberType type) throws JSONException {
            if (members.containsKey(user.accid())) return;
            members.put(user.accid(), new JSONObject().put("userId", user.accid()).put("nick", user.info.optString("nick"))
                    .put("avatar", user.info.optString("avatar")).put("isAdmin", 0).put("isGagRed", 0)
                    .put("tmType", type.getValue()));
        }

        /** What the IM server tells the signed-in device when it is a member: the team and its members. */
        void sync() {
            if (!members.containsKey(NimUIKit.getAccount())) return;
            NimStore.putTeam(tid, name, "");
            for (JSONObject m : members.values()) {
                TeamMemberType type = TeamMemberType.values()[m.optInt("tmType")];
                NimStore.putUser(m.optString("userId"), m.optString("nick"), m.optString("avatar"));
                NimStore.putTeamMember(tid, m.optString("userId"), type, m.optString("nick"));
            }
        }
    }

    private static int nextTid = 20001;

    /** A new group of owner and the comma-joined accids; named after its members when name is empty. */
    public static Group create(Store store, User owner, String name, String accids) throws Exception {
        List<User> users = new ArrayList<>();
        StringBuilder names = new StringBuilder(owner.info.optString("nick"));
        for (String accid : accids.split(",")) {
            User user = store.user(accid);
            if (user == null) throw new Backend.Refused("用户不存在");
            users.add(user);
            names.append("、").append(user.info.optString("nick"));
        }
        Group group = new Group(String.valueOf(nextTid++), name == null || name.isEmpty() ? names.toString() : name, owner.accid());
        group.add(owner, TeamMemberType.Owner);
        for (User user : users) {
            group.add(user, TeamMemberType.Normal);
        }
        store.groups.put(group.tid, group);
        store.codes.put(group.code, group.tid);
        group.sync();
        return group;
    }

    @Override
    public void install(final Backend backend) {
        backend.post(Backend.API + "nim/group/create", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                if (call.get("accids") == null || call.get("accids").isEmpty()) throw new Backend.Refused("请选择群成员");
                return create(backend.store, call.user, call.get("name"), call.get("accids")).tid;
            }
        });
        backend.post(Backend.API + "group/myGroups", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONArray list = new JSONArray();
                for (Group group : backend.store.groups.values()) {
                    if (group.members.containsKey(call.user.accid())) list.put(group.info(call.user));
                }
                return list;
            }
        });
        backend.post(Backend.API + "group/users", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                Group group = member(backend, call);
                String keyword = call.get("keyword") == null ? "" : call.get("keyword");
                int size = Integer.parseInt(call.get("pageSize"));
                int from = (Integer.parseInt(call.get("pageNumber")) - 1) * size;
                JSONArray list = new JSONArray();
                int found = 0;
                for (JSONObject m : group.members.values()) {
                    if (!m.optString("nick").contains(keyword)) continue;
                    if (found >= from && found < from + size) list.put(m);
                    found++;
                }
                return new JSONObject().put("list", list).put("total", found);
            }
        });
        backend.post(Backend.API + "nim/group/addAdmin", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                Group group = member(backend, call);
                if (!group.owner.equals(call.user.accid())) throw new Backend.Refused("只有群主可以设置管理员");
                List<String> ids = Arrays.asList(call.get("accids").split(","));
                for (JSONObject m : group.members.values()) {
                    if (m.optString("userId").equals(group.owner)) continue;
                    boolean admin = ids.contains(m.optString("userId"));
                    m.put("isAdmin", admin ? 1 : 0).put("tmType", (admin ? TeamMemberType.Manager : TeamMemberType.Normal).getValue());
                }
                group.sync();
                return null;
            }
        });
        backend.post(Backend.API + "nim/group/batchSetGagRed", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                Group group = member(backend, call);
                if (group.members.get(call.user.accid()).optInt("tmType") == TeamMemberType.Normal.getValue()) throw new Backend.Refused("只有群主或管理员可以设置");
                List<String> ids = Arrays.asList(call.get("accids").split(","));
                for (JSONObject m : group.members.values()) {
                    m.put("isGagRed", ids.contains(m.optString("userId")) ? 1 : 0);
                }
                return null;
            }
        });
        backend.post(Backend.API + "group/sendToStranger", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                Group group = member(backend, call);
                group.invitations.put(new JSONObject().put("inviter", call.user.accid()).put("accids", call.get("accids"))
                        .put("remark", call.get("remark")));
                return new Backend.Reply(null, "邀请已发送，等待群主确认");
            }
        });
        backend.post(Backend.API + "nim/group/getInfoByCode", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                return byCode(backend, call).info(call.user);
            }
        });
        backend.post(Backend.API + "nim/group/joinByCode", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                Group group = byCode(backend, call);
                group.add(call.user, TeamMemberType.Normal);
                group.sync();
                return new Backend.Reply(group.tid, "加入成功");
            }
        });
        backend.post(Backend.API + "nim/fans/isCardSearh", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                User user = backend.store.user(call.get("accid"));
                if (user == null) throw new Backend.Refused("用户不存在");
                return new JSONObject().put("accid", user.accid()).put("no", user.info.optString("no"))
                        .put("cardSearh", user.info.optInt("cardSearh", 1));
            }
        });
    }

    private static Group member(Backend backend, Backend.Call call) throws Backend.Refused {
        Group group = backend.store.groups.get(call.get("groupId"));
        if (group == null) throw new Backend.Refused("群不存在");
        if (!group.members.containsKey(call.user.accid())) throw new Backend.Refused("你不在该群中");
        return group;
    }

    private static Group byCode(Backend backend, Backend.Call call) throws Backend.Refused {
        String tid = backend.store.codes.get(call.get("code"));
        Group group = tid == null ? null : backend.store.groups.get(tid);
        if (group == null) throw new Backend.Refused("群二维码已失效");
        return group;
    }
}

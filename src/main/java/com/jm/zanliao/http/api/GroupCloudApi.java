/*
 * Holds the group chat endpoint URLs, covering membership, muting, admins, notices, share codes,
 * H5 share pages and grab bans. All use getHttpUrl, so every value is the main API prefix plus the
 * path, fixed at class initialization. Some operations live under nim/group/ and others under
 * group/. Paired actions can sit in different trees, so each path must be kept exactly as written.
 */
package com.jm.zanliao.http.api;

public class GroupCloudApi extends BaseCloudApi {

    /**
     * Exit, join and approval go through nim/group/. Join-by-command uses the group/ tree.
     */
    public static String GROUP_EXIT = getHttpUrl("nim/group/exit");// 退出群组
    public static String GROUP_JOIN = getHttpUrl("nim/group/join");// 加入群组
    public static String GROUP_EXAMINENEWS = getHttpUrl("nim/group/examineNews");// 同意入群审核申请
    public static String GROUP_JOINBYCOMMAND = getHttpUrl("group/joinByCommand");// 通过分享码加入群组(已登录)

    public static String GROUP_CREATE = getHttpUrl("nim/group/create");// 创建群组并加入
    public static String GROUP_LIST = getHttpUrl("group/list");// 模糊查询群组
    public static String GROUP_SEARCH = getHttpUrl("group/search");// 搜索群组
    public static String GROUP_REMOVEGAG = getHttpUrl("nim/group/removeGag");// 解除禁言
    public static String GROUP_LISTGAGUSER = getHttpUrl("group/listGagUser");// 获取全部禁言用户（群管理）
    public static String GROUP_SETGAG = getHttpUrl("nim/group/setGag");// 设置个人禁言(群管理)
    public static String GROUP_REMOVEGROUPGAG = getHttpUrl("nim/group/removeGroupGag");// 解除全员禁言
    public static String GROUP_LISTADMIN = getHttpUrl("group/listAdmin");// 查询所有群管理(群人员)
    /**
     * Adding an admin uses nim/group/, but removing one on the next line uses group/. The pair is
     * not symmetric.
     */
    public static String GROUP_ADDADMIN = getHttpUrl("nim/group/addAdmin");// 添加群管理员(群主)
    public static String GROUP_REMOVEADMIN = getHttpUrl("group/removeAdmin");// 移出群管理员(群主)
    public static String GROUP_LISTUSERS = getHttpUrl("group/listUsers");// 获取所有群成员
    public static String GROUP_MYGROUPS = getHttpUrl("group/myGroups");// 返回当前用户创建和加入的群及指定人员加入的群
    public static String GROUP_USERS = getHttpUrl("group/users");// 获取群号对应群的成员
    public static String GROUP_ELIMINATE = getHttpUrl("nim/group/eliminate");// 移除群成员
    public static String GROUP_DISMISS = getHttpUrl("nim/group/dismiss");// 解散群组(群主)
    public static String GROUP_UPDATEINFO = getHttpUrl("nim/group/updateInfo");// 描述:更新群信息
    public static String GROUP_CLEANCHAT = getHttpUrl("nim/group/cleanChat");// 清空群聊天
    public static String GROUP_GET20 = getHttpUrl("group/get20");// 快速获取群成员前20名
    public static String GROUP_GETDETAIL = getHttpUrl("group/getDetail");// 获取群信息
    public static String GROUP_SETACTIVE = getHttpUrl("nim/group/setActive");// 启用有效群
    /**
     * A logging path under new/red/ kept with the group constants. It shares the main prefix.
     */
    public static String GROUP_LOG_WRITE = getHttpUrl("new/red/log/write");// 写入日志
    public static String GROUP_GETNOTICE = getHttpUrl("group/getGroupNotice");// 獲取群公告
    public static String GROUP_GETINFO = getHttpUrl("group/getInfo");//获取群信息
    public static String GROUP_SETNICK = getHttpUrl("nim/group/setNick");// 设置个人群昵称
    public static String GROUP_SETOPEN = getHttpUrl("nim/group/setOpen");// 设置群状态
    public static String GROUP_MOVEADMIN = getHttpUrl("nim/group/moveAdmin");// 群主移交给管理员
    public static String GROUP_SENDTOSTRANGER = getHttpUrl("group/sendToStranger");// 发送入群申请
    public static String GROUP_ADDGAG = getHttpUrl("nim/group/addGag");// 设置全员禁言
    public static String GROUP_JOIN_CHANNEL = getHttpUrl("nim/group/initGroupUserExt");// 初始化群成员扩展信息
    /**
     * Code generation under short/code/. Decoding lives in FansCloudApi and TransferCloudApi under
     * the same tree.
     */
    public static String GROUP_GETCODE = getHttpUrl("short/code/genCode");// 获取群组分享码
    public static String GROUP_AUDITINVITATION = getHttpUrl("group/auditInvitation");// 群组邀请确认

    public static String GROUP_UPDATEMANAGE = getHttpUrl("nim/group/updateManage");// 群组管理设置
    public static String GROUP_GETGROUPUSER = getHttpUrl("nim/group/getGroupUser");// 获取任意群成员信息

    /**
     * Member lists for inactive members and for those who left or were removed. Both are paged
     * endpoints under nim/group/.
     */
    public static String GROUP_PAGENOTALIVEUSERS = getHttpUrl("nim/group/pageNotAliveUsers");// 无效群成员分页
    public static String GROUP_PAGEEXITUSERS = getHttpUrl("nim/group/pageExitUsers");// 被部分人员剔除群聊或者退出群聊的成员列表
    /**
     * The H5 page paths resolve under the same API prefix as the data endpoints. The short path
     * endings are used as they stand.
     */
    public static String H5_SHARE = getHttpUrl("share/directJump");// 分享页面
    public static String H5_ADDFRIEND_SHARE = getHttpUrl("share/jumpAddFriend");// 添加朋友分享
    public static String H5_MYQRCODE = getHttpUrl("share/zU");// 我的二维码页面
    public static String H5_GROUP_QRCODE = getHttpUrl("share/zG");// 群组二维码页面
    public static String H5_ZHUANZHANG_QRCODE = getHttpUrl("share/zK");// 转账二维码页面
    public static String H5_ZHUCE_SHARE = getHttpUrl("share/zhuce");// 注册分享页面
    /**
     * Member count lookup, under group/.
     */
    public static String GROUP_GETUSERNUM = getHttpUrl("group/getUserNum");
    /**
     * Group-wide and single-member grab bans are set under nim/group/. The list of banned users on
     * the last line is read from group/.
     */
    public static String GROUP_BATCHSETGAGRED = getHttpUrl("nim/group/batchSetGagRed");// 全群禁抢
    public static String GROUP_SETGAGREDONE = getHttpUrl("nim/group/setGagRedOne");// 某个人禁抢
    public static String GROUP_PAGEISGAGREDUSERS = getHttpUrl("group/pageIsGagRedUsers");//被设置禁抢的用户

}

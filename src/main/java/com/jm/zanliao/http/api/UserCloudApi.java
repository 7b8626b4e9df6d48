/*
 * Holds the account, login, verification code, configuration, profile, report, version and user
 * bookmark and browse-history endpoint URLs. Most use getHttpUrl. The three code-sending paths in
 * the yztUser/ and ali/ trees use getHttpUrl2. Values are fixed when the class first initializes.
 */
package com.jm.zanliao.http.api;

public class UserCloudApi extends BaseCloudApi {

    /**
     * The query string is part of the path, so the result is the main prefix plus
     * configure/get?name=hyy. It differs from CONFIGURE_GET only by that suffix.
     */
    public static String HYY = getHttpUrl("configure/get?name=hyy");

    public static String BINDCARD_INVITEINFO = getHttpUrl("reward/bindCard/inviteInfo");//绑卡奖励信息
    public static String BINDCARD_INVITELIST = getHttpUrl("reward/bindCard/queryInviteList");//绑卡奖励列表
    public static String ADS_GUIDE = getHttpUrl("ads/guide");//获取广告
    /**
     * Same configure/get path as HYY and CONFIGURE_GET, with its own name value appended.
     */
    public static String ZCXY = getHttpUrl("configure/get?name=zcxy");
    public static String USER_LOGIN = getHttpUrl("account/login");// 登录
    public static String  USER_AUTHORIZE= getHttpUrl("user/authorize");// 授权登录
    public static String  USER_CODE= getHttpUrl("account/code");// 获取验证码
    /**
     * These three use getHttpUrl2, so they resolve under the auth/account/ base, unlike the
     * surrounding account/ paths.
     */
    public static String  YZT_MOBILE_BIND= getHttpUrl2("yztUser/mobileBind");// 绑定手机获取验证码
    public static String  YZT_SEND_CODE= getHttpUrl2("yztUser/registerYztUser");// 绑定手机后获取验证码
    public static String  USER_ALI_CODE= getHttpUrl2("ali/sendSmsCode");//获取阿里验证码
    public static String  USER_REGISTER= getHttpUrl("account/phoneRegister");// 手机注册
    public static String USER_FIND= getHttpUrl("account/find");// 忘记密码
    public static String USER_UPDATE_PWD = getHttpUrl("account/updatePwd");// 修改密码
    public static String USER_LOGOUT= getHttpUrl("account/logout");// 注销登录
    public static String PROBLEM_SAVE = getHttpUrl("suggest/save");//意见反馈字段
    public static String REPORT_ADDREPORT = getHttpUrl("report/addReport");//举报接口
    /**
     * The bare configure/get path with no name attached.
     */
    public static String CONFIGURE_GET = getHttpUrl("configure/get");//get配置
    public static String APP_VERSION_GET = getHttpUrl("app/version/getNewAndroid");//获取最新Android版本
    public static String USER_UPDATE_MOBILE = getHttpUrl("account/updateMobile");//绑定手机号
    public static String USER_HOME = getHttpUrl("user/home");//获取用户自己信息
    /**
     * Both USER_HOME and this constant fetch the user's own info, but through different paths:
     * user/home and account/expand/getUserInfo.
     */
    public static String GET_USER_INFO = getHttpUrl("account/expand/getUserInfo");//获取用户自己信息
    public static String CONTENT_GET = getHttpUrl("content/get");//获取帖子信息
    public static String ACCOUNT_FREEZE= getHttpUrl("account/freeze");//账号冻结
    public static String UPDATE_INFO = getHttpUrl("account/expand/updateInfo");//更新个人资料
    /**
     * Same path as UPDATE_INFO, so profile and privacy updates share one URL.
     */
    public static String UPDATE_PRIVATE_INFO = getHttpUrl("account/expand/updateInfo");//更新隐私设置
    public static String REGION_GETALLCOUNTRY = getHttpUrl("region/getAllCountry");//获取所有国家
    public static String USER_LOGIN_BIND_MOBILE = getHttpUrl("account/bdLogin");//绑定手机登录
    /**
     * The user/collcet/ group holds bookmark and browse-history add, list and remove paths. All
     * share the main prefix.
     */
    public static String USER_COLLCET_SAVEUSERCOLLECT = getHttpUrl("user/collcet/saveUserCollect");//收藏用户
    public static String USER_COLLCET_USERCOLLECTPAGE = getHttpUrl("user/collcet/userCollectPage");//收藏用户分页
    public static String USER_COLLCET_REMOVEUSERCOLLECT = getHttpUrl("user/collcet/removeUserCollect");//移出收藏
    public static String USER_COLLCET_BROWPAGE = getHttpUrl("user/collcet/browPage");//浏览用户分页
    /**
     * A nim/fans/ path kept with the user constants.
     */
    public static String FANS_FIND_FANS_REMARKS_LIST = getHttpUrl("nim/fans/findFansRemarksList");//查询好友申请和标记好友
    public static String USER_COLLCET_REMOVEUSERBROW = getHttpUrl("user/collcet/removeUserBrow");//删除浏览记录
    public static String USER_COLLCET_SAVEBROW = getHttpUrl("user/collcet/saveBrow");//添加浏览记录
    public static String FANS_SAVEHISTORY = getHttpUrl("fans/saveHistory");//设置历史聊天

}

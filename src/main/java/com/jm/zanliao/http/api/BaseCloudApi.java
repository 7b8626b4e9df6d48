/*
 * Builds every server URL the app uses. refreshIP reads the server base from a system property and
 * derives two prefixes, and the subclasses' static constants join their relative paths onto those
 * prefixes. Subclass constants are computed only once, when their class initializes, so refreshIP
 * has to run before any subclass is first touched. Until then both prefixes are empty and the
 * constants hold bare relative paths. getFileUrl separately turns stored file paths into absolute
 * ones using the OSS base from NimUIKit.
 */
package com.jm.zanliao.http.api;

import android.content.Context;

import com.jm.core.common.tools.log.LogUtil;
import com.netease.nim.uikit.api.NimUIKit;

public class BaseCloudApi {

    private static String IP = "";// 当前的IP
    private static final String PROJECT_NAME = "imMall";

    /**
     * Index-aligned with IP_NAME_ARRAY: entry i here belongs to name i there. refreshIP relies on
     * that pairing, so both arrays must keep the same length and order.
     */
    private static final String IP_ARRAY[] = {"MTkyLjE2OC4yLjEyMA==", "amF5c29uLm5hdGFwcDEuY2M=", "YXBwLnFpYW54dW5pbS5jb20="};// IP

    private static final String IP_NAME_ARRAY[] = {"本地服", "穿透", "正式服"}; // 对应的IP名称

    private static final boolean RELEASE = true; //是否是正式服

    public static final String SERVER_SETTING = "zanliao.server";// 系统属性: 服务器的 scheme+host 部分, 以 / 结尾

    /**
     * All four start empty and are assigned only in refreshIP.
     */
    private static String SERVLET_URL = "";// servlet 的上级路径
    private static String SERVLET_URL_API = "";// servlet 的名字
    private static String SERVLET_URL2 = "";// servlet 的上级路径
    private static String SERVLET_URL_API2 = "";// servlet 的名字

    /**
     * 获取IP
     */
    public static String getIP() {
        return IP;
    }

    /**
     * 获取IP 的数据
     */
    public static String[] getIpArray() {
        return IP_ARRAY;
    }

    /**
     * 获取 IP name 的 数据
     */
    public static String[] getIpNameArray() {
        return IP_NAME_ARRAY;
    }

    /**
     * 获取文件的路径url 统一（如果不是http:// 或者https:// 头，则自动拼接OSS地址）
     */
    public static String getFileUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return NimUIKit.getOssUrl() + url;
        }
    }

    /**
     * Plain concatenation with no separator handling. With server S the result is S + imMall/api/
     * + url, so url must not begin with a slash.
     */
    public static String getHttpUrl(String url) {
        return SERVLET_URL_API + url;
    }

    /**
     * With server S the result is S + auth/account/ + url.
     */
    public static String getHttpUrl2(String url) {
        return SERVLET_URL_API2 + url;
    }

    /**
     * 刷新ip
     */
    public static void refreshIP(Context context) {
        if (IP_ARRAY == null || IP_ARRAY.length <= 0) {
            return;
        }

        LogUtil.setIsCloseLog(RELEASE); // 是否关闭log

        // Chooses the entry whose name contains the production label. If no name matches, IP keeps
        // whatever value it already had.
        for (int i = 0; i < IP_NAME_ARRAY.length; i++) {
            if (IP_NAME_ARRAY[i].contains("正式服")) {
                IP = IP_ARRAY[i];
                break;
            }
        }
        // The property must end with / because it is joined straight onto imMall and
        // auth/account/. When the property is unset, the built-in default is used.
        String server = System.getProperty(SERVER_SETTING, "https://im.backend.example/");
        SERVLET_URL = server + PROJECT_NAME;
        SERVLET_URL_API = SERVLET_URL + "/api/";
        SERVLET_URL2 = server + "auth/account/";
        SERVLET_URL_API2 = "" + SERVLET_URL2;
    }

    public static boolean isRELEASE() {
        return RELEASE;
    }


}

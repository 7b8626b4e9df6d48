/*
 * Reads users from the NIM UI kit providers and turns them into SelectFriendListBean objects.
 * getUserShowName and newGetFriendList answer from local data only. The async setters use lookUp,
 * which answers from local data when it can and otherwise asks the backend. A bean built from
 * local data has no remark, so local names are always nicks. Only backend replies can supply a
 * remark.
 */
package com.jm.zanliao.utils.rongIM;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.zanliao.bean.SelectFriendListBean;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.utils.GlideUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends, names and avatars from the IM side's local user data; the async setters ask the backend
 * (nim/fans/getByAccid) for users the IM side doesn't know. A name is the remark, else the nick.
 */
public class MyRongIMUtil {

    private static MyRongIMUtil instance;
    private final Context context;

    private MyRongIMUtil(Context context) {
        this.context = context;
    }

    public static MyRongIMUtil getInstance(Context context) {
        // A new instance is made when the application context differs. Only the application
        // context is kept, so no activity is held.
        if (instance == null || instance.context != context.getApplicationContext()) instance = new MyRongIMUtil(context.getApplicationContext());
        return instance;
    }

    /** "" when the IM side doesn't know the user. */
    public String getUserShowName(String accid) {
        // Only the provider's cached user is used here. No request is made.
        SelectFriendListBean user = local(accid);
        return user == null ? "" : showName(user);
    }

    public List<SelectFriendListBean> newGetFriendList() {
        List<SelectFriendListBean> friends = new ArrayList<>();
        // Each friend's bean has the account, nick and avatar, but no remark.
        for (UserInfo info : NimUIKit.getContactProvider().getUserInfoOfMyFriends()) {
            friends.add(bean(info));
        }
        return friends;
    }

    public void getUserShowNameAsync(String accid, TextView textView) {
        getUserShowNameAsync(accid, textView, "%s");
    }

    /** format has one %s for the name. */
    public void getUserShowNameAsync(String accid, final TextView textView, final String format) {
        lookUp(accid, new RequestCallBack() {
            @Override
            public void success(Object data) {
                // format receives the remark or nick. With "From %s" and nick "Ann", the text is
                // "From Ann".
                textView.setText(String.format(format, showName((SelectFriendListBean) data)));
            }
        });
    }

    public void setUserIcon(final Context context, String accid, final ImageView imageView) {
        lookUp(accid, new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The avatar goes through GlideUtil, so a blank avatar leaves the default head
                // image.
                GlideUtil.loadImageAppUrl(context, ((SelectFriendListBean) data).getAvatar(), imageView);
            }
        });
    }

    public void setCircleImageViewUserIcon(Context context, String accid, CircleImageView imageView) {
        // A CircleImageView is handled as a plain ImageView.
        setUserIcon(context, accid, imageView);
    }

    private static SelectFriendListBean local(String accid) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(accid);
        return info == null ? null : bean(info);
    }

    private static SelectFriendListBean bean(UserInfo info) {
        SelectFriendListBean bean = new SelectFriendListBean();
        bean.setAccid(info.getAccount());
        bean.setNick(info.getName());
        bean.setAvatar(info.getAvatar());
        return bean;
    }

    private static String showName(SelectFriendListBean user) {
        return TextUtils.isEmpty(user.getRemark()) ? user.getNick() : user.getRemark();
    }

    /** The local user at once, else the backend's; nothing when neither knows it. */
    private void lookUp(String accid, final RequestCallBack callBack) {
        SelectFriendListBean user = local(accid);
        // A local hit calls success at once on the caller's thread, before this method returns.
        if (user != null) {
            callBack.success(user);
            return;
        }
        // The backend is asked only when the user is missing locally. Only normal is handled, so a
        // failed request leaves the view unchanged.
        HttpCenter.getInstance(context).getFansHttpTool().httpGetById(UserData.getInstance(context).getToken(), accid,
                new ResultListener() {
                    @Override
                    public void normal(int code, JSONObject obj, Object[] fmt) {
                        // The reply's data object is mapped to a bean, which may carry a remark
                        // that local beans lack.
                        callBack.success(GsonUtil.gsonToBean(obj.optJSONObject("data"), SelectFriendListBean.class));
                    }
                });
    }
}

/*
 * Opens the star screen for the current chat when its input-panel entry is tapped. A one-to-one
 * chat passes the peer's display name and avatar straight to StarAct. Any other session type first
 * looks the team up through the UIKit team provider, using the cached team when there is one and
 * otherwise fetching it asynchronously, then passes the team name and icon. A failed or empty
 * fetch shows a toast instead of opening the screen.
 */
package com.jm.zanliao.ui.session.action;

import com.jm.zanliao.R;
import com.jm.zanliao.ui.mine.act.StarAct;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class MyStarAction extends BaseAction {


    public  MyStarAction(){
        super(R.drawable.message_plus_star_selector, R.string.input_panel_star);
    }


    //==========collection==========
    private void requestTeamInfo() {
        // 请求群基本信息
        Team team = NimUIKit.getTeamProvider().getTeamById(getAccount());
        if (team != null) {
            updateTeamInfo(team);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(getAccount(), new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    // The callback may run after onClick has already returned, and both a false
                    // success flag and a null team count as failure.
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void updateTeamInfo(final Team team) {
        if (team == null) {
            return;
        }
        StarAct.actionStart(getActivity(),2,getSessionType().getValue(), getAccount(),team.getName(),team.getIcon());
    }

    private void onRequestTeamInfoFailed() {
        ToastHelper.showToast(getActivity(), "获取群组信息失败!");
    }

    @Override
    public void onClick() {
        if (getSessionType() == SessionTypeEnum.P2P){
            // Cached user info may be absent, in which case StarAct receives a null avatar; the
            // display name comes from MyRongIMUtil, not from this info.
            NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(getAccount());
            String avatar = userInfo != null ? userInfo.getAvatar() : null;
            StarAct.actionStart(getActivity(),2,getSessionType().getValue(), getAccount(),MyRongIMUtil.getInstance(getActivity()).getUserShowName(getAccount()),avatar);
        }else {

            requestTeamInfo();

        }
    }


}

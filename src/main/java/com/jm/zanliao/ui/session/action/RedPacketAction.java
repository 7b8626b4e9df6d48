/*
 * Launches the red-packet sending screens from the chat input panel. A one-to-one chat goes
 * straight to SendRedEnvelopeAct for the peer account. A team chat first fetches the member list
 * asynchronously, then shows a two-choice dialog. One choice opens the ordinary group red-packet
 * screen with the member count, and the other builds a GroupUsersBean list of every member and
 * opens the exclusive red-packet screen with it. Results that come back to onActivityResult are
 * passed on only when they are RESULT_OK.
 */
package com.jm.zanliao.ui.session.action;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.jm.zanliao.R;
import com.jm.zanliao.bean.GroupUsersBean;
import com.jm.zanliao.ui.radPacket.SendGroupExclusiveRedEnvelopeAct;
import com.jm.zanliao.ui.radPacket.SendGroupRedEnvelopeAct;
import com.jm.zanliao.ui.radPacket.SendRedEnvelopeAct;
import com.jm.zanliao.widget.dialog.SavePhotoAlbumDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAction extends BaseAction {

    private static final int CREATE_GROUP_RED_PACKET = 51;
    private static final int CREATE_SINGLE_RED_PACKET = 10;

    public RedPacketAction() {
        super(R.drawable.message_plus_rp_selector, R.string.red_packet);
    }

    @Override
    public void onClick() {
        // Session types other than Team and P2P match neither branch, so the tap does nothing.
        if (getContainer().sessionType == SessionTypeEnum.Team) {
            requestMembers();
        }else if (getContainer().sessionType==SessionTypeEnum.P2P){
            SendRedEnvelopeAct.actionStart(getActivity(),getAccount());

        }
    }
    private void requestMembers() {

        NimUIKit.getTeamProvider().fetchTeamMemberList(getAccount(), new SimpleCallback<List<TeamMember>>(){

            @Override
            public void onResult(boolean success, final List<TeamMember> members, int code) {
                // On a failed fetch, a null list or an empty team the callback does nothing, so
                // neither a dialog nor a toast appears.
                if (success && members != null && !members.isEmpty() ) {
                    SavePhotoAlbumDialog dialog = new SavePhotoAlbumDialog(getActivity(), new SavePhotoAlbumDialog.OnPhotoListener() {
                        @Override
                        public void onSave() {
                            Log.e("zxd","members.size()="+members.size());
                            // The member list captured from the fetch is used as it stands, and
                            // its size is sent as the group's member count.
                            SendGroupRedEnvelopeAct.actionStart(getActivity(),getAccount(),members.size());
                        }

                        @Override
                        public void onCancel() {

                            // Builds one bean per fetched member, in fetch order, holding the
                            // account id, the team display name, the avatar when cached user info
                            // exists, the raw member type value and an admin flag.
                            List<GroupUsersBean> userBeans =new ArrayList<>();
                            for (int i = 0; i < members.size(); i++) {

                                TeamMember teamMember = members.get(i);

                                GroupUsersBean groupUsersBean = new GroupUsersBean();
                                groupUsersBean.setUserId(teamMember.getAccount());
                                String accid=teamMember.getAccount();
                                groupUsersBean.setNick(TeamHelper.getTeamMemberDisplayName(getAccount(),accid));

                                UserInfo nimUserInfo = NimUIKit.getUserInfoProvider().getUserInfo(teamMember.getAccount());
                                if(nimUserInfo!=null){
                                    groupUsersBean.setAvatar(nimUserInfo.getAvatar());
                                }
                                TeamMemberType tmType = teamMember.getType();
                                groupUsersBean.setTmType(tmType.getValue());
                                // Only the Manager type sets the admin flag to 1, and every other
                                // member type gets 0.
                                if(tmType.getValue()== TeamMemberType.Manager.getValue()){
                                    groupUsersBean.setIsAdmin(1);
                                }else {
                                    groupUsersBean.setIsAdmin(0);
                                }
                                userBeans.add(groupUsersBean);


                            }
                            SendGroupExclusiveRedEnvelopeAct.actionStart(getActivity(),getAccount(),members.size(),userBeans);
                        }
                    });
                    // Labels the dialog's two choices, lucky or normal packet and targeted packet,
                    // both drawn in the same colour. The first choice maps to onSave and the
                    // second to onCancel.
                    dialog.setShowType("手气或普通红包",ContextCompat.getColor(getActivity(),R.color.color333333),"定向红包",ContextCompat.getColor(getActivity(),R.color.color333333));


                    dialog.getDialog().show();

                }

            }
        });

    }

    private void onRequestTeamInfoFailed() {
        ToastHelper.showToast(getActivity(), "获取群组信息失败!");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before sendRpMessage sees the intent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        sendRpMessage(data);

    }

    private void sendRpMessage(Intent data) {
    }
}

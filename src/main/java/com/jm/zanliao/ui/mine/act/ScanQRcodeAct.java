/*
 * Runs a camera QR scanner that routes each decoded string to a user profile, a group invitation,
 * a face-to-face transfer or a browser view. The activity registers itself as the scanner's
 * delegate, starts the camera in onStart and stops it in onStop. A photo picked through PhotoUtil
 * is decoded by the same view, and its text comes back to the same success callback. Profile
 * lookups go through XPFansModuleUtil and pick one of three screens, depending on whether the
 * scanned account is the signed-in one and whether it is a fan. The flashlight state is kept in
 * isOpenLight and mirrored in the light label.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.AddFriendInfoBean;
import com.jm.zanliao.bean.FriendBean;
import com.jm.zanliao.bean.SelectFriendListBean;
import com.jm.zanliao.m_enum.QrcodeTypeEnum;
import com.jm.zanliao.ui.common.act.FriendInfoAct;
import com.jm.zanliao.ui.common.act.UserInfoAct;
import com.jm.zanliao.ui.contact.act.AddFriendInfoAct;
import com.jm.zanliao.ui.message.act.TransferAct;
import com.jm.zanliao.ui.message.util.XPFansModuleUtil;
import com.jm.zanliao.utils.PhotoUtil;
import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;

/**
 * ScanQRcodeAct
 */

public class ScanQRcodeAct extends MyTitleBarActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanQRcodeAct.class.getSimpleName();
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.btn_QRcode)
    Button btnQRcode;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_light)
    TextView tvLight;

    /**
     * True while the flashlight is on. The light button passes it to setChangeLight, so each tap
     * flips the state.
     */
    private boolean isOpenLight = false;

    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private PhotoUtil photoUtil;
    /**
     * Read from the launching bundle. Only 0 routes scan results; any other value just vibrates
     * and resumes scanning.
     */
    private int type = 0;

    private XPFansModuleUtil xpFansModuleUtil;


    @Override
    public void initViewAndUtil() {
        photoUtil = new PhotoUtil(this);
        xpFansModuleUtil = new XPFansModuleUtil(this);
        initRightListener();
        initScanQRCode();
    }

    @Override
    protected void initTitle() {
        // Hides both the status bar and the title bar, so the screen relies on its own back, photo
        // and light controls.
        hideStatusBar(true);
        hideTitleBar();
    }

    private void initScanQRCode() {
        zxingview.setDelegate(this);
    }

    private void initRightListener() {
        // The right text view opens the photo chooser in the same way as the photo button, and the
        // picked image comes back through onActivityResult.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoUtil.choosePhoto(false);
            }
        });
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // getInt yields 0 when the bundle has no type, which is the routing mode.
        type = bundle.getInt("type");
    }

    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, ScanQRcodeAct.class, bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera and recognition start on every onStart, paired with stopCamera in onStop.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        // Closing the light here also resets the label and isOpenLight, so the screen comes back
        // with the flash off.
        setChangeLight(true);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the activity is torn down.
        zxingview.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a handled scan.
        vibrator.vibrate(200);
    }

    @Override
    public void initNetLink() {

    }

    /**
     * get user info
     *
     * @param userId
     */
    private void toUser(final String userId) {
        // Looks up userId with the session id. The signed-in account opens its own profile with a
        // FriendBean filled from nick, avatar, accid and no. A fan opens the friend screen, and
        // anyone else opens the add-friend screen.
        xpFansModuleUtil.httpUserData(getSessionId(), userId, new RequestCallBack() {
            @Override
            public void success(Object bean) {
                SelectFriendListBean selectFriendListBean = (SelectFriendListBean) bean;
                if (userId.equals(NimUIKit.getAccount())) {
                    FriendBean friendBean = new FriendBean();
                    friendBean.setNick(selectFriendListBean.getNick());
                    friendBean.setAvatar(selectFriendListBean.getAvatar());
                    friendBean.setAccid(selectFriendListBean.getAccid());
                    friendBean.setNo(selectFriendListBean.getNo());
                    UserInfoAct.actionStart(ScanQRcodeAct.this, friendBean);
                } else {
                    if (selectFriendListBean.isFans()) {
                        FriendBean friendBean = selectFriendListBean.getFriendBean();
                        FriendInfoAct.actionStart(ScanQRcodeAct.this, friendBean);
                    } else {
                        AddFriendInfoBean addFriendInfoBean = selectFriendListBean.getAddFriendInfoBean();
                        AddFriendInfoAct.actionStart(ScanQRcodeAct.this, addFriendInfoBean);
                    }
                }
            }
        });
    }


    private void toNewUser(final String userIdCode) {
        // Makes the same three-way choice as toUser, but the lookup is by code. The own-account
        // test uses the accid returned by the server, and the code is passed on to each target
        // screen.
        xpFansModuleUtil.httpUserDataByCode(userIdCode, new RequestCallBack() {
            @Override
            public void success(Object bean) {
                SelectFriendListBean selectFriendListBean = (SelectFriendListBean) bean;
                if (selectFriendListBean.getAccid().equals(NimUIKit.getAccount())) {
                    Log.e("zxd","httpUserDataByCode2");
                    FriendBean friendBean = new FriendBean();
                    friendBean.setNick(selectFriendListBean.getNick());
                    friendBean.setAvatar(selectFriendListBean.getAvatar());
                    friendBean.setAccid(selectFriendListBean.getAccid());
                    friendBean.setNo(selectFriendListBean.getNo());
                    UserInfoAct.actionStart(ScanQRcodeAct.this, userIdCode, friendBean);
                } else {
                    if (selectFriendListBean.isFans()) {
                        Log.e("zxd","httpUserDataByCode3");
                        FriendBean friendBean = selectFriendListBean.getFriendBean();
                        FriendInfoAct.actionStart(ScanQRcodeAct.this, userIdCode, friendBean);
                    } else {
                        Log.e("zxd","httpUserDataByCode4");
                        AddFriendInfoBean addFriendInfoBean = selectFriendListBean.getAddFriendInfoBean();
                        AddFriendInfoAct.actionStart(ScanQRcodeAct.this, userIdCode, addFriendInfoBean);
                    }
                }
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        if (result == null) {
            showToast(R.string.toast_scan_qr_code_error);
            return;
        } else {
            // Markers are tested in this order, and the first one found anywhere in the result
            // wins. A string holding both zU= and zG= is therefore treated as a user code.
            if (type == 0) {
                if (result.contains("zU=")) {
                    // Everything after the first occurrence of the marker is kept, to the end of
                    // the string. For "x?zU=A1", data becomes "A1".
                    String data = result.substring(result.indexOf("zU=") + "zU=".length(), result.length());
                    if (data == null) {
                        showToast(R.string.toast_scan_qr_code_error);
                    } else {
                        toNewUser(data);
                    }
                } else if (result.contains("zanliaoUserNo=")) {
                    String data = result.substring(result.indexOf("zanliaoUserNo=") + "zanliaoUserNo=".length(), result.length());
                    if (data == null) {
                        showToast(R.string.toast_scan_qr_code_error);
                    } else {
                        toUser(data);
                    }
                } else if (result.contains("zG=")) {
                    String data = result.substring(result.indexOf("zG=") + "zG=".length(), result.length());
                    if (data != null) {
                        InviteGroupChatAct.actionStart(this, data, 0);
                    } else {
                        showToast(R.string.toast_scan_true_qr_code);
                    }
                }else if (result.contains("SD=")) {
                    // Here the tail carries its own kind. A prefix equal to GROUP_CODE's message
                    // opens the group invitation, and USER_CODE's goes to the user lookup. Any
                    // other tail does nothing beyond the vibration below.
                    String data = result.substring(result.indexOf("SD=") + "SD=".length(), result.length());
                    if (data.startsWith(QrcodeTypeEnum.GROUP_CODE.getMsg())) {
                        if (data != null) {
                            InviteGroupChatAct.actionStart(this, data, 0);
                        } else {
                            showToast(R.string.toast_scan_true_qr_code);
                        }
                    }else if (data.startsWith(QrcodeTypeEnum.USER_CODE.getMsg())){
                        toNewUser(data);
                    }
                } else if (result.contains("zanliaoGroupNo=")) {
                    String data = result.substring(result.indexOf("zanliaoGroupNo=") + "zanliaoGroupNo=".length(), result.length());
                    if (data != null) {
                        InviteGroupChatAct.actionStart(this, data, 0);
                    } else {
                        showToast(R.string.toast_scan_true_qr_code);
                    }
                } else if (result.contains("zK=")) {
                    String data = result.substring(result.indexOf("zK=") + "zK=".length(), result.length());
                    if (data != null) {
                        // The transfer screen receives the same tail for both of its string
                        // arguments.
                        TransferAct.actionStart(getActivity(), data, TransferAct.TYPE_FACE_TO_FACE, data);
                    } else {
                        showToast(R.string.toast_scan_true_qr_code);
                    }
                } else if (result.contains("zanliaozhuanzhangNo=")) {
                    String data = result.substring(result.indexOf("zanliaozhuanzhangNo=") + "zanliaozhuanzhangNo=".length(), result.length());
                    if (data != null) {
                        TransferAct.actionStart(getActivity(), data, TransferAct.TYPE_FACE_TO_FACE, data);
                    } else {
                        showToast(R.string.toast_scan_true_qr_code);
                    }
                } else {
                    // A result without a known marker is offered to another app as a browsable
                    // view intent. Component and selector are cleared so the system resolves the
                    // handler from the data. Any exception while building or starting it shows the
                    // scan error toast.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(result));
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(R.string.toast_scan_qr_code_error);
                    }
                }
            }
        }

        //震动
        vibrate();
        // Every non-null result, handled or not, ends with a vibration and a restart of
        // recognition so the next code can be read. A null result returns before this.
        zxingview.startSpot(); // 开始识别
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // When dark, the light hint is appended on a new line, once only. When bright, the tip is
        // cut back to the text before that hint.
        String tipText = zxingview.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n" + getString(R.string.scan_qrcode_open_light);
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open failure is only logged, and the screen stays open.
        Log.e(TAG, getString(R.string.scan_qrcode_camear_error));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition and the scan box restart on any returning result, before the picked photo is
        // handled.
        zxingview.startSpotAndShowRect();
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File file) {
                // The chosen image file's path is decoded by the scanner view, and the text comes
                // back through onScanQRCodeSuccess.
                zxingview.decodeQRCode(file.getPath());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_QRcode, R.id.ll_back, R.id.ll_photo, R.id.tv_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_QRcode:
                // Opens the user's own QR code screen in card mode.
                MyQRcodeAct.actionStart(getActivity(), MyQRcodeAct.QR_CODE_TYPE_CARD);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_photo:
                photoUtil.choosePhoto(false);
                break;
            case R.id.tv_light:
                // Passing the current state inverts it. When the light is on, true closes it; when
                // it is off, false opens it.
                setChangeLight(isOpenLight);
                break;
        }
    }

    /**
     * 打开\关闭 闪光灯
     *
     * @param closeLight true 是关灯
     */
    private void setChangeLight(boolean closeLight) {
        // Besides switching the flash, each branch updates the label text and isOpenLight so both
        // stay in step with the hardware.
        if (!closeLight) {
            zxingview.openFlashlight();
            tvLight.setText(getString(R.string.text_touch_dark));
            isOpenLight = true;
        } else {
            zxingview.closeFlashlight();
            tvLight.setText(getString(R.string.text_touch_light));
            isOpenLight = false;
        }
    }
}

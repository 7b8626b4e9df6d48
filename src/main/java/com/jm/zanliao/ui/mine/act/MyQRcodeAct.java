/*
 * Shows the current user's QR code in one of two modes, chosen by the int "type" extra: a transfer
 * ("gathering") code or a personal visiting card. initData reads the mode; initViewAndUtil builds
 * the dialogs, styles the views through initWidget, then asks the server for a code string whose
 * callback encodes it into qrCodeBitmap, displays it and stores shareLink. A non-null qrCodeBitmap
 * gates every save. Saving captures the llQRcodeParent layout: the save button and save dialog
 * write a PNG and show a success hint, while in-app sharing writes a JPG to DCIM and then opens a
 * friend-or-group picker with the file path.
 */
package com.jm.zanliao.ui.mine.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.util.ShareUtil;
import com.jm.core.common.tools.image.BitmapUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.BalanceInfoBean;
import com.jm.zanliao.bean.MineInfoBean;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.api.GroupCloudApi;
import com.jm.zanliao.m_enum.QrcodeTypeEnum;
import com.jm.zanliao.ui.main.util.MineUtil;
import com.jm.zanliao.ui.message.act.SelectGroupAct;
import com.jm.zanliao.ui.message.act.SelectUsersAct;
import com.jm.zanliao.ui.message.util.XPGroupModuleUtil;
import com.jm.zanliao.ui.mine.util.WalletDetailUtil;
import com.jm.zanliao.utils.GlideUtil;
import com.jm.zanliao.widget.dialog.HintToastSucceedDialog;
import com.jm.zanliao.widget.dialog.SavePhotoAlbumDialog;
import com.jm.zanliao.widget.dialog.SelectItemDialog;
import com.jm.zanliao.widget.dialog.ShareDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 我的二维码
 */
public class MyQRcodeAct extends MyTitleBarActivity {
    private static final int WRITE_EXTERNAL_STORAGE = 1;
    @BindView(R.id.ll_iv_right)
    LinearLayout llIvRight;
    @BindView(R.id.fl_title_parent)
    FrameLayout flTitleParent;
    @BindView(R.id.iv_QRCode)
    ImageView ivQRCode;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Stays null until a server callback encodes the code, and save and share use that null as
     * "code not yet available".
     */
    private Bitmap qrCodeBitmap;
    public SavePhotoAlbumDialog savePhotoAlbumDialog;
    /**
     * Raw code string from the server, appended as a query parameter to the H5 page URL for the
     * current mode.
     */
    private String qrCode;
    /**
     * Pass one of these two values to actionStart; any other value skips both mode branches, so no
     * code is requested and no mode styling is applied.
     */
    public static final int QR_CODE_TYPE_GATHERING = 104;
    public static final int QR_CODE_TYPE_CARD = 449;
    private int type = 0;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.iv_head_qrcode)
    ImageView ivHeadQrcode;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_share)
    Button btnShare;
    private HintToastSucceedDialog hintToastSucceedDialog;
    @BindView(R.id.ll_QRcode_parent)
    LinearLayout llQRcodeParent;
    @BindView(R.id.qrcode_back)
    ImageView qrcodeBack;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.fl_QRCode)
    FrameLayout flQRCode;
    private ShareDialog shareDialog;
    /**
     * Empty until a code callback fills it, so a WeChat share made before then sends an empty
     * link.
     */
    private String shareLink = "";
    private ShareUtil shareUtil;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    private XPGroupModuleUtil xpGroupModuleUtil;
    private MineUtil mineUtil;
    private MineInfoBean mineInfoBean;
    private WalletDetailUtil walletDetailUtil;
    private BalanceInfoBean balanceInfoBean;

    /**
     * bundle is dereferenced without a check, and getInt returns 0 when "type" is absent, which
     * selects neither mode.
     */
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        type = bundle.getInt("type");
    }

    /**
     * Dialogs and widget styling are set up before any request is issued; the mode-specific
     * request is then issued, and the share and picker dialogs are built last.
     */
    @Override
    public void initViewAndUtil() {
        shareUtil = new ShareUtil(getActivity());
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        walletDetailUtil= new WalletDetailUtil(getActivity());
        initDialog();
        initWidget();
        mineUtil = new MineUtil(getActivity());
        if (mineUtil != null) {
            // Gathering mode asks for a transfer-type code tied to the logged-in account.
            if (type == QR_CODE_TYPE_GATHERING) {
                xpGroupModuleUtil.httpGetGroupQRCode(getSessionId()
                        , NimUIKit.getAccount()
                        , QrcodeTypeEnum.TRANSFER_CODE.getValue()
                        , new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        qrCode = (String) data;
                        // Content is H5_ZHUANZHANG_QRCODE + "?zK=" + code, for example code "abc"
                        // gives "<base>?zK=abc", encoded 420 px square in black with 0 as the
                        // background colour and no logo.
                        qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(GroupCloudApi.H5_ZHUANZHANG_QRCODE + "?zK=" + qrCode, 420
                                , Color.parseColor("#000000"), 0, null);
                        ivQRCode.setImageBitmap(qrCodeBitmap);
                        // Built from the same string as the encoded content, so the shared link
                        // and the scanned code lead to the same page.
                        shareLink = GroupCloudApi.H5_ZHUANZHANG_QRCODE + "?zK=" + qrCode;
                    }
                });
            } else if (type == QR_CODE_TYPE_CARD) {
                // Card mode chains two requests: user info first, then a user-type code for the
                // accid from that response, so the code appears only if both succeed.
                mineUtil.requestUserInfo(new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        mineInfoBean = (MineInfoBean) data;
                        // Avatar and nick replace the defaults initWidget took from UserData only
                        // when the server returns them.
                        if (null != mineInfoBean.getAvatar()) {

                            GlideUtil.loadImageAppUrl(MyQRcodeAct.this, mineInfoBean.getAvatar(), ivUserHead);
                            GlideUtil.loadImageAppUrl(MyQRcodeAct.this, mineInfoBean.getAvatar(), ivHeadQrcode);
                        }
                        if (null != mineInfoBean.getNick()) {
                            tvName.setText(mineInfoBean.getNick());
                        }
                        xpGroupModuleUtil.httpGetGroupQRCode(getSessionId()
                                , mineInfoBean.getAccid()
                                , QrcodeTypeEnum.USER_CODE.getValue()
                                , new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                qrCode = (String) data;
                                // Same scheme as the transfer code but with "?SD=", a 508 px size
                                // and the overload without background or logo arguments.
                                qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(GroupCloudApi.H5_MYQRCODE + "?SD=" + qrCode, 508
                                        , Color.parseColor("#000000"));
                                ivQRCode.setImageBitmap(qrCodeBitmap);
                                shareLink = GroupCloudApi.H5_MYQRCODE + "?SD=" + qrCode;
                            }
                        });
                    }
                });
            }

        }
        // The in-app option saves a JPG and then opens the chat picker; the WeChat option shares
        // shareLink as a URL.
        shareDialog = new ShareDialog(getActivity(), new ShareDialog.OnShareDialogListener() {
            @Override
            public void onApp(View view) {
                shareAPP();
            }

            @Override
            public void onWeChat(View view) {
                shareWeChat();
            }

            @Override
            public void onCancel(View view) {
                shareDialog.getDialog().dismiss();
            }
        });
        // Built only once; both picker options need savedImageFile and send its path to the chosen
        // chat.
        if (selectPrivateOrGroup == null) {
            selectPrivateOrGroup = new SelectItemDialog(getActivity());
            selectPrivateOrGroup.setSelectItemClickListener(new SelectItemDialog.SelectItemClickListener() {
                @Override
                public void one(Dialog dialog) {
                    // savedImageFile is only set by saveJpgToAlbum, so the picker opens a chat
                    // selection only after an image has been written in this session.
                    if (savedImageFile != null && !TextUtils.isEmpty(savedImageFile.getParent())) {
                        SelectUsersAct.actionStart(getActivity(), SelectUsersAct.SEND_GROUP_QRCode, savedImageFile.getPath());
                    }

                    // Dismissed whether or not a saved file was available to send.
                    dialog.dismiss();
                }

                @Override
                public void two(Dialog dialog) {
                    if (savedImageFile != null && !TextUtils.isEmpty(savedImageFile.getParent())) {
                        // Opens the group chooser, reusing the mode constant defined on
                        // SelectUsersAct so both pickers send the image the same way.
                        SelectGroupAct.actionStart(getActivity(), SelectUsersAct.SEND_GROUP_QRCode, savedImageFile.getPath());
                    }
                    dialog.dismiss();
                }
            });
            selectPrivateOrGroup.setText("分享到好友", "分享到群组");
        }
    }

    private void shareWeChat() {
        // Shares shareLink to WeChat with a fixed title, the share_logo drawable and a fixed
        // description.
        shareUtil.shareUrl(SHARE_MEDIA.WEIXIN, shareLink, "邀请您加入千讯", R.drawable.share_logo, "针对社群电商、私域流量运营社群打造的社交软件");
    }

    private void shareAPP() {
        // Passing false makes saveJpgToAlbum open the friend/group picker instead of the success
        // hint.
        savePhoto(false);
    }

    /**
     * A non-null qrCodeBitmap stands for "the code has arrived". The whole llQRcodeParent layout
     * is captured, so name, avatar and hints are saved along with the code.
     */
    private void savePhoto(boolean isShowSucceedHint) {
        if (qrCodeBitmap != null) {
            // Uses the view's drawing cache, whereas the PNG paths draw the view into a fresh
            // bitmap with createViewBitmap.
            llQRcodeParent.buildDrawingCache();
            Bitmap bitmap = llQRcodeParent.getDrawingCache();
            saveJpgToAlbum(bitmap, isShowSucceedHint);
        } else {
            showToast(R.string.myqrcode_act_dialog_save_error);
        }
    }

    /**
     * Sets neutral defaults first (black title, dark icons), then the mode branch overrides them;
     * gathering mode switches to a blue background with white title and icons and shows
     * qrcodeBack.
     */
    private void initWidget() {
        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        ivBack.setImageResource(R.drawable.login_nav_icon_back_);
        ivMore.setImageResource(R.drawable.p_icon_more);
        if (type == QR_CODE_TYPE_GATHERING) {
            tvTitle.setText(R.string.text_qr_code_gathering);
            tvName.setText(UserData.getInstance().getNick());
            ivHead.setVisibility(View.GONE);
            ivUserHead.setVisibility(View.VISIBLE);
            tvHint.setText(R.string.text_qrcode_pay_hint);
            ivHeadQrcode.setVisibility(View.VISIBLE);
            GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance().getAvatar(), ivUserHead);
            GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance().getAvatar(), ivHeadQrcode);
            llIvRight.setVisibility(View.VISIBLE);
            llTitleRight.setVisibility(View.GONE);
            flBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color5A93ED));
            ivBack.setImageResource(R.drawable.icon_back);
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            ivMore.setImageResource(R.drawable.nav_more);
            qrcodeBack.setVisibility(View.VISIBLE);
        } else if (type == QR_CODE_TYPE_CARD) {
            tvTitle.setText(R.string.text_qr_code_visiting_card);
            tvName.setText(UserData.getInstance().getNick());
            ivHead.setVisibility(View.GONE);
            ivUserHead.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            tvHint2.setVisibility(View.VISIBLE);
            tvHint2.setText(R.string.text_qrcode_hint);
            ivHeadQrcode.setVisibility(View.VISIBLE);
            GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance().getAvatar(), ivUserHead);
            GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance().getAvatar(), ivHeadQrcode);
            llIvRight.setVisibility(View.VISIBLE);
            llTitleRight.setVisibility(View.GONE);

            // Card mode gives both buttons a filled rectangle with a 15 px corner radius; both
            // buttons hold the same drawable instance.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(15);
            gradientDrawable.setColor(getResources().getColor(R.color.color4992F4));
            btnSave.setBackground(gradientDrawable);
            btnShare.setBackground(gradientDrawable);
            qrcodeBack.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap; a view with zero width
     * or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    private static Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.
                createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void initDialog() {
        // onSave repeats the btn_save logic: it captures the layout as PNG only when a code has
        // arrived, otherwise it shows the error toast.
        savePhotoAlbumDialog = new SavePhotoAlbumDialog(this, new SavePhotoAlbumDialog.OnPhotoListener() {
            @Override
            public void onSave() {
                if (qrCodeBitmap != null) {
                    Bitmap bitmap = createViewBitmap(llQRcodeParent);
                    savePngToAlbum(bitmap);
                } else {
                    showToast(R.string.myqrcode_act_dialog_save_error);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        savePhotoAlbumDialog.setContent("保存二维码");

        hintToastSucceedDialog = new HintToastSucceedDialog(this);
        hintToastSucceedDialog.setContent(getString(R.string.myqrcode_act_dialog_save_succeed));

    }

    /**
     * Without storage permission this only triggers the permission request and writes nothing, so
     * the user must save again after granting. Otherwise it writes "<millis>.png" into DCIM at
     * quality 100, creating the folder if needed. An IOException shows a failure toast and returns
     * before the scan and the success hint.
     */
    protected void savePngToAlbum(Bitmap bitmap) {
        if (checkWriteStoragePermission()) {
            String fileName = System.currentTimeMillis() + ".png";
            String path = getPhotoAlbumPath();
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // path already ends with a separator, so plain concatenation gives
            // "<external>/DCIM/<millis>.png".
            File imageFile = new File(path + fileName);
            try {
                imageFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                showToast("保存失败");
                return;
            }
            scanPngFile(getActivity(), path + fileName);
        }
    }

    /**
     * Set by saveJpgToAlbum and read by the picker callbacks to pass the saved image path.
     */
    File savedImageFile;

    /**
     * Assigns savedImageFile before writing, so the field holds the new path even when
     * saveBitmapFile reports failure and the method returns early. On success the file is scanned,
     * then the flag picks between the success hint (true) and the share picker (false).
     */
    protected void saveJpgToAlbum(Bitmap bitmap, boolean isShowSucceedHint) {
        if (checkWriteStoragePermission()) {
            String fileName = System.currentTimeMillis() + ".jpg";
            String path = getPhotoAlbumPath();
            savedImageFile = new File(path, fileName);
            if (!BitmapUtil.saveBitmapFile(bitmap, savedImageFile)) {
                showToast("保存失败");
                return;
            }
            // Equals savedImageFile's path because getPhotoAlbumPath ends with a separator.
            scanJpgFile(getActivity(), path + fileName);
            if (isShowSucceedHint) {
                hintToastSucceedDialog.getDialog().show();
            } else {
                selectPrivateOrGroup.show();
            }

        }
    }


    /**
     * 获取系统相册路径
     */
    private String getPhotoAlbumPath() {
        // Returns external storage + "/DCIM/", with a trailing separator that both save methods
        // rely on when appending a file name.
        return Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator;
    }

    /**
     * 通知系统相册刷新
     */
    private void scanPngFile(Context context, String imgPath) {
        String[] paths = new String[]{imgPath};
        String[] mimeTypes = new String[]{"image/png"};
        // The success hint appears as soon as the scan is requested, not when it completes; the
        // completion callback only posts an empty runnable to the main thread.
        hintToastSucceedDialog.getDialog().show();
        MediaScannerConnection.scanFile(context, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * Registers the JPG with the media scanner so gallery apps can list it; nothing runs on
     * completion.
     */
    private void scanJpgFile(Context context, String imgPath) {
        String[] paths = new String[]{imgPath};
        String[] mimeTypes = new String[]{"image/jpeg"};
        MediaScannerConnection.scanFile(context, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });
    }

    /**
     * Returns true only if permission is already granted; otherwise it starts the system request
     * with request code 0 and returns false, so the caller skips the write.
     */
    private boolean checkWriteStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return false;
        }
        return true;
    }

    @Override
    protected void initTitle() {
        // Both the status bar and the base title bar are hidden; the layout supplies its own title
        // row (tvTitle, ivBack, ivMore).
        hideStatusBar(true);
        hideTitleBar();
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_qrcode;
    }

    /**
     * 加圆角的bitmap
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }


    /**
     * type should be QR_CODE_TYPE_GATHERING or QR_CODE_TYPE_CARD; it reaches initData through the
     * bundle key "type".
     */
    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, MyQRcodeAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Makes the base class's right title image open the same save dialog as ll_iv_right.
     */
    private void initRightListener() {
        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhotoAlbumDialog.getDialog().show();
            }
        });
    }

    private SelectItemDialog selectPrivateOrGroup;

    @OnClick({R.id.ll_title_back, R.id.ll_iv_right, R.id.btn_save, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_iv_right:
                // The save dialog's onSave does the same as btn_save.
                savePhotoAlbumDialog.getDialog().show();
                break;
            case R.id.btn_share:
                shareDialog.getDialog().show();

                break;
            case R.id.btn_save:
                // The PNG is written only after a code has arrived; before that an error toast is
                // shown.
                if (qrCodeBitmap != null) {
                    savePngToAlbum(createViewBitmap(llQRcodeParent));
                } else {
                    showToast(R.string.myqrcode_act_dialog_save_error);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Robolectric tests for the user's card QR, the receive-money QR and the scanner, run with native
 * graphics so saved pictures hold real pixels that ZXing can decode again. Save tests grant
 * storage permission, tap save and pick the picture written under DCIM, then decode it to check
 * the URL and its code in the backend store. Scanner tests feed text straight to the camera view,
 * or a picture through the gallery result, and check which screen or intent each kind of content
 * opens.
 */
package com.jm.zanliao.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jm.backend.Backend;
import com.jm.backend.GroupModule;
import com.jm.backend.TestBackend;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.FriendBean;
import com.jm.zanliao.http.api.GroupCloudApi;
import com.jm.zanliao.ui.common.act.FriendInfoAct;
import com.jm.zanliao.ui.common.act.UserInfoAct;
import com.jm.zanliao.ui.contact.act.AddFriendInfoAct;
import com.jm.zanliao.ui.main.act.Main2Act;
import com.jm.zanliao.ui.message.act.SelectGroupAct;
import com.jm.zanliao.ui.message.act.SelectUsersAct;
import com.jm.zanliao.ui.message.act.TransferAct;
import com.jm.zanliao.ui.mine.act.InviteGroupChatAct;
import com.jm.zanliao.ui.mine.act.MyQRcodeAct;
import com.jm.zanliao.ui.mine.act.MyWalletAct;
import com.jm.zanliao.ui.mine.act.ScanQRcodeAct;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jm.backend.Screens.click;
import static com.jm.backend.Screens.closeScreens;
import static com.jm.backend.Screens.next;
import static com.jm.backend.Screens.start;
import static com.jm.backend.Screens.text;
import static com.jm.backend.Screens.waitText;
import static org.robolectric.Shadows.shadowOf;

/**
 * My card QR (save, share), my receive-money QR, and the scanner's routes from camera and gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The public DCIM folder is where save writes pictures; before the first save it does not
     * exist and list() returns null.
     */
    private final File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);

    @Before
    public void setUp() {
        TestBackend.signIn("13800000001");
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void myCardQrIsSavedAndShared() throws Exception {
        Main2Act main = start(Main2Act.class);
        click(main.findViewById(R.id.ll_four));
        click(main.findViewById(R.id.tv_my_qrcode));
        MyQRcodeAct act = next(MyQRcodeAct.class);
        assertEquals("我的二维码", text(act, R.id.tv_title));
        waitQr(act);
        click(act.findViewById(R.id.btn_save));
        // Without the permission granted, the first save tap only requests storage access and
        // writes no picture.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(dcim.list());
        String url = decode(save(act, R.id.btn_save));
        // The text after SD= is the code the backend maps to an account, e.g. indexOf points at S,
        // plus 3 skips the three marker characters.
        assertTrue(url.startsWith(GroupCloudApi.H5_MYQRCODE + "?SD=U"));
        assertEquals("u10001", Backend.get().store.codes.get(url.substring(url.indexOf("SD=") + 3)));
        assertEquals("已保存到相册", text(ShadowDialog.getLatestDialog(), R.id.tv_content));

        click(act.findViewById(R.id.btn_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        ShareAction share = ShareAction.lastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        // The shared link must be the same URL that is encoded in the saved picture.
        assertEquals(url, share.getMedia().toUrl());
        assertEquals("邀请您加入千讯", share.getMedia().getTitle());

        click(act.findViewById(R.id.btn_share));
        // The in-app share dialog offers two routes: its content row opens the user picker and its
        // cancel row opens the group picker, each handed the saved picture's path.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_app));
        assertEquals("分享到好友", text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content));
        Intent intent = next(SelectUsersAct.class).getIntent();
        assertEquals(SelectUsersAct.SEND_GROUP_QRCode, intent.getIntExtra("type", 0));
        assertTrue(new File(intent.getStringExtra("filePath")).isFile());
        click(act.findViewById(R.id.btn_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_app));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(next(SelectGroupAct.class).getIntent().getStringExtra("filePath").endsWith(".jpg"));
    }

    @Test
    public void receiveMoneyQrFromTheWallet() throws Exception {
        Main2Act main = start(Main2Act.class);
        click(main.findViewById(R.id.ll_four));
        click(main.findViewById(R.id.tv_wallet));
        click(next(MyWalletAct.class).findViewById(R.id.tv_receive));
        MyQRcodeAct act = next(MyQRcodeAct.class);
        assertEquals("收款码", text(act, R.id.tv_title));
        assertEquals("扫一扫，向我付款", text(act, R.id.tv_hint));
        assertEquals("张三", text(act, R.id.tv_name));
        waitQr(act);
        // Here the save action sits in a dialog opened from the title bar's right button, so save
        // is called with 0 to tap that dialog's row.
        click(act.findViewById(R.id.ll_iv_right));
        String url = decode(save(act, 0));
        // The receive-money URL uses the zK= marker, and its code maps to the signed-in user just
        // as the card code does.
        assertTrue(url.startsWith(GroupCloudApi.H5_ZHUANZHANG_QRCODE + "?zK=K"));
        assertEquals("u10001", Backend.get().store.codes.get(url.substring(url.indexOf("zK=") + 3)));
    }

    @Test
    public void scanRoutesByMarker() throws Exception {
        // Signing in as a second user makes the first user's card open the friend screen; the
        // gallery test, signed in as that same first user, gets the own-profile screen instead.
        TestBackend.signIn("13800000002");
        ScanQRcodeAct act = openScanner();
        ZXingView camera = act.findViewById(R.id.zxingview);
        click(act.findViewById(R.id.tv_light));
        assertEquals("轻触关闭", text(act, R.id.tv_light));
        assertTrue(camera.isFlashlightOpen());
        click(act.findViewById(R.id.tv_light));
        assertEquals("轻触照亮", text(act, R.id.tv_light));
        assertFalse(camera.isFlashlightOpen());

        Backend.get().store.codes.put("U1", "u10001");
        // Each scan routes by marker: an SD= code goes to friend info, a zanliaoUserNo= value to
        // add friend, a zG= group code to the invite screen, a zK= code to transfer, and any other
        // URL to a browser view intent.
        camera.scan(GroupCloudApi.H5_MYQRCODE + "?SD=U1");
        assertEquals("u10001", friend(next(FriendInfoAct.class).getIntent()));
        camera.scan("zanliaoUserNo=u10003");
        assertEquals("u10003", friend(next(AddFriendInfoAct.class).getIntent()));
        String group = GroupModule.create(Backend.get().store, Backend.get().store.user("u10001"), "", "u10003").code;
        camera.scan(GroupCloudApi.H5_GROUP_QRCODE + "?zG=" + group);
        assertEquals(group, next(InviteGroupChatAct.class).getIntent().getStringExtra("code"));
        Backend.get().store.codes.put("K1", "u10001");
        camera.scan(GroupCloudApi.H5_ZHUANZHANG_QRCODE + "?zK=K1");
        TransferAct transfer = next(TransferAct.class);
        waitText(transfer.findViewById(R.id.tv_name), "张三");
        camera.scan("https://example.com/a");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/a", browser.getDataString());

        File blank = new File(app.getCacheDir(), "blank.png");
        // A blank 60 by 60 picture holds no QR, so picking it must show the not-recognised toast.
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(blank));
        pick(act, blank);
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPictureOfMyCardQrOpensMyProfile() throws Exception {
        ScanQRcodeAct act = openScanner();
        click(act.findViewById(R.id.btn_QRcode));
        MyQRcodeAct card = next(MyQRcodeAct.class);
        waitQr(card);
        File png = save(card, R.id.btn_save);
        pick(act, png);
        assertEquals("u10001", friend(next(UserInfoAct.class).getIntent()));
    }

    private ScanQRcodeAct openScanner() {
        Main2Act main = start(Main2Act.class);
        click(main.findViewById(R.id.ll_three));
        click(main.findViewById(R.id.tv_scan));
        return next(ScanQRcodeAct.class);
    }

    private void pick(ScanQRcodeAct act, File file) {
        click(act.findViewById(R.id.ll_photo));
        // The gallery is opened for a result with ACTION_PICK; the plain started-activity entry is
        // also taken off the queue so it is not left behind.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(act).getNextStartedActivity();
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Idling the main looper lets the activity handle the returned picture before the caller
        // checks toasts or screens.
        ShadowLooper.idleMainLooper();
    }

    /** Grants storage, taps the save button (0: the dialog's save row) and returns the picture written. */
    private File save(MyQRcodeAct act, int button) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(button == 0 ? ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) : act.findViewById(button));
        // Sorting by path and taking the last file relies on the newest picture having the
        // greatest name.
        File[] files = dcim.listFiles();
        Arrays.sort(files);
        return files[files.length - 1];
    }

    private static String decode(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The picture's ARGB pixels become luminance data, HybridBinarizer turns them into black
        // and white, and QRCodeReader returns the encoded text or throws if none is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static String friend(Intent intent) {
        // Route checks compare only the accid of the FriendBean extra.
        return ((FriendBean) intent.getSerializableExtra("friendBean")).getAccid();
    }

    /**
     * Saving or decoding before the QR image is set would capture no code, so tests wait until the
     * image view has a drawable.
     */
    private static void waitQr(final MyQRcodeAct act) {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) act.findViewById(R.id.iv_QRCode)).getDrawable() != null;
            }
        });
    }
}

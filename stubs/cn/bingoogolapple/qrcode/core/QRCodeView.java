/* Stand-in for BGAQRCode-Android's QRCodeView: no camera; scan(text) is the camera seeing a code, reported once while spotting. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    private final ScanBoxView scanBoxView;
    private boolean previewing;
    private boolean spotting;
    private boolean flashlight;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * No camera is opened here, so the delegate's open-camera-error and brightness callbacks are
     * never called, unlike the library, which reports camera failures and ambient light through
     * them.
     */
    public void startCamera() {
        previewing = true;
    }

    public void stopCamera() {
        previewing = false;
        spotting = false;
        flashlight = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        scanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
        flashlight = previewing;
    }

    public void closeFlashlight() {
        flashlight = false;
    }

    public boolean isFlashlightOpen() {
        return flashlight;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public void scan(String result) {
        if (previewing && spotting && !TextUtils.isEmpty(result) && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }
}

/*
 * Picks an image from the gallery and copies it into the app cache. The caller starts the pick
 * with choosePhoto. Then it passes its own onActivityResult arguments to onActivityResult here.
 * Only a successful result for this request code is read. The bytes are saved to a new cache file
 * and decoded. The listener is called only when both steps work.
 */
package com.jm.zanliao.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery and hands it back as a bitmap and a file in the cache (no cropping).
 */
public class PhotoUtil {

    /**
     * This request code is how onActivityResult tells this pick from other results of the same
     * activity.
     */
    private static final int REQUEST_PICK = 5101;
    private final Activity activity;

    public PhotoUtil(Activity activity) {
        this.activity = activity;
    }

    public void choosePhoto(boolean crop) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, OnPhotoBackListener listener) {
        // A cancelled pick, another request code or a missing URI returns without calling the
        // listener.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Each pick gets its own file, named by the current time in milliseconds.
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bytes are buffered in memory so the same data can be written to the file and decoded
        // afterwards.
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            bytes.writeTo(out);
        } catch (Exception e) {
            // A read or write error returns without calling the listener.
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        // Data that is not an image decodes to null, and then the listener is not called.
        if (bitmap != null) {
            listener.onSuccess(bitmap, file);
        }
    }

    public interface OnPhotoBackListener {
        void onSuccess(Bitmap bitmap, File file);
    }
}

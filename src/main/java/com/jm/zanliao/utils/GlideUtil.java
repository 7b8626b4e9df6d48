/*
 * Sets images on ImageViews. A drawable is set on the spot. An app URL first shows the default
 * avatar, then a background thread downloads it, and the bitmap is posted to the main thread. The
 * glide_url tag on each view records its latest request. A download is dropped if the view was
 * given another image meanwhile, which stops scrolled or reused views from showing the wrong
 * picture.
 */
package com.jm.zanliao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.jm.zanliao.R;
import com.jm.zanliao.http.api.BaseCloudApi;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Puts images into ImageViews: drawables at once, app image URLs fetched in the background over a placeholder.
 */
public class GlideUtil {

    /**
     * At most three downloads run at once. Any further loads wait in the queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    /**
     * Bitmaps have to be set on the UI thread, so results are posted through this main-thread
     * handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadImage(Context context, int drawableRes, ImageView imageView) {
        // Clearing the tag makes any download still running for this view drop its result, so the
        // drawable is not overwritten.
        imageView.setTag(R.id.glide_url, null);
        imageView.setImageResource(drawableRes);
    }

    /** A relative URL is taken from the file server (BaseCloudApi.getFileUrl); a blank one leaves the placeholder. */
    public static void loadImageAppUrl(Context context, String url, final ImageView imageView) {
        // The placeholder is set first and stays in place for a blank URL or a failed download.
        imageView.setImageResource(R.drawable.default_head);
        final String full = url == null || url.trim().isEmpty() ? null : BaseCloudApi.getFileUrl(url);
        // This records the newest request. A later call on the same view replaces it.
        imageView.setTag(R.id.glide_url, full);
        if (full == null) {
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(full);
                if (bitmap == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the bitmap for the view's current URL is applied. A result for an
                        // older request is discarded.
                        if (full.equals(imageView.getTag(R.id.glide_url))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Each connect and each read gives up after 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure returns null, so the view keeps its placeholder. A non-image reply
            // decodes to null with the same effect.
            return null;
        }
    }
}

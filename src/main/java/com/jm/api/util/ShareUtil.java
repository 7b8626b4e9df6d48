package com.jm.api.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares links through Umeng share.
 */
public class ShareUtil {
    private final Context context;

    public ShareUtil(Context context) {
        this.context = context;
    }

    public void shareUrl(SHARE_MEDIA media, String url, String title, int thumbDrawable, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(context, thumbDrawable));
        web.setDescription(description);
        new ShareAction((Activity) context).setPlatform(media).withMedia(web).share();
    }
}

/* Stand-in for Umeng share's UMImage: an image from a drawable. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int drawable;

    public UMImage(Context context, int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }
}

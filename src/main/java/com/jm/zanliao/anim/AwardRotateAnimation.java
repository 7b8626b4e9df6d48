package com.jm.zanliao.anim;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Turns a view once around its centre every 800 ms.
 */
public class AwardRotateAnimation extends RotateAnimation {

    public AwardRotateAnimation() {
        super(0, 360, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
        setDuration(800);
        setInterpolator(new LinearInterpolator());
    }
}

/*
 * Animation curve f(x)=2^(-10x)·sin((x−t/4)·2π/t)+1, where tension t is the oscillation period.
 * The curve starts at 0 and settles near 1; for example, t=0.4 gives f(1)≈1.001.
 */
package com.garsavex.okcam.util;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {

    private final float mTension;

    public SpringInterpolator() {
        mTension = 0.4f;

    }

    public SpringInterpolator(float tension) {
        mTension = tension;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - mTension / 4) * 2 * Math.PI / mTension) + 1);
    }
}

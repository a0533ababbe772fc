/*
 * Converts dp to device pixels by scaling with screen density, rounded.
 */
package com.cp.glgrok.utils;

import android.content.Context;

public final class DensityUtil {

    public static int setpx(Context mContext, int dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }

}

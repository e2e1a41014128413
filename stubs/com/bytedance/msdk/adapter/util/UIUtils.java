package com.bytedance.msdk.adapter.util;

import android.content.Context;

/**
 * Stand-in for the mediation host's UI helper.
 */
public class UIUtils {
    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}

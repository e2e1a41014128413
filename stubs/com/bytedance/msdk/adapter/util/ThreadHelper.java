/*
 * Runs at once on the main thread, else posts there.
 */
package com.bytedance.msdk.adapter.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mediation host's thread helper.
 */
public class ThreadHelper {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

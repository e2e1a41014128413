package com.bytedance.msdk.adapter.util;

/**
 * Stand-in for the mediation host's log helper: the prefix that names an adapter's rit and unit id.
 */
public class TTLogUtil {
    public static String getTagThirdLevelById(String adapterRit, String adSlotId) {
        return "[rit=" + adapterRit + ", slot=" + adSlotId + "] ";
    }
}

package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the mediation host's full-screen video slot.
 */
public class GMAdSlotFullVideo {
    private final boolean muted;

    public GMAdSlotFullVideo(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}

package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the mediation host's native slot: ad style 1 is a template ad, 2 a self-rendered
 * one; width and height are in dp.
 */
public class GMAdSlotNative {
    private final boolean muted;
    private final int adStyleType;
    private final int width;
    private final int height;

    public GMAdSlotNative(boolean muted, int adStyleType, int width, int height) {
        this.muted = muted;
        this.adStyleType = adStyleType;
        this.width = width;
        this.height = height;
    }

    public boolean isMuted() {
        return muted;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

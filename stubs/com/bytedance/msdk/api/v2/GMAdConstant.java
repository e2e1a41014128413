package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the mediation host's constants: whether a loaded ad can be shown.
 */
public class GMAdConstant {
    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}

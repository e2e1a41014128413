package com.bytedance.msdk.api;

/**
 * Stand-in for the mediation host's constants: the keys of a show's extra information.
 */
public class TTAdConstant {
    public enum GroMoreExtraKey {
    }
}

package com.bytedance.msdk.api;

/**
 * Stand-in for the mediation host's error of a load or show.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

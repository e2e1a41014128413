/*
 * Immutable record of one load attempt, holding a success flag, a numeric code and a message that
 * callers read through getters.
 */
package com.sigmob.sdk.rewardVideoAd;

public class LoadResult {
    private final boolean success;
    private final int code;
    private final String message;

    /**
     * Arguments arrive as code, message, success, unlike the field order.
     */
    LoadResult(int code, String message, boolean success) {
        this.code = code;
        this.message = message;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

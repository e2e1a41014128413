package com.sigmob.sdk.server;

import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.LoadAdRequest;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the reward video ad server. It serves no real ad: it refuses an empty placement id
 * and answers any other with one ad unit for that placement under a new request id, at once.
 */
public class AdServer {
    private static final int ERROR_PLACEMENT_EMPTY = 400;

    /** Told the server's answer to one request. */
    public interface Callback {
        void onSuccess(String requestId, List<BaseAdUnit> adUnits);

        void onError(int code, String message);
    }

    public void request(LoadAdRequest loadAdRequest, Callback callback) {
        String placementId = loadAdRequest == null ? null : loadAdRequest.getPlacementId();
        if (placementId == null || placementId.isEmpty()) {
            callback.onError(ERROR_PLACEMENT_EMPTY, "placement id is empty");
            return;
        }
        String requestId = UUID.randomUUID().toString();
        callback.onSuccess(requestId, Collections.singletonList(new BaseAdUnit(requestId, placementId)));
    }
}

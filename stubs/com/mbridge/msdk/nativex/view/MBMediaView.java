package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;

/**
 * Stand-in for the ad network's media view of a self-rendered native ad. It plays no real video:
 * setting the ad starts it at once, and the display options are not used.
 */
public class MBMediaView extends FrameLayout {
    private OnMBMediaViewListener listener;

    public MBMediaView(Context context) {
        super(context);
    }

    public void setProgressVisibility(boolean visible) {
    }

    public void setSoundIndicatorVisibility(boolean visible) {
    }

    public void setVideoSoundOnOff(boolean soundOn) {
    }

    public void setIsAllowFullScreen(boolean allow) {
    }

    public void setAllowVideoRefresh(boolean allow) {
    }

    public void setAllowLoopPlay(boolean allow) {
    }

    public void setOnMediaViewListener(OnMBMediaViewListener listener) {
        this.listener = listener;
    }

    /**
     * Fires onVideoStart at once without playing, unlike the real view.
     */
    public void setNativeAd(Campaign campaign) {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    public void destory() {
        listener = null;
    }
}

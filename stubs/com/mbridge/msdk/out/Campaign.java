package com.mbridge.msdk.out;

/**
 * Stand-in for the ad network's native ad content. The stand-in's native handler fills each
 * campaign with its own text, urls and sizes, under its number.
 */
public class Campaign {
    private final String appName;
    private final String appDesc;
    private final String iconUrl;
    private final String imageUrl;
    private final String packageName;

    Campaign(String unitId, int index) {
        appName = "Stand-in app " + index;
        appDesc = "Stand-in ad " + index + " of unit " + unitId;
        iconUrl = "https://ads.example.com/" + unitId + "/icon_" + index + ".png";
        imageUrl = "https://ads.example.com/" + unitId + "/image_" + index + ".jpg";
        packageName = "com.example.standin.app" + index;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdCall() {
        return "install";
    }

    public String getPackageName() {
        return packageName;
    }

    public double getRating() {
        return 4.5;
    }

    public int getAdchoiceSizeWidth() {
        return 40;
    }

    public int getAdchoiceSizeHeight() {
        return 20;
    }
}

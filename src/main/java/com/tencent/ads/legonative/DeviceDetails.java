/*
 * Holds screen width, height, density and a download progress bar in one shared instance, read and
 * written through plain getters and setters. Until something sets them, the values stay at 0, 0,
 * 1.0 and null.
 */
package com.tencent.ads.legonative;

import com.tencent.ads.legonative.widget.LNProgressbar;

public class DeviceDetails {
    private int screenWidth = 0;
    private int screenHeight = 0;
    private float density = 1.0f;

    private LNProgressbar downloadBar;

    /**
     * The instance is created when the class loads, and the constructor is private, so every
     * caller reaches these values through this one object.
     */
    public static DeviceDetails INSTANCE = new DeviceDetails();

    private DeviceDetails(){
        downloadBar = null;
    }

    public float getDensity() {
        return density;
    }

    public LNProgressbar getDownloadBar() {
        return downloadBar;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setDownloadBar(LNProgressbar downloadBar) {
        this.downloadBar = downloadBar;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
}

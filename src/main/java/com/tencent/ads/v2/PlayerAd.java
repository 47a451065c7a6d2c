/*
 * Contract for a video-player ad that a host attaches to a ViewGroup. It also defines the integer
 * codes the host passes in. TYPE_ values choose the implementation in PlayerAdFactory.createAd.
 * PLAYER_ and APP_ values are the status codes for informPlayerStatus and informAppStatus. CLICK_
 * and SPA_ values name click sources and landing actions.
 */
package com.tencent.ads.v2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;

public interface PlayerAd {
    /**
     * String action-type values; ACT_TYPE_VALUE_NORMAL is "0".
     */
    public static final String ACT_TYPE_VALUE_1021 = "1021";
    public static final String ACT_TYPE_VALUE_1024 = "1024";
    public static final String ACT_TYPE_VALUE_NORMAL = "0";
    /**
     * Values for informAppStatus.
     */
    public static final int APP_BACKGROUND = 1;
    public static final int APP_FOREGROUND = 2;
    public static final int CLICK_BUTTON = 1;
    public static final int CLICK_OTHER = 0;
    /**
     * Player lifecycle codes for informPlayerStatus, numbered 1 to 7.
     */
    public static final int PLAYER_LOADING = 1;
    public static final int PLAYER_PAUSE = 3;
    public static final int PLAYER_RESUME = 4;
    public static final int PLAYER_SEEK = 6;
    public static final int PLAYER_SIZE_CHANGE = 7;
    public static final int PLAYER_START = 2;
    public static final int PLAYER_STOP = 5;
    public static final int SPA_DOWNLOAD = 2;
    public static final int SPA_EXTERNAL_LINK = 1;
    /**
     * Ad types 1 to 9 and 15 to 18 have a class mapping in PlayerAdFactory. Types 10 to 14 and
     * TYPE_PAUSE_BLUR (-1) have none, so createAd gives the default ad for them.
     */
    public static final int TYPE_ANCHOR = 15;
    public static final int TYPE_BARCODE = 14;
    public static final int TYPE_BARRAGE = 7;
    public static final int TYPE_CHILDREN = 13;
    public static final int TYPE_CLICK_BUY = 8;
    public static final int TYPE_CMIDROLL = 17;
    public static final int TYPE_CORNER_SIGN = 6;
    public static final int TYPE_DIFINITION = 12;
    public static final int TYPE_IVB = 5;
    public static final int TYPE_LIVE_SUPER_CORNER = 18;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_MIDROLL = 4;
    public static final int TYPE_PAUSE = 2;
    public static final int TYPE_PAUSE_BLUR = -1;
    public static final int TYPE_POSTROLL = 3;
    public static final int TYPE_PROGRESS_BAR = 11;
    public static final int TYPE_SUPER_CORNER = 9;
    public static final int TYPE_VIDEO_LOADING = 10;
    public static final int TYPE_WHOLE = 16;

    void attachTo(ViewGroup viewGroup);

    void close();

    void closeLandingView();

    void createUI(ViewGroup viewGroup);

    AdListener getAdListener();

    boolean hasLandingView();

    void informAppStatus(int status);

    void informPlayerStatus(int status);

    /**
     * Implementations report results through the listener. In the default ad, a failure is
     * delivered only if setAdListener was called before loadAd.
     */
    void loadAd(AdRequest adRequest);

    boolean onTouchEvent(View view, MotionEvent motionEvent);

    void setAdListener(AdListener adListener);

    void setAdServieHandler(AdServiceHandler adServiceHandler);

    void setEnableClick(boolean enable);

    void setMiniView(boolean miniView);
}

/*
 * UI-side contract for an ad's on-screen view. It builds the view for a given ad type, handles
 * touch events, shows or hides a detail area and switches to mini mode. It also receives the ad
 * item, request, current item index and flags for click, countdown, skip and volume display.
 * Callbacks leave through the PlayerAdUIBase.VideoAdUIListener passed to setListener.
 */
package com.tencent.ads.v2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.v2.ui.PlayerAdUIBase;
import com.tencent.ads.view.AdRequest;

public interface PlayerAdUI {
    View createUI(int type);

    /**
     * Variant that builds the UI into the given parent rather than returning it.
     */
    void createUI(ViewGroup viewGroup, int type);

    boolean onTouchEvent(MotionEvent motionEvent);

    void enableMiniMode();

    void hideDetail();

    boolean isDetailShown();

    void onOrientationChanged(int orientation);

    void resetDspView();

    void showDetail();

    void triggerMiniMode(int type);

    void updateClickStatus();

    void updateDetail(String str);

    boolean isEnableClick();

    void setAdItem(AdItem adItem);

    void setAdRequest(AdRequest adRequest);

    void setCurrentAdItemIndex(int value);

    void setEnableClick(boolean isEnable);

    void setListener(PlayerAdUIBase.VideoAdUIListener listener);

    void setShouleBeExpanded(boolean shouldBeExpanded);

    void setShowCountDown(boolean isShow);

    void setShowSkip(boolean isShow);

    void setShowVolume(boolean isShow);
}

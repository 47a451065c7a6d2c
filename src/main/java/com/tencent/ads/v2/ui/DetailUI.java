/*
 * Contract for the ad detail control. Callers feed it an AdItem and detail text, toggle its
 * full-screen state and visibility, and attach a click listener.
 */
package com.tencent.ads.v2.ui;

import android.view.View;

import com.tencent.ads.data.AdItem;

public interface DetailUI {

    int getVisibility();

    void handlerFullScreenClick();

    boolean isShown();

    void setFullScreenImg(boolean isFullScreen);

    void setFullscreen(boolean isFullscreen);

    void setOnClickListener(View.OnClickListener listener);

    void setText(String detailText);
    
    void setVisibility(int visible);
    
    void show();

    void update(AdItem mAdItem);
}

/*
 * Contract for the UI laid over a video view: a mask drawable, start, pause and stop events, title
 * visibility and delayed hiding, the play count, the description, the live state and the bound
 * item. VideoUiListener implements it.
 */
package com.tencent.news.widget.nb.view;

import androidx.annotation.DrawableRes;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior;

public interface VideoUiCallback {

    void configMask(@DrawableRes int resId);

    void onStart();

    void onPause();

    void onStop();

    void onInnerUiChanged(boolean show);

    void onVideoStart(Item item);

    void setNotShowTitle();

    void updatePlayCount(String strVV);

    void setDelayHideTitle(boolean flag, long delayTime);

    void setShowPlayingTipView(boolean isShow);

    void setShowDescInfo(boolean show);

    void setTitleBehavior(TitleTextBehavior behavior);

    void setIsLive(boolean isLive);

    void setData(Item item);
}

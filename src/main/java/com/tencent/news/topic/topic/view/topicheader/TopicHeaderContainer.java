/*
 * Contract a topic page uses to drive its header: the header supplies its root view, channel bar,
 * focus button and height values, lets the page scroll its content and user area and fade its main
 * root and mask, and accepts a HeaderViewHeightListener to notify.
 */
package com.tencent.news.topic.topic.view.topicheader;

import android.view.View;

import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.focus.view.CustomFocusBtn;

public interface TopicHeaderContainer {
    int getBottomHeight();

    ChannelBar getChannelBar();

    CustomFocusBtn getFocusBtn();

    int getHeaderHeight();

    int getLoadingMarginTop();

    View getView();

    void scrollMainContent(int dx, int dy);

    void scrollUserRoot(int dx, int dy);

    void setHeaderViewHeightChangedListener(HeaderViewHeightListener headerViewHeightListener);

    void setMainRootAlpha(float alpha);

    void setMaskAlpha(float alpha);
}

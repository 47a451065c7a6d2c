/*
 * Callback contract through which the channel menu grid reports clicks, selections, drag start and
 * end, and the ends of select and unselect animations to its host. It also asks the host for a
 * context and for a view's position within the scroll area, and lets it block left and right
 * sliding.
 */
package com.tencent.news.ui.menusetting;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.ui.menusetting.view.DragDropGridView;

/**
 * 栏目菜单回调
 */
public interface ChannelMenuCallback {

    void onChannelButtonClicked(ChannelInfo info);

    Point getGlobalXYInScroll(View v);

    void onDragDenied();

    boolean onChannelSelected(ChannelInfo info);

    void onStartDragView(int x, int y);

    /**
     * 通知上层屏蔽左右滑动事件
     * @param disable true-表示要开始屏蔽了
     */
    void disableSlide(boolean disable);

    void onDragViewEnd(ChannelInfo info, int destIndex, boolean askHttp);

    void onUnSelectAnimationEnd(ChannelInfo baseInfo);

    void onSelectChangedAnimationEnd(ChannelInfo info, int fromIndex);

    void onNewSelectedAnimationStart(ChannelInfo info, int toIndex);

    void onNewSelectedAnimationEnd(ChannelInfo info, int toIndex, DragDropGridView gridView);

    Context getContext();
}

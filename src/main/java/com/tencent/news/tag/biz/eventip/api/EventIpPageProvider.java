package com.tencent.news.tag.biz.eventip.api;

import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel;
import com.tencent.news.tag.biz.eventip.player.EventIpPlayList;

/**
 * What an event IP page hands to its cells through the list's item logic: its play list, comment
 * panel, head item, sub page navigator and the registrar of play callbacks. A page answers null
 * for the parts it does not have.
 */
public interface EventIpPageProvider {
    @Nullable
    default EventIpPlayList getPlayList() {
        return null;
    }

    @Nullable
    default LongVideoPanel getCommentWidget() {
        return null;
    }

    @Nullable
    default EventIpHeadItemInfo getHeadItemInfo() {
        return null;
    }

    @Nullable
    default EventIpPageNavigator getPageNavigator() {
        return null;
    }

    @Nullable
    default EventIpPlayCallbackRegistrar getCallbackRegistrar() {
        return null;
    }
}

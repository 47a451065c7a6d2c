package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

/**
 * 频道红点配置
 */
public interface IRedDotInfo {

    long getStartTime();

    long getEndTime();

    int getShowingSpan();

    int getRepeatTimes();

    int getDotType();

    String getDotWord();

    IIconStyle getDotIcon();

    @Nullable
    String getDotNumber();
}

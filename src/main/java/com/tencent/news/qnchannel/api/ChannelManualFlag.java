package com.tencent.news.qnchannel.api;

/**
 * 频道用户操作标记
 * <p>
 * 记录用户对频道的操作方式
 * </p>
 */
public @interface ChannelManualFlag {

    /** 自动操作 */
    int AUTO = 0;

    /** 手动操作 */
    int MANUAL = 1;

    /** 其他来源 */
    int OTHER = 2;
}

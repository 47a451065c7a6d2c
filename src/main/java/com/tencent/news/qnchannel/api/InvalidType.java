package com.tencent.news.qnchannel.api;

/**
 * 无效频道类型常量
 * <p>
 * 用于 {@link ChannelReporter#reportInvalid(String, String, String)} 的无效类型参数
 * </p>
 */
public @interface InvalidType {

    /** 频道信息为空 */
    String EMPTY_CHANNEL_INFO = "empty_channel_info";
}

package com.tencent.news.qnchannel.api;

/**
 * 频道接口参数 Key 常量
 * <p>
 * 定义频道参数名，包括主版本和扩展版本
 * </p>
 * <p>
 * 使用示例：
 * <pre>{@code
 * String version = params.get(ChannelParam.VERSION);
 * }</pre>
 * </p>
 */
public @interface ChannelParam {
    /** 版本参数 */
    String VERSION = "version";

    /** 用户频道列表参数 */
    String USER_CHANNELS = "user_channels";

    /** 扩展版本参数 */
    String EXT_VERSION = "version_ext";

    /** 扩展用户频道列表参数 */
    String EXT_USER_CHANNELS = "user_channels_ext";
}

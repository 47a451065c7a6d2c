package com.tencent.news.qnchannel.api;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * 频道上报接口
 * <p>
 * 定义频道相关的上报能力
 * </p>
 *
 * @see UploadType 上传事件类型常量
 * @see InvalidType 无效数据类型常量
 * @see ChannelManualFlag 手动操作标记
 */
@Api
public interface ChannelReporter {

    /**
     * 上报频道数据拉取结果
     *
     * @param code       返回码
     * @param count      频道数量
     * @param message    提示信息
     * @param manualFlag 手动标记（{@link ChannelManualFlag}）
     */
    void reportFetchResult(int code, int count, String message, @ChannelManualFlag int manualFlag);

    /**
     * 上报频道上传事件
     *
     * @param type 上传事件类型，为常量
     */
    void reportUpload(@UploadType String type);

    /**
     * 上报数据无效
     *
     * @param invalidType 无效数据类型，为常量
     * @param tabId Tab ID
     * @param originChannelId 原始的channelId
     */
    void reportInvalid(@InvalidType String invalidType, String tabId, String originChannelId);
}

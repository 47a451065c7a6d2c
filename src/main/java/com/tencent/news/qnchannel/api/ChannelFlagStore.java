package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 频道标记存储接口
 * <p>
 * 负责频道标记的读写操作，包括手动操作标记的记录。
 * </p>
 */
public interface ChannelFlagStore {

    /**
     * 获取缓存的频道 ID 列表
     *
     * @return 频道 ID 列表，可能为 null
     */
    @Nullable
    List<String> getCachedChannelIds();

    /**
     * 清除所有频道标记
     */
    void clearFlags();

    /**
     * 重置频道标记
     */
    void resetFlags();

    /**
     * 获取指定频道ID的手动操作标记
     *
     * @param channelId 频道ID
     * @return 手动操作标记
     */
    @ChannelManualFlag
    int getManualFlag(String channelId);

    /**
     * 获取指定频道ID的标记
     *
     * @param channelId 频道ID
     * @return 频道标记值
     */
    int getChannelFlag(String channelId);



    /**
     * 设置频道手动操作标记
     *
     * @param key 频道key
     * @param flag 是否为用户手动操作
     */
    void setManualFlag(String key, boolean flag);

    /**
     * 记录频道标记
     *
     * @param channelId    频道ID
     * @param currentIndex 当前位置索引
     * @param manualFlag   手动操作标记
     * @param extra        附加信息
     * @return 频道标记值
     */
    int recordFlag(String channelId, int currentIndex, @ChannelManualFlag int manualFlag, String extra);


    /**
     * 检查频道是否有手动操作记录
     *
     * @param channelId 频道ID
     * @return true-有手动操作记录，false-无
     */
    boolean hasManualFlag(String channelId);

    /**
     * 保存频道标记
     */
    void saveFlags();
}

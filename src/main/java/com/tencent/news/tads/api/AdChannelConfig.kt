/*
 * Declares the routed API for ad channel settings. It covers whether ads are preloaded, which must
 * be set off the main thread, and the configured channel ids with their weights and card types. It
 * also maps between client ad positions and channel ids.
 */
package com.tencent.news.tads.api

import androidx.annotation.WorkerThread

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdChannelConfig {

    /**
     * 设置是否预拉广告。
     *
     * <p>不能在主线程中调用该方法！
     */
    @WorkerThread
    fun setPreloadEnabled(enabled: Boolean)

    /**
     * 获取配置的广告频道
     */
    fun getChannelIds(): List<Int>

    /**
     * 获取channelId对应的weight
     */
    fun getChannelWeight(id: Int): Int

    /**
     * 获取从客户端位置到广告频道ID的转化
     *
     * @param position 客户端广告位id
     * @return 广告频道id
     */
    fun toChannelId(position: Int): Int

    /**
     * 获取卡片的类型
     */
    fun getCardType(chlid: Int): Int

    /**
     * 获取配置的所有cardType
     */
    fun getCardTypes(): List<Int>

    fun toPosition(channelId: Int): Int
}

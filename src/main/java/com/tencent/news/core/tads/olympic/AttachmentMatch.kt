package com.tencent.news.core.tads.olympic

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.model.IKmmAdFeedsItem

/**
 * The host's source of the olympic pendant ads, attached as [OlympicPullingManager.adSource]: it
 * gives the point request's parameters, the scene and loid the ad is pulled for, checks splash and
 * frequency conflicts before a pull, and takes the pulled ad item to show it.
 */
interface AttachmentMatch {
    /** 点位请求的参数；null 时不发起请求。 */
    fun getNetParams(): AdKmmOlympicNetParams?

    /**
     * 检测闪屏、频次等冲突：可以拉取时调用 [onTrue]，被闪屏拦截时调用 [onSceneCodeFalse]，被频次拦截时调用
     * [onFrequencyFalse]。
     */
    fun fetch(onTrue: () -> Unit, onSceneCodeFalse: () -> Unit, onFrequencyFalse: () -> Unit)

    /** 当前场景：1 列表、2 图片页、3 视频页（0 表示不允许拉取；2、3 时广告关联当前 Feeds Item）。 */
    fun getSceneCode(): Int?

    /** 拉取广告的频道（stream channel id）；为空时不拉取。 */
    fun getLoid(): String?

    /** 拉到广告后交给宿主展示。 */
    fun onItemReady(item: IKmmAdFeedsItem)

    /** 广告关联的 Feeds Item。 */
    fun getFeedsItem(): IKmmFeedsItem?
}

package com.tencent.news.actionbar.utils

import java.io.Serializable

/**
 * 点赞配置信息
 *
 * @property type 点赞类型
 * @property channelZan 列表点赞文案
 * @property detailZan 详情页点赞文案
 * @property briefListZan 简要列表点赞文案
 * @property no_zan_text 未点赞时的文案
 * @property careZan32 关注 32 号字点赞文案
 * @property animGraphDetailBottomAndroid 详情页底部点赞动效配置
 * @property careDoubleZan 关注双列点赞文案
 * @property articleDoubleZan 文章双列点赞文案
 * @property videoDoubleZAN 视频双列点赞文案
 * @property twitterChannelZan Twitter频道点赞文案
 *
 */
data class ZanConfig(
    val type: String = "",
    val channelZan: String = "",
    val twitterChannelZan: String = "",
    val detailZan: String = "",

    val animGraphDetailBottomAndroid: String = "",
    val animGraphDetailBottomAndroidExp: String = "",

    val briefListZan: String = "",

    val no_zan_text: String = "",

    val careZan32: String = "",

    val careDoubleZan: String = "",
    val articleDoubleZan: String = "",
    val videoDoubleZAN: String = ""
) : Serializable {
    /**
     * serialVersionUID is fixed at -64, so adding or removing fields keeps older serialized
     * instances readable.
     */
    companion object {
        /**
         * SerialVersionUID
         */
        private const val serialVersionUID: Long = -64L
    }
}

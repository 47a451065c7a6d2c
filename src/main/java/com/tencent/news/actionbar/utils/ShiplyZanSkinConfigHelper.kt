/*
 * Looks up like-button text from a remotely delivered config list, which is created lazily on
 * first use. getZanText is synchronized on this object; it scans the entries in order and returns
 * the first non-empty text for the requested type and style, or an empty string.
 */
package com.tencent.news.actionbar.utils

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.zan.constants.ZanSkinStyle

/**
 * 点赞皮肤文案配置
 */
object ShiplyZanSkinConfigHelper {

    val config: RDeliveryConfigItem<ZanConfigList> by lazy {
        RDeliveryConfigItem(ZanConfigList::class.java, "android_article_zan_config_6920")
    }

    /**
     * 返回第一个类型匹配且文案非空的配置项中对应样式的文案，没有则返回空串
     */
    @Synchronized
    fun getZanText(@ZanSkinStyle.From style: Int, type: String): String {
        // A null value, meaning no config is available, falls through to the empty-string return.
        val zanConfigList: ZanConfigList? = config.value
        if (zanConfigList != null) {
            for (zanConfig: ZanConfig in zanConfigList) {
                if (StringUtil.isSameOrBothEmpty(zanConfig.type, type)) {
                    // Only styles 1 to 10 and 33 map to a field; any other style yields "", so
                    // that entry is skipped.
                    val zanText: String = when (style) {
                        1 -> zanConfig.detailZan
                        2 -> zanConfig.channelZan
                        3 -> zanConfig.animGraphDetailBottomAndroid
                        4 -> zanConfig.no_zan_text
                        5 -> zanConfig.briefListZan
                        6 -> zanConfig.careZan32
                        8 -> zanConfig.careDoubleZan
                        7 -> zanConfig.twitterChannelZan
                        9 -> zanConfig.articleDoubleZan
                        10 -> zanConfig.videoDoubleZAN
                        33 -> zanConfig.animGraphDetailBottomAndroidExp
                        else -> ""
                    }

                    // An empty field does not end the search. For example, if two entries match
                    // type "a", the first has an empty detailZan and the second has "Like", then
                    // style 1 returns "Like".
                    if (!zanText.isNullOrEmpty()) {
                        return zanText
                    }
                }
            }
        }

        return ""
    }
}

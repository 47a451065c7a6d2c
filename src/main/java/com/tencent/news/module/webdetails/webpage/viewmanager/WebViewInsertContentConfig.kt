/*
 * Supplies cached tuning values for inserting an article ad and an embedded long video into the
 * web detail page. ArticleAdConfig reads each value as a string from ConfigValueResolver under its
 * own key, with a string default, and converts it to a number. EmbedLongVideoConfig loads one
 * RDelivery item parsed as a list and takes every value from the list's first entry, with a fixed
 * fallback per field. Every value is computed by lazy on first read and then kept, so later reads
 * return that first result.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.extension.toFloatOrZero
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.tad.common.config.ConfigValueResolver
import java.io.Serializable

internal class WebViewInsertContentConfig {

    /**
     * 文章页广告插入相关的config配置
     */
    object ArticleAdConfig {

        //广告插入位置
        private val insertPositionLazy = lazy {
            // The resolver works with strings, so the default "0.333" is a string too and is
            // converted here only once.
            ConfigValueResolver.resolveString("articleAdInsertPos", "0.333").toFloatOrZero()
        }

        //原生插广告上边界
        private val minTopDistanceLazy = lazy {
            ConfigValueResolver.resolveString("articleRestrictedZoneTop", "800").toIntOrZero()
        }

        //原生插广告下边界
        private val minBottomDistanceLazy = lazy {
            ConfigValueResolver.resolveString("articleRestrictedZoneBottom", "800").toIntOrZero()
        }

        //允许短段落出现的次数
        private val allowInvalidNumLazy = lazy {
            ConfigValueResolver.resolveString("allowInvalidParagraphNum", "2").toIntOrZero()
        }

        //最小原生广告分割行数
        private val totalParagraphLimitLazy = lazy {
            ConfigValueResolver.resolveString("articleAdTotalParagraphLimit", "7").toIntOrZero()
        }

        //正文区域的高度限制(屏数)
        private val totalContentHeightLimitLazy = lazy {
            ConfigValueResolver.resolveString("articleAdTotalContentHeightLimit", "2").toIntOrZero()
        }

        //插广告时间段
        private val insertTimeLimitLazy = lazy {
            // This is the only article value kept as a Long, while the long-video time limit below
            // is a Float.
            ConfigValueResolver.resolveString("articleAdInsertTimeLimit", "60").toLongOrZero()
        }

        //第一段的内容长度限制
        private val pLengthLimitLazy = lazy {
            ConfigValueResolver.resolveString("articleAdPLengthLimit", "30").toIntOrZero()
        }

        //广告插入位置
        val insertPosition by insertPositionLazy

        //原生插广告上边界
        val minTopDistance by minTopDistanceLazy

        //原生插广告下边界
        val minBottomDistance by minBottomDistanceLazy

        //允许短段落出现的次数
        val allowInvalidNum by allowInvalidNumLazy

        //最小原生广告分割行数
        val totalParagraphLimit by totalParagraphLimitLazy

        //正文区域的高度限制(屏数)
        val totalContentHeightLimit by totalContentHeightLimitLazy

        //插广告时间段
        val insertTimeLimit by insertTimeLimitLazy

        //第一段的内容长度限制
        val pLengthLimit by pLengthLimitLazy
    }

    /**
     * 详情页长视频相关的config配置
     */
    object EmbedLongVideoConfig {
        /**
         * A single config item is created on first use and shared by all the long-video values
         * below, under the key embed_long_video_config.
         */
        private val configHolderLazy = lazy {
            RDeliveryConfigItem(
                EmbedLongVideoInsertConfigList::class.java,
                "embed_long_video_config"
            )
        }
        private val insertPositionLazy = lazy {
            // Only the first list entry is used. For entries [{insertPos=0.4}, {insertPos=0.9}]
            // the result is 0.4, and a null value or an empty list gives 0.5f.
            configHolder.value?.firstOrNull()?.insertPos ?: 0.5f
        }
        private val restrictedZoneLazy = lazy {
            configHolder.value?.firstOrNull()?.restrictedZone ?: 600f
        }
        private val totalParagraphLimitLazy = lazy {
            // The fallback applies only when there is no first entry, because the entry fields are
            // non-null. A present entry supplies its own value even when that value is 0.
            configHolder.value?.firstOrNull()?.totalParagraphLimit ?: 7
        }
        private val totalContentHeightLimitLazy = lazy {
            configHolder.value?.firstOrNull()?.totalContentHeightLimit ?: 3
        }
        private val insertTimeLimitLazy = lazy {
            // Unlike the Long insertTimeLimit in ArticleAdConfig, this time limit is a Float.
            configHolder.value?.firstOrNull()?.timeLimit ?: 60f
        }
        private val pLengthLimitLazy = lazy {
            configHolder.value?.firstOrNull()?.pLengthLimit ?: 30
        }

        //配置holder
        val configHolder by configHolderLazy

        //插入位置
        val insertPosition by insertPositionLazy

        //原生插入分割的边界
        val restrictedZone by restrictedZoneLazy

        //正文区域的段落限制
        val totalParagraphLimit by totalParagraphLimitLazy

        //正文区域的高度限制(屏数)
        val totalContentHeightLimit by totalContentHeightLimitLazy

        //插入时间段
        val insertTimeLimit by insertTimeLimitLazy

        //第一段落的长度限制
        val pLengthLimit by pLengthLimitLazy
    }

    /**
     * Each parameter has a default, so the class can be built without arguments.
     */
    data class EmbedLongVideoInsertConfig(

        //插入位置
        val insertPos: Float = 0f,

        //原生插入边界
        val restrictedZone: Float = 0f,

        //正文区域的段落限制
        val totalParagraphLimit: Int = 0,

        //正文区域的高度限制(屏数)
        val totalContentHeightLimit: Int = 0,

        //插入时间段
        val timeLimit: Float = 0f,

        //第一段落的长度限制
        val pLengthLimit: Int = 0

    ) : Serializable {
        companion object {
            /**
             * A fixed id keeps serialized instances readable as long as the class stays
             * compatible.
             */
            private const val serialVersionUID = -74L
        }
    }

    /**
     * A named subclass lets a concrete Class object be passed to RDeliveryConfigItem. A plain
     * ArrayList class would lose the element type to erasure.
     */
    class EmbedLongVideoInsertConfigList : ArrayList<EmbedLongVideoInsertConfig>()
}

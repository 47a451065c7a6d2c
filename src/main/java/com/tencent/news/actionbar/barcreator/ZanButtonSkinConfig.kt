/*
 * Holds remote config rows, loaded under the key in @WuWeiKey, that link a newline-separated list
 * of article IDs to a set of skin animation strings and one default text. Each lookup method
 * returns its field only when the given ID is in the parsed list, and returns an empty string
 * otherwise. parseArticleIdList must run after articleId is set, or every lookup sees an empty
 * list and returns "". The ID list doubles as the lock, so a reparse and lookups never interleave.
 * onConfigResolved adds no behaviour.
 */
package com.tencent.news.actionbar.barcreator

import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey(batchLoad = true, value = "wuwei_ww_zan_skin_config")
@SaveConfig
class ZanButtonSkinConfig : BaseWuWeiConfig<ZanButtonSkinConfig.Data>() {

    /**
     * clone is the shallow Object.clone, so a copy shares the same articleIds list, and therefore
     * the same lock, with the original.
     */
    class Data : BaseWuWeiConfig.WuWeiConfigRow(), Cloneable {
        /**
         * Filled only by parseArticleIdList and read under its own lock by every getter.
         */
        private val articleIds: MutableList<String> = ArrayList()

        /**
         * Raw ID text, for example " a\nb " parses to [a, b].
         */
        var articleId: String = ""

        var animGraphDetailBottomAndroid: String = ""

        var animGraphDetailBottomAndroidExp: String = ""

        var channelZan: String = ""

        var careDoubleZan: String = ""

        var careZan32: String = ""

        var briefListZan: String = ""

        var detailZan: String = ""

        var no_zan_text: String = ""

        var twitterChannelZan: String = ""

        var type: String = ""

        @Throws(CloneNotSupportedException::class)
        public override fun clone(): Any {
            return super.clone()
        }

        fun getChannelListSkinAnim(articleId: String): String {
            return synchronized(this.articleIds) { if (this.articleIds.contains(articleId)) this.channelZan else "" }
        }

        fun getTwitterChannelListSkinAnim(articleId: String): String {
            return synchronized(this.articleIds) { if (this.articleIds.contains(articleId)) this.twitterChannelZan else "" }
        }

        fun getDetailSkinAnim(articleId: String): String {
            return synchronized(this.articleIds) { if (this.articleIds.contains(articleId)) this.detailZan else "" }
        }

        fun getGraphDetailBottomBarSkinAnim(articleId: String): String {
            return synchronized(this.articleIds) { if (this.articleIds.contains(articleId)) this.animGraphDetailBottomAndroid else "" }
        }

        fun getGraphDetailBottomBarSkinExpAnim(articleId: String): String {
            return synchronized(this.articleIds) { if (this.articleIds.contains(articleId)) this.animGraphDetailBottomAndroidExp else "" }
        }

        fun getBriefListSkinAnim(articleId: String): String {
            return synchronized(this.articleIds) { if (this.articleIds.contains(articleId)) this.briefListZan else "" }
        }

        /**
         * Unlike most getters, the ID is first converted with transIdToNolimt, and the converted
         * value is what must be in the list.
         */
        fun getCareSkinAnim(articleId: String): String {
            return synchronized(this.articleIds) {
                val id = ItemHelper.Helper.transIdToNolimt(articleId)
                if (this.articleIds.contains(id)) this.careZan32 else ""
            }
        }

        /**
         * Uses the same conversion as getCareSkinAnim before the membership check.
         */
        fun getCareDoubleClickSkinAnim(articleId: String): String {
            return synchronized(this.articleIds) {
                val id = ItemHelper.Helper.transIdToNolimt(articleId)
                if (this.articleIds.contains(id)) this.careDoubleZan else ""
            }
        }

        fun getNoZanDefaultText(articleId: String): String {
            return synchronized(this.articleIds) { if (this.articleIds.contains(articleId)) this.no_zan_text else "" }
        }

        fun parseArticleIdList() {
            synchronized(this.articleIds) {
                // Clearing first makes each parse replace the list rather than append to it, so
                // repeated calls leave no stale IDs.
                this.articleIds.clear()
                // Only outer whitespace is trimmed, so spaces inside a line stay part of the ID,
                // and a blank articleId yields one empty-string entry.
                val split = this.articleId.trim().split("\n")
                split.toCollection(this.articleIds)
            }
        }

        // True when at least one of these animation entries is configured.
        fun isLottieUrlsLegal(): Boolean {
            // careZan32, careDoubleZan and animGraphDetailBottomAndroidExp are not checked, so a
            // row that sets only those fields returns false.
            return this.channelZan.length > 0 || this.twitterChannelZan.length > 0 || this.briefListZan.length > 0 || this.no_zan_text.length > 0 || this.detailZan.length > 0 || this.animGraphDetailBottomAndroid.length > 0
        }

        companion object {
            private val serialVersionUID: Long = 7945831220817353021L
        }
    }

    /**
     * Empty here, so resolving the config does not call parseArticleIdList.
     */
    override fun onConfigResolved() {
    }

    companion object {
        private val serialVersionUID: Long = 1680045402171536200L
    }
}

/*
 * Remote configuration under the key wuwei_ww_news_top_jump. Each row maps an experimentType to
 * comma-separated article-type and pic-show-type lists. findByExperimentType returns the row whose
 * experimentType matches, and LandingRefreshController uses those lists to choose the item to
 * scroll to.
 */
package com.tencent.news.landing

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@SaveConfig
@WuWeiKey(value = "wuwei_ww_news_top_jump", batchLoad = true)
class WuWeiNewsTopJumpConfig : BaseWuWeiConfig<WuWeiNewsTopJumpConfig.Data>() {


    /**
     * articleType、picShowType 为逗号分隔的列表
     */
    class Data : BaseWuWeiConfig.WuWeiConfigRow() {

        var experimentType = 0
        private var articleType: String? = ""
        private var picShowType: String? = ""

        /**
         * Splits on commas, so "4,101" becomes ["4", "101"]. A null field yields null, which makes
         * the caller skip the scroll.
         */
        fun getArticleTypes(): List<String>? {
            return this.articleType?.split(",")
        }

        fun getPicShowTypes(): List<String>? {
            return picShowType?.split(",")
        }

    }

    companion object {

        /**
         * 查找实验对应的配置
         */
        fun findByExperimentType(experimentType: Int): Data? {
            // Returns null if the provider, the config or its data is missing, or if no row
            // matches. When several rows share a type, the first one wins.
            return AppEnv.getInstance().getConfigProvider()?.getConfig(WuWeiNewsTopJumpConfig::class.java)
                ?.data?.firstOrNull { it.experimentType == experimentType }
        }

    }
}

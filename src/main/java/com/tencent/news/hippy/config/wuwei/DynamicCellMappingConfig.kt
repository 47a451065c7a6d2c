/*
 * Remote row config deciding which picShowType values may render as Hippy-driven dynamic cells. A
 * row matches when its picShowType equals the one asked for, the startup version code lies in its
 * inclusive minVersion..maxVersion range, and its platform is android or all. supportHippyCell
 * asks whether any row matches, while showLoadingWhenReuse reads the flag of the first matching
 * row.
 */
package com.tencent.news.hippy.config.wuwei

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * 动态Cell支持的样式配置
 */
@SaveConfig
@WuWeiKey(value = "wuwei_ww_dynamic_cell_mapping", batchLoad = true)
class DynamicCellMappingConfig : BaseWuWeiConfig<DynamicCellMappingConfig.Data>() {

    companion object {
        private const val serialVersionUID = -4218284653525502416L
    }

    /**
     * 是否支持动态Cell
     */
    fun supportHippyCell(picShowType: Int): Boolean {
        // When no rows are loaded, both queries answer false.
        val data = this.data ?: return false
        return data.any {
            isCellItemValid(it, picShowType)
        }
    }

    /**
     * 切换Cell时是否显示loading
     */
    fun showLoadingWhenReuse(picShowType: Int): Boolean {
        val data = this.data ?: return false
        // Only the first matching row counts, so a later matching row with a different flag is
        // ignored; no match yields false.
        return data.firstOrNull {
            isCellItemValid(it, picShowType)
        }?.showLoadingWhenReuse == 1
    }

    /**
     * 检查 [Data] 是否符合
     */
    private fun isCellItemValid(item: Data, picShowType: Int): Boolean {
        // Example: a row with picShowType 5, minVersion 100, maxVersion left at Int.MAX_VALUE and
        // platform all matches picShowType 5 at startup version 120 but not at 99.
        return picShowType == item.picShowType &&
                (AppEnv.getStartupVersionCode() >= item.minVersion)  && (AppEnv.getStartupVersionCode() <= item.maxVersion) &&
                (Data.ANDROID_PLATFORM == item.platformType || Data.ALL_PLATFORM == item.platformType)
    }

    /**
     * A row whose platformType is left null never matches, and showLoadingWhenReuse is an int flag
     * where only 1 counts as true; it defaults to 0.
     */
    class Data : BaseWuWeiConfig.WuWeiConfigRow() {

        companion object {
            private const val serialVersionUID = -4218284653525502416L

            const val ANDROID_PLATFORM = "android"

            /**
             * 所有平台都显示
             */
            const val ALL_PLATFORM = "all"

            /**
             * 默认不显示loading
             */
            const val DEFAULT_SHOW_LOADING = false
        }

        /**
         * 视频样式: @see Item.picShowType
         */
        var picShowType = -1

        /**
         * 支持的最低版本
         */
        var minVersion = 0

        /**
         * 支持的最高版本
         */
        var maxVersion = Int.MAX_VALUE

        /**
         * 支持的平台
         */
        var platformType: String? = null

        /**
         * 复用Cell时是否显示loading
         */
        var showLoadingWhenReuse = if (DEFAULT_SHOW_LOADING) 1 else 0
    }

}

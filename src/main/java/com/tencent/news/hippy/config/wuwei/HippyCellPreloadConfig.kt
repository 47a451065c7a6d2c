/*
 * Remote row config listing Hippy cell views to create ahead of time. Each valid row names a
 * picShowType, a sample item of that type and a copy count, and flatDataList expands the rows into
 * one entry per copy.
 */
package com.tencent.news.hippy.config.wuwei

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * 动态化Cell预加载配置
 */
@SaveConfig
@WuWeiKey(value = "wuwei_ww_hippy_cell_preload", batchLoad = true)
class HippyCellPreloadConfig : BaseWuWeiConfig<HippyCellPreloadConfig.Data>() {

    companion object {
        private const val serialVersionUID = -6705736797240529077L
    }

    /**
     * 获取解析后数据(包含count属性)
     */
    val flatDataList: List<Data>
        get() {
            // Example: valid rows A with count 2 and B with count 1 give [A, A, B], where the same
            // row object is repeated rather than copied. A null data list gives an empty list.
            val targetList = mutableListOf<Data>()
            data?.filter { it.isValid() }
                ?.forEach { wrapData ->
                    (1..wrapData.count).forEach { _ -> targetList.add(wrapData) }
                }
            return targetList
        }

    /**
     * hippy预缓存view, count代表一个Item的配置复制count份。
     */
    class Data : BaseWuWeiConfig.WuWeiConfigRow() {

        companion object {
            private const val serialVersionUID = 1837560275714360361L
        }

        /**
         * [Item.picShowType]
         */
        var picShowType = -1

        /**
         * 实际item对象
         */
        var item: Item? = null

        /**
         * 复制count份
         */
        var count: Int = 0

        /**
         * A row is kept only when picShowType is set (not -1), the item exists and has that same
         * picShowType, and count is positive, so rows with a zero or negative count are dropped.
         */
        fun isValid(): Boolean {
            return picShowType != -1 && item?.picShowType == picShowType && count > 0
        }

        override fun toString(): String {
            return "picShowType $picShowType, count $count item $item"
        }
    }
}

/*
 * Maps small integer indexes to CpVipViewV2Config values: 1 gives InList, 2 gives Immersive and 3
 * gives Full.
 */
package com.tencent.news.ui.view

/**
 * 将 index 映射为对应的 CpVipViewV2Config，未匹配时使用 InDetail
 **/
fun getConfigByIndex(index: Int): CpVipViewV2Config = mapConfig(index)

private fun mapConfig(index: Int): CpVipViewV2Config {
    return when (index) {
        1 -> CpVipViewV2Config.InList

        2 -> CpVipViewV2Config.Immersive

        3 -> CpVipViewV2Config.Full

        else -> {
            // For example, 0, 4 and -1 all give InDetail.
            CpVipViewV2Config.InDetail
        }
    }
}

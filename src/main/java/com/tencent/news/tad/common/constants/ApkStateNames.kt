/*
 * Maps integer download and install state codes to lowercase names for log output.
 */
package com.tencent.news.tad.common.constants

/**
 * Apk 下载/安装状态的可读名称。
 */
object ApkStateNames {
    /**
     * 将下载状态值转换为可读名称，便于日志打印。
     *
     * @param state 下载状态
     * @return 可读的状态名称
     */
    @JvmStatic
    fun stateToString(@ApkState state: Int): String {
        // Codes outside zero to eight fall back to their decimal text, so an unmapped 9 prints as
        // "9".
        return when (state) {
            0 -> "unknown"
            1 -> "waiting"
            2 -> "downloading"
            3 -> "failed"
            4 -> "succeed"
            5 -> "paused"
            6 -> "installed"
            7 -> "deleted"
            8 -> "update"
            else -> state.toString()
        }
    }
}

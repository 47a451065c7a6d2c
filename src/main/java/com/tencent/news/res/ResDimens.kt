package com.tencent.news.res

/**
 * 间距尺寸资源
 */
object ResDimens {
    /**
     * Assigned once in init when the object is first accessed.
     */
    private val spacingSmall: Int
    private val spacingMedium: Int
    private val spacingLarge: Int
    private val spacingXLarge: Int

    val spacingLarge1: Int get() = spacingLarge
    val spacingXLarge1: Int get() = spacingXLarge
    val spacingSmall1: Int get() = spacingSmall
    val spacingMedium1: Int get() = spacingMedium

    /**
     * These hold resource ids, not pixel sizes; resolve them through Resources before use.
     */
    init {
        spacingSmall = R.dimen.D8
        spacingMedium = R.dimen.D10
        spacingLarge = R.dimen.D14
        spacingXLarge =  R.dimen.D16
    }
}

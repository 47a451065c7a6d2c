package com.tencent.news.kkvideo.shortvideo.display

/**
 * Typed list of display configs.
 */
internal class CareVideoDisplayConfigList : ArrayList<CareVideoDisplayConfig>()

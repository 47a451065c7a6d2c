package com.tencent.news.module.webdetails.contenttab.view

import com.tencent.news.config.rdelivery.RDConfig

/**
 * Read once on first access and cached for the process; later config changes are not seen.
 */
val enableExcludeFontPadding by lazy {
    RDConfig.getData("enable_exclude_font_padding", true)
}
fun isExcludeFontPaddingEnabled() = enableExcludeFontPadding

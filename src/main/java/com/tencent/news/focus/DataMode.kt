/*
 * Bundles a preferences key with the enabled and disabled tip texts.
 */
package com.tencent.news.focus

data class DataMode(
    val spKey: String,
    val subTipAsEnable: String,
    val topTipAsDisable: String,
)

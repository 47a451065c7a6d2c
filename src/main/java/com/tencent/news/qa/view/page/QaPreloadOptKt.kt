/*
 * Reads the remote switch for the QA detail preload optimisation and passes true to RDConfig as
 * the default.
 */
package com.tencent.news.qa.view.page

import com.tencent.news.config.rdelivery.RDConfig

fun isPreloadOptEnabled(): Boolean {
    return readPreloadOptConfig()
}

fun readPreloadOptConfig(): Boolean {
    return RDConfig.getBoolean(PRELOAD_OPT_FEATURE, true)
}

internal const val PRELOAD_OPT_FEATURE = "enable_qa_detail_preload_opt"

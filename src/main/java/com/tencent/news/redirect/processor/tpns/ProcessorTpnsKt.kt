/*
 * Reads the configured list of push article types to reuse once, on first access, defaulting to an
 * empty list.
 */
package com.tencent.news.redirect.processor.tpns

import com.tencent.news.config.rdelivery.RDConfig

private val REDIRECT_PUSH_ATYPE by lazy {
    RDConfig.getStringList("reuse_push_atype", emptyList())
}

fun getRedirectPushAtype(): List<String> {
    return REDIRECT_PUSH_ATYPE
}

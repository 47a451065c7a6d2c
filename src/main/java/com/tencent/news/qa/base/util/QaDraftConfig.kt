/*
 * Reads the remote-draft switch once, at initialisation, with a default of on.
 */
package com.tencent.news.qa.base.util

import com.tencent.news.config.rdelivery.RDConfig

private val enableRemoteDraft = RDConfig.getSwitch("enable_qa_draft_remote", true)

fun isRemoteDraftEnabled(): Boolean {
    return enableRemoteDraft
}

/*
 * Serializable holder for one process message text, null until assigned.
 */
package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
class ProcessMessage : IKmmKeep {

    var message: String? = null

    companion object;
}

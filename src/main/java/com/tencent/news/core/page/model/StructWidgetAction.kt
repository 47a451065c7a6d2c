package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * Base of the actions ("action") a widget triggers.
 */
@Serializable
open class StructWidgetAction : IKmmKeep

package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * Base of the layouts that place widgets (by [StructWidgetRef]) into a container widget.
 */
@Serializable
open class StructWidgetLayout : IKmmKeep

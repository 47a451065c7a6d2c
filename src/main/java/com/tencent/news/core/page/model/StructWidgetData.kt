package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * Base of the data ("data") a widget carries.
 */
@Serializable
open class StructWidgetData : IKmmKeep

package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.Serializable

/**
 * Half-screen download card of the landing page.
 */
@Serializable
class AdHalfScreenCardInfo : BaseKmmModel()

package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.Serializable

/**
 * 落地页信息：落地页的半屏卡片。
 */
@Serializable
class AdLandingPageInfo : BaseKmmModel() {
    var adHalfScreenCardInfo: AdHalfScreenCardInfo? = null
}

package com.tencent.news.kkvideo.shortvideov2.recommendation

import com.tencent.news.core.tads.api.AdStore2
import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class RelatedRecommendList(
    val newslist: List<Item>?
) : Serializable, AdStore2 {
    override var adList: String? = ""
        // 写入交由接口的默认实现处理，本字段保持不变
        set(value) {
            super.adList = value
        }
}

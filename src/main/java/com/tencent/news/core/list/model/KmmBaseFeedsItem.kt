/*
 * Holds one feed item's fields for kotlinx serialization, and hands its exposure key and run-once
 * actions to top-level api functions, which receive this item. The nested module, tag and guest
 * fields each use a dedicated serializer.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.list.api.exposureKey as exposureKeyOf
import com.tencent.news.core.list.api.triggerOnce as triggerOnceFor
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
open class KmmBaseFeedsItem: BaseFocusKmmModel() {
    @JvmField var id: String? = ""
    @JvmField var closeAllAd: Int = 0
    @JvmField var picShowType: Int = 0
    @JvmField var articletype: String? = ""
    @Serializable(with = QnKmmNewsModuleSerializer::class)
    @JvmField var newsModule: NewsModule2? = null
    @Serializable(with = QnKmmTagInfoSerializer::class)
    @JvmField var tagInfoItem: TagInfo2? = null
    @Serializable(with = QnKmmGuestInfoSerializer::class)
    @JvmField var card: GuestInfo2? = null
    @JvmField var thumbnails_qqnews: List<String>? = null

    /**
     * Falls back to an empty string when articletype is null, so callers always get a non-null
     * String.
     */
    fun getArticletype(): String = articletype ?: ""
    fun getId(): String = id ?: ""

    override fun getExposureKey(): String? = exposureKeyOf(this)

    override fun triggerOnce(key: String, action: () -> Unit) {
        triggerOnceFor(this, key, action)
    }

    companion object 
    var integration: IntegrationTest? = null
}

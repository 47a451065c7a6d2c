package com.tencent.news.core.list.model

import com.tencent.news.core.list.api.ListApiItem
import com.tencent.news.core.list.api.triggerOnce
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Base of the models that can be focused (followed) and shown in a list: users, tags, topics,
 * events and feed items. It remembers which exposure keys were already reported, so an exposure
 * action runs once per key for this model.
 */
@Serializable
open class BaseFocusKmmModel : BaseKmmModel(), ListApiItem {

    @Transient
    @kotlin.jvm.Transient
    private var exposedKeys: MutableSet<String>? = null

    override fun hasExposed(key: String?): Boolean {
        return exposedKeys?.contains(key.orEmpty()) == true
    }

    override fun setHasExposed(key: String?) {
        (exposedKeys ?: HashSet<String>().also { exposedKeys = it }).add(key.orEmpty())
    }

    /**
     * The key that identifies this model in exposure reports; subclasses derive it from their id.
     */
    open fun getExposureKey(): String? = null

    /**
     * Runs action the first time key is seen for this model.
     */
    open fun triggerOnce(key: String, action: () -> Unit) {
        triggerOnce(this, key, action)
    }

    open fun getBaseReportData(): Map<String, String>? = null

    /**
     * The base report data, which subclasses widen with their own fields.
     */
    override fun getFullReportData(): Map<String, String>? = getBaseReportData()

    override fun getAutoReportData(): Map<String, Any>? = getFullReportData()
}

/*
 * Wraps a Bundle as a HandyEvent whose identifier is the sub page type, so receivers can route on
 * the type and read the extras from data.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import android.os.Bundle
import com.tencent.news.handy.event.HandyEvent

/**
 * 子载体事件 = Bundle
 *
 * ```
 * @param subPageType 子载体类型
 * ```
 */
open class SubPageEventData(
    subPageType: String,
    bundle: Bundle
) : HandyEvent<Bundle> {

    lateinit var subPageType: String
    lateinit var bundle: Bundle

    init {
        this.subPageType = subPageType
        this.bundle = bundle

        // Writes the type into the caller's own bundle, so the type travels with the extras under
        // sub_page_type.
        this.bundle.putString("sub_page_type", subPageType)
    }

    override val data: Bundle
        get() {
            return bundle
        }

    override fun setData(data: Bundle?): HandyEvent<Bundle> {
        return bindBundle(data)
    }

    override val identifier: String
        get() {
            return subPageType
        }

    fun bindBundle(bundle: Bundle?): HandyEvent<Bundle> {
        return this
    }
}

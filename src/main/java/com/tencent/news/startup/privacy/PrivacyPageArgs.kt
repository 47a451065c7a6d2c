/*
 * Builds the Bundle that a privacy page reads its PageType from, under the key page_type.
 */
package com.tencent.news.startup.privacy

import android.os.Bundle

/**
 * 隐私页面传参工具
 */
object PrivacyPageArgs {

    @JvmStatic
    fun createPageBundle(type: PageType): Bundle = Bundle().apply {
        putSerializable("page_type", type)
    }

}

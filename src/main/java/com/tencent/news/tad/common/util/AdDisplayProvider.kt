/*
 * Declares an @Api-annotated contract reporting whether an ad type is supported and supplying
 * optional display text.
 */
package com.tencent.news.tad.common.util

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdDisplayProvider {
    fun isSupported(adType: Int): Boolean

    fun getDisplayText(): String?
}

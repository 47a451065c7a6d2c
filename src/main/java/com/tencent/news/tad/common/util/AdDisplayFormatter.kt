/*
 * Declares an @Api-annotated contract for naming, coding, scoring and formatting advert titles.
 * computeCode accepts any object or null.
 */
package com.tencent.news.tad.common.util

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.common.data.IAdvert

@Api
interface AdDisplayFormatter {
    fun getName(): String

    fun computeCode(item: Any?): Int

    fun getScore(item: IAdvert?): Float

    fun formatTitle(item: IAdvert?): String?
}

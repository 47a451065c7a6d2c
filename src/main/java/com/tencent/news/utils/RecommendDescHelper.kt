/*
 * Sets a view's accessibility description to "已推" when recommended, or to the count followed by
 * "推" otherwise; null views are skipped.
 */
package com.tencent.news.utils

import android.view.View

object RecommendDescHelper {
    fun setRecommendedDesc(view: View) {
        setRecommendCountDesc(view, true, 0)
    }

    fun setRecommendCountDesc(view: View?, recommended: Boolean, count: Int) {
        view?.setContentDescription(
            if (recommended) "已推" else "$count" + "推"
        )
    }
}

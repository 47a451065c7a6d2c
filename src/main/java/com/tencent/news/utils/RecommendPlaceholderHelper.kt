/*
 * Labels a LottiePlaceholder button for accessibility using string resources: the recommended
 * string, or the count placed before the recommend string.
 */
package com.tencent.news.utils

import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.extension.getStringById
import com.tencent.news.res.ResourceIdTable

object RecommendPlaceholderHelper {
    /**
     * The count of 0 passed here is unused because recommended is true.
     */
    fun setRecommendedDesc(button: LottiePlaceholder<*>) {
        setRecommendCountDesc(button, true, 0)
    }

    fun setRecommendCountDesc(button: LottiePlaceholder<*>, recommended: Boolean, count: Int) {
        button.setContentDescription(
            if (recommended) getStringById(ResourceIdTable.content_desc_recommended)
            else "$count${getStringById(ResourceIdTable.content_desc_recommend)}")
    }
}

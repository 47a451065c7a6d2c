/*
 * Supplies a list divider behavior whose padding pair is the default divider margin dimension, in
 * pixels, followed by zero.
 */
package com.tencent.news.framework.list.divider

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.res.ResourceIds

open class DividerPaddingBehavior : MarginDividerBehavior() {

    override fun getPadding(): IntArray? {
        return intArrayOf(ResourceIds.default_divider_margin.getDimenPixels(), 0)
    }
}

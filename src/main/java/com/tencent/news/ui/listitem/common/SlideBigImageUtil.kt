/*
 * Creates the slide big-image view as a SlideBigImageViewV2 and supplies a dimension resource id
 * as its default slide value.
 */
package com.tencent.news.ui.listitem.common

import android.content.Context
import com.tencent.news.R

object SlideBigImageUtil {
    @JvmStatic
    fun createSlideBigImageView(context: Context): SlideBigImageViewBase {
        return SlideBigImageViewV2(context)
    }

    @JvmStatic
    fun getSlideDefaultValue(): Int {
        return R.dimen.A011
    }
}

/*
 * Wraps a BlurAsyncImageView in a Hippy frame layout and drives it from script data. setData reads
 * url, blurRadius (default 50), width and height (default 0) from a map and hands them to setUrl.
 * setUrl keeps copies in the public fields, sets the blur radius, then loads the image as a list
 * image with the sizes converted by floatToPx.
 */
package com.tencent.news.hippy.list.component

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.list.getInt
import com.tencent.news.hippy.list.getStringOr
import com.tencent.news.job.image.BlurAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.ui.listitem.ListItemConstants
import com.tencent.news.utils.adapt.floatToPx

class QNBlurImage(context: Context) : QNHippyFrameLayout(context) {
    /**
     * The view is lazy but is created during construction, because init adds it.
     */
    val blurImgView by lazy { BlurAsyncImageView(nativeContext) }
    var url: String = ""
    var blurRadius: Int = 0
    var imgWidth: Int = 0
    var imgHeight: Int = 0

    init {
        addView(blurImgView)
    }

    fun setData(data: HippyMap?) {
        // The layout resource id from ListItemConstants is passed as the showHolder argument.
        setUrl(data.getStringOr("url"), ListItemConstants.getLayoutResId(), data.getInt("blurRadius", 50), data.getInt("width", 0), data.getInt("height", 0))
    }

    fun setUrl(url: String, showHolder: Int = 0, blurRadius: Int = 50, imgWidth: Int = 0, imgHeight: Int = 0) {
        this.url = url
        this.blurRadius = blurRadius
        this.imgWidth = imgWidth
        this.imgHeight = imgHeight
        blurImgView.apply {
            setBlurRadius(blurRadius)
            setUrl(url, ImageType.LIST_IMAGE, showHolder, imgWidth.floatToPx(), imgHeight.floatToPx())
        }
    }
}

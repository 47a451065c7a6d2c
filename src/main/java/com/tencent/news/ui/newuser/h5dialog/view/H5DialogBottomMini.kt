/*
 * A compact bottom variant of the auto-dismissing H5 dialog. It reports its own dialog type and
 * layout resource. After the base view setup, it resizes the web view to the width and height
 * given in the config's location. The configured height also drives the web cell height reported
 * to the base class.
 */
package com.tencent.news.ui.newuser.h5dialog.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.ViewUtils

class H5DialogBottomMini : H5DialogBottomAutoDismiss {

    constructor(context: Context) : this(context,null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, properties: H5DialogConfig.DialogProperties): super(context, properties)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutRes(): Int {
        return GrowthDrawableIds.drawableId05
    }


    override fun getDialogType(): String {
        return "bottom_mini_bar"
    }

    override fun initView(context: Context?) {
        super.initView(context)
        getWebView()?.let { webView ->
            val cssWidth = properties.location?.width ?: 0
            val cssHeight = properties.location?.height ?: 0
            // Both sizes must be positive. A location such as 300x0, or a missing one, leaves the
            // web view at the base sizing.
            if (cssWidth > 0 && cssHeight > 0) {
                // Config values are in dp and are converted to device pixels, so 300x80 dp scales
                // with screen density.
                ViewUtils.setWidthValue(webView, AdaptStrategy.DensityUtils.dpToPx(cssWidth))
                ViewUtils.setHeightValueLp(webView, AdaptStrategy.DensityUtils.dpToPx(cssHeight))
            }
        }
    }

    override fun getWebCellHeightInDp(): Int {
        // A configured height of 80 returns 80. A null or non-positive height falls back to the
        // base value.
        return properties.location?.height?.takeIf { it > 0 } ?: super.getWebCellHeightInDp()
    }

}

/*
 * A spacer view sized and coloured by a WidgetTopSpace config; each assignment of config re-runs
 * the sizing and background steps, while assigning null leaves the current size and background as
 * they are.
 */
package com.tencent.news.video.list.cell.space

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.kkvideo.view.getImmersiveTopSpace
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.componentsexp.model.WidgetTopSpace

class VideoTopSpace @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {
    var config : WidgetTopSpace? = null
        set(value) {
            field = value
            onConfigUpdate()
        }

    private fun onConfigUpdate() {
        val data = config ?: return
        // Height is the immersive top space when includeStatusBar is true, otherwise 0.
        ViewUtils.setSizeValues(this, -1f, (if (data.includeStatusBar) getImmersiveTopSpace(context) else 0).toFloat())
        // Falls back to attrGroup4Sub16 when the config gives no background resource.
        SkinHelper.setViewBackgroundRes(this, data.bgDrawableRes ?: AttrRes2.attrGroup4Sub16)
    }
}

/*
 * Wraps a UcFuncView as a day/night mode button whose title follows the current skin. setData
 * stores the entry and applies the skin at once. Between attach and detach the view is bound to
 * SkinHelper as a Skinnable, so applySkin can relabel the same stored entry. An exposure report
 * carrying a theme flag is set up once at construction.
 */
package com.tencent.news.ui.view.functionbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.ui.my.bean.OtherModuleEntry
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.ViewUtils

class ThemeChangeBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Skinnable {
    private var mData: OtherModuleEntry? = null
    private val mUcFuncView = UcFuncView(context)

    init {
        ViewUtils.addViewSafely(this, mUcFuncView)
        setReportInfo()
    }

    private fun setReportInfo() {
        // This value is computed only once, at construction: "1" when the default theme is active,
        // "0" otherwise.
        val themeValue = if (SkinHelper.isDefaultTheme()) "1" else "0"
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(this, "em_night_mode")
            .putParams(MapBuilder().put("is_night", themeValue).params)
            .report()
    }

    override fun applySkin() {
        mData?.let {
            // The title is written into the stored entry itself, and then the entry is rebound to
            // the inner view.
            it.title = if (SkinHelper.isNightMode()) "夜间模式" else "日间模式"
            mUcFuncView.setData(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SkinHelper.bindSkin(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinHelper.unbindSkin(this)
    }

    fun setData(data: OtherModuleEntry?) {
        // A null entry is ignored, so the earlier data and label stay.
        if (null == data) {
            return
        }
        mData = data
        applySkin()
    }
}

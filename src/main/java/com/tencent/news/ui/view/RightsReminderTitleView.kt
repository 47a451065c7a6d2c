/*
 * Rights reminder view that supplies its own layout resource and ImageView title. The title is
 * made visible during construction and rescaled with scaleAllViews every time layout params are
 * assigned.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.scaleAllViews
import com.tencent.news.vip.VipResIdsC

class RightsReminderTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    resId: Int = VipResIdsC.vipResIdC_27
) : RightsReminderBaseView(context, attrs, defStyleAttr, defStyleRes, resId) {
    /**
     * Resolved lazily, so the first access in init performs the findViewById lookup and later
     * accesses reuse that result.
     */
    private val titleView: ImageView by lazy {
        findViewById<ImageView>(ResIds.oa)
    }

    init {
        titleView.visibility = View.VISIBLE
    }

    override val layout: Int get() = VipResIdsC.vipResIdC_6

    /**
     * Rescaling runs after super so the title is scaled against the params just applied.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        listOf(titleView).scaleAllViews()
    }
}

/*
 * Subclasses RightsReminderPortraitView only to swap resources: the constructor defaults resId to
 * the portrait horizontal item and layout returns the portrait horizontal layout.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.vip.VipResIdsC

class RightsReminderPortraitHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    resId: Int = VipResIdsC.portraitHorizontalItemResId
) : RightsReminderPortraitView(context, attrs, defStyleAttr, defStyleRes, resId) {
    override val layout get() = VipResIdsC.portraitHorizontalLayout
}

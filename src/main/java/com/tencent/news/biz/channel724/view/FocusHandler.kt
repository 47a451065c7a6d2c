/*
 * Lets the tag focus controller drive a Channel724TagSubItemView's Lottie button and report the
 * bound tag's interest data.
 */
package com.tencent.news.biz.channel724.view

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.biz_724.controller.toInterestMap
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.tag.controller.TagFocusController

internal class FocusHandler(
    context: Context, private val view: Channel724TagSubItemView,
    focusButton: LottieAnimationView
) : TagFocusController(context, null, focusButton) {
    override fun applyFocusState(focused: Boolean, withAnim: Boolean) {
        super.applyFocusState(focused, withAnim)
        // After the base update, the item's button is switched to match, using the same animation
        // flag.
        view.switchState(view.focusBtn, focused, withAnim)
    }

    override fun getExtraReportParams(): Map<String, Any>? {
        // A dataProvider that is not a TagInfoItem makes this cast throw.
        return toInterestMap(dataProvider as TagInfoItem?)
    }
}

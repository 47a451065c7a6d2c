/*
 * Contract for applying the skin to one View, given the optional attributes it was inflated with.
 */
package com.tencent.news.skin.api

import android.util.AttributeSet
import android.view.View
import com.tencent.news.qnrouter.annotation.Api

/**
 * 描述：单个 View 的换肤逻辑提供者
 */
@Api
interface ViewSkinApplier {
    fun apply(view: View, attrs: AttributeSet?)
}

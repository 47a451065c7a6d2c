/*
 * A long video reservation button that keeps its parent's callback, focus type and tips but
 * inflates a different layout resource.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.news.list.R

class LongVideoSubscribeButtonV2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LongVideoSubscribeButton(context, attrs) {

    override fun getResLayoutId(): Int = R.layout.layout_video_sub_button_long_v2

}

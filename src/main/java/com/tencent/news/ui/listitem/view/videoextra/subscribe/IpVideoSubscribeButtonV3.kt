/*
 * Inherits every reporting, calendar and toast step of IpVideoSubscribeButton and changes only the
 * layout resource returned from getResLayoutId.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.news.list.R

class IpVideoSubscribeButtonV3 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : IpVideoSubscribeButton(context, attrs, defStyleAttr) {

    override fun getResLayoutId(): Int = R.layout.layout_video_sub_button_v3

}

package com.tencent.news.ui.listitem.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.ui.resource.AdResourceProvider

/**
 * A frame container that inflates its content from a layout resource supplied by the ad resource
 * service. Every constructor chains into the three-argument one, which inflates once. If the
 * service or the resource it returns is null, the container stays empty.
 */
class HotSelectionIdentificationAdLayout : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView()
    }

    // 通过广告资源服务获取布局并加载到当前容器
    private fun inflateView() {
        Services.get(AdResourceProvider::class.java)?.getBottomMargin()?.let {
            inflate(context, it, this)
        }
    }
}

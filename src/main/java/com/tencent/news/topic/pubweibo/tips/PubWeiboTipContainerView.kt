/*
 * FrameLayout that gives itself a fixed view id on construction; every constructor chains to the
 * three-argument one, so inflated and code-built instances share that id.
 */
package com.tencent.news.topic.pubweibo.tips

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.news.publish.PublishViewIds

class PubWeiboTipContainerView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        id = PublishViewIds.pubWeiboTipContainer
    }
}

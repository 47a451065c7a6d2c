/*
 * Registered through @Service as a BubbleViewApi provider. Each create() returns a new
 * CareBubbleTip, so instances never share rootView.
 */
package com.tencent.news.kkvideo.shortvideov2.view.tips

import com.tencent.news.floatview.bubble.BubbleView
import com.tencent.news.floatview.bubble.BubbleViewApi
import com.tencent.news.qnrouter.annotation.Service

@Service(service = BubbleViewApi::class)
class CareBubbleTipFactory : BubbleViewApi {
    override fun create(): BubbleView = createTip()
    fun createTip(): CareBubbleTip = CareBubbleTip()
}

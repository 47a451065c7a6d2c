/*
 * Registers, as page layer 1, a creator that builds a PubWeiboTipContainerView for the given
 * context.
 */
package com.tencent.news.topic.pubweibo.tips

import android.content.Context
import android.view.View

import com.tencent.news.page.framework.PageViewCreator
import com.tencent.news.page.framework.RegPageLayer

@RegPageLayer(1)
class PubWeiboTipPageLayer : PageViewCreator {

    override fun create(context: Context): View {
        return PubWeiboTipContainerView(context)
    }
}

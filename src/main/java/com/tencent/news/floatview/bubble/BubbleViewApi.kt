/*
 * Router API whose create supplies BubbleView instances to BubbleCreator.
 */
package com.tencent.news.floatview.bubble

import com.tencent.news.qnrouter.annotation.Api

@Api
interface BubbleViewApi {
    fun create(): BubbleView?
}

/*
 * Builds a bubble view for a BubbleModel; only the care-bottom scene leads to a view, which comes
 * from the BubbleViewApi service found through the router.
 */
package com.tencent.news.floatview.bubble

import com.tencent.news.floatview.ChannelCommonFloatManager
import com.tencent.news.qnrouter.service.Services

import kotlin.jvm.JvmStatic

object BubbleCreator {
    // Only the care-bottom scene has a bubble view
    @JvmStatic
    fun createView(bubbleModel: BubbleModel): BubbleView? {
        return if (bubbleModel.scene == RemoteBubbleScene.BUBBLE_ON_CARE_BOTTOM.value) {
            val bubbleViewApi = Services.get(BubbleViewApi::class.java)
            // Either a null service or a null create result makes createView return null.
            bubbleViewApi?.create()
        } else {
            ChannelCommonFloatManager.logInfo("Cannot create bubble view by current bubble model...")
            null
        }
    }
}

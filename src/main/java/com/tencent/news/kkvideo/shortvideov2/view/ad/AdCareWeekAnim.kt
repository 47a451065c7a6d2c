/*
 * Acts as a no-argument factory that returns a new ShortVideoBottomController on every call.
 */
package com.tencent.news.kkvideo.shortvideov2.view.ad

import com.tencent.news.kkvideo.shortvideo.behavior.ShortVideoBottomController

internal object AdCareWeekAnim : () -> ShortVideoBottomController {
    override fun invoke(): ShortVideoBottomController {
        return ShortVideoBottomController()
    }
}

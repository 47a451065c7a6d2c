/*
 * Resolves the VerticalVideoPageController registered as "ShortVideoTabManager" through the
 * Services router, looking it up again on every invocation.
 */
package com.tencent.news.live.controller

import com.tencent.news.kkvideo.shortvideo.VerticalVideoPageController
import com.tencent.news.qnrouter.service.Services

object ManagerProvider : () -> VerticalVideoPageController {
    override fun invoke(): VerticalVideoPageController {
        return Services.call(VerticalVideoPageController::class.java, "ShortVideoTabManager")
    }
}

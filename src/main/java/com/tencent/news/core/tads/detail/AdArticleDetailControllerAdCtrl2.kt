/*
 * Factory that builds an AdFeedsController from the detail controller's ad loid and title, passing
 * the controller itself as the third argument.
 */
package com.tencent.news.core.tads.detail

import com.tencent.news.core.tads.feeds.AdFeedsController

internal class AdArticleDetailControllerAdCtrl2(private val controller: AdArticleDetailController) : () -> AdFeedsController {
    override fun invoke(): AdFeedsController {
        return AdFeedsController(controller.getAdLoid(), controller.getAdTitle(), controller)
    }
}

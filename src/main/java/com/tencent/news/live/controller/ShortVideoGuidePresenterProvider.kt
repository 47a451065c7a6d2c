/*
 * Answers whether the presenter's controller is currently full screen, queried anew per
 * invocation.
 */
package com.tencent.news.live.controller

class ShortVideoGuidePresenterProvider(
        private val presenter: FullScreenVideoTabPresenter
) : () -> Boolean {

    override fun invoke(): Boolean {
        return presenter.controllerOf().isFullScreen()
    }
}

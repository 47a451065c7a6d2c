/*
 * Returns the ad feeds session held as loadHolder in the presenter's data loader cache, which may
 * be null.
 */
package com.tencent.news.live.controller

import com.tencent.news.tad.business.manager.AdFeedsSession

class VideoAdFeedsSessionProvider(
        private val presenter: FullScreenVideoTabPresenter
) : () -> AdFeedsSession? {
    override fun invoke(): AdFeedsSession? {
        return presenter.dataLoader.getCache().loadHolder
    }
}

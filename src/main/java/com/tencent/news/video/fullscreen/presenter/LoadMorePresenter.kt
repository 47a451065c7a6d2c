/*
 * Supplies BaseVideoListPresenter with items from a DetailPager. It registers itself as
 * playLogic's detail listener, and loadMore asks source for the next page and returns the shared
 * items subject.
 */
package com.tencent.news.video.fullscreen.presenter

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.detail.DetailPager
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.playlogic.VideoPlayLogic
import rx.Observable

class LoadMorePresenter(playLogic: VideoPlayLogic, private val source: DetailPager, channelId: String) : BaseVideoListPresenter(playLogic, channelId) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(17773, 1)
        if (redirector != null) {
            redirector.redirect(1, this, playLogic, source, channelId)
        } else {
            playLogic.setDetailListener(this)
        }
    }

    override fun loadMore(): Observable<List<Item>> {
        val redirector = PatchRedirectCenter.getRedirector(17773, 3)
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(3, this) as Observable<List<Item>>
        }
        // The check runs when loadMore is called, not at subscription: without more pages the
        // result completes empty, otherwise loading starts at once.
        if (!source.hasMore()) return Observable.empty()
        source.loadNext()
        return getItemsSubject()
    }
}

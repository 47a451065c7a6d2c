/*
 * Supplies BaseVideoListPresenter with items from an item cache. On construction it registers
 * itself as playLogic's detail listener, which is how loaded lists reach it. loadMore asks the
 * cache for the next page and returns the shared items subject; with a null cache, loadMore
 * completes empty.
 */
package com.tencent.news.video.fullscreen.presenter

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheSlot
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.playlogic.VideoPlayLogic
import rx.Observable

class CachedListPresenter(playLogic: VideoPlayLogic, private val cache: AbsNewItemCache?, channelId: String) : BaseVideoListPresenter(playLogic, channelId) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(17774, 1)
        if (redirector != null) {
            redirector.redirect(1, this, playLogic, cache, channelId)
        } else {
            playLogic.setDetailListener(this@CachedListPresenter)
        }
    }

    override fun loadMore(): Observable<List<Item>> {
        val redirector = PatchRedirectCenter.getRedirector(17774, 3)
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(3, this) as Observable<List<Item>>
        }
        // Deferred so that the cache is checked when a subscriber attaches, not when loadMore is
        // called. It completes empty without querying when cache is null or isLoading() is false;
        // otherwise it queries the cache and returns the subject, which emits on the next list
        // change.
        return Observable.defer {
            val lambdaRedirector = PatchRedirectCenter.getRedirector(17774, 5)
            if (lambdaRedirector != null) {
                @Suppress("UNCHECKED_CAST")
                return@defer lambdaRedirector.redirect(5, this) as Observable<List<Item>>
            }
            val slot: CacheSlot<*> = cache ?: return@defer Observable.empty<List<Item>>()
            if (!slot.isLoading()) return@defer Observable.empty<List<Item>>()
            refreshCache()
            getItemsSubject()
        }
    }

    private fun refreshCache() {
        val redirector = PatchRedirectCenter.getRedirector(17774, 4)
        if (redirector != null) {
            redirector.redirect(4, this)
            return
        }
        cache ?: return
        cache.queryNext(3, 1, false)
    }
}

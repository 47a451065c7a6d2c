/*
 * Puts the WeiboItemStore interface over the PubWeiboDataCache singleton. Every method calls
 * PubWeiboDataCache.getInstance() on each call, passes its arguments to one cache method and
 * returns that result unchanged. No state is kept here, so whatever the cache holds is shared by
 * all callers. Every method first asks PatchRedirectCenter for a redirector under id 5533 with its
 * own slot number, and a present redirector takes the call in place of the cache.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboItemStore
import com.tencent.news.pubweibo.pojo.PubWeiboItem
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.pubweibo.pojo.VideoWeibo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.pubweibo.db.PubWeiboDataCache

@Service
class PubWeiboDbProxy : WeiboItemStore {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5533, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Slots 2 to 8 are spread over the methods out of declaration order, so each number must stay
     * with its own method.
     */
    override fun extractId(item: PubWeiboItem?): String? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5533, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, item) as String?
        }
        return PubWeiboDataCache.getInstance().getItemId(item)
    }

    /**
     * getItem and findItem both take an id, but they reach different cache lookups: findCachedItem
     * here and findItemByAnyId below.
     */
    override fun getItem(id: String?): com.tencent.news.model.pojo.Item? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5533, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, id) as com.tencent.news.model.pojo.Item?
        }
        return PubWeiboDataCache.getInstance().findCachedItem(id)
    }

    override fun findItem(id: String?): com.tencent.news.model.pojo.Item? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5533, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, id) as com.tencent.news.model.pojo.Item?
        }
        return PubWeiboDataCache.getInstance().findItemByAnyId(id)
    }

    override fun removeItem(itemId: String?): com.tencent.news.model.pojo.Item? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5533, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, itemId) as com.tencent.news.model.pojo.Item?
        }
        return PubWeiboDataCache.getInstance().findPublishedItem(itemId)
    }

    /**
     * Takes both an id and a PubWeiboItem and passes both, in that order, to the cache's findItem.
     */
    override fun createItem(id: String?, item: PubWeiboItem?): com.tencent.news.model.pojo.Item? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5533, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, id, item) as com.tencent.news.model.pojo.Item?
        }
        return PubWeiboDataCache.getInstance().findItem(id, item)
    }

    /**
     * Unlike the Item methods, the two create methods cast to non-null VideoWeibo and
     * TextPicWeibo, so a null from a redirector throws here.
     */
    override fun createVideoWeibo(id: String?): VideoWeibo {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5533, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this, id) as VideoWeibo
        }
        return PubWeiboDataCache.getInstance().createVideoWeibo(id)
    }

    override fun createTextPicWeibo(id: String?): TextPicWeibo {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5533, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, id) as TextPicWeibo
        }
        return PubWeiboDataCache.getInstance().createTextPicWeibo(id)
    }
}

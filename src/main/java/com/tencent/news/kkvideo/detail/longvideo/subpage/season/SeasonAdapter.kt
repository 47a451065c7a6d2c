/*
 * Backs the season list of the long-video detail page with a ChannelListManager whose cells come
 * from a ModuleCellFactory keyed "season". createDisplayItem casts each item to ArticleModuleItem
 * and hands it to createSeasonViewHolder, which wraps non-null items in SeasonDataItem and leaves
 * null items to the superclass. The constructor attaches a DelegatingAutoExposureBehavior. Each
 * method first asks PatchRedirectCenter for a redirector, and if one is returned the call goes to
 * it and the local body is skipped.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.season

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.kkvideo.detail.longvideo.subpage.ModuleCellFactory
import com.tencent.news.list.framework.ChannelListManager
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.report.auto.DelegatingAutoExposureBehavior

class SeasonAdapter(
    params: LongVideoPageParams
) : ChannelListManager<IModuleArticles, CanInterceptListener>(params.channel, null, ModuleCellFactory("season")) {

    /**
     * The exposure behaviour is attached only when no redirector is returned.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16666, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, params)
        } else {
            /**
             * 关联曝光行为
             */
            setAutoExposureBehavior(
                DelegatingAutoExposureBehavior()
            )
        }
    }

    /**
     * Items must be ArticleModuleItem or null, because any other IModuleArticles type throws
     * ClassCastException at the cast below.
     */
    override fun createDisplayItem(cellType: Int, item: IModuleArticles?): ListItemHolder {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16666, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, cellType, item) as ListItemHolder
        }
        return createSeasonViewHolder(
            cellType,
            item as ArticleModuleItem?
        )
    }

    fun createSeasonViewHolder(
        cellType: Int,
        item: ArticleModuleItem?
    ): ListItemHolder {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16666, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, cellType, item) as ListItemHolder
        }
        // A null item gets the superclass's default holder for this cell type.
        if (item == null) {
            return super.createDisplayItem(cellType, item)
        }
        return SeasonDataItem(item)
    }

}

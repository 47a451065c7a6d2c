/*
 * Creates view holders for the TV category list by view type, where the view type is itself a
 * layout resource id. The first-page layout gets a TvFirstPageViewHolder and the category cell
 * layout gets a TvCategoryViewHolder, each inflated into the parent. Every other type goes to the
 * ListFrameworkAdapter default. A redirector from PatchRedirectCenter, when present, builds the
 * holder instead.
 */
package com.tencent.news.longvideo.tvcategory.list

import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.longvideo.tvcategory.cell.TvCategoryViewHolder
import com.tencent.news.longvideo.tvcategory.cell.TvFirstPageViewHolder
import com.tencent.news.video.VideoResIds

class TvCategoryListViewHolderFactory : ListFrameworkAdapter() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(17156, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                this
            )
        }
    }

    override fun createViewHolder(
        adapter: BaseRecyclerAdapter<*, *>?,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        val redirector = PatchRedirectCenter.getRedirector(17156, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(
                2.toShort(),
                this,
                adapter,
                parent,
                Integer.valueOf(viewType)
            ) as BaseViewHolder<*>
        }
        // viewType is passed straight to inflateFromGroup, so it must be the layout id; a new row
        // layout needs its own branch here, or it falls through to the base class.
        return when (viewType) {
            VideoResIds.tvFirstPageLayout
            -> TvFirstPageViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType))

            VideoResIds.tvCategoryCellLayout
            -> TvCategoryViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType))

            else -> super.createViewHolder(adapter, parent, viewType)
        }
    }


}

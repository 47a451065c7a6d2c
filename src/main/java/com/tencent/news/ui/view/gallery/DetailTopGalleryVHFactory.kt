/*
 * Creates the view holder for gallery items. The view type, which GalleryImageItem sets to a
 * layout id, is inflated into the parent and wrapped in a DetailTopGalleryVH.
 */
package com.tencent.news.ui.view.gallery

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder

/**
 * 详情页大图ViewHolderFactory
 * 
 */
class DetailTopGalleryVHFactory : BaseListAdapter<BaseRecyclerAdapter<*, *>>() {
    /**
     * Narrows the generic adapter by casting it, so this factory expects to be driven by a
     * GalleryAdapter.
     */
    override fun createViewHolder(adapter: BaseRecyclerAdapter<*, *>, parent: ViewGroup, type: Int): BaseViewHolder<*> {
        return newViewHolder(adapter as GalleryAdapter, parent, type)
    }

    fun newViewHolder(adapter: GalleryAdapter?, parent: ViewGroup, type: Int): BaseViewHolder<*> {
        return DetailTopGalleryVH(BaseListAdapter.inflateFromGroup(parent, type))
    }
}

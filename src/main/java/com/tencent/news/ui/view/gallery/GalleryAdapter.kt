/*
 * Turns a list of images into gallery list items and hands them to the base adapter, which renders
 * them through its own DetailTopGalleryVHFactory.
 */
package com.tencent.news.ui.view.gallery

import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Image
import com.tencent.news.newsdetail.render.content.nativ.image.ImageActionListener
import com.tencent.news.ui.listitem.ListItemHost

/**
 * 详情页图片Adapter
 * 
 */
class GalleryAdapter(data: List<Image>, listener: ImageActionListener) : BaseRecyclerAdapter<ListItemHost?, ListItemHolder?>(DetailTopGalleryVHFactory()) {
    /** 图片列表数据 */
    private var images: List<Image>

    /**
     * 构造函数
     * @param data 图片列表数据
     * @param listener 图片点击监听器
     */
    init {
        images = data
        val items: MutableList<ListItemHolder?> = ArrayList<ListItemHolder?>()
        // Creates one item per image, in input order, and every item shares the same listener. An
        // empty list yields an adapter with no items.
        for (image in data) {
            items.add(GalleryImageItem(image, listener))
        }
        initData(items)
    }
}

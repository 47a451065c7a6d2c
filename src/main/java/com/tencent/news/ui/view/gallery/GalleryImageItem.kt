/*
 * Wraps one image and its click listener as a list item. It picks the gallery item layout as its
 * view type, registers exposure reporting on the bound view, and exposes the listener that
 * DetailTopGalleryVH calls on click and long click.
 */
package com.tencent.news.ui.view.gallery

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Image
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.render.content.nativ.image.ImageActionListener

/**
 * 详情页图片Item实体类
 * 
 */
class GalleryImageItem(  // 图片数据
        val image: Image,  // 图片点击监听器
        private val imageListener: ImageActionListener) : ListItemHolder() {
    /**
     * 绑定视图时调用
     * @param view 要绑定的视图
     */
    override fun onBindView(view: View) {
        // Registers exposure for the view under "em_item_image" with click reporting not applied
        // to all clicks. The view holder reports the clicks under the same id.
        ElementReporter.Builder()
            .setElementWithId(view, "em_item_image")
            .setEnableExposure(true)
            .setClickReportAll(false)
            .report()
    }

    /**
     * 获取图片点击监听器
     * @return 图片点击监听器
     */
    fun getImageListener(): ImageActionListener {
        return imageListener
    }

    /**
     * 获取视图类型
     * @return 视图类型
     */
    override fun getViewType(): Int {
        return DetailLayoutIds.detailTopGalleryItem
    }

    /**
     * 获取是否可见
     * @return 是否可见
     */
    override fun isVisible(): Boolean {
        return false
    }
}

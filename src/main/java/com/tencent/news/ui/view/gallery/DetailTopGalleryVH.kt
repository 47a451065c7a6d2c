/*
 * Binds one gallery image item to its view, switching between the real image and a text-mode
 * placeholder. bindData checks the text-mode setting and then either shows the placeholder or
 * loads the image into the GIF view found in the inflated layout. The placeholder ImageView is
 * created on first use and added to the item's root view. Tapping it loads the real image in its
 * place. The imageShown flag records whether the placeholder exists, so later calls hide it only
 * if it was created.
 */
package com.tencent.news.ui.view.gallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newsdetail.DetailMiscIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.render.content.nativ.image.GifImageView
import com.tencent.news.newsdetail.render.content.nativ.image.GifLoadInfo
import com.tencent.news.newsdetail.render.content.nativ.image.ImageActionListener
import com.tencent.news.newsdetail.render.content.nativ.image.ImageDisplayInfo
import com.tencent.news.newsdetail.render.content.nativ.image.ImageInfoBuilder
import com.tencent.news.newsdetail.render.content.nativ.image.ImageSourceHolder
import com.tencent.news.skin.SkinUtil
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 详情页大图ViewHolder
 * 
 */
class DetailTopGalleryVH(view: View) : BaseViewHolder<ListItemHolder>(view) {
    /** 图片懒加载视图 */
    private val gifImageViewLazy = lazy {
        findChildView(DetailViewIds.gifImageView, view) as GifImageView
    }

    /** 文本模式图片懒加载视图 */
    private val textModeImageViewLazy = lazy {
        // Marks the placeholder as created so that showGifImage knows there is something to hide.
        // It is set inside the lazy block, so it flips exactly when the view is built.
        imageShown = true
        ImageView(context).also {
            SkinUtil.setImageViewRes(
                it,
                DetailMiscIds.textModeImagePlaceholder
            )
            (view as? ViewGroup)?.addView(
                it,
                RelativeLayout.LayoutParams(-1, -1)
            )
            // Tapping the placeholder loads the real image, with the click wrapped in the event
            // collector's before and after calls.
            it.setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                showGifImage()
                EventCollector.getInstance().onViewClicked(v)
            }
        }
    }

    private var imageShown = false

    override fun onBindContent(data: ListItemHolder) {
        bindData(data as GalleryImageItem)
    }

    fun getGifImageView(): GifImageView {
        return gifImageViewLazy.value
    }

    fun getTextModeImageView(): ImageView {
        return textModeImageViewLazy.value
    }

    /**
     * 绑定图片数据
     */
    fun bindData(data: GalleryImageItem) {
        if (ListItemUtils.isTextMode2()) showTextMode() else showGifImage()
    }

    /**
     * 显示GIF动图
     */
    private fun showGifImage() {
        // Checks the flag instead of calling getTextModeImageView, because that call would create
        // and attach a placeholder only to hide it.
        if (imageShown) {
            ViewUtils.setVisibleOrGone(getTextModeImageView(), false)
        }
        ViewUtils.setVisibleOrGone(getGifImageView(), true)
        val displayInfo = ImageDisplayInfo(
            (data as GalleryImageItem).getPosition(),
            -1,
            -1,
            ListItemUtils.isTextMode2(),
            false,
            false,
            true
        )

        getGifImageView().disableRadius()
        val imageInfo = ImageInfoBuilder(
            (data as GalleryImageItem).image,
            displayInfo.width, ScalingUtils.ScaleType.FIT_CENTER
        )
        getGifImageView().setImageInfo(
            imageInfo, ImageSourceHolder((data as GalleryImageItem).image),
            displayInfo
        )
        // A click reports the image element under the same id that GalleryImageItem registers for
        // exposure, then passes the event to the item's listener. A long click only passes the
        // event on.
        getGifImageView().setOnGifClickListener(object : ImageActionListener {
            override fun onClick(info: GifLoadInfo) {
                ElementReporter.reportVirtualElement(getGifImageView(), "em_item_image", null)
                (data as GalleryImageItem).getImageListener().onClick(info)
            }

            override fun onLongClick(info: GifLoadInfo) {
                (data as GalleryImageItem).getImageListener().onLongClick(info)
            }
        })
    }

    /**
     * 显示文本模式
     */
    fun showTextMode() {
        ViewUtils.setVisibleOrGone(getGifImageView(), false)
        ViewUtils.setVisibleOrGone(getTextModeImageView(), true)
    }
}

/*
 * Shows a mode-switch header cell: a label drawn as either a remote image or text, a subtitle, and
 * a sort control with an arrow. bindData sets the label, then the subtitle, then hands the list
 * logic and the cell to a SortModeListWidget anchored on moreView, and finally makes the sort
 * views visible. Skin changes call applySkin, which rebinds only the label so that the image URL
 * for the new theme is chosen. The holder reports allowClick as false.
 */
package com.tencent.news.framework.list.cell

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.tencent.news.biz.default_listitems.ListItemIdsC
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.ImageLoader.ImageResult
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.LabelImage
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.utils.image.ImageUtil

class NewsHotSpotModeSwitchViewHolder(view: View?) : BaseNewsViewHolder<LabelCell>(view),
    Skinnable {
    @JvmField
    var image: AsyncImageView? = null
    var labelView: TextView? = null
    var titleView: TextView? = null
    var moreView: View? = null
    var arrowIcon: IconFontView? = null

    /**
     * Created on first bind, by which point init has already looked up moreView.
     */
    private val sortListWidget by lazy { SortModeListWidget(getContext3(), moreView) }

    init {
        image = view?.findViewById(ResIds.modeSwitchImage)
        labelView = view?.findViewById(ResIds.modeSwitchLabel)
        titleView = view?.findViewById(ResIds.modeSwitchTitle)
        moreView = view?.findViewById(ListItemIdsC.sortMoreView)
        arrowIcon = view?.findViewById(ListItemIdsC.sortArrowIcon)
        SkinHelper.bindSkin(view, this)
    }

    override fun applySkin() {
        bindLabel(getCurrentData())
    }

    override fun onBindContent(item: ListItemHolder) {
        bindData(item as LabelCell?)
    }

    fun bindData(j: LabelCell?) {
        bindLabel(j)
        titleView?.text = j?.subTitle ?: ""
        sortListWidget.setListContext(getItemLogic())
        sortListWidget.bind(j)
        moreView?.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
        arrowIcon?.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
    }

    // 有可用的标签图地址时发起加载并返回 true，否则返回 false
    private fun loadLabelImage(image: LabelImage?): Boolean {
        if (image == null) return false
        // Uses urlNight2x under the default theme and url2x otherwise. The same string is passed
        // as both of the first two loader arguments.
        val night = if (SkinHelper.isDefaultTheme()) image.urlNight2x else image.url2x
        // A null or empty URL makes the caller fall back to the text label.
        if (night.isNullOrEmpty()) return false
        val r = ImageLoader.getInstance().loadImage(night, night, ImageType.SMALL_IMAGE, object : ImageLoadCallback {
            override fun onResponse(r: ImageResult?) {
                showBitmap(r?.bitmap)
            }

            override fun onError(r: ImageResult?) {
            }

            override fun onReceiving(r: ImageResult?, progress: Int, total: Int) {
            }
        }, itemView.context as? ILifeCycleCallbackEntry)
        // Shows any bitmap the loader returns at once; otherwise onResponse shows it later. True
        // is returned even if no bitmap ever arrives, so the text label stays hidden.
        showBitmap(r?.bitmap)
        return true
    }

    private fun showBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return
        // The height comes from the dimension resource and the width follows the bitmap's aspect.
        // For example, a 300x100 bitmap with a 48px height gives a ratio of 3.0 and a width of
        // 144.
        val h = getDimenPixels(ResourceIds.labelImageHeight)
        val aspectRatio = bitmap.width * 1.0f / bitmap.height
        val w = (h * aspectRatio).toInt()
        val scaled = ImageUtil.scaleToCover(bitmap, w, h)
        image?.setImageBitmap(scaled)
    }

    private fun bindLabel(j: LabelCell?) {
        // An image label hides the text label. Without one, the text shows labelTitle, or the
        // default text when that is null.
        if (loadLabelImage(j?.labelImage)) {
            labelView?.apply { if (visibility != View.GONE) visibility = View.GONE }
        } else {
            labelView?.text = j?.labelTitle ?: "热点精选"
            labelView?.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
        }
    }

    override fun allowClick(): Boolean = false
}

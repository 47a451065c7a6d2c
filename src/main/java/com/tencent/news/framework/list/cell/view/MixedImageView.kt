/*
 * Shows one list-cell image in one of three forms chosen per item: a plain rounded image that is
 * always present, or a vertical-video cover or a Weibo image, each inflated from its ViewStub on
 * first use and then reused. setData picks the form, makes it visible and hides every other child
 * through hideSiblings, so only one form shows at a time. The aspect ratio and the large-image
 * flag are read once from XML attributes during construction. applyUIConfig stores a config that
 * the stub views receive only when they are inflated.
 */
package com.tencent.news.framework.list.cell.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.FrameLayout
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.cell.CellConfig
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResIds
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.BaseImageBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import kotlin.jvm.JvmOverloads

/**
 * 这个view包含了三种列表图片的显示：
 * 1.普通图片
 * 2.竖版视频封面
 * 3.微博图片
 */
class MixedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val normalArticleSingleImage: RoundedAsyncImageView by lazy { findViewById<RoundedAsyncImageView>(ResIds.singleImage) }

    // 竖版视频内容
    private val mixedVerticalImageStub: ViewStub by lazy { findViewById<ViewStub>(ListResourceIds.resId2131299996) }

    private var verticalImageView: MixedVerticalImageView? = null // 竖版视频实现
    private var weiboImageView: MixedWeiboImageView? = null // 微博图片实现

    private val mixedWeiboImageStub: ViewStub by lazy { findViewById<ViewStub>(ListResourceIds.resId2131299998) }

    /**
     * Chosen on first access, which comes after init has set isBig from attributes; a later change
     * to isBig is not picked up.
     */
    private val imageBehavior: BaseImageBehavior by lazy { if (isBig) LargeImageBehavior() else PictureTitleBehavior() }
    private var imageAspectRatio = cornerRadius
    private var isBig = false
    private var uiConfig: CellConfig? = null
    private fun parseAttrs(attrs: AttributeSet?) {
        val a = getContext().obtainStyledAttributes(attrs, ListResIds.listResIds10)
        // The attribute default is the same starting value, so when the attribute is unset the
        // ratio stays as it was.
        imageAspectRatio = a.getFloat(ListResIds.listResId29, cornerRadius)

        normalArticleSingleImage.setAspectRatio(imageAspectRatio)
        isBig = a.getBoolean(ListResIds.listResId24, false)
        a.recycle()
    }

    private fun setNormalArticleImage(item: Item?, channelId: String?) {
        normalArticleSingleImage.visibility = VISIBLE
        imageBehavior.loadItemImage(normalArticleSingleImage, item, channelId)
        ViewUtils.hideSiblings(this, normalArticleSingleImage)
    }

    /**
     * 竖版视频封面图
     * 竖版封面图复用 MixedVerticalImageView
     */
    private fun setVerticalImage(item: Item?, channelId: String?) {
        // A ViewStub can be inflated only once, so the found view is cached and reused on later
        // calls. It gets whatever config applyUIConfig stored before this first call.
        if (verticalImageView == null) {
            val inflatedView = mixedVerticalImageStub.inflate()
            verticalImageView = inflatedView.findViewById<MixedVerticalImageView>(ListResourceIds.resId2131299995).also {
                it?.applyUIConfig(uiConfig)
            }
        }

        verticalImageView?.let {
            it.visibility = VISIBLE
            it.setData(item, channelId)
            it.setImageAspectRatio(imageAspectRatio)
        }

        // 只显示该封面图
        ViewUtils.hideSiblings(this, verticalImageView)
    }

    private fun setWeiboImage(item: Item?) {
        if (weiboImageView == null) {
            val inflatedView = mixedWeiboImageStub.inflate()
            weiboImageView = inflatedView.findViewById<MixedWeiboImageView>(ListResourceIds.resId2131299997).also {
                it?.applyUIConfig(uiConfig)
            }
        }

        weiboImageView?.let {
            it.visibility = VISIBLE
            it.setData(item)
            it.setImageAspectRatio(imageAspectRatio)
        }

        ViewUtils.hideSiblings(this, weiboImageView)
    }

    /**
     * Only the single image gets the corners at once; the stub views take the stored config only
     * when first inflated, so a call after that does not reach them.
     */
    fun applyUIConfig(config: CellConfig?) {
        uiConfig = config
        applyCorner(config, normalArticleSingleImage)
    }

    fun setData(item: Item?, channelId: String?) {
        when {
            // Order matters: a short video always takes the vertical form. A Weibo item with an
            // empty cover URL takes the Weibo form, but the same item with a cover URL falls
            // through to the plain image.
            item?.isShortVideo().isTrue -> setVerticalImage(item, channelId)
            ListItemUtils.getCoverImageUrl(item).isNullOrEmpty() && item?.isWeiBo().isTrue -> setWeiboImage(item)
            else -> setNormalArticleImage(item, channelId)
        }
    }

    init {
        // Must run before parseAttrs, which reaches the single image through a lazy findViewById
        // that needs this layout to be inflated.
        LayoutInflater.from(context).inflate(NewsListResourceIds.resId252, this, true)
        parseAttrs(attrs)
    }
}

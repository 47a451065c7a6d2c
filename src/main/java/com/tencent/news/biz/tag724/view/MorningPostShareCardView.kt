/*
 * Builds a share card for a morning-post item: construction inflates the layout named by layoutRes
 * into this view and rescales its children for density, after which setItemData binds the header,
 * the optional large image, the title and abstract, and the bottom area. Child views are found by
 * id lazily on first use. In init that first use comes after the inflate. The same view acts as
 * the doodle source, handing out an extension view and a bitmap captured from itself, and as the
 * card provider, returning itself.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.res.ResIds
import com.tencent.news.share.capture.ScreenCaptureDoodleView
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.normalizeSize
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.utils.view.scaleToCompact

/**
 * 早报分享卡片
 */
class MorningPostShareCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbsPostShareCardView(context, attrs), ScreenCaptureDoodleView.DoodleSource, CardViewProvider {
    private val titleBehaviorDelegate = lazy { TagTextBehavior() }
    /**
     * singleImage is typed nullable, and init reaches it through a safe call. The other lookups
     * are used as non-null.
     */
    private val singleImageDelegate = lazy { findViewById<AsyncImageView>(ResIds.SINGLE_IMAGE) }
    private val tagTitleDelegate = lazy { findViewById<TextView>(Biz724IdRes.TAG_TITLE) }
    private val descDelegate = lazy { findViewById<TextView>(Biz724IdRes.DESC) }
    private val bigAreaDelegate = lazy { findViewById<View>(ResIds.BIG_AREA) }
    private val imageVideoIconDelegate = lazy { findViewById<View>(ResIds.IMAGE_VIDEO_ICON) }
    private val doodleExtendViewDelegate = lazy { findViewById<View>(ResIds.DOODLE_EXTEND_VIEW) }

    /**
     * 标题行为
     */
    private val titleBehavior: TagTextBehavior by titleBehaviorDelegate

    /**
     * 大图图片
     */
    private val singleImage: AsyncImageView? by singleImageDelegate

    /**
     * 标题
     */
    private val tagTitle: TextView by tagTitleDelegate

    /**
     * 摘要
     */
    private val desc: TextView by descDelegate

    /**
     * 大图结构
     */
    private val bigArea: View by bigAreaDelegate

    /**
     * 大图结构播放按钮
     */
    private val imageVideoIcon: View by imageVideoIconDelegate

    /**
     * 涂鸦扩展内容的view
     */
    private val doodleExtendView: View by doodleExtendViewDelegate

    /**
     * 大图行为
     */
    private val imageBehavior: ImageBindingBehavior<Item>
        get() = onCreateImageBehavior()

    /**
     * The inflate must come first because setBatchResponse and adaptDensity reach children through
     * the lazy delegates. A lazy delegate keeps its first lookup, so a read before inflation would
     * keep a missing view.
     */
    init {
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true)

        singleImage?.setBatchResponse(true)
        adaptDensity()
    }

    /**
     * 判断是否大图样式
     */
    private fun enableImageShow(item: Item): Boolean {
        // Both conditions must hold. For example, a type 470 item with an empty single image URL
        // returns false, so bigArea is hidden.
        return !StringUtil.isEmpty(item.getSingleImageUrl()) &&
            (ItemClassifier.isPicShowType471(item) || ItemClassifier.isPicShowType470(item))
    }

    /**
     * The imageBehavior getter calls this on every access, so each image bind gets a new
     * LargeImageBehavior.
     */
    private fun onCreateImageBehavior(): ImageBindingBehavior<Item> {
        return LargeImageBehavior()
    }

    /**
     * 标题
     */
    private fun setArticleTitle(item: Item, market: String) {
        // The title is hidden only when the forbid-title check passes; otherwise titleBehavior
        // binds it with the market. The abstract line below runs in both branches.
        if (ItemClassifier.isTlForbidTitle(item)) {
            tagTitle?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        } else {
            titleBehavior.bindTitleView(tagTitle, market, item)
        }
        ViewUtils.setTextOrGone(desc, StringUtil.trimSafe(item.getAbstract()))
    }

    /**
     * 大图结构
     */
    private fun setBigAreaData(item: Item, market: String) {
        // The image and play button are bound only in the visible branch. A hidden bigArea keeps
        // whatever was bound before.
        if (enableImageShow(item)) {
            ViewUtils.setVisibleOrGone(bigArea, true)
            setSingleImage(item, market)
            setPlayButton(item)
        } else {
            ViewUtils.setVisibleOrGone(bigArea, false)
        }
    }

    /**
     * 视频播放按钮
     */
    private fun setPlayButton(item: Item) {
        // This runs only after enableImageShow has passed, so the icon's visibility depends on
        // both that check and the 434 check.
        ViewUtils.setVisibleOrGone(imageVideoIcon, ItemClassifier.isPicShowType434(item))
    }

    /**
     * 大图图片
     */
    private fun setSingleImage(item: Item, market: String) {
        imageBehavior.bindImage(singleImage, item, market)
    }

    /**
     * The parent's scaling runs first. The optional view is resized only if the layout contains
     * it.
     */
    override fun adaptDensity() {
        super.adaptDensity()

        findViewById<View>(ResIds.CONTENT_AREA).scaleToCompact()
        findViewById<View?>(ResIds.OPTIONAL_VIEW)?.also {
            it.normalizeSize(mark = false)
            it.scalePadding(false)
        }
        tagTitle.also {
            it.normalizeSize(mark = false)
            it.scaleTextSize()
        }
        desc.also {
            it.normalizeSize(mark = false)
            it.scaleTextSize()
        }
        bigArea.scaleToCompact()
    }

    /**
     * The doodle extension view is the one handed to the doodle screen.
     */
    override fun getDoodleView(): View = doodleExtendView

    /**
     * The shared image is the whole card as drawn when the share dialog asks for it.
     */
    override fun getSupplyBitmap(): Bitmap? = ScreenCaptureHelper2.captureView(this)

    /**
     * This is read in init during construction, so it returns a fixed layout id rather than
     * depending on instance state.
     */
    override val layoutRes get() = Cell724Ids.MORNING_POST_SHARE_CARD_LAYOUT
    override fun enableNightMode(): Boolean = true

    /**
     * The header uses the nullable tagInfoItem. It is followed by the big area, then the title and
     * abstract, then the bottom area, all with the same market string.
     */
    fun setItemData(item: Item, market: String, tagInfoItem: TagInfoItem?) {
        setIconAndDate(tagInfoItem)
        setBigAreaData(item, market)
        setArticleTitle(item, market)
        setBottomShow(item, market)
    }

    /**
     * This returns the card itself as the provided view.
     */
    override val view: View get() = this
}

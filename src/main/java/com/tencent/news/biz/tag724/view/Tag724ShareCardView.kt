/*
 * A share card view for one Item: it inflates a fixed layout into itself and scales it for screen
 * density during construction, then fills it from setItemData. The large-image area is bound
 * first, then the title and abstract. Whether the image, the play icon and the abstract show
 * depends on two picture show types (433 and 434) and on whether the item has a single image URL.
 * As PosterShareContent, it returns itself as the view and passes comment binding to
 * PosterShareBinder.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.res.ResIds
import com.tencent.news.share.view.poster.PosterShareBinder
import com.tencent.news.share.view.poster.PosterShareContent
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.adaptImageView
import com.tencent.news.utils.view.adaptView
import com.tencent.news.utils.view.scaleContainer
import com.tencent.news.utils.view.scaleTextSize

/**
 * 724 分享卡片
 */
class Tag724ShareCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), CardViewProvider, PosterShareContent {
    /**
     * These lookups run lazily, on first access, and keep their result. They must only be read
     * after init inflates the layout, or a missing view would be kept as null.
     */
    private val singleImage: AsyncImageView? by lazy { findViewById(ResIds.SINGLE_IMAGE) }
    private val tagTitle: TextView? by lazy { findViewById(Biz724IdRes.TAG_TITLE) }
    private val desc: TextView? by lazy { findViewById(Biz724IdRes.DESC) }
    private val bigArea: View? by lazy { findViewById(ResIds.BIG_AREA) }
    private val imageVideoIcon: View? by lazy { findViewById(ResIds.IMAGE_VIDEO_ICON) }

    /**
     * 每次访问都会新建一个图片绑定行为
     */
    private val imageBehavior: ImageBindingBehavior<Item>
        get() {
            return onCreateImageBehavior()
        }

    /**
     * 是否需要展示大图的逻辑
     */
    private fun enableImageShow(item: Item): Boolean {
        // An image URL alone is not enough. For example, an item with a URL but neither type 433
        // nor 434 hides the whole big area.
        return !StringUtil.isEmpty(item.singleImageUrl) && (
                ItemClassifier.isPicShowType433(item)
                        || ItemClassifier.isPicShowType434(item)
            )
    }

    private fun onCreateImageBehavior(): ImageBindingBehavior<Item> {
        return LargeImageBehavior()
    }

    private fun setArticleTitle(item: Item, abs: String?) {
        // The visibility check skips a needless write when the title is already GONE.
        if (ItemClassifier.isTlForbidTitle(item)) {
            if (tagTitle != null && tagTitle!!.visibility != GONE) {
                tagTitle!!.visibility = GONE
            }
        } else {
            titleBehavior.bindTitleView(tagTitle, abs, item)
        }

        // 视频大图时不展示底下的摘要
        if (!StringUtil.isEmpty(item.singleImageUrl) && ItemClassifier.isPicShowType434(item)) {
            if (desc != null && desc!!.visibility != GONE) {
                desc!!.visibility = GONE
            }
        } else {
            ViewUtils.setTextOrGone(desc, item.abstract)
        }
    }

    private fun setBigAreaData(item: Item, bottomTagName: String?) {
        if (enableImageShow(item)) {
            ViewUtils.setVisibleOrGone(bigArea, true)
            // The image is bound before the play icon. The play icon only shows inside a visible
            // big area.
            setSingleImage(item, bottomTagName)
            setPlayButton(item)
        } else {
            ViewUtils.setVisibleOrGone(bigArea, false)
        }
    }

    /**
     * 播放按钮
     */
    private fun setPlayButton(item: Item) {
        ViewUtils.setVisibleOrGone(imageVideoIcon, ItemClassifier.isPicShowType434(item))
    }

    private fun setSingleImage(item: Item, bottomTagName: String?) {
        imageBehavior.bindImage(singleImage, item, bottomTagName)
    }

    init {
        // Inflation must come before any lazy view lookup, including the ones in adaptDensity
        // below.
        LayoutInflater.from(getContext()).inflate(Cell724Ids.LAYOUT_SHARE_CARD, this, true)
        singleImage?.setBatchResponse(true)
        adaptDensity()
    }

    override fun adaptDensity() {
        findViewById<View>(ResIds.DIVIDER).adaptImageView()
        tagTitle.let {
            it.scaleTextSize(mark = false)
            it.adaptView()
        }
        desc.let {
            it.scaleTextSize(mark = false)
            it.adaptView()
        }
        (bigArea as? ViewGroup).scaleContainer(false)
    }

    /**
     * This lazy delegate is created after the init block runs, so init and adaptDensity must not
     * use titleBehavior.
     */
    private val titleBehavior: TagTextBehavior by lazy { TagTextBehavior() }

    fun setData(item: Item, bottomTagName: String) {
        setItemData(item, bottomTagName, null)
    }

    /**
     * The big area is bound before the text. themeSetting is not read here.
     */
    fun setItemData(item: Item, bottomTagName: String, themeSetting: TagInfoItem?) {
        setBigAreaData(item, bottomTagName)
        // bottomTagName is passed as the abs argument of the title binding.
        setArticleTitle(item, bottomTagName)
    }

    override val view: View
        get() = this

    override fun setData(channelName: String?, guestInfo: Item?) {
    }

    override fun setData(useless: Array<Comment?>?, guestInfo: Item?) {
        // Comment binding is passed whole to PosterShareBinder, with this view as the target.
        PosterShareBinder.bindComments(this, useless, guestInfo)
    }
}

/*
 * Displays a tag as a floating card in a news detail page. The constructor inflates the card
 * layout into the view itself, and setData fills the image, title, author, planned document count
 * and read count from an EmbedTagInfo. setData also stores the tag for a click handler that routes
 * with a synthetic Item, then reports exposure with the same tag id and article type.
 */
package com.tencent.news.newsdetail.render.content.nativ.floatview

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.EmbedTagInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.newsdetail.DetailColorIds
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.utils.text.StringUtil

class TagFloatCardView : FrameLayout, FloatCard {

    /**
     * Looked up on first use, which comes after the constructor has inflated the layout into this
     * view.
     */
    private val imageDelegate by lazy { findViewById<RoundedAsyncImageView>(ResIds.image) }
    private val titleDelegate by lazy { findViewById<TextView>(ResIds.title) }
    private val descDelegate by lazy { findViewById<TextView>(ResIds.desc) }
    private val readCountDelegate by lazy { findViewById<TextView>(ResIds.readCount) }
    private val columnAuthorDelegate by lazy { findViewById<TextView>(DetailViewIds.columnAuthor) }

    /**
     * Written by setData; the click listener and dtReport read this field, so they see the tag
     * from the latest setData call.
     */
    private var tagInfoItem: TagInfoItem? = null

    private val columnAuthor: TextView
        get() = columnAuthorDelegate

    private val desc: TextView
        get() = descDelegate

    private val image: RoundedAsyncImageView
        get() = imageDelegate

    private val readCount: TextView
        get() = readCountDelegate

    private val title: TextView
        get() = titleDelegate

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // attachToRoot is true, so the inflated views become children of this card and the lazy
        // findViewById lookups find them.
        LayoutInflater.from(context).inflate(DetailLayoutIds.tagFloatCardView, this, true)
    }

    override fun getView(): View = this

    override fun setData(item: Item, info: EmbedTagInfo) {
        tagInfoItem = info.tagInfoItem
        val readCountAll = info.readCountAll

        image.setUrl(tagInfoItem?.icon, ImageType.SMALL_IMAGE, null)

        title.text = tagInfoItem?.name ?: ""

        columnAuthor.text = tagInfoItem?.tagMediaInfo?.mediaName ?: ""

        // A missing tag or column attribute falls back to 0, so the text shows a zero count.
        desc.text = context.getString(DetailColorIds.columnDocsCountFormat, tagInfoItem?.columnAttr?.planedDocsCount ?: 0)

        // A null readCountAll becomes the string "0" before unit formatting.
        readCount.text = context.getString(DetailColorIds.columnReadCountFormat, StringUtil.formatWithUnit("${readCountAll ?: 0}"))

        // Each setData replaces the listener; the null check reads the field at click time, so a
        // card without a tag ignores clicks.
        setOnClickListener {
            if (tagInfoItem != null) {
                // If the built Item is not Parcelable, the safe cast passes null as the extra.
                RouterFacade.requestFromString(context, "/shell")
                    .putParcelable("com.tencent.news.detail", constructColumnItem(tagInfoItem) as? Parcelable)
                    .go()
            }
        }

        dtReport()
    }

    /**
     * The Item carries the tag id, or an empty id when there is none, the same article type string
     * that dtReport sends, and the tag itself.
     */
    private fun constructColumnItem(tagInfoItem: TagInfoItem?): Item {
        val item = Item()
        item.setId(tagInfoItem?.id ?: "")
        item.articletype = "123"
        item.tagInfoItem = tagInfoItem
        return item
    }

    private fun dtReport() {
        reportExposureOnce("em_item_article", true) { params ->
            params.putParam("tag_scene", "9")
            params.putParam("article_id", tagInfoItem?.id)
            params.putParam("article_type", "123")
        }
    }
}

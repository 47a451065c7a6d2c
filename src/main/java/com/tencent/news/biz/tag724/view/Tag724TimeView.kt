/*
 * Shows a time row for a 724 list Item, inflating the layout given by the overridable layoutId.
 * setData chooses between two mutually exclusive displays. When the item's up-label has type 23
 * and both a day and a night background URL, the date container is hidden and the label image is
 * loaded and scaled to a fixed height. Otherwise the date container is shown with a formatted
 * timestamp and the left label icon. Subclasses change the layout or the time format by overriding
 * layoutId and getTimeStampStr.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.label.UpLabelView
import com.tencent.news.utils.dateformat.DateFormatManager
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * Tag724时间栏控件
 */
open class Tag724TimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Read from the init block while the base constructor runs, so an override must not depend on
     * subclass state set in its own constructor, which is not yet initialised then.
     */
    open val layoutId: Int
        get() = Cell724Ids.defaultLayoutId

    /**
     * These lookups run lazily on first use, after init has inflated the layout; the nullable
     * containers are skipped by setData when the layout lacks them.
     */
    private val dateContainer: View? by lazy {
        this.findViewById<View>(Biz724IdRes.dateContainerId)
    }
    private val time: TextView? by lazy {
        this.findViewById<TextView>(ResIds.timeTextId)
    }
    private val leftLabelIcon: UpLabelView by lazy {
        findChildView<UpLabelView>(Biz724IdRes.leftLabelIconId, this)
    }
    private val labelImageContainer: View? by lazy {
        this.findViewById<View>(Biz724IdRes.labelImageContainerId)
    }
    private val labelImage: ImageView by lazy {
        findChildView<ImageView>(Biz724IdRes.labelImageId, this)
    }

    init {
        LayoutInflater.from(context)
            .inflate(layoutId, this, true)
    }

    /**
     * Both URLs are required because setLabelImage picks one by theme; for example, a type 23
     * label with an empty night URL falls back to the date row.
     */
    private fun enableLabelImageShow(label: ListItemLeftBottomLabel?): Boolean {
        return label != null && 23 == label.type && !label.backgroundImgUrl.isNullOrEmpty() && !label.backgroundNightImgUrl.isNullOrEmpty()
    }

    /**
     * Only the exact string "1" disables the time; a null map or a missing key keeps it shown.
     */
    private fun forbidShowTimeText(item: Item): Boolean {
        val map = item.extraProperty
        return map?.get("disable_show_time") == "1"
    }

    private fun setLabelImage(label: ListItemLeftBottomLabel) {
        // The default theme takes backgroundNightImgUrl and every other theme takes
        // backgroundImgUrl.
        val url = if (SkinHelper.isDefaultTheme()) label.backgroundNightImgUrl else label.backgroundImgUrl
        val imageCallback: ImageLoadCallback = object : ImageLoadCallback {
            override fun onResponse(imageResult: ImageLoader.ImageResult?) {
                setLabelImageIcon(imageResult?.bitmap)
            }

            override fun onReceiving(imageResult: ImageLoader.ImageResult?, current: Int, total: Int) {
            }

            override fun onError(imageResult: ImageLoader.ImageResult?) {
            }
        }
        // Any bitmap in the returned result is applied at once, and onResponse applies one
        // delivered later; progress and errors leave the current image unchanged.
        val imageResult = ImageLoader.getInstance()
            .loadImage(
                url, url, ImageType.SMALL_IMAGE, imageCallback, context as? ILifeCycleCallbackEntry
            )
        setLabelImageIcon(imageResult?.bitmap)
    }

    /**
     * A null bitmap leaves the view as it is. Width follows the aspect ratio at a fixed height;
     * for example, a height of 30px and a 120x40 bitmap give a ratio of 3.0 and a width of 90.
     */
    private fun setLabelImageIcon(bitmap: Bitmap?) {
        bitmap?.let { nnBitmap ->
            val imageHeight = getDimenPixels(ResourceIds.labelImageHeight)
            val ratio = (nnBitmap.width.toFloat() / nnBitmap.height)
            val imageWidth = ((imageHeight.toFloat() * ratio).toInt())

            ViewUtils.setLayoutSize(labelImage, imageWidth, imageHeight)
            labelImage.setImageBitmap(nnBitmap)
        }
    }

    private fun setTimestamp(item: Item) {
        // Zero means "no time" whether it comes from the disable flag or from the parse, and it
        // clears the text rather than formatting epoch zero.
        val timeStamp = if (forbidShowTimeText(item)) 0L else StringUtil.parseSecondsToMillis(item.timestamp)
        if (timeStamp == 0L) {
            ViewUtils.setTextValue(time, "")
        } else {
            ViewUtils.setTextValue(time, getTimeStampStr(timeStamp))
        }
    }

    /**
     * This is the hook subclasses use to change the time format; the base uses
     * formatTag724TimeLine.
     */
    open fun getTimeStampStr(timeLong: Long): String? {
        return DateFormatManager.getInstance().formatTag724TimeLine(timeLong)
    }

    /**
     * A null item returns early, leaving the view showing whatever was bound before.
     */
    fun setData(item: Item?, mediaId: String?) {
        if (item == null) {
            return
        }
        val labelInfo = item.getUpLabel(mediaId)

        if (enableLabelImageShow(labelInfo)) {
            val dateContainerView = dateContainer
            // Visibility is written only when it differs from the wanted value.
            if (dateContainerView != null && dateContainerView.visibility != View.GONE) {
                dateContainerView.visibility = View.GONE
            }
            val labelImageContainerView = labelImageContainer
            if (labelImageContainerView != null && labelImageContainerView.visibility != View.VISIBLE) {
                labelImageContainerView.visibility = View.VISIBLE
            }
            // labelInfo is non-null here because enableLabelImageShow returns true only for a
            // non-null label.
            setLabelImage(labelInfo!!)
        } else {
            val labelImageContainerView = labelImageContainer
            if (labelImageContainerView != null && labelImageContainerView.visibility != View.GONE) {
                labelImageContainerView.visibility = View.GONE
            }
            val dateContainerView = dateContainer
            if (dateContainerView != null && dateContainerView.visibility != View.VISIBLE) {
                dateContainerView.visibility = View.VISIBLE
            }
            setTimestamp(item)
            // labelInfo may be null here, as it is passed on without a check.
            leftLabelIcon.setData(labelInfo)
        }
    }
}

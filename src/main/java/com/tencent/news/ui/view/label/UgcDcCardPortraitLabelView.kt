/*
 * Shows a label made of a rounded portrait image beside a text line. setData hides the whole view
 * for a null label; otherwise it shows the view and sets the image, image size, text colours,
 * text, bold style and text size. A size of -1 or less falls back to a dimension resource. The
 * image and text size updates both skip their work when the current size already matches.
 */
package com.tencent.news.ui.view.label

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * 头像标签view<br></br>
 * 头像 + text
 */

class UgcDcCardPortraitLabelView : FrameLayout, LabelItemView {

    /**
     * Inflates the layout and attaches it to this FrameLayout; no constructor takes attributes.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(NewsListResourceIds.portraitLabelView, this)
    }

    private val imgView by lazy { findViewById<RoundedAsyncImageView>(ResIds.imageView) }
    private val textView by lazy { findViewById<TextView>(ResIds.textView) }

    override fun getViewType() = 20

    override fun setData(label: ListItemLeftBottomLabel?) {
        // Unlike the related-tag view, a null label hides the view instead of keeping the old
        // content.
        if (label === null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val imgUrl = if (SkinHelper.isDefaultTheme()) label.checkedNightImgUrl else label.imgUrl
        imgView.setUrl(imgUrl, ImageType.SMALL_IMAGE, ResIdsPrimary.portraitPlaceholder)
        updateImageSize(label)
        SkinHelper.setTextColors(textView, label.textDayColorInt, label.textNightColorInt)
        textView.text = label.word
        // Assigned on every call, so a bold style from a reused label is cleared when textStyle is
        // not 1.
        textView.paint.isFakeBoldText = label.textStyle == 1
        textView.text = label.word
        updateTextSize(label)


    }

    private fun updateImageSize(label: ListItemLeftBottomLabel) {
        var imageSize = label.imageSize
        if (imageSize <= -1) {
            imageSize = getDimenPixels(ResourceIds.portraitImageSize)
        }

        val lp = imgView.layoutParams
        // Returns early only when both width and height already equal imageSize. Example: with
        // imageSize 48 and params of 48×40, the view is still resized to 48×48.
        if (lp != null && imageSize == lp.width) {
            val lpp = imgView.layoutParams
            if (lpp != null && imageSize == lpp.height) return
        }

        ViewUtils.setSizeValues(imgView, imageSize.toFloat(), imageSize.toFloat())
    }

    private fun updateTextSize(label: ListItemLeftBottomLabel) {
        var textSize = label.textSize
        if (textSize <= -1) {
            textSize = getDimenPixels(ResourceIds.portraitTextSize)
        }
        // The call is skipped when the current float textSize already equals the target, which
        // avoids a redundant text size update on rebinding.
        if (textView.textSize != textSize.toFloat()) {
            SkinUtil.setTextSize(textView, textSize)
        }
    }
}

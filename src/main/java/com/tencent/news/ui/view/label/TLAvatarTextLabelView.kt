/*
 * A label view that shows a small image beside a word, filled from a ListItemLeftBottomLabel
 * through setData, and that hides itself when given no label. Its only constructor takes just a
 * Context, so it is built from code, not XML.
 */
package com.tencent.news.ui.view.label

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.news.job.image.AsyncImageBroderView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper

class TLAvatarTextLabelView : FrameLayout, LabelItemView {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(NewsListResourceIds.avatar_text_label_view, this)
    }

    /**
     * Lazy so that findViewById waits until first use. A plain initializer would run before the
     * constructor body inflates the layout.
     */
    private val imgViewLazy = lazy {
        findViewById<AsyncImageBroderView>(ResIds.label_avatar_image)
    }

    private val imgView: AsyncImageBroderView
        get() = imgViewLazy.value

    private val textViewLazy = lazy {
        findViewById<TextView>(ResIds.label_text)
    }

    private val textView: TextView
        get() = textViewLazy.value

    override fun setData(label: ListItemLeftBottomLabel?) {
        // Visibility is set on both paths, so a view hidden for a null label shows again when it
        // later gets data.
        if (label == null) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        // Under the default theme checkedNightImgUrl is used; any other theme uses imgUrl.
        val url = if (SkinHelper.isDefaultTheme()) {
            label.checkedNightImgUrl
        } else {
            label.imgUrl
        }
        imgView.setUrl(
            url,
            ImageType.SMALL_IMAGE,
            ResIdsPrimary.labelImagePlaceholder
        )
        SkinHelper.setTextColors(textView, label.getTextDayColorInt(), label.getTextNightColorInt())

        textView.text = label.word
        /**
         * [ListItemLeftBottomLabel.textStyle]
         * 文字加粗样式。0-不加粗，1-加粗
         */
        textView.paint.isFakeBoldText = label.textStyle == 1
        textView.text = label.word
    }

    override fun getViewType(): Int {
        return 6
    }
}

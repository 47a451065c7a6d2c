/*
 * Null-tolerant extension functions that push list view-model pieces onto Android views: text goes
 * into a TextView, and style or placeholder images go into an AsyncImageView. Both image binders
 * pass two URLs and a default attribute to the skin helper.
 */
@file:JvmName("ViewBinder")

package com.tencent.news.core.list.vm

import android.view.View
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

/**
 * 绑定文字
 */
fun TextView?.bindText(text: TextState?) {
    val view = this ?: return
    if (text == null) return
    view.text = text.text
}

/**
 * 绑定图片
 */
fun AsyncImageView?.bindStyle(style: ItemStyle?) {
    val view = this ?: return
    // A null style hides the image view rather than leaving the previous image showing.
    if (style == null) {
        // Visibility is written only when it differs, which avoids redundant view updates.
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
        return
    }
    if (view.visibility != View.VISIBLE) {
        view.visibility = View.VISIBLE
    }
    // The size comes from the style and is applied before the image load starts.
    ViewUtils.setLayoutSize(view, style.width, style.height)
    SkinHelper.loadImageWithDefault(view, style.url, style.nightUrl, AttrRes2.attrGroup4Sub16)
}

/**
 * 绑定占位图
 */
fun AsyncImageView?.bindGreyMode(config: CoverImage?) {
    val view = this ?: return
    // Unlike bindStyle, a null config leaves the view and its visibility untouched.
    if (config == null) return
    SkinHelper.loadImageWithDefault(view, config.imageUrl, config.secondaryUrl, AttrRes2.attrGroup13)
}

/*
 * Inflates the tag layout into this FrameLayout and exposes its label text, icon and their shared
 * root as public properties for callers to set directly.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.publish.PublishLayoutIds
import com.tencent.news.publish.PublishViewIds

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(
    context,
    attrs
) {
    /** 标签文字 */
    var labelView: TextView

    /** 标签图标 */
    var iconView: ImageView

    /**
     * 图标与文字的根布局
     * */
    var tagLabelRoot: View

    init {
        // With a root given and no attach flag, inflate attaches the layout to this view, so the
        // lookups below search the inflated children.
        LayoutInflater.from(context).inflate(PublishLayoutIds.tagViewLayout, this)
        labelView = findViewById(PublishViewIds.tagLabel)
        iconView = findViewById(PublishViewIds.tagIcon)
        tagLabelRoot = findViewById(PublishViewIds.tagLabelRoot)
    }
}

/*
 * Inflates a content item layout and keeps a reference to its title TextView, which setTitle
 * fills; passing null leaves the title empty.
 */
package com.tencent.news.ui.morningpaper.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.res.ResIds

class MorningPaperContentItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val titleTv: TextView

    init {
        inflate(context, HotLayoutIds.layoutId37, this)
        titleTv = findViewById(ResIds.contentTitleTv)
    }

    fun setTitle(title: String?) {
        titleTv.text = title
    }

}

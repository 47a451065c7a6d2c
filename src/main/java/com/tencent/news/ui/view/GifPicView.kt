/*
 * Displays an animated GIF from a URL in a single AsyncImageView inflated from a list layout. Call
 * setData with the URL to show it.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds

class GifPicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily on the first setData call, after init has inflated the layout.
     */
    private val mainPic by lazy { findViewById<AsyncImageView>(ListResourceIds.resId2131299866) }

    init {
        LayoutInflater.from(context).inflate(NewsListResourceIds.resId017, this, true)
    }

    fun setData(url: String) {
        mainPic.setGifUrl(null, url, true, 0)
    }
}

/*
 * Wraps an existing ImageView so it can serve as the tab's ImageWidget.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.widget.ImageView
import com.tencent.news.kkvideo.shortvideo.widget.ImageWidget

class PlayNextViewHolder(private val imageView: ImageView) : ImageWidget {

    override val view: ImageView get() = imageView
}

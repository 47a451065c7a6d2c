/*
 * Holds the image and title views of a recent-tag row, looked up by id once when the holder is
 * built and handed out through two getters for callers to fill.
 */
package com.tencent.news.tag.cell.recenttag

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.tag.module.TagViewIds

/**
 * 最近标签
 */
class RecentTagViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    private lateinit var image: RoundedAsyncImageView
    private lateinit var title: TextView

    /**
     * Both lateinit fields are assigned here, so neither getter can run before they are set.
     */
    init {
        image = view.findViewById<RoundedAsyncImageView>(TagViewIds.recentTagImage)
        title = view.findViewById<TextView>(TagViewIds.recentTagTitle)
    }

    public fun getTitle(): TextView {
        return title
    }

    public fun getImage(): RoundedAsyncImageView {
        return image
    }
}

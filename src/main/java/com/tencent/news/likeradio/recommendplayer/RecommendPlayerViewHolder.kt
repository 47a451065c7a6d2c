/*
 * Holds the four child views of one row, looked up once at construction so that binding does not
 * repeat findViewById calls.
 */
package com.tencent.news.likeradio.recommendplayer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.res.ResIds

class RecommendPlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup needs the inflated layout to contain that id; otherwise the non-null property
     * throws a NullPointerException at construction.
     */
    val coverImage: RoundedAsyncImageView = itemView.findViewById(ResIds.cover_image)
    val titleText: TextView = itemView.findViewById(ResIds.title_text)
    val descText: TextView = itemView.findViewById(ResIds.desc_text)
    val playingIcon: IconFontView = itemView.findViewById(ResIds.playing_icon)
}

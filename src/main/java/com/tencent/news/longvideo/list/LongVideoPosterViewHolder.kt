package com.tencent.news.longvideo.list

import android.view.View

/**
 * The poster long video cell (layout long_video_poster: tall cover): bound as the list-style cell.
 */
class LongVideoPosterViewHolder(itemView: View) : LongVideoListViewHolder(itemView)

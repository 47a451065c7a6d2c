package com.tencent.news.longvideo.list

import android.view.View

/**
 * The wide long video cell (layout long_video_wide: full-width cover over the title): bound as the list-style cell.
 */
class LongVideoWideViewHolder(itemView: View) : LongVideoListViewHolder(itemView)

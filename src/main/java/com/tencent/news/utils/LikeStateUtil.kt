package com.tencent.news.utils

import android.view.View

/**
 * Puts a like button's state on its view: selected while liked, and a spoken description that
 * says whether it is liked and how many likes there are.
 */
class LikeStateUtil {
    companion object {
        fun bindLikeState(view: View?, isLiked: Boolean, count: Int) {
            if (view == null) {
                return
            }
            view.isSelected = isLiked
            val state = if (isLiked) "已点赞" else "点赞"
            view.contentDescription = if (count > 0) "$state $count" else state
        }
    }
}

/*
 * Callback for a click on a list cell; it gets the clicked view, its position and its item, where
 * view and item may be null.
 */
package com.tencent.news.kkvideo.videotab

import android.view.View
import com.tencent.news.model.pojo.Item

interface VideoItemClickListener {
    fun onItemClick(view: View?, position: Int, item: Item?)
}

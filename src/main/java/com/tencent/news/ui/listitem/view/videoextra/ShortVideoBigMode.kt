/*
 * Marks items that are short videos shown in big-video mode.
 */
package com.tencent.news.ui.listitem.view.videoextra

import com.tencent.news.model.pojo.Item

fun Item.isShortBigVideo(): Boolean {
    return isShortVideo && isShowBigVideoMode
}

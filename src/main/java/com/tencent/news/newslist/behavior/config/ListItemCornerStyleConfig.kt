/*
 * Style config holding four per-corner radii, each defaulting to 0f, and a background color
 * defaulting to ResColors.defaultBgColor.
 */
package com.tencent.news.newslist.behavior.config

import com.tencent.news.res.ResColors

class ListItemCornerStyleConfig : ListItemStyleConfig() {

    companion object {
        private const val serialVersionUID = -3029787909485764279L
    }

    var ltRadius = 0f // 左上圆角半径
    var rtRadius = 0f // 右上圆角半径
    var lbRadius = 0f // 左下圆角半径
    var rbRadius = 0f // 右下圆角半径
    var bgColor: Int = ResColors.defaultBgColor // 背景色
}

/*
 * Width and height in pixels plus the portrait size used to lay out a comment avatar.
 */
package com.tencent.news.comment

import com.tencent.news.portrait.api.size.PortraitSize

/**
 * 评论模块自用的头像尺寸配置
 */
interface AvatarSizeSpec {
    val widthPx: Int
    val heightPx: Int
    val portraitSize: PortraitSize
}

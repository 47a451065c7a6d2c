package com.tencent.news.portrait.api.info

import com.tencent.news.model.pojo.AvatarFrameInfo

/**
 * 头像框数据源
 */
interface AvatarFrameProvider {
    /**
     * 头像框数据
     */
    fun getAvatarFrame(): AvatarFrameInfo?
}

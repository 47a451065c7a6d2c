/*
 * Reads the behavior id through the list adapter's KeyProvider service, giving an empty string
 * when any step is null.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import com.tencent.news.kkvideo.shortvideo.BaseShortVideoManager
import com.tencent.news.kkvideo.shortvideov2.api.KeyProvider

/**
 * 获取底部关联卡片的标题，没有时返回空串
 */
internal fun getBehaviorId(m: BaseShortVideoManager?): String {
    return m?.getListAdapter()
        ?.getService(KeyProvider::class.java)
        ?.getKey()
        ?: ""
}

interface ShortVideoBehavior

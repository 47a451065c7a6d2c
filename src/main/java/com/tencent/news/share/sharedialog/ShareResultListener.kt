package com.tencent.news.share.sharedialog

import com.tencent.news.model.pojo.Item

/**
 * Told by the share sheet when its favourite toggle has been applied ([success] is the new
 * favourite state of [item]).
 */
interface ShareResultListener {
    fun onResult(success: Boolean, item: Item?)
}

/*
 * Morning-post tag store: storage keys take no suffix, and new tags use each config entry's
 * morning post id.
 */
package com.tencent.news.biz.morningpost.controller

import com.tencent.news.biz_724.api.storage.PostWuweiConfig

class MorningPostLogic : AbsPostCustomLogic() {
    override fun getSuffix(): String = ""

    override fun getPostId(data: PostWuweiConfig.Data): String = data.morningPostId
}

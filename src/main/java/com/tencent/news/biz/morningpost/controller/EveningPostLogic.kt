/*
 * Evening-post tag store: storage keys end in "_evening", and new tags use each config entry's
 * evening post id.
 */
package com.tencent.news.biz.morningpost.controller

import com.tencent.news.biz_724.api.storage.PostWuweiConfig

class EveningPostLogic : AbsPostCustomLogic() {
    override fun getSuffix(): String = "_evening"

    override fun getPostId(data: PostWuweiConfig.Data): String = data.eveningPostId
}

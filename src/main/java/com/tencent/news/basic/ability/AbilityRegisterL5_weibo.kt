/*
 * Registers four comment and publishing handlers, imported from several packages, with
 * AbilityRegistry when init is called.
 */
package com.tencent.news.basic.ability

import com.tencent.news.api.ShowCpLevelProtocol
import com.tencent.news.topic.pubweibo.ability.PublishSelectDialogProtocol
import com.tencent.news.topic.pubweibo.ability.PublishWeiboProtocol

object AbilityRegisterL5_weibo {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("navigateToDetailComment", DetailCommentNavigator())
        AbilityRegistry.register("showPublishSelectDialog", PublishSelectDialogProtocol())
        // The key publishWeiBo spells Bo with a capital B, unlike the class PublishWeiboProtocol,
        // so the two spellings must not be swapped.
        AbilityRegistry.register("publishWeiBo", PublishWeiboProtocol())
        AbilityRegistry.register("showCpLevel", ShowCpLevelProtocol())
    }
}

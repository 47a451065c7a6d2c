/*
 * Registers two tag handlers with AbilityRegistry under fixed keys when init is called.
 */
package com.tencent.news.basic.ability

import com.tencent.news.tag.biz.ability.HasSubscribedTagsAbility
import com.tencent.news.tag.biz.ability.MultiFollowNewTagAbility

object AbilityRegisterL5_tag_module {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("hasSubscribedTags", HasSubscribedTagsAbility())
        // The key subscribeTags is served by MultiFollowNewTagAbility, so the key cannot be
        // inferred from the class name.
        AbilityRegistry.register("subscribeTags", MultiFollowNewTagAbility())
    }
}

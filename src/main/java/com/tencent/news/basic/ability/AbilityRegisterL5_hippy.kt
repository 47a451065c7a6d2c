/*
 * Registers two handler instances from the hippy package with AbilityRegistry, each under its own
 * literal key, when init runs.
 */
package com.tencent.news.basic.ability

import com.tencent.news.hippy.impl.InsertLinkProtocol
import com.tencent.news.hippy.impl.WriteCommentProtocol

object AbilityRegisterL5_hippy {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("insertLink", InsertLinkProtocol())
        AbilityRegistry.register("writeComment", WriteCommentProtocol())
    }
}

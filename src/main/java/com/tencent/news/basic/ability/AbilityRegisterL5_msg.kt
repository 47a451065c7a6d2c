/*
 * Registers a single AddChatHistoryHandler instance with AbilityRegistry under the key
 * "addChatHistory" when init runs.
 */
package com.tencent.news.basic.ability

import com.tencent.news.ui.my.chat.AddChatHistoryHandler

object AbilityRegisterL5_msg {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("addChatHistory", AddChatHistoryHandler())
    }
}

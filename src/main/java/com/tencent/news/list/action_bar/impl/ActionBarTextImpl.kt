/*
 * Supplies the action bar's two texts from remote config entries, read again on every access; a
 * missing entry or value yields an empty string.
 */
package com.tencent.news.list.action_bar.impl

import com.tencent.news.actionbar.ActionBarText
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnrouter.annotation.Service

@Service(service = ActionBarText::class)
class ActionBarTextImpl : ActionBarText {
    override val primaryText: String
        get() = RDConfig.getData("actionbar_detail_6920_android")?.configValue ?: ""

    override val secondaryText: String
        get() = RDConfig.getData("actionbar_6920_android")?.configValue ?: ""
}

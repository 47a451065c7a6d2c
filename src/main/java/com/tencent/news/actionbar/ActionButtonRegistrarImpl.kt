/*
 * Fills the caller's map with factories from every registered creator, keyed by each creator's op
 * type.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.qnrouter.annotation.Service

@Service
class ActionButtonRegistrarImpl : ActionButtonRegistrar {
    override fun registerButtons(
        map: MutableMap<Int, ActionButtonFactory>,
        context: Context,
        dataHolder: DataHolder<ActionBarModel>,
        host: ActionBarHost
    ) {
        val creatorList = ActionBarCreatorRegistry.creatorList

        for (creator in creatorList) {
            // An existing entry, or one from an earlier creator with the same op type, is
            // overwritten; an empty creator list changes nothing.
            map[creator.getOpType()] = creator.createButton(context, dataHolder, host)
        }
    }
}

/*
 * Contract for filling a caller-owned map from op type to ActionButtonFactory in place, building
 * each factory from the given context, data holder and host.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ActionButtonRegistrar {
    fun registerButtons(
            map: MutableMap<Int, ActionButtonFactory>,
            context: Context,
            dataHolder: DataHolder<ActionBarModel>,
            host: ActionBarHost
    )
}

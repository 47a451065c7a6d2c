/*
 * Widget view factory that can also supply action-bar button configurations; both lookups return
 * null by default, so implementers override only the ones they support.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.config.ActionBarConfig
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.core.page.model.StructWidget

interface ActionButtonProvider<V : Widget> : WidgetViewFactory<V> {
    fun getActionButton(widget: StructWidget?, config: ActionBarConfig?): ActionButtonConfig? {
        return null
    }

    fun getActionButtonOfType(
        widget: StructWidget?,
        config: ActionBarConfig?,
        type: String
    ): ActionButtonConfig? {
        return null
    }
}

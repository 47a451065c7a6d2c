/*
 * Builds the action bars for visit mode. The title bar is set up from the channel's title-bar
 * config, its buttons come from that config, and its clicks are reported. No bottom bar is
 * created.
 */
package com.tencent.news.ui.visitmode

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.barcreator.ActionBarConfigParser
import com.tencent.news.actionbar.barcreator.ActionBarCreator
import com.tencent.news.actionbar.bottombar.BottomBar
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.titlebar.TitleBar
import com.tencent.news.autoreport.reportViewClick

class VisitModeActionBarCreator : ActionBarCreator {
    constructor(
        context: Context,
        observable: DataHolder<ActionBarModel?>,
        bridge: ActionBarHost?,
        opTypeIncluded: MutableList<Int?>?
    ) : super(context, observable, bridge, opTypeIncluded) {
    }

    override fun createTitleBar(): com.tencent.news.actionbar.titlebar.TitleBar {
        val titleBar = TitleBar(context)
        val actionBarConfig = ActionBarConfigParser.getInstance().getTitleBarConfig(channelId)
        titleBar.setActionBarConfig(actionBarConfig)
        // The button list comes from the same config applied on the line above, so the buttons and
        // the bar settings always match. The buttons are tagged with the "title_bar" location.
        titleBar.setActionButtonList(buildButtonList(actionBarConfig.actionButtonConfigList, "title_bar"))
        titleBar.reportViewClick("em_title_bar")
        return titleBar
    }

    /**
     * Returning null means visit mode has no bottom bar, so callers of createBottomBar must handle
     * null.
     */
    override fun createBottomBar(): BottomBar? {
        return null
    }
}

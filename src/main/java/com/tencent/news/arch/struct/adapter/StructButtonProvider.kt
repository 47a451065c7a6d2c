/*
 * Supplies action-button configs and widget views for struct pages, keyed by the name given to the
 * constructor. getActionButton looks up the config for the provider's own key, while
 * getActionButtonOfType looks one up by an explicit type and attaches the struct to it.
 * createWidgetView hands off to the open buildWidgetAdapter, which builds a config for the key,
 * picks a button context, asks the creator service for a button in the STRUCT_PAGE scene and wraps
 * both in an ActionButtonWidgetHolder.
 */
package com.tencent.news.arch.struct.adapter

import android.view.View
import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.arch.struct.widget.ActionButtonProvider
import com.tencent.news.arch.struct.widget.Widget
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.config.ActionBarConfig
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.service.ActionBarConfigProvider
import com.tencent.news.service.ActionButtonProvider as ActionButtonCreatorService
import com.tencent.news.superbutton.ButtonAndConfig
import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.superbutton.context.DefaultButtonContext
import com.tencent.news.tag.api.TagDetailHost

open class StructButtonProvider(private val key: String = "") : ActionButtonProvider<Widget> {
    /**
     * The struct argument is ignored here, unlike in getActionButtonOfType, so the returned config
     * carries no widget link.
     */
    override fun getActionButton(struct: StructWidget?, actionBarConfig: ActionBarConfig?): ActionButtonConfig? {
        return ActionButtonConfigs.getActionButtonConfig(actionBarConfig, key)
    }

    override fun getActionButtonOfType(struct: StructWidget?, actionBarConfig: ActionBarConfig?, type: String): ActionButtonConfig? {
        val buttonConfig = ActionButtonConfigs.getActionButtonConfig(actionBarConfig, type)
        // This writes into the object returned by the lookup; when no config matches, the safe
        // call skips it and null is returned.
        buttonConfig?.structWidget = struct
        return buttonConfig
    }

    override fun createWidgetView(host: WidgetHostContext, data: StructWidget, layout: View?): Widget? {
        return buildWidgetAdapter(host, data, layout)
    }

    /**
     * Subclasses can override this to build a different widget; null means no widget is shown.
     */
    open fun buildWidgetAdapter(host: WidgetHostContext, data: StructWidget, layout: View?): Widget? {
        // Returns null when ActionBarConfigProvider is not registered or yields no config for this
        // key.
        val config = Services.get(ActionBarConfigProvider::class.java)?.createActionButtonConfig(key, null) ?: return null
        // Uses the host's TagDetailHost as the button context when the list item host provides
        // one, otherwise a fresh DefaultButtonContext.
        val service: ButtonContext = host.listItemHost?.getService(TagDetailHost::class.java) ?: DefaultButtonContext()
        val params = ActionBarParams(host.context, service)
        Services.instance()
        val v = Services.get(ActionButtonCreatorService::class.java)?.createActionButton(params, ButtonScene.STRUCT_PAGE, config) ?: return null
        return ActionButtonWidgetHolder(host, data, ButtonAndConfig(v, config))
    }
}

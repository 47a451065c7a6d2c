/*
 * Looks up the action-button config for one button type by asking whichever
 * ActionBarConfigProvider the service registry returns. Both entry points give the same result.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.news.config.ActionBarConfig
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.service.ActionBarConfigProvider

object ActionButtonConfigs {

    @JvmStatic
    fun getActionButtonConfig(
        actionBarConfig: ActionBarConfig?,
        actionButtonType: String,
    ): ActionButtonConfig? {
        return findActionButtonConfig(actionBarConfig, actionButtonType)
    }

    @JvmStatic
    fun findActionButtonConfig(
        actionBarConfig: ActionBarConfig?,
        actionButtonType: String,
    ): ActionButtonConfig? {
        // Yields null when no provider is registered. The provider takes the button type first and
        // the bar config second, the reverse of this method's parameters.
        return Services.get(ActionBarConfigProvider::class.java)
            ?.createActionButtonConfig(actionButtonType, actionBarConfig)
    }
}

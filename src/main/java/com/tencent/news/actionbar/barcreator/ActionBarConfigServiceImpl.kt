/*
 * Forwards each ActionBarConfigProvider call to the shared ActionBarConfigParser instance and
 * keeps no state of its own, so all parsing, lookup and copying happens in that parser.
 */
package com.tencent.news.actionbar.barcreator

import com.tencent.news.config.ActionBarConfig
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.service.ActionBarConfigProvider

@Service
class ActionBarConfigServiceImpl : ActionBarConfigProvider {
    override fun createActionBarConfig(str: String, transform: ((String) -> String)?): ActionBarConfig {
        return ActionBarConfigParser.getInstance().getListActionBarConfig(str, transform)
    }

    /**
     * Goes through the parser's copyActionButtonConfig rather than a getter, and passes a null key
     * on unchanged.
     */
    override fun findActionButtonConfig(str: String?): ActionButtonConfig? {
        return ActionBarConfigParser.getInstance().copyActionButtonConfig(str)
    }

    /**
     * The bar config may be null; the parser decides how that case is handled.
     */
    override fun createActionButtonConfig(str: String, config: ActionBarConfig?): ActionButtonConfig? {
        return ActionBarConfigParser.getInstance().getActionButtonConfig(str, config)
    }

    override fun findActionBarConfig(str: String): ActionBarConfig? {
        return ActionBarConfigParser.getInstance().findActionBarConfig(str)
    }
}

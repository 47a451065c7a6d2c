/*
 * Lazily creates one remote config item for the template key and exposes its first TempleteConfig,
 * returning null when the list is absent or empty; getConfig is synchronized.
 */
package com.tencent.news.qa.templete.view

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

object AnswerTempleteConfigHelper {

    private val configHolderLazy = lazy {
        RDeliveryConfigItem(
            TempleteConfigList::class.java,
            "good_answer_template_config"
        )
    }

    @Synchronized
    fun getConfig(): TempleteConfig? {
        return getConfigHolder().value?.firstOrNull()
    }

    fun getConfigHolder(): RDeliveryConfigItem<TempleteConfigList> {
        return configHolderLazy.value
    }
}

package com.tencent.news.hot.utils

/**
 * Named ArrayList of LabelConfig, so RDeliveryConfigItem can be handed a concrete class token for
 * the list.
 */
class LabelConfigList : ArrayList<LabelConfig>() {

    companion object {
        private const val serialVersionUID = 7292295299001762048L
    }

}

/*
 * Action button config whose id is the struct widget's widget_id and whose operation type is
 * always 100.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.core.page.model.StructWidget

class StructActionButtonConfig(val widget: StructWidget) : ActionButtonConfig() {
    override fun getId(): String {
        return widget.widget_id
    }

    override fun getOpType(): Int {
        return 100
    }
}

package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep

/**
 * The counsel (consult) interaction of an order: valid when the order's form component is a
 * consult.
 */
class KmmAdAnyCounselDto(val order: KmmAdOrder) : IKmmAdAnyCounselDto, IKmmKeep {
    override val isDataValid: Boolean
        get() = order.isConsultComponent()
}

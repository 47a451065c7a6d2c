/*
 * Uses all of CommonPopDialogFragment's behaviour and swaps in only the grey content layout.
 */
package com.tencent.news.dialog

import com.tencent.news.basebiz.BaseBizIdsTwo

/**
 * 通用弹框（灰色Dialog版本）
 */
open class GreyCommonPopDialogFragment : CommonPopDialogFragment() {

    companion object {
        @JvmStatic
        fun create(model: CommonPopDialogViewModel) = GreyCommonPopDialogFragment().apply {
            this.model = model
        }
    }

    /**
     * The only override, so just the inflated layout differs.
     */
    override fun getContentLayoutId() = BaseBizIdsTwo.greyCommonPopDialogLayout
}

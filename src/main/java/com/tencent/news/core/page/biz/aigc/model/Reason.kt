package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.Serializable

/**
 * 理由
 * @param id 理由id
 * @param reason 理由内容
 * @param selected 是否被选中
 */
@Serializable
class Reason(
    val id: Int?,
    val reason: String?,
    var selected: Boolean = false,
) : BaseKmmModel() {
    /**
     * Flips the flag in place, so calling it twice restores the original state; the change is not
     * tracked anywhere else.
     */
    fun changeSelected() {
        selected = !selected
    }
}

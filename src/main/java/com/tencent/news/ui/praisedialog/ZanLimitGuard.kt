/*
 * Tracks the persisted like count; the dialog is blocked while the stored count stays below limit.
 */
package com.tencent.news.ui.praisedialog

/**
 * 维护赞触发计数，以及是否还能继续展示弹窗的判断。
 */
class ZanLimitGuard(var limit: Int) {

    fun isBelowZanLimit(): Boolean {
        return PraiseDialogStorage.getZanCount() < limit
    }

    fun recordZan() {
        PraiseDialogStorage.incrementZan()
    }
}

package com.tencent.news.usergrowth.api.interfaces

/**
 * 可安全移除的 View 接口
 */
interface SafeRemovableView {
    /**
     * 安全移除 View
     */
    fun safeRemoveView()
}

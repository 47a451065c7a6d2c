package com.tencent.news.clean.model

import com.tencent.news.clean.strategy.BaseDeleteStrategy

/**
 * Holds one deletion job; all fields are mutable, so validity must be checked right before the
 * request is used.
 */
class DeleteRequest @JvmOverloads constructor(
    /**
     * 待删除的路径，支持文件或者文件夹
     *
     * @return 待删除的路径
     */
    var path: String = "",

    /**
     * 删除策略
     *
     * @return 删除策略实例
     */
    var strategy: BaseDeleteStrategy? = null,

    /**
     * 删除结果回调
     *
     * @return 删除结果回调接口
     */
    var callback: DeleteCallback? = null
) {

    /**
     * 校验删除请求有效性：
     * 1. 返回false：path为空或strategy为空，删除请求不应激活；
     * 2. 返回true：path合法，strategy有效，删除请求可以激活；
     *
     * @return true：合法删除请求
     */
    fun isValid(): Boolean {
        // Only emptiness is checked, so a blank or nonexistent path still passes.
        return path.isNotEmpty() && strategy != null
    }
}

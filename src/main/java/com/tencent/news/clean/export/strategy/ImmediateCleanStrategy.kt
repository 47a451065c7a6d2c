/*
 * Sends every delete call straight to the inherited execute with its callback, so only the checks
 * inside BaseDeleteStrategy itself apply.
 */
package com.tencent.news.clean.export.strategy

import com.tencent.news.clean.export.Delete
import com.tencent.news.clean.model.DeleteCallback
import com.tencent.news.clean.strategy.BaseDeleteStrategy

/**
 * 立即清理策略: 调用delete直接执行删除, 不做任何判断
 */
class ImmediateCleanStrategy @JvmOverloads constructor(
    cleanMethod: Delete = Delete.SYNC,
    checkValidity: Boolean = true
) : BaseDeleteStrategy(cleanMethod, checkValidity) {

    override fun delete(path: String, callback: DeleteCallback?) {
        execute(path, callback)
    }

}

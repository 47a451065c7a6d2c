/*
 * Per-mode deleter contract; implementations report results through the optional callback.
 */
package com.tencent.news.clean.strategy.delete

import com.tencent.news.clean.model.DeleteCallback

interface FileDeleter {

    /**
     * 文件删除
     */
    fun delete(path: String, callback: DeleteCallback?)
}

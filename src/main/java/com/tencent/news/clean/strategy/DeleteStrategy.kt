/*
 * Contract for deleting one path, reporting through an optional callback.
 */
package com.tencent.news.clean.strategy

import com.tencent.news.clean.model.DeleteCallback

interface DeleteStrategy {

    /**
     * 文件删除
     */
    fun delete(path: String, callback: DeleteCallback?)
}

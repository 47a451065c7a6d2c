/*
 * Calls markForceSync on the request's strategy when forcing was asked for, when the storage flag
 * is off, or when the path is not an existing directory. In every case it then passes the request
 * on.
 */
package com.tencent.news.clean.manager

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.chain.Interceptor2
import com.tencent.news.clean.model.DeleteRequest
import com.tencent.news.utils.platform.StoragePathUtil
import java.io.File

internal class StrategyCleanInterceptor(
    var forceClean: Boolean
) : Interceptor2<DeleteRequest?> {
    override fun intercept(
        context: ChainContext<DeleteRequest?>,
        chain: Chain<DeleteRequest?>,
        model: DeleteRequest?
    ) {
        cleanIfNeeded(context, chain, model)
    }

    private fun cleanIfNeeded(
        context: ChainContext<DeleteRequest?>,
        chain: Chain<DeleteRequest?>,
        model: DeleteRequest?
    ) {
        if (forceClean || !StoragePathUtil.storageFlag || !isDirectoryPath(model?.path)) {
            model?.strategy?.markForceSync()
        }
        chain.next(model)
    }

    private fun isDirectoryPath(path: String?): Boolean {
        if (path != null) {
            // A path that is missing or names a file yields false, so it is handled the same way
            // as a forced clean.
            return File(path).isDirectory
        }
        return false
    }
}

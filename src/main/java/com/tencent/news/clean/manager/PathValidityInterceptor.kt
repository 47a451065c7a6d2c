/*
 * Stops a delete chain before any deletion when the requested path is one of a fixed set of root
 * directories; otherwise it passes the request on unchanged. The companion's initializer builds
 * that set once per process, from literal roots plus the cache and app directories reported by
 * other modules.
 */
package com.tencent.news.clean.manager

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.chain.Interceptor2
import com.tencent.news.clean.CacheCleaner
import com.tencent.news.clean.model.DeleteRequest
import com.tencent.news.storage.export.AppStorageExport
import com.tencent.news.storage.export.LegacyAppStorageExport
import java.io.File

internal class PathValidityInterceptor : Interceptor2<DeleteRequest?> {

    override fun intercept(
        context: ChainContext<DeleteRequest?>,
        chain: Chain<DeleteRequest?>,
        model: DeleteRequest?
    ) {
        validatePath(context, chain, model)
    }

    private fun validatePath(
        context: ChainContext<DeleteRequest?>,
        chain: Chain<DeleteRequest?>,
        model: DeleteRequest?
    ) {
        val matched = model?.let {
            // Both forms are checked so that a path matches with or without a trailing separator;
            // for example, "/sdcard" matches the "/sdcard/" entry. A null request never matches
            // and goes on to chain.next.
            protectedPaths.contains(it.path) || protectedPaths.contains("${it.path}${File.separator}")
        } ?: false
        if (matched) {
            chain.error(Throwable("path invalid"))
            return
        }
        chain.next(model)
    }

    companion object {
        // Root directories that must never be deleted as a whole.
        private val protectedPaths: ArrayList<String>

        init {
            val cleaner = CacheCleaner
            protectedPaths = arrayListOf(
                "/",
                "/sdcard/",
                "/storage/emulated/0/",
                cleaner.getCacheRoot(),
                cleaner.getExternalCacheRoot(),
                AppStorageExport.getAppDir("").getPath(),
                LegacyAppStorageExport.getAppDir("").getPath()
            )
        }
    }
}

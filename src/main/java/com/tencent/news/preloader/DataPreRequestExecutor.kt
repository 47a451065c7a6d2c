/*
 * Runs a loader's annotated fetch methods before the page is created and hands them to the page
 * registry once routing picks a target. executePreRequest parses a copy of the request extras into
 * a fresh data holder and invokes every annotated method at once. Only if all of them could run
 * does it register a pre-listener, which later stores the tasks as a pending entry keyed by the
 * loader's hash code.
 */
package com.tencent.news.preloader

import android.content.Intent
import com.tencent.news.extension.copyBundle
import com.tencent.news.preloader.proxy2.PageHolderRegistry
import com.tencent.news.preloader.proxy2.PreloadEntry
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 预拉取的执行者
 */
class DataPreRequestExecutor(
    val request: ComponentRequest,
    val loader: IDataLoader<*>
) {
    fun executePreRequest() {
        // Stored under the same hash code that keys the pending entry set in postMethodItems.
        request.putInt("page_preload_task_id", loader.hashCode())
        // 进行一次 copy，不影响原始的 extras
        val newIntent = Intent().apply {
            putExtras(
                request.extras.copyBundle().apply {
                    // 使用 loader 的 classLoader，parser 时才能正确获取 bundle 中的 parcelable 类
                    classLoader = loader.javaClass.classLoader
                }
            )
        }

        // 存在无法执行的方法时不注册监听
        val validMethodItems = getValidMethodItems(newIntent) ?: return

        request.addPreListener { _, candidate ->
            postMethodItems(candidate, validMethodItems)
        }
    }

    private fun createMethodItems(intent: Intent): MutableList<PreloadTask2> {
        val result = mutableListOf<PreloadTask2>()
        val holder = loader.onCreateDataHolder().apply { doParser(intent) }
        DataLoaderReflect.findLoaderInterface(loader.javaClass)?.let {
            DataLoaderReflect.getLoaderMethods(it).forEach { item ->
                val methodItem = PreloadTask2(item, loader, holder)
                result.add(methodItem)
            }
        }
        return result
    }

    private fun getValidMethodItems(intent: Intent): List<PreloadTask2>? {
        val methodItems = createMethodItems(intent)
        // all stops at the first task that returns false, so earlier tasks may already have run
        // their methods even when null is returned.
        val isValid = methodItems.all { it.execute() }
        return if (isValid) methodItems else null
    }

    private fun postMethodItems(candidate: ComponentCandidate?, methodItems: List<PreloadTask2>?) {
        if (candidate != null && candidate.name != null && methodItems != null) {
            PageHolderRegistry.setPendingEntry(PreloadEntry(methodItems, loader, loader.hashCode()))
        }
    }
}

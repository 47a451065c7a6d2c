/*
 * Groups the preload tasks for one page with the object that direct calls run on and its task id.
 * The first task's holder stands for the page, and cancel stops each task's handler.
 */
package com.tencent.news.preloader.proxy2

import com.tencent.news.basebiz.BasePageDataHolder
import com.tencent.news.preloader.PreloadTask2

class PreloadEntry(private val loaderList: List<PreloadTask2>, private val targetObject: Any, private val taskIdValue: Int) {

    val loaders: List<PreloadTask2>
        get() = loaderList

    val firstDataHolder: BasePageDataHolder?
        get() = loaderList.firstOrNull()?.holder

    val target: Any
        get() = targetObject

    val taskId: Int
        get() = taskIdValue

    fun cancel() {
        loaderList.forEach { loader ->
            loader.proxyHandler?.cancel()
        }
    }
}

/*
 * Routes calls on a loader proxy either to a preloaded result or to a real implementation object.
 * The task id of the first BasePageDataHolder argument selects a PreloadEntry from
 * PageHolderRegistry. That entry is cached along with its loaders keyed by Method, so later calls
 * reuse it. Each preloaded loader serves one call, after which that method goes direct.
 */
package com.tencent.news.preloader.proxy2

import com.tencent.news.basebiz.BasePageDataHolder
import com.tencent.news.preloader.PreloadTask2
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class DataLoaderProxyHandler(
    private val implClass: Class<*>
) : InvocationHandler {
    private val methodLoaders: MutableMap<Method, PreloadTask2?> =
        hashMapOf<Method, PreloadTask2?>()
    private var entry: PreloadEntry? = null

    companion object {
        /**
         * True for empty arguments, or when each argument is a BasePageDataHolder, is null, or
         * reports an interface runtime class; such calls skip the preload lookup.
         */
        private fun isPreloadableArgs(args: Array<Any?>): Boolean {
            return args.all {
                it is BasePageDataHolder ||
                        it?.javaClass?.isInterface ?: true
            }
        }
    }

    @Throws(Throwable::class)
    override fun invoke(proxy: Any?, method: Method, rawArgs: Array<Any?>?): Any? {
        val args: Array<Any?> = rawArgs ?: arrayOf()
        if (isPreloadableArgs(args)) return invokeDirect(method, args)

        val taskId = findTaskId(args)
        if (taskId == -1) return invokeDirect(method, args)

        if (loadEntry(taskId) == null) return invokeDirect(method, args)

        return if (methodLoaders[method] != null) {
            invokePreloaded(method, args, methodLoaders[method]!!)
        } else {
            invokeDirect(method, args)
        }
    }

    private fun loadEntry(taskId: Int): PreloadEntry? {
        if (entry == null) {
            entry = PageHolderRegistry.getEntryByTaskId(taskId)
            entry?.loaders?.forEach { loader ->
                methodLoaders[loader.method] = loader
            }
        }
        return entry
    }

    private fun findTaskId(args: Array<Any?>): Int {
        entry?.let {
            return it.taskId
        }
        val pageDataHolders = ArrayList<BasePageDataHolder?>()
        for (arg in args) {
            if (arg is BasePageDataHolder) pageDataHolders.add(arg)
        }
        return pageDataHolders.firstOrNull()?.taskId ?: -1
    }

    @Throws(Throwable::class)
    private fun invokeDirect(method: Method, args: Array<Any?>): Any? {
        // Without a bound entry, a fresh implementation instance is built through its no-arg
        // constructor for every call.
        return if (entry == null || entry!!.target == null) {
            ReflectionInvoker.invoke(method, implClass.getConstructor().newInstance(), *args)
        } else {
            ReflectionInvoker.invoke(method, entry!!.target, *args)
        }
    }

    private fun invokePreloaded(method: Method, args: Array<Any?>, loader: PreloadTask2): Any? {
        // Non-holder arguments, such as a callback, become the target of the loader's
        // PendingCallHandler, releasing the calls it queued or blocked.
        args.forEach {
            if (it is BasePageDataHolder) return@forEach
            loader.proxyHandler?.setResult(it)
        }

        // Blocks on the monitor of loader.method until the task reports done; the check is
        // repeated inside the lock.
        if (!loader.isDone) {
            synchronized(loader.method) {
                if (!loader.isDone) (loader.method as Object).wait()
            }
        }

        methodLoaders.remove(method)
        return loader.result
    }
}

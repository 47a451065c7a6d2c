@file:JvmName("TypedListUtils")

package com.tencent.news.list.framework.lifecycle

/*
 * 类型安全的 List 类型转换工具
 * 用于从 List<Any?> 中按类型转换并执行操作
 */

/**
 * 从 List<Any?> 中过滤并收集指定类型的列表
 *
 * @param clazz 目标类型 Class
 * @param list 源列表
 * @return 类型安全的 List<T>
 */
fun <T : Any> filterInstances(clazz: Class<T>, list: List<Any?>?): List<T> {
    val result = ArrayList<T>()
    list?.forEach { item ->
        if (clazz.isInstance(item)) {
            // isInstance already excludes null, so cast never yields null here; order of the
            // source list is kept.
            clazz.cast(item)?.let { result.add(it) }
        }
    }
    return result
}

/**
 * 先收集列表中的生命周期观察者，再过滤指定类型并执行操作
 *
 * @param clazz 目标类型 Class
 * @param list 源列表
 * @param action 对每个匹配的元素执行的操作
 */
fun <T : Any> forEachInstance(clazz: Class<T>, list: List<Any?>?, action: (T) -> Unit) {
    // Observers are expanded first, so matches nested inside collected observers are reached too;
    // a null list gives no calls.
    val allObservers = list?.toList()?.let { it.collectLifecycleObservers() }
    filterInstances(clazz, allObservers).forEach(action)
}

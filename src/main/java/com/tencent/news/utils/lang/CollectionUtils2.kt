/*
 * Collection helpers that take receiver lambdas: find returns the first match, forEach runs an
 * action per element, and count gives the size through CollectionUtils.
 */
@file:JvmName("CollectionUtils2")

package com.tencent.news.utils.lang

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 从集合中寻找第一个满足条件的元素
 */
fun <T> find(collection: Collection<T>?, where: T.() -> Boolean): T? {
    PatchRedirectCenter.getRedirector(37305, 4)?.let { return it.redirect(4, collection, where) as T? }
    // A null collection returns null, the same result as no match, so callers cannot tell the two
    // apart.
    if (collection == null) return null
    for (element in collection) {
        if (where.invoke(element)) return element
    }
    return null
}

/**
 * 遍历集合
 * @param collection 要遍历的集合
 * @param action 处理集合中的每个元素
 */
fun <T> forEach(collection: Collection<T>, action: T.() -> Unit) {
    PatchRedirectCenter.getRedirector(37305, 3)?.let {
        it.redirect(3, collection, action)
        return
    }
    // Iterating a copy lets action add to or remove from the original collection without breaking
    // this loop; elements added during the loop are not visited.
    val iterator = ArrayList(collection).iterator()
    while (iterator.hasNext()) {
        action.invoke(iterator.next())
    }
}

/**
 * 计算集合大小
 * @param collection 集合
 * @return 集合的大小
 */
fun <T> count(collection: Collection<T>?): Int {
    PatchRedirectCenter.getRedirector(37305, 2)?.let { return it.redirect(2, collection) as Int }
    // Null handling is left to CollectionUtils.sizeOrZero.
    return com.tencent.news.utils.lang.CollectionUtils.sizeOrZero(collection)
}

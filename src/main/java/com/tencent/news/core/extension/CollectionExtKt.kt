@file:JvmName("CollectionExtKt")

package com.tencent.news.core.extension

/**
 * 判断集合中指定 index 的元素是否存在
 * @param index 需要判断的 index
 * @return true: 存在 false: 不存在
 */
fun Collection<*>.isValidIndex(index: Int): Boolean {
    return index in 0 until size
}

/** 向集合中添加所有非 null 元素，如果传入的集合为 null 则不执行操作 */
fun <T> MutableCollection<T>?.addAllIfNotNull(list: Collection<T>?) {
    list ?: return
    // Null elements of list are dropped; a null receiver silently ignores the call.
    this?.addAll(list.filterNotNull())
}

/** 向列表指定位置插入所有非 null 元素，如果传入列表为 null 则不执行操作 */
fun <T> MutableList<T>?.insertAllIfNotNull(index: Int, list: Collection<T>?) {
    list ?: return
    // Throws IndexOutOfBoundsException when index is outside 0..size of the receiver.
    this?.addAll(index, list.filterNotNull())
}

/**
 * 安全地通过索引获取列表元素
 * @param index 索引
 * @return 如果索引有效则返回元素，否则返回 null
 */
fun <T> List<T>?.getOrNull(index: Int): T? {
    return if (this == null) {
        null
    } else if (isValidIndex(index)) {
        this[index]
    } else {
        null
    }
}

/** 将集合中的非 null 元素复制到新的 ArrayList 中，如果原集合为 null，返回空列表 */
fun <T> Collection<T>?.copyToList(): List<T> {
    // Always a fresh list, so later changes to the source do not show through.
    return if (this == null) emptyList() else ArrayList(this.filterNotNull())
}

/** 通过可变参数创建 ArrayList，过滤 null 元素 */
fun <T> listOfArray(vararg elements: T): List<T> {
    return ArrayList(elements.filterNotNull())
}

/** 合并所有集合到一个 ArrayList 中，过滤 null 集合 */
fun <T> concatAll(vararg collections: Collection<T>?): List<T> {
    val list = arrayListOf<T>()
    collections.forEach { list.addAllIfNotNull(it) }
    return list
}

/** 在列表中替换第一次出现的目标元素，如果找到则替换并返回 true，否则返回 false */
fun <T> MutableList<T>?.replaceFirstMatch(target: T, newItem: T): Boolean {
    // Only the first equal element is replaced; later duplicates stay.
    this ?: return false
    forEachIndexed { i, item ->
        if (item == target) {
            this[i] = newItem
            return true
        }
    }
    return false
}

/*
 * Base for registry queries, where subclasses supply getInfos and each lookup filters or sorts
 * that list with the HighOrderList helpers before unwrapping the values.
 */
package com.tencent.far.highorder.internal

internal abstract class HighOrderQuery<T> : Registry<T> {
    /**
     * 获取数据列表
     */
    abstract fun getInfos(): List<RegistryEntry<T>>

    override fun getEntries(): List<RegistryEntry<T>> =
        getInfos()

    override fun getAll(): List<T> =
        entries.toItems()

    /**
     * Looks up the attribute named "value". A null argument or no match gives null.
     */
    override fun find(value: Any?): T? {
        return findByName("value", value)
    }

    override fun findByName(nameAnnotation: String, nameValue: Any?): T? {
        return getValuesWhere(nameAnnotation, nameValue).firstOrNull()
    }

    open fun getItemsWhere(attr: String, value: Any?): List<RegistryEntry<T>> {
        return getInfos().filterByAttr(attr, value)
    }

    open fun getValuesWhere(attr: String, value: Any?): List<T> {
        return getItemsWhere(attr, value).toItems()
    }

    open fun getItemsSortedBy(attr: String): List<RegistryEntry<T>> {
        return getInfos().sortByAttr(attr)
    }

    /**
     * Returns values in ascending order of the attribute. It throws UnsupportedOperationException
     * if two compared entries lack a matching Long or Double pair.
     */
    override fun getAllByName(nameAnnotation: String): List<T> {
        return getItemsSortedBy(nameAnnotation).toItems()
    }
}

/*
 * Filter, sort and unwrap helpers for registry entry lists, used by HighOrderQuery to answer
 * attribute lookups.
 */
package com.tencent.far.highorder.internal

internal fun <T> List<RegistryEntry<T>>.filterByAttr(attr: String, value: Any?): List<RegistryEntry<T>> {
    // Integer types widen to Long, floating types to Double, and other non-Boolean values become
    // strings, so an Int 5 equals a stored 5L; a null value returns an empty list.
    val realValue = value?.let {
        when(it) {
            is Byte -> it.toLong()
            is Short -> it.toLong()
            is Int -> it.toLong()
            is Long -> it.toLong()
            is Float -> it.toDouble()
            is Double -> it.toDouble()
            is String -> it.toString()
            is Boolean -> it
            else -> it.toString()
        }
    } ?: return emptyList()
    val items = ArrayList<RegistryEntry<T>>()
    // Keeps the original relative order of the matching entries.
    return this.filterTo(items) {
        it.attributes[attr] == realValue
    }
}

internal fun <T> List<RegistryEntry<T>>.sortByAttr(attr: String?): List<RegistryEntry<T>> {
    return this.sortedWith(object : Comparator<RegistryEntry<T>> {
        override fun compare(f1: RegistryEntry<T>, f2: RegistryEntry<T>): Int {
            val compare1 = f1.attributes[attr]
            val compare2 = f2.attributes[attr]
            // Only a pair that is both Long or both Double can be compared, so a missing or
            // mixed-type attribute throws. A one-element list never reaches this comparison.
            // Because sortedWith is stable, equal values keep their input order.
            if (compare1 is Long && compare2 is Long) {
                return when {
                    compare1 == compare2 -> 0
                    compare1.toLong() < compare2.toLong() -> -1
                    else -> 1
                }
            } else if (compare1 is Double && compare2 is Double) {
                return when {
                    compare1 == compare2 -> 0
                    compare1.toDouble() < compare2.toDouble() -> -1
                    else -> 1
                }
            } else {
                throw UnsupportedOperationException("Not Supported Annotation Attribute Sort Compare. Attribute: $attr CompareType: ${compare1?.javaClass}(${f1.value}) <-> ${compare2?.javaClass}(${f2.value})")
            }
        }
    })
}

/**
 * Unwraps the entries to their values, keeping list order.
 */
internal fun <T> List<RegistryEntry<T>>.toItems(): List<T> {
    val items = ArrayList<T>(this.size)
    for (item in this) {
        items += item.value
    }
    return items
}

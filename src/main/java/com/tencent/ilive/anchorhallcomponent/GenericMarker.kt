package com.tencent.ilive.anchorhallcomponent

/**
 * The source of the anchor hall list's items as the adapter and its holders see it: it tells the
 * view type of the item at an index.
 */
abstract class GenericMarker<in T> {
    abstract fun getViewType(index: Int, data: T): Int
}

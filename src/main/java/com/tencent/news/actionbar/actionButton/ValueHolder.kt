/*
 * Holds one value fixed at construction, covariant in its type.
 */
package com.tencent.news.actionbar.actionButton

/**
 * [value]持有者
 */
abstract class ValueHolder<out B>(value: B) {
    val value: B = value
}

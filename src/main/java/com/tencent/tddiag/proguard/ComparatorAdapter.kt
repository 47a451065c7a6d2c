/*
 * Adapts a two-argument function to a Comparator, truncating its numeric result to Int.
 */
package com.tencent.tddiag.proguard

internal class ComparatorAdapter<T>(val comparison: Function2<Any?, Any?, Any?>) : java.util.Comparator<T> {
    override fun compare(a: T, b: T): Int = (this.comparison.invoke(a, b) as Number).toInt()


}

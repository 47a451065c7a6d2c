/*
 * A plain ArrayList of ZanConfig; each override only forwards to the same ArrayList member, so it
 * behaves like its parent list.
 */
package com.tencent.news.actionbar.utils

/**
 * 非Data class, 别轻易修改构造方法
 */
class ZanConfigList : ArrayList<ZanConfig>() {
    override val size: Int
        get() = super.size

    override fun contains(element: ZanConfig) = super.contains(element)
    override fun indexOf(element: ZanConfig) = super.indexOf(element)
    override fun lastIndexOf(element: ZanConfig) = super.lastIndexOf(element)
    override fun remove(element: ZanConfig) = super.remove(element)

    override fun removeAt(index: Int): ZanConfig = super.removeAt(index)
}

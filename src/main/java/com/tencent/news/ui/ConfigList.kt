/*
 * Holds ConfigItem entries in an ArrayList; every override only forwards to the base class, so
 * size, search and removal keep plain ArrayList behavior.
 */
package com.tencent.news.ui

internal class ConfigList: ArrayList<ConfigItem>() {
    override val size get() = super.size
    override fun contains(element: ConfigItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ConfigItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ConfigItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Like ArrayList, this throws for an index outside 0 until size.
     */
    override fun removeAt(index: Int): ConfigItem {
        return super.removeAt(index)
    }

    override fun remove(element: ConfigItem): Boolean {
        return super.remove(element)
    }
}

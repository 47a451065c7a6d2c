/*
 * An ArrayList of ConfigItem. Each overridden member just calls the ArrayList version, so its
 * behaviour is unchanged.
 */
package com.tencent.news.commonutils

class ConfigList : ArrayList<ConfigItem>() {
    override fun contains(element: ConfigItem) = super.contains(element)
    override fun indexOf(element: ConfigItem) = super.indexOf(element)
    override fun lastIndexOf(element: ConfigItem) = super.lastIndexOf(element)
    override val size get() = super.size
}

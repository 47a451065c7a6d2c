/*
 * Holds MedalConfig entries in a plain ArrayList; each override only forwards to the superclass,
 * so behavior is unchanged.
 */
package com.tencent.news.asiad

class MedalConfigList : ArrayList<MedalConfig>() {
    override fun contains(element: MedalConfig): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() {
            return super.size
        }

    override fun indexOf(element: MedalConfig): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: MedalConfig): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): MedalConfig {
        return super.removeAt(index)
    }

    /**
     * Removes only the first element equal to the argument and returns false when none matches.
     */
    override fun remove(element: MedalConfig): Boolean {
        return super.remove(element)
    }
}

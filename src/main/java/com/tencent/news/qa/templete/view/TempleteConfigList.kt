/*
 * List type for TempleteConfig entries whose overrides all just call the ArrayList versions, so it
 * behaves the same as ArrayList<TempleteConfig>.
 */
package com.tencent.news.qa.templete.view

class TempleteConfigList : ArrayList<TempleteConfig>() {
    override fun contains(element: TempleteConfig): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TempleteConfig): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TempleteConfig): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): TempleteConfig {
        return super.removeAt(index)
    }

    /**
     * Matching uses data-class equality, so this removes the first entry whose ratio and imgs both
     * equal the argument's.
     */
    override fun remove(element: TempleteConfig): Boolean {
        return super.remove(element)
    }
}

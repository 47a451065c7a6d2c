/*
 * An ArrayList of VipConfigItem whose overrides each just call the matching superclass method.
 */
package com.tencent.news.tad.business.ui.component

class VipConfigList : ArrayList<VipConfigItem>() {

    override fun removeAt(index: Int): VipConfigItem {
        return super.removeAt(index)
    }

    override fun remove(element: VipConfigItem): Boolean {
        return super.remove(element)
    }

    override fun lastIndexOf(element: VipConfigItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Search and removal use the data-class equals, so any item with equal fields matches.
     */
    override fun indexOf(element: VipConfigItem): Int {
        return super.indexOf(element)
    }

    override fun contains(element: VipConfigItem): Boolean {
        return super.contains(element)
    }
}

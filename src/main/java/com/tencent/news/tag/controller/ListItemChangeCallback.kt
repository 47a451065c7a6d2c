/*
 * Scroll-end listener that, once the outer list stops, redraws the catalogue bar title at its
 * stored position, whatever the completed flag says.
 */
package com.tencent.news.tag.controller

import com.tencent.news.list.framework.logic.ScrollEndListener

class ListItemChangeCallback(private val view: Tag724MultiTabCatalogueBarView, private val position: Int) : ScrollEndListener {
    override fun onStart() {
    }

    override fun onScrollEnd(completed: Boolean) {
        view.moduleTitleListAdapter.notifyItemChanged(position)
    }
}

/*
 * Builds a view holder for a view type under a parent view.
 */
package com.tencent.ilive.anchorhallcomponent

import android.view.View

interface ListItemCreator {

    fun createViewHolder(parent: View, viewType: Int): AnchorHallViewHolder?
}

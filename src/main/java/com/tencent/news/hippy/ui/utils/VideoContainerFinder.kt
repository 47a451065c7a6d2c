/*
 * Finds a QNVideoContainer nested anywhere inside a view hierarchy, returning null when none
 * exists.
 */
package com.tencent.news.hippy.ui.utils

import android.view.ViewGroup
import com.tencent.news.hippy.ui.view.QNVideoContainer

object VideoContainerFinder {

    // Depth-first search for the first QNVideoContainer below the given group
    @JvmStatic
    fun findVideoContainer(contentView: ViewGroup): QNVideoContainer? {
        for (i in 0 until contentView.childCount) {
            val child = contentView.getChildAt(i)
            if (child is QNVideoContainer) {
                return child
            } else if (child is ViewGroup) {
                val container = findVideoContainer(child)
                // A null result from a subtree lets the scan move on to later siblings, so earlier
                // children win at each level.
                if (container != null) {
                    return container
                }
            }
        }
        return null
    }
}

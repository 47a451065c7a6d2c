/*
 * Maps an overlay style number to a task factory, or to null when none matches.
 */
package com.tencent.news.ui.overlay

interface OverlayCreatorLookup {
    fun findCreator(style: Int): OverlayTaskFactory?
}

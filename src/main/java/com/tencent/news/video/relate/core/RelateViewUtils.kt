package com.tencent.news.video.relate.core

import android.view.ViewGroup

/**
 * Moves a relate card's view in and out of its container (RelateRecommendContainer holds at most one).
 */
object RelateViewUtils {

    /**
     * Detaches the card's view from whatever parent holds it; a null card or a view without a
     * parent is left as it is.
     */
    @JvmStatic
    fun removeFromGroup(relateView: RelateView?) {
        val view = relateView?.getView() ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Adds the card's view to the group, first detaching it from any other parent; a null card
     * adds nothing.
     */
    @JvmStatic
    fun addToGroup(relateView: RelateView?, group: ViewGroup) {
        val view = relateView?.getView() ?: return
        if (view.parent === group) return
        (view.parent as? ViewGroup)?.removeView(view)
        group.addView(view)
    }
}

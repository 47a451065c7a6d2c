/*
 * Keeps a label row's root view and hides its divider child, if one exists, as soon as the holder
 * is built.
 */
package com.tencent.news.ui.listitem.common.labels.dislike

import android.view.View

import com.tencent.news.res.ResIds

class HiddenChildLabelHolder(val rootView: View) : Refreshable {

    var dividerView: View? = null

    init {
        dividerView = rootView.findViewById(ResIds.divider)
        dividerView?.visibility = View.GONE
    }
}

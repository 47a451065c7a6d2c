/*
 * Channel frame layout whose loading animation view, after the parent creates it, is switched to
 * transition mode; the one-argument constructor passes null attributes.
 */
package com.tencent.news.ui.listitem.staffpick

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.ui.mainchannel.NewsChannelFrameLayout
import com.tencent.news.ui.view.LoadingAnimMode

class StaffPickChannelFrameLayout : NewsChannelFrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createLoadingAnimView() {
        super.createLoadingAnimView()
        mLoadingAnimView?.setLoadingAnimMode(LoadingAnimMode.TRANSITION)
    }
}

/*
 * Container sub-page view contract: clear all children or add one.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.view.View

internal interface ContainerView : SubPageContract.SubPageView<SubPageTitleHolder> {
    fun removeAllViews()

    fun addView2(child: View?)
}

/*
 * Contract for a category page that switches among error, loading and content states, shows or
 * hides a loading dialog, and exposes its channel bar, finish button and vertical pager as
 * nullable properties.
 */
package com.tencent.news.tag.biz.hometeam.interfaces

import android.widget.Button

import com.tencent.news.ui.view.channelbar.UniformChannelBarView
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

interface HomeTeamCategoryPageView {
    fun showError()
    val categoryChannelBar: UniformChannelBarView?
    val finishButton: Button?
    val categoryViewPager: VerticalViewPager?
    fun showContent()
    fun showLoading()
    fun showLoadingDialog()
    fun hideLoadingDialog()
}

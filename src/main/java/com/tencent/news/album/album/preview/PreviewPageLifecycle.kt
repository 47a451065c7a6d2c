package com.tencent.news.album.album.preview

/**
 * Pages that implement this receive show, hide and destroy calls from PreviewPagerAdapter.
 */
interface PreviewPageLifecycle {
    /**
     * 当 ViewPager 页面进入可见状态时调用
     */
    fun onPageShow()

    /**
     * 当 ViewPager 页面离开可见状态时调用
     */
    fun onPageHide()

    /**
     * 当 ViewPager 页面销毁时调用
     */
    fun onPageDestroy()

    /**
     * 当所属 Activity 进入前台时调用
     */
    fun onActivityResume()

    /**
     * 当所属 Activity 退到后台时调用
     */
    fun onActivityPause()
}

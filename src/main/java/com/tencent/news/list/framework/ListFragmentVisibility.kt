/*
 * Top-level helpers, exposed to Java as ListFragmentVisibility, change a fragment's visibility in
 * three steps. They set its user-visible hint and menu visibility, then call onShow or onHide. The
 * conditional variants check isShowing first, so they never repeat a callback for a state the
 * fragment already has.
 */
@file:JvmName("ListFragmentVisibility")

package com.tencent.news.list.framework

/**
 * 展示Fragment
 */
fun showFragment(frag: BaseListFragment) {
    frag.setUserVisibleHint(true)
    frag.setMenuVisibility(true)
    frag.onShow()
}

/**
 * 隐藏Fragment
 */
fun hideFragment(frag: BaseListFragment) {
    frag.setUserVisibleHint(false)
    frag.setMenuVisibility(false)
    frag.onHide()
}

/**
 * 展示Fragment（当前状态为隐藏时）
 */
fun showFragmentIfHidden(frag: BaseListFragment) {
    if (!frag.isShowing()) showFragment(frag)
}

/**
 * 隐藏Fragment（当前状态为展示时）
 */
fun hideFragmentIfShowing(frag: BaseListFragment) {
    if (frag.isShowing()) hideFragment(frag)
}

package com.tencent.news.submenu.navigation.presenter

import android.content.Context
import com.tencent.news.extension.findRootView
import com.tencent.news.submenu.navigation.BottomNavigationBar

/**
 * Find the BottomNavigationBar instance from the given context.
 *
 * @param context The context to search for the BottomNavigationBar
 * @return The BottomNavigationBar instance or null if not found
 */
fun getBottomNavigationBar(context: Context?): BottomNavigationBar? {
    // A null context or a root view without the tagged bar yields null, so the hide and show
    // helpers do nothing.
    if (context == null) return null
    val rootView = context.findRootView()

    // Lookup is by the view tag "main_navigation_bar"; the bar must carry this exact tag to be
    // found.
    return rootView?.findViewWithTag<BottomNavigationBar>("main_navigation_bar")
}

/**
 * Hide the bottom navigation bar.
 *
 * @param context The context to find the BottomNavigationBar
 */
fun hideBottomNavigationBar(context: Context?) {
    // Silently a no-op when no bar is found.
    getBottomNavigationBar(context)?.onHide()
}

/**
 * Show the bottom navigation bar.
 *
 * @param context The context to find the BottomNavigationBar
 */
fun showBottomNavigationBar(context: Context?) {
    getBottomNavigationBar(context)?.onShow()
}

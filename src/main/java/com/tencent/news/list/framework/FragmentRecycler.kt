package com.tencent.news.list.framework

/**
 * pageHost is nullable, so implementations must handle a missing host.
 */
interface FragmentRecycler {
    /**
     * [immediately] = true: the page is released on the next main-thread turn;
     * [immediately] = false: it is released right away.
     */
    fun recycleFragment(pageHost: ListPageHost?, immediately: Boolean)

    /**
     * Puts the fragment back into the pool; false when it is not kept.
     */
    fun releaseFragment(fragment: BaseListFragment): Boolean
}

/*
 * View contract: toggles loading and draws the list with its end flag.
 */
package com.tencent.ilive.morelivecomponent_interface

interface ListRenderer {
    fun setLoading(loading: Boolean)
    fun renderList(list: List<LiveListItem>, isEnd: Boolean)
}

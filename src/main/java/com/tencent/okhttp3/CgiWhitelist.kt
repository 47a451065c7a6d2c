/*
 * Shared string list; each addition appends, keeping duplicates, and the getter returns the live
 * list.
 */
package com.tencent.okhttp3

object CgiWhitelist {
    private val cgiList: MutableList<String> = ArrayList()

    fun addCgiList(cgiList: MutableList<String>) = apply {
        this.cgiList.addAll(cgiList)
    }

    fun getCgiList() = cgiList
}

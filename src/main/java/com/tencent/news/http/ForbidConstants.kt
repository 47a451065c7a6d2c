/*
 * Holds the built-in default forbid list that ForbidListManager resets to.
 */
package com.tencent.news.http

object ForbidConstants {
    private val FORBID_LIST = listOf("#forbid#")

    fun getForbidList(): List<String> {
        return FORBID_LIST
    }
}

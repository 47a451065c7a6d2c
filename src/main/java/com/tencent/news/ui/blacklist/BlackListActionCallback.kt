/*
 * Receives the result of one add or remove action on a guest's blacklist state.
 */
package com.tencent.news.ui.blacklist

interface BlackListActionCallback {
    fun onFail(tipMsg: String)
    fun onSuccess()
}

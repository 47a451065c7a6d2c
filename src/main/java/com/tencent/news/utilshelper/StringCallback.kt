/*
 * Callback that receives one string result, which may be null.
 */
package com.tencent.news.utilshelper

interface StringCallback {

    fun onResult(result: String?)
}

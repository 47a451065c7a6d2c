/*
 * Receives a map of string keys to string values through one callback.
 */
package com.tencent.ams.dynamicwidget

interface ResultCallback {
    fun onResult(result: Map<String, String>)
}

/*
 * Callback interface for route lifecycle events: start, finish, cancel, and receipt of a possibly
 * null uri.
 */
package com.tencent.news.qnrouter.base

import android.net.Uri

interface RouteListener {
    fun onStart()

    fun onFinish()

    fun onUriReceived(uri: Uri?)

    fun onCancel()
}

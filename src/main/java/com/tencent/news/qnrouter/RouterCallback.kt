/*
 * Callbacks a router reports to when a route resolves, fails or is cancelled.
 */
package com.tencent.news.qnrouter

import android.net.Uri

interface RouterCallback {
    fun onRouteResolved(uri: Uri?, className: String)

    fun onRouteFailed(uri: Uri, className: String, flag: Int)

    fun onRouteCancelled(uri: Uri?)
}

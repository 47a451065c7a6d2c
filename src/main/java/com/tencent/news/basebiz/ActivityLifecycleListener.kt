/*
 * Declares one query: whether the implementing host is a landing page.
 */
package com.tencent.news.basebiz

interface ActivityLifecycleListener {
    fun isLandingPage(): Boolean
}

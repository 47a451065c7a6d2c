/*
 * Declares an interface exposing a context and two read-only state flags.
 */
package com.tencent.news.activitymonitor

import android.content.Context

interface PageContainer {
    val context: Context

    val isExpand: Boolean

    val isPageShowing: Boolean
}

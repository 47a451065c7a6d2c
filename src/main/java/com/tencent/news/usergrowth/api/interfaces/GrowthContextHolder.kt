/*
 * Exposes a Context together with a flag for whether it is available.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.content.Context

interface GrowthContextHolder {
    val isAvailable: Boolean
    val context: Context
}

/*
 * Points at the real activity behind a context, possibly null.
 */
package com.tencent.news.base

import android.app.Activity

interface RealActivityProvider {
    val realActivity: Activity?
}

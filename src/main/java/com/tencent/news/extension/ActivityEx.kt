/*
 * True only for a non-null activity that is neither finishing nor destroyed.
 */
package com.tencent.news.extension

import android.app.Activity

val Activity?.isActivityAlive: Boolean get() = this != null && !isFinishing && !isDestroyed

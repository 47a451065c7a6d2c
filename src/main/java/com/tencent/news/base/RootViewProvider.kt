/*
 * Exposes a root view group, which may be null.
 */
package com.tencent.news.base

import android.view.ViewGroup

interface RootViewProvider {
    val root: ViewGroup?
}

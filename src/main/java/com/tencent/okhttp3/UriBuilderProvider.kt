/*
 * Supplies the Uri.Builder that QueryParamFilter rebuilds; null means use buildUpon.
 */
package com.tencent.okhttp3

import android.net.Uri

interface UriBuilderProvider {
    fun provideUriBuilder(originUri: Uri): Uri.Builder?
}

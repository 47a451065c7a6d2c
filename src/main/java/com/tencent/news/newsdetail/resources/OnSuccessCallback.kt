/*
 * Success callback that receives the local directory path of the HTML package.
 */
package com.tencent.news.newsdetail.resources

interface OnSuccessCallback {
    fun onSuccess(htmlPath: String)
}

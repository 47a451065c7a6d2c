/*
 * Callback that receives web content load report parameters as a string-to-string map.
 */
package com.tencent.news.ui.view

interface WebContentLoadListener {

    fun onReportWebContentLoad(params: Map<String, String>)
}

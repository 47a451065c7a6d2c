/*
 * Receives load events: start, an error with a code and an optional description, and finish.
 */
package com.tencent.news.ui.view.webcell

interface WebCellListener {
    fun onLoadStart();
    fun onLoadError(errorCode: Int, description: String?);
    fun onLoadFinish();
}

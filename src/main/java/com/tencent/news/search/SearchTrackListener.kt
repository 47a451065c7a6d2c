/*
 * A single-method callback that receives a search report as module, action, target and a map of
 * extra fields.
 */
package com.tencent.news.search

import com.tencent.news.qnrouter.annotation.Api
import java.util.HashMap

@Api
fun interface SearchTrackListener {

    fun onSearchReport(module: String, action: String, target: String, body: HashMap<String, String>)

}

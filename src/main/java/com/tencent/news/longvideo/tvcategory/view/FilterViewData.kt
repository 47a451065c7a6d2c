/*
 * Wraps the filter lines in one serializable value that the filter view takes in and sends back to
 * its listener.
 */
package com.tencent.news.longvideo.tvcategory.view

import com.tencent.news.longvideo.tvcategory.root.TvFilterOneLine
import java.io.Serializable

data class FilterViewData(val list:List<TvFilterOneLine>):Serializable{
    companion object{
        private const val serialVersionUID = 7945831220317353024L
    }
}

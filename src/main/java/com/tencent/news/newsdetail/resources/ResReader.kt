/*
 * Reads resources from a source; its name defaults to the implementing class's simple name.
 */
package com.tencent.news.newsdetail.resources

interface ResReader {
    val name: String
        get() = javaClass.simpleName

    fun read(res: ResSource): Array<WebResource>?
}

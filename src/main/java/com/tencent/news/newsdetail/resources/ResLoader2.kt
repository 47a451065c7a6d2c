/*
 * @Api loader contract that takes a reader, then loads resources by a name list or a source.
 */
package com.tencent.news.newsdetail.resources

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ResLoader2 {
    fun withReader(reader: ResReader): ResLoader2
    fun loadByNames(resources: List<String>): Array<WebResource>?
    fun loadByResource(resource: ResSource): Array<WebResource>?
}

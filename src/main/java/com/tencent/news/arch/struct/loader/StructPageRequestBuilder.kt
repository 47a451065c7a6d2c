/*
 * A POST request builder whose build yields a StructPageRequest, so sending it produces the page
 * from pageFactory in process.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.renews.network.base.command.TNRequest

open class StructPageRequestBuilder(
    private val pageFactory: (pageRequest: TNRequest.PostRequest<StructPageWidget>) -> StructPageWidget
): TNRequest.PostRequest<StructPageWidget>("https://local") {

    override fun build(): TNRequest<StructPageWidget> {
        return StructPageRequest(pageFactory, this)
    }

}

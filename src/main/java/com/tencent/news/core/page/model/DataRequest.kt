package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * One request of a [DataRequestAction]: a service path with its request data, or widgets at hand
 * ([local_data]) that take the place of a request.
 */
@Serializable
class DataRequest : IKmmKeep {
    /**
     * "request" for a network request.
     */
    var type: String = ""
    /**
     * The host the service path is sent to; blank for the default host.
     */
    var host: String? = null
    var service: String = ""
    var reqdata: Map<String, String>? = null
    var local_data: LocalData? = null
}

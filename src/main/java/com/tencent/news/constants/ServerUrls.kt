package com.tencent.news.constants

/**
 * Base urls of the server's interfaces: reads (comments, vote queries) go to the read host, writes
 * (posting comments, votes) to the write host of [UrlConstants].
 */
object ServerUrls {
    @JvmField
    val READ_URL: String = UrlConstants.readHostUrl

    @JvmField
    val WRITE_URL: String = UrlConstants.writeHostUrl

    @JvmField
    val QUERY_BASE_URL: String = UrlConstants.readHostUrl

    @JvmField
    val POST_BASE_URL: String = UrlConstants.writeHostUrl
}

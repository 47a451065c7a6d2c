/*
 * Contract for the identifiers an advert supplies for link-event tracing.
 */
package com.tencent.news.tad.common.data

interface ILinkEventMeta {

    val uniqueId: String?

    val oid: String?

    val convViewId: String?

    val isValidLinkEventOrder: Boolean

    val linkEventTraceId: String?
}

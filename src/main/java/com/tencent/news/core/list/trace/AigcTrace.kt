/*
 * Named trace logger whose entries carry the NewsAigc tag prefix.
 */
package com.tencent.news.core.list.trace

object AigcTrace : TraceLogger("NewsAigc")

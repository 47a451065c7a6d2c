/*
 * Named trace logger whose entries carry the NewsChannel tag prefix.
 */
package com.tencent.news.core.list.trace

object ChannelTrace : TraceLogger("NewsChannel")

/*
 * Referrer page-out subclass with nothing of its own beyond what PageOutData parses.
 */
package com.tencent.news.autoreport.models

import com.tencent.news.autoreport.DtEvent

@Suppress("unused")
open class ReferrerOutData(event: DtEvent) : PageOutData(event)

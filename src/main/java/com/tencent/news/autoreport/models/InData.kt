/*
 * Subclass of ReportData that adds no members, so all parsing comes from the base class.
 */
package com.tencent.news.autoreport.models

import com.tencent.news.autoreport.DtEvent

open class InData(event: DtEvent) : ReportData(event)

/*
 * Event object holding two non-null strings, exposed as first and second.
 */
package com.tencent.news.event

class LabelPairEvent(val first: String, val second: String)

/*
 * Event object holding two non-null strings as first and second properties.
 */
package com.tencent.news.event

class StringPairEvent(val first: String, val second: String)

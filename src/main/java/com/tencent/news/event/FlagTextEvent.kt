/*
 * Event object pairing a boolean flag with a non-null text string.
 */
package com.tencent.news.event

class FlagTextEvent(val flag: Boolean, val text: String)

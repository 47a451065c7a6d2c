/*
 * Event object carrying one text string, which may be null.
 */
package com.tencent.news.event

class TextEvent(val text: String?)

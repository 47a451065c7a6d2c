/*
 * Constructed from two non-null strings; declares no properties or methods of its own.
 */
package com.tencent.news.event

class StringPairEventNotifier(first: String, second: String)

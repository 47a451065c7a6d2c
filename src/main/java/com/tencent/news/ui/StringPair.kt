/*
 * Immutable holder of one string key and its string value.
 */
package com.tencent.news.ui

class StringPair(val key: String, val value: String)

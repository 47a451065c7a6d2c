/*
 * A mutable holder for two strings, both empty by default.
 */
package com.tencent.news.share.utils

class StringPair(var firstValue: String = "", var secondValue: String = "")

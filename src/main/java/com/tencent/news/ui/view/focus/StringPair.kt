/*
 * Holds two optional strings, both null unless given.
 */
package com.tencent.news.ui.view.focus

class StringPair(val first: String? = null, val second: String? = null)

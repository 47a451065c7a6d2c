/*
 * An immutable label paired with an enabled flag.
 */
package com.tencent.news.ui.listitem

class TagInfo2(val label: String, val enabled: Boolean)

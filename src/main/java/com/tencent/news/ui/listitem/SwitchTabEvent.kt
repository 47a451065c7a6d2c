/*
 * A serializable value that carries one showType, compared by that integer through data-class
 * equality.
 */
package com.tencent.news.ui.listitem

data class SwitchTabEvent(val showType: Int) : java.io.Serializable

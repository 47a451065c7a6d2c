/*
 * A single yes/no availability check, left to implementers to define.
 */
package com.tencent.news.ui.listitem

interface FilterCondition {
    fun isAvailable() : Boolean
}

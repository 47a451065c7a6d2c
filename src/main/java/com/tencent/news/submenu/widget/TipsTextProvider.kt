/*
 * Contract for a source of optional tip text, where null is allowed.
 */
package com.tencent.news.submenu.widget

interface TipsTextProvider {
    fun getTipText(): String?
}

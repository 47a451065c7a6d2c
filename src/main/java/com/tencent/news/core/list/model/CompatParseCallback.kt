/*
 * Callback contract with a single no-argument, no-result hook named for the point after parsing.
 */
package com.tencent.news.core.list.model

interface CompatParseCallback {
    fun onCompatDataAfterParse()
}

/*
 * Builds a javascript: URL that calls a method on a page object only when both the object and that
 * method exist.
 */
package com.tencent.news.web

import kotlin.jvm.JvmStatic

object JsScriptUtils {
    @JvmStatic
    fun buildJsCall(jsApiName: String, jsMethodInvocation: String): String {
        return "javascript:if (window.$jsApiName&&$jsApiName.${extractFunctionName(jsMethodInvocation)}) {\n" +
                "$jsApiName.$jsMethodInvocation;\n" +
                "};"
    }

    /**
     * Takes the text before the first parenthesis, so "notify(1)" gives "notify".
     */
    private fun extractFunctionName(jsMethodInvocation: String?): String {
        Regex("[^\\(]*").find(jsMethodInvocation.orEmpty())?.let {
            return it.groupValues.getOrNull(0).orEmpty()
        }
        return ""
    }
}
